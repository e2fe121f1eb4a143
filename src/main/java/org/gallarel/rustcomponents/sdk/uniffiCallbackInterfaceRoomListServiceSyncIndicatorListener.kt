/*
 * Delivers sync indicator updates from the Rust room list service to a Kotlin listener stored in
 * FfiConverterTypeRoomListServiceSyncIndicatorListener.handleMap. Rust passes a Long handle, which
 * onUpdate resolves before lifting the indicator from its RustBuffer and calling the listener.
 * clone and free keep the map's handles matched to Rust's. register installs the vtable holding
 * all three, and Rust can call none of them before that.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Callback Handlers
internal object uniffiCallbackInterfaceRoomListServiceSyncIndicatorListener {
    internal object onUpdate: UniffiCallbackInterfaceRoomListServiceSyncIndicatorListenerMethod0 {
        override fun callback(uniffiHandle: Long,syncIndicator: RustBuffer.ByValue,uniffiOutReturn: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
            // Fetched before the try, so a failure here is not turned into an error status, unlike
            // lift or listener failures.
            val uniffiObj = FfiConverterTypeRoomListServiceSyncIndicatorListener.handleMap.get(uniffiHandle)
            val makeCall = { -> 
                uniffiObj.onUpdate(
                    FfiConverterTypeRoomListServiceSyncIndicator.lift(syncIndicator),
                )
            }
            val writeReturn = { _: Unit -> Unit }

            // Only Exception is caught, so an Error thrown by the lift or the listener leaves this
            // method without setting uniffiCallStatus.
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                val err = try { e.stackTraceToString() } catch (_: Throwable) { "" }
                // Report the failure back to Rust as an unexpected error
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(err)
            }
        }
    }

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeRoomListServiceSyncIndicatorListener.handleMap.clone(handle)
        }
    }

    /**
     * Rust calls this through the vtable's free slot to release one handle from the map.
     */
    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeRoomListServiceSyncIndicatorListener.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceRoomListServiceSyncIndicatorListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    /**
     * Passes the vtable built above to the native library.
     */
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomlistservicesyncindicatorlistener(vtable)
    }
}
