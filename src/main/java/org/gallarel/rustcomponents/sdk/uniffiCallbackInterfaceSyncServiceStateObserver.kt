/*
 * Routes sync service state changes from Rust to a Kotlin observer stored in
 * FfiConverterTypeSyncServiceStateObserver.handleMap under a Long handle. onUpdate lifts the state
 * buffer, calls the observer, and turns a thrown Exception into an error status instead of letting
 * it cross back into native code. The free and clone callbacks keep the map's entries in step with
 * the handles Rust holds. register hands the vtable of these callbacks to the library.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceSyncServiceStateObserver {
    internal object onUpdate : UniffiCallbackInterfaceSyncServiceStateObserverMethod0 {
    @Suppress("UNUSED_PARAMETER")
        override fun callback(`uniffiHandle`: Long,`state`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
        val uniffiObj = FfiConverterTypeSyncServiceStateObserver.handleMap.get(uniffiHandle)
        val makeCall = {  ->
            uniffiObj.onUpdate(
                FfiConverterTypeSyncServiceState.lift(`state`),
            )
        }
        val writeReturn = { _: Unit -> Unit }
        try {
            writeReturn(makeCall())
        } catch (e: kotlin.Exception) {
            // Report the failure to Rust with the stack trace as the error message
            val err = try { e.stackTraceToString() } catch (t: Throwable) { "" }
            // Only kotlin.Exception subclasses reach this point. If building the stack trace fails
            // as well, an empty string is sent as the message.
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(err)
        }
        }
        
    }
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeSyncServiceStateObserver.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeSyncServiceStateObserver.handleMap.clone(handle)
        }
    }

    /**
     * The arguments are positional, so free, clone and onUpdate must stay in the order of the
     * parameters of the UniffiByValue constructor.
     */
    internal var vtable = UniffiVTableCallbackInterfaceSyncServiceStateObserver.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_syncservicestateobserver(vtable)
    }
}
