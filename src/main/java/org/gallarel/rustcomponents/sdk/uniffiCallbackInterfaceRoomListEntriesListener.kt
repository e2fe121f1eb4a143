/*
 * Relays room list changes from Rust to a Kotlin RoomListEntriesListener, found by its Long handle
 * in FfiConverterTypeRoomListEntriesListener.handleMap. onUpdate lifts the buffer into a sequence
 * of RoomListEntriesUpdate values and hands the list to the listener in one call. It catches any
 * Exception and reports it through the call status. uniffiFree and uniffiClone maintain the map
 * entries, and register installs the combined vtable in the native library.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceRoomListEntriesListener {
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeRoomListEntriesListener.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeRoomListEntriesListener.handleMap.clone(handle)
        }
    }

    internal object onUpdate : UniffiCallbackInterfaceRoomListEntriesListenerMethod0 {
        override fun callback(uniffiHandle: Long, roomEntriesUpdate: RustBuffer.ByValue,uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus, ) {
            val uniffiObj = FfiConverterTypeRoomListEntriesListener.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.onUpdate(
                    FfiConverterSequenceTypeRoomListEntriesUpdate.lift(roomEntriesUpdate),
                )
            }
            // With a Unit result, success needs no output, so nothing is written to
            // uniffiOutReturn.
            val uniffiHandleSuccess = { _: Unit -> }
            try {
                uniffiHandleSuccess(makeCall())
            } catch (e: Exception) {
                // Report the failure to Rust as an unexpected error carrying the stack trace.
                val message = try {
                    e.stackTraceToString()
                } catch (t: Throwable) {
                    ""
                }
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                // error_buf holds the lowered stack trace, or an empty string if formatting the
                // trace failed.
                uniffiCallStatus.error_buf = FfiConverterString.lower(message)
            }
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceRoomListEntriesListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onUpdate,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomlistentrieslistener(vtable)
    }
}
