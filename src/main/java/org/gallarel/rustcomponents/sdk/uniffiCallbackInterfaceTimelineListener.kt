/*
 * Delivers timeline changes from Rust to a Kotlin listener held in
 * FfiConverterTypeTimelineListener.handleMap. Rust passes a handle and a buffer, and onUpdate
 * lifts the buffer into a sequence of TimelineDiff values before calling the listener, so one
 * callback can carry several diffs. Exceptions become an unexpected-error status. Rust releases or
 * copies its handles through the free and clone entries, which register installs together with
 * onUpdate.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceTimelineListener {
    internal object onUpdate : UniffiCallbackInterfaceTimelineListenerMethod0 {
    @Suppress("UNUSED_PARAMETER")
        override fun callback(`uniffiHandle`: Long,`diff`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
        val uniffiObj = FfiConverterTypeTimelineListener.handleMap.get(uniffiHandle)
        // Lifting stays inside the lambda, so a failure while decoding the diff sequence is caught
        // and reported in the same way as a failure in the listener.
        val makeCall = {  ->
            uniffiObj.onUpdate(
                FfiConverterSequenceTypeTimelineDiff.lift(`diff`),
            )
        }
        val writeReturn = { _: Unit -> Unit }
        try {
            writeReturn(makeCall())
        } catch (e: kotlin.Exception) {
            // Report the failure to Rust with the stack trace as the error message
            val err = try { e.stackTraceToString() } catch (t: Throwable) { "" }
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(err)
        }
        }
        
    }
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Rust calls this when it drops a handle, and the handle's entry is removed from the
            // shared map.
            FfiConverterTypeTimelineListener.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeTimelineListener.handleMap.clone(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceTimelineListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_timelinelistener(vtable)
    }
}
