/*
 * Routes the room list service's state changes from Rust to a Kotlin listener kept in
 * FfiConverterTypeRoomListServiceStateListener.handleMap. Rust refers to the listener by a Long
 * handle. onUpdate lifts the state from its RustBuffer and calls the listener. clone and free add
 * and drop handles in the same map. The three callbacks are bundled into vtable and handed to the
 * native library by register.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Callback Handlers
internal object uniffiCallbackInterfaceRoomListServiceStateListener {
    internal object onUpdate: UniffiCallbackInterfaceRoomListServiceStateListenerMethod0 {
        override fun callback(uniffiHandle: Long,state: RustBuffer.ByValue,uniffiOutReturn: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
            // The lookup sits outside the try, so its failures bypass uniffiCallStatus, while
            // lift and callback failures do not.
            val uniffiObj = FfiConverterTypeRoomListServiceStateListener.handleMap.get(uniffiHandle)
            val makeCall = { -> 
                uniffiObj.onUpdate(
                    FfiConverterTypeRoomListServiceState.lift(state),
                )
            }
            val writeReturn = { _: Unit -> Unit }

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

    /**
     * Returns whatever handle the map produces for the clone, and Rust uses that handle for later
     * calls.
     */
    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeRoomListServiceStateListener.handleMap.clone(handle)
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeRoomListServiceStateListener.handleMap.remove(handle)
        }
    }

    /**
     * Arguments are positional, so free, clone and onUpdate must stay in the order the vtable
     * constructor declares.
     */
    internal var vtable = UniffiVTableCallbackInterfaceRoomListServiceStateListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomlistservicestatelistener(vtable)
    }
}
