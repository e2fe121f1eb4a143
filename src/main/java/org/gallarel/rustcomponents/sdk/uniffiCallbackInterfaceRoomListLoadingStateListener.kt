/*
 * Lets native Rust code call a Kotlin room list loading state listener through a table of
 * callbacks. Rust holds only a Long handle, and each callback resolves it in
 * FfiConverterTypeRoomListLoadingStateListener.handleMap, so clone and free keep that map in step
 * with the handles Rust holds. onUpdate decodes the state buffer, calls the listener and turns any
 * Exception into an error status rather than throwing it back into native code. register must run
 * before Rust can reach any of these.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Callback Handlers
internal object uniffiCallbackInterfaceRoomListLoadingStateListener {
    internal object onUpdate: UniffiCallbackInterfaceRoomListLoadingStateListenerMethod0 {
        override fun callback(uniffiHandle: Long,state: RustBuffer.ByValue,uniffiOutReturn: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
            // Runs before the try, so only failures in the lift or the listener itself
            // are reported back through uniffiCallStatus.
            val uniffiObj = FfiConverterTypeRoomListLoadingStateListener.handleMap.get(uniffiHandle)
            val makeCall = { -> 
                uniffiObj.onUpdate(
                    FfiConverterTypeRoomListLoadingState.lift(state),
                )
            }
            // onUpdate returns Unit, so nothing is ever written to uniffiOutReturn.
            val writeReturn = { _: Unit -> Unit }

            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // If building the stack trace itself throws, an empty message is sent so the error
                // status is still set.
                val err = try { e.stackTraceToString() } catch (_: Throwable) { "" }
                // Report the failure back to Rust as an unexpected error
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(err)
            }
        }
    }

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeRoomListLoadingStateListener.handleMap.clone(handle)
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeRoomListLoadingStateListener.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceRoomListLoadingStateListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomlistloadingstatelistener(vtable)
    }
}
