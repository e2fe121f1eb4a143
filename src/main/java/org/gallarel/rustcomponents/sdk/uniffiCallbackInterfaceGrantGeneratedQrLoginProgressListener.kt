/*
 * Passes GrantGeneratedQrLoginProgress states from Rust to a Kotlin listener registered in
 * FfiConverterTypeGrantGeneratedQrLoginProgressListener.handleMap. onUpdate resolves the handle,
 * lifts the state and invokes the listener. A thrown exception becomes an unexpected-error status
 * whose buffer holds the stack trace. The clone and free objects change the same map, and register
 * must hand vtable to the library before any callback can arrive.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// The callbacks that are passed to Rust.
internal object uniffiCallbackInterfaceGrantGeneratedQrLoginProgressListener {
    internal object onUpdate : UniffiCallbackInterfaceGrantGeneratedQrLoginProgressListenerMethod0 {
        override fun callback(`uniffiHandle`: Long,`state`: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus, ) {
            val listener = FfiConverterTypeGrantGeneratedQrLoginProgressListener.handleMap.get(uniffiHandle)
            // Because lifting is inside the lambda, a malformed state buffer is caught and
            // reported like a listener failure.
            val makeCall = { listener.onUpdate(FfiConverterTypeGrantGeneratedQrLoginProgress.lift(state)
        ) }
            // The listener returns Unit, so uniffiOutReturn is never written.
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
            return FfiConverterTypeGrantGeneratedQrLoginProgressListener.handleMap.clone(handle)
        }
    }
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeGrantGeneratedQrLoginProgressListener.handleMap.remove(handle)
        }
    }
    /**
     * The positional order here has to match the vtable constructor's parameters.
     */
    internal var vtable = UniffiVTableCallbackInterfaceGrantGeneratedQrLoginProgressListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    // Registers the foreign callback with the Rust side.
    // This method is generated for each callback interface.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_grantgeneratedqrloginprogresslistener(vtable)
    }
}
