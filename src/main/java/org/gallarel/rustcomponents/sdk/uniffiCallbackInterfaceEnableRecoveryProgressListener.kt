/*
 * Delivers EnableRecoveryProgress updates from Rust to a Kotlin listener. onUpdate looks up the
 * listener by handle, lifts the status buffer and calls it. Any exception is turned into an
 * unexpected-error status that carries the stack trace text. The clone and free objects act on the
 * same handleMap, and register must pass vtable to the library before Rust can call in.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// The callbacks that are passed to Rust.
internal object uniffiCallbackInterfaceEnableRecoveryProgressListener {
    internal object onUpdate : UniffiCallbackInterfaceEnableRecoveryProgressListenerMethod0 {
        override fun callback(`uniffiHandle`: Long,`status`: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus, ) {
            val listener = FfiConverterTypeEnableRecoveryProgressListener.handleMap.get(uniffiHandle)
            // Lifting happens inside the lambda, so a bad status buffer is reported through the
            // call status rather than thrown.
            val makeCall = { listener.onUpdate(FfiConverterTypeEnableRecoveryProgress.lift(status)
        ) }
            val writeReturn = { _: Unit -> Unit }
            try {
                writeReturn(makeCall())
            } catch (e: kotlin.Exception) {
                // Unexpected error: status 2 with the stack trace as message
                val message = try { e.stackTraceToString() } catch (t: Throwable) { "" }
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(message)
            }
        }
    }
    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeEnableRecoveryProgressListener.handleMap.clone(handle)
        }
    }
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeEnableRecoveryProgressListener.handleMap.remove(handle)
        }
    }
    /**
     * The order of the positional arguments must match the vtable constructor's parameters.
     */
    internal var vtable = UniffiVTableCallbackInterfaceEnableRecoveryProgressListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    // Registers the foreign callback with the Rust side.
    // This method is generated for each callback interface.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_enablerecoveryprogresslistener(vtable)
    }
}
