/*
 * Bridges a Kotlin QrLoginProgressListener into native Rust code through a three-entry vtable.
 * Rust identifies the listener by a handle into FfiConverterTypeQrLoginProgressListener.handleMap.
 * onUpdate resolves that handle, lifts the state buffer into a QrLoginProgress value and calls the
 * listener. uniffiClone and uniffiFree mirror Rust's copying and dropping of the handle in the
 * map. register must be called to install the table.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Vtable and callbacks for QrLoginProgressListener Callback Interface
internal object uniffiCallbackInterfaceQrLoginProgressListener {
    @Suppress("UNUSED_PARAMETER")
    internal object onUpdate: UniffiCallbackInterfaceQrLoginProgressListenerMethod0 {
    override fun callback(
        `uniffiHandle`: Long,
        `state`: RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    ) {
        val uniffiObj = FfiConverterTypeQrLoginProgressListener.handleMap.get(uniffiHandle)
        val makeCall = { ->
            uniffiObj.`onUpdate`(
                FfiConverterTypeQrLoginProgress.lift(`state`),
            )
            Unit
        }
        // onUpdate returns Unit, so nothing is written into uniffiOutReturn and this lambda
        // discards the value.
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
            // Rust receives the stack trace in error_buf, lowered into a RustBuffer string,
            // alongside this code.
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(stackTrace)
        }
    }
}

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeQrLoginProgressListener.handleMap.clone(handle)
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeQrLoginProgressListener.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceQrLoginProgressListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_qrloginprogresslistener(vtable)
    }
}
