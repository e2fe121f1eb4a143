package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import uniffi.matrix_sdk.FfiConverterTypeRoomPaginationStatus

// Vtable and callbacks for PaginationStatusListener Callback Interface
internal object uniffiCallbackInterfacePaginationStatusListener {
    @Suppress("UNUSED_PARAMETER")
    internal object onUpdate: UniffiCallbackInterfacePaginationStatusListenerMethod0 {
    override fun callback(
        `uniffiHandle`: Long,
        `status`: uniffi.matrix_sdk.RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    ) {
        val uniffiObj = FfiConverterTypePaginationStatusListener.handleMap.get(uniffiHandle)
        // The status comes as a uniffi.matrix_sdk RustBuffer, so that package's converter must
        // lift it.
        val makeCall = { ->
            uniffiObj.`onUpdate`(
                FfiConverterTypeRoomPaginationStatus.lift(`status`),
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
            // Code and buffer are set together; Rust reads the lowered trace as the error payload.
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(stackTrace)
        }
    }
}

    /**
     * Rust calls this when it copies its reference, and the new handle is freed separately from
     * the original.
     */
    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypePaginationStatusListener.handleMap.clone(handle)
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypePaginationStatusListener.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfacePaginationStatusListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_paginationstatuslistener(vtable)
    }
}
