/*
 * Exposes a Kotlin ProgressWatcher to native Rust code so that Rust can report transmission
 * progress. Rust passes a handle and a buffer. transmissionProgress looks up the watcher in
 * FfiConverterTypeProgressWatcher.handleMap, lifts the buffer with
 * FfiConverterTypeTransmissionProgress and calls the watcher. It turns an Exception from lifting
 * or from the call into an unexpected-error status. The clone and free callbacks mirror Rust's
 * handle copies in the map, and register installs the vtable.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Vtable and callbacks for ProgressWatcher Callback Interface
internal object uniffiCallbackInterfaceProgressWatcher {
    @Suppress("UNUSED_PARAMETER")
    internal object transmissionProgress: UniffiCallbackInterfaceProgressWatcherMethod0 {
    override fun callback(
        `uniffiHandle`: Long,
        `progress`: RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    ) {
        // The lookup runs before the try block, so a failure here is not turned into a call
        // status.
        val uniffiObj = FfiConverterTypeProgressWatcher.handleMap.get(uniffiHandle)
        val makeCall = { ->
            uniffiObj.`transmissionProgress`(
                FfiConverterTypeTransmissionProgress.lift(`progress`),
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
            return FfiConverterTypeProgressWatcher.handleMap.clone(handle)
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeProgressWatcher.handleMap.remove(handle)
        }
    }

    /**
     * The vtable is kept in this object's field so that the structure and the callback objects it
     * points to stay reachable while native code may call them.
     */
    internal var vtable = UniffiVTableCallbackInterfaceProgressWatcher.UniffiByValue(
        uniffiFree,
        uniffiClone,
        transmissionProgress,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_progresswatcher(vtable)
    }
}
