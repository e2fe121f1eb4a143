/*
 * Bridges Rust calls on a SendQueueRoomUpdateListener to a Kotlin object held behind a Long
 * handle. onUpdate resolves the handle through
 * FfiConverterTypeSendQueueRoomUpdateListener.handleMap, lifts the room id and update buffers,
 * calls the listener, and reports any Exception as an unexpected-error status carrying the stack
 * trace. uniffiFree and uniffiClone remove or duplicate handles in that same map, and register
 * passes the vtable holding all three to the native library.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Callback Interface implementation for SendQueueRoomUpdateListener
internal object uniffiCallbackInterfaceSendQueueRoomUpdateListener {
    internal object onUpdate: UniffiCallbackInterfaceSendQueueRoomUpdateListenerMethod0 {
        override fun callback(`uniffiHandle`: Long,`roomId`: RustBuffer.ByValue,`update`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus
        ) {
            val uniffiObj = FfiConverterTypeSendQueueRoomUpdateListener.handleMap.get(uniffiHandle)
            // Both lifts run inside makeCall, so a failure decoding roomId or update is reported
            // through uniffiCallStatus in the same way as an exception thrown by the listener.
            val makeCall = { ->
                uniffiObj.`onUpdate`(
                    FfiConverterString.lift(`roomId`),
                    FfiConverterTypeRoomSendQueueUpdate.lift(`update`),
                )
 
            }
            val writeReturn = { _: kotlin.Unit -> Unit }
            try {
                writeReturn(makeCall())
            } catch (e: kotlin.Exception) {
                // Report the failure to Rust as an unexpected error carrying the stack trace
                val trace = try {
                    e.stackTraceToString()
                } catch (t: Throwable) {
                    ""
                }
                // These fields are only set on failure; after a normal return uniffiCallStatus
                // keeps whatever value Rust passed in.
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(trace)
            }
        }
    }
 
    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeSendQueueRoomUpdateListener.handleMap.remove(handle)
        }
    }

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeSendQueueRoomUpdateListener.handleMap.clone(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceSendQueueRoomUpdateListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_sendqueueroomupdatelistener(vtable)
    }
}
