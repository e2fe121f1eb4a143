package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Put the implementation in an object so we don't pollute the top-level namespace
internal object uniffiCallbackInterfaceBackupStateListener {
    internal object onUpdate: UniffiCallbackInterfaceBackupStateListenerMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `status`: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeBackupStateListener.handleMap.get(uniffiHandle)
            // The lambda defers lifting the status and calling the listener, so a failure in
            // either lands in the catch below.
            val makeCall = {
                uniffiObj.onUpdate(
                    FfiConverterTypeBackupState.lift(status),
                )
            }
            // With a Unit result there is nothing to write back, and uniffiOutReturn is left
            // untouched.
            val writeReturn = { _: Unit -> Unit}
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Report the failure to Rust as an unexpected error carrying the stack trace
                val stackTrace = try {
                    // If even the stack trace cannot be rendered, an empty string is sent instead.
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
            FfiConverterTypeBackupStateListener.handleMap.remove(handle)
        }
    }

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeBackupStateListener.handleMap.clone(handle)
        }

    }

    /**
     * Arguments follow the vtable structure's field order: free, clone, then onUpdate.
     */
    internal var vtable = UniffiVTableCallbackInterfaceBackupStateListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    // Registers the foreign callback with the Rust side.
    // This method is generated for each callback interface.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_backupstatelistener(vtable)
    }
}
