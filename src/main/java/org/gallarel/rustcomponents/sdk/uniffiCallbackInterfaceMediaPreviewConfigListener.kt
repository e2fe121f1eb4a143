/*
 * Lets native Rust code call a Kotlin MediaPreviewConfigListener through a table of three
 * callbacks. Each call arrives with a handle that
 * FfiConverterTypeMediaPreviewConfigListener.handleMap resolves to the Kotlin object. onChange
 * lifts the buffer with the optional converter and passes the result to the listener. uniffiClone
 * and uniffiFree forward Rust's copying and releasing of a handle to that map. Nothing is
 * reachable from Rust until register hands over the vtable.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Vtable and callbacks for MediaPreviewConfigListener Callback Interface
internal object uniffiCallbackInterfaceMediaPreviewConfigListener {
    /**
     * uniffiOutReturn is never read because onChange returns nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    internal object onChange: UniffiCallbackInterfaceMediaPreviewConfigListenerMethod0 {
    override fun callback(
        `uniffiHandle`: Long,
        `mediaPreviewConfig`: RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    ) {
        val uniffiObj = FfiConverterTypeMediaPreviewConfigListener.handleMap.get(uniffiHandle)
        // The buffer is lifted inside the lambda, so a failure while decoding it is caught and
        // reported the same way as an exception thrown by the listener.
        val makeCall = { ->
            uniffiObj.`onChange`(
                FfiConverterOptionalTypeMediaPreviewConfig.lift(`mediaPreviewConfig`),
            )
            Unit
        }
        val writeReturn = { _: Unit -> Unit }
        // Errors are reported back to Rust as an unexpected error carrying the stack trace
        try {
            writeReturn(makeCall())
        } catch (e: Exception) {
            val stackTrace = try {
                e.stackTraceToString()
            } catch (t: Throwable) {
                ""
            }
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(stackTrace)
        }
    }
}

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeMediaPreviewConfigListener.handleMap.clone(handle)
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeMediaPreviewConfigListener.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceMediaPreviewConfigListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onChange,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_mediapreviewconfiglistener(vtable)
    }
}
