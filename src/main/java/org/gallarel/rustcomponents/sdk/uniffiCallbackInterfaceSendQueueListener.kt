/*
 * Forwards send queue updates from Rust to a Kotlin listener registered under a Long handle in
 * FfiConverterTypeSendQueueListener.handleMap. onUpdate lifts a RoomSendQueueUpdate from its
 * buffer, calls the listener and reports any Exception through the call status. clone and free
 * manage handles in that map, and register installs the vtable.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Callback Handlers
internal object uniffiCallbackInterfaceSendQueueListener {
    internal object onUpdate: UniffiCallbackInterfaceSendQueueListenerMethod0 {
        override fun callback(uniffiHandle: Long,update: RustBuffer.ByValue,uniffiOutReturn: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
            // The lookup runs before the try, so if it fails nothing is written to
            // uniffiCallStatus, and only the lift and onUpdate are covered.
            val uniffiObj = FfiConverterTypeSendQueueListener.handleMap.get(uniffiHandle)
            val makeCall = { -> 
                uniffiObj.onUpdate(
                    FfiConverterTypeRoomSendQueueUpdate.lift(update),
                )
            }
            val writeReturn = { _: Unit -> Unit }

            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Falls back to an empty message if the stack trace cannot be built.
                val err = try { e.stackTraceToString() } catch (_: Throwable) { "" }
                // Report the failure back to Rust as an unexpected error
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(err)
            }
        }
    }

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeSendQueueListener.handleMap.clone(handle)
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeSendQueueListener.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceSendQueueListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_sendqueuelistener(vtable)
    }
}
