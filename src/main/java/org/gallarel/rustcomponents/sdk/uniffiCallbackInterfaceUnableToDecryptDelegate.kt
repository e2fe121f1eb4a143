/*
 * Lets Rust report events that could not be decrypted to a Kotlin delegate, which is kept in
 * FfiConverterTypeUnableToDecryptDelegate.handleMap under a Long handle. onUtd lifts the info
 * buffer into an UnableToDecryptInfo, calls the delegate, and captures any Exception in the call
 * status. uniffiFree and uniffiClone manage the map entries behind Rust's handles. register
 * installs these three callbacks as one vtable.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceUnableToDecryptDelegate {
    internal object onUtd : UniffiCallbackInterfaceUnableToDecryptDelegateMethod0 {
    @Suppress("UNUSED_PARAMETER")
        override fun callback(`uniffiHandle`: Long,`info`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
        val uniffiObj = FfiConverterTypeUnableToDecryptDelegate.handleMap.get(uniffiHandle)
        val makeCall = {  ->
            uniffiObj.onUtd(
                FfiConverterTypeUnableToDecryptInfo.lift(`info`),
            )
        }
        val writeReturn = { _: Unit -> Unit }
        try {
            // Runs the lambda and passes its Unit result to writeReturn. A failure skips that step
            // and is handled in the catch.
            writeReturn(makeCall())
        } catch (e: kotlin.Exception) {
            // Report the failure to Rust with the stack trace as the error message
            val err = try { e.stackTraceToString() } catch (t: Throwable) { "" }
            // This marks the call as failed with an unexpected error. The message is lowered into
            // the buffer form that error_buf holds, so Rust can read the text.
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(err)
        }
        }
        
    }
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeUnableToDecryptDelegate.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeUnableToDecryptDelegate.handleMap.clone(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceUnableToDecryptDelegate.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUtd,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_unabletodecryptdelegate(vtable)
    }
}
