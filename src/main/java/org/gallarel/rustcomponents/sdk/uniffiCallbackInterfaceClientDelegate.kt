package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Put the implementation in an object so we don't pollute the top-level namespace
@Suppress("UNUSED_PARAMETER")
internal object uniffiCallbackInterfaceClientDelegate {
    internal object didReceiveAuthError: UniffiCallbackInterfaceClientDelegateMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `isSoftLogout`: Byte,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeClientDelegate.handleMap.get(uniffiHandle)
            // isSoftLogout arrives as a Byte and is converted to a Boolean inside the deferred
            // call, within the try.
            val makeCall = {
                uniffiObj.didReceiveAuthError(
                    FfiConverterBoolean.lift(isSoftLogout),
                )
            }
            val writeReturn = { _: Unit -> Unit}
            try {
                // Only Exception is caught; an Error escapes instead of being written to the call
                // status.
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Report the failure to Rust as an unexpected error carrying the stack trace
                val stackTrace = try {
                    // A failure to render the trace falls back to an empty message.
                    e.stackTraceToString()
                } catch (ignored: Throwable) {
                    ""
                }
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(stackTrace)
            }
        }
    }


    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeClientDelegate.handleMap.remove(handle)
        }
    }

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeClientDelegate.handleMap.clone(handle)
        }

    }

    /**
     * The order free, clone, then didReceiveAuthError must match the vtable structure's fields.
     */
    internal var vtable = UniffiVTableCallbackInterfaceClientDelegate.UniffiByValue(
        uniffiFree,
        uniffiClone,
        didReceiveAuthError,
    )

    // Registers the foreign callback with the Rust side.
    // This method is generated for each callback interface.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_clientdelegate(vtable)
    }
}
