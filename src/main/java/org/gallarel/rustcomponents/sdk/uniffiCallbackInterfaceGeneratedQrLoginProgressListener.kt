/*
 * Forwards GeneratedQrLoginProgress states from Rust to a Kotlin listener found through a handle
 * in FfiConverterTypeGeneratedQrLoginProgressListener.handleMap. onUpdate lifts the state, calls
 * the listener and reports any exception as an unexpected error with the stack trace. uniffiClone
 * and uniffiFree manage entries in that same map. register passes the vtable holding all three
 * objects to the native library.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// The callbacks that are passed to Rust.
internal object uniffiCallbackInterfaceGeneratedQrLoginProgressListener {
    internal object onUpdate : UniffiCallbackInterfaceGeneratedQrLoginProgressListenerMethod0 {
        override fun callback(`uniffiHandle`: Long,`state`: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus, ) {
            val listener = FfiConverterTypeGeneratedQrLoginProgressListener.handleMap.get(uniffiHandle)
            // The state is lifted inside the lambda, so a conversion failure lands in the catch
            // block too.
            val makeCall = { listener.onUpdate(FfiConverterTypeGeneratedQrLoginProgress.lift(state)
        ) }
            val writeReturn = { _: Unit -> Unit }
            try {
                writeReturn(makeCall())
            } catch (e: kotlin.Exception) {
                // Unexpected error: status 2 with the stack trace as message
                val message = try { e.stackTraceToString() } catch (t: Throwable) { "" }
                // No typed error is declared here, so every caught exception gets the
                // unexpected-error code.
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(message)
            }
        }
    }
    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeGeneratedQrLoginProgressListener.handleMap.clone(handle)
        }
    }
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeGeneratedQrLoginProgressListener.handleMap.remove(handle)
        }
    }
    /**
     * The arguments are positional, so free, clone and onUpdate must stay in the constructor's
     * order.
     */
    internal var vtable = UniffiVTableCallbackInterfaceGeneratedQrLoginProgressListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    // Registers the foreign callback with the Rust side.
    // This method is generated for each callback interface.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_generatedqrloginprogresslistener(vtable)
    }
}
