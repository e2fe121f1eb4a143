package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Put the implementation in an object so we don't pollute the top-level namespace
internal object uniffiCallbackInterfaceCallDeclineListener {
    internal object `call`: UniffiCallbackInterfaceCallDeclineListenerMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `declinerUserId`: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeCallDeclineListener.handleMap.get(uniffiHandle)
            // Lifting the decliner user ID happens inside this lambda, so a decoding failure is
            // reported like any listener exception.
            val makeCall = {
                uniffiObj.`call`(
                    FfiConverterString.lift(declinerUserId),
                )
            }
            // The listener returns Unit, so the result is discarded and uniffiOutReturn stays
            // unwritten.
            val writeReturn = { _: Unit -> Unit}
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Report the failure to Rust as an unexpected error carrying the stack trace
                val stackTrace = try {
                    // An empty string stands in if the trace cannot be produced, so reporting
                    // never throws.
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
            FfiConverterTypeCallDeclineListener.handleMap.remove(handle)
        }
    }

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeCallDeclineListener.handleMap.clone(handle)
        }

    }

    /**
     * Entries must follow the vtable structure's field order: free, clone, then call.
     */
    internal var vtable = UniffiVTableCallbackInterfaceCallDeclineListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        `call`,
    )

    // Registers the foreign callback with the Rust side.
    // This method is generated for each callback interface.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_calldeclinelistener(vtable)
    }
}
