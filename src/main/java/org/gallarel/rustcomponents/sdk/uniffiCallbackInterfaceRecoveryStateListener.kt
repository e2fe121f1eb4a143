/*
 * Bridges calls from Rust to a Kotlin RecoveryStateListener that is kept in
 * FfiConverterTypeRecoveryStateListener.handleMap under a Long handle. uniffiFree and uniffiClone
 * maintain the entries in that map. onUpdate lifts the status buffer into a RecoveryState and
 * invokes the listener. The three objects are packed into vtable, which register passes to the
 * native library.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceRecoveryStateListener {
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeRecoveryStateListener.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeRecoveryStateListener.handleMap.clone(handle)
        }
    }

    internal object onUpdate : UniffiCallbackInterfaceRecoveryStateListenerMethod0 {
        override fun callback(uniffiHandle: Long, status: RustBuffer.ByValue,uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus, ) {
            // The lookup sits outside the try, so only failures while lifting or inside the
            // listener become an error status.
            val uniffiObj = FfiConverterTypeRecoveryStateListener.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.onUpdate(
                    FfiConverterTypeRecoveryState.lift(status),
                )
            }
            // onUpdate returns Unit, so success writes nothing back and leaves uniffiCallStatus as
            // Rust passed it.
            val uniffiHandleSuccess = { _: Unit -> }
            try {
                uniffiHandleSuccess(makeCall())
            } catch (e: Exception) {
                // Report the failure to Rust as an unexpected error carrying the stack trace.
                val message = try {
                    // Formatting runs in its own try so that a failure there still yields a
                    // status, with an empty message.
                    e.stackTraceToString()
                } catch (t: Throwable) {
                    ""
                }
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(message)
            }
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceRecoveryStateListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_recoverystatelistener(vtable)
    }
}
