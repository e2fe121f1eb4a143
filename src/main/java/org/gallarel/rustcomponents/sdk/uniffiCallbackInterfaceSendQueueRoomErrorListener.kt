/*
 * Connects per-room send queue error reports from Rust to a Kotlin listener held in
 * FfiConverterTypeSendQueueRoomErrorListener.handleMap under a Long handle. onError lifts a room
 * id string and a ClientError from two RustBuffers, calls the listener and reports any Exception
 * back through the call status. clone and free manage handles in the same map. register installs
 * the three-entry vtable in the native library.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Callback Handlers
internal object uniffiCallbackInterfaceSendQueueRoomErrorListener {
    internal object onError: UniffiCallbackInterfaceSendQueueRoomErrorListenerMethod0 {
        override fun callback(uniffiHandle: Long,roomId: RustBuffer.ByValue,error: RustBuffer.ByValue,uniffiOutReturn: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
            // Outside the try, so only failures in the two lifts and onError are
            // reported via uniffiCallStatus.
            val uniffiObj = FfiConverterTypeSendQueueRoomErrorListener.handleMap.get(uniffiHandle)
            val makeCall = { -> 
                uniffiObj.onError(
                    FfiConverterString.lift(roomId),
                    FfiConverterTypeClientError.lift(error),
                )
            }
            // onError returns Unit, so this is a no-op and uniffiOutReturn stays untouched.
            val writeReturn = { _: Unit -> Unit }

            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                val err = try { e.stackTraceToString() } catch (_: Throwable) { "" }
                // Report the failure back to Rust as an unexpected error
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(err)
            }
        }
    }

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeSendQueueRoomErrorListener.handleMap.clone(handle)
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeSendQueueRoomErrorListener.handleMap.remove(handle)
        }
    }

    /**
     * Slot order is free, clone, onError, and it must follow the constructor's parameter order.
     */
    internal var vtable = UniffiVTableCallbackInterfaceSendQueueRoomErrorListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onError,
    )

    /**
     * Must run before Rust can call onError, because the native side dispatches through this
     * vtable.
     */
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_sendqueueroomerrorlistener(vtable)
    }
}
