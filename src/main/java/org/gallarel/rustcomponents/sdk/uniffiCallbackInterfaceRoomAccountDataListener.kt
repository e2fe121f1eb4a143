/*
 * Lets Rust deliver room account data changes to a Kotlin RoomAccountDataListener, found by its
 * Long handle in FfiConverterTypeRoomAccountDataListener.handleMap. onChange lifts two buffers,
 * the event and the room ID string, and calls the listener with both. uniffiFree and uniffiClone
 * maintain the entries in the handle map. vtable bundles the three objects for register.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceRoomAccountDataListener {
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Removing the entry for this handle drops the map's reference to the listener stored
            // under it.
            FfiConverterTypeRoomAccountDataListener.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeRoomAccountDataListener.handleMap.clone(handle)
        }
    }

    internal object onChange : UniffiCallbackInterfaceRoomAccountDataListenerMethod0 {
        override fun callback(uniffiHandle: Long, event: RustBuffer.ByValue,roomId: RustBuffer.ByValue,uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus, ) {
            // Any exception from lifting either buffer or from onChange is caught below and
            // reported through uniffiCallStatus.
            val uniffiObj = FfiConverterTypeRoomAccountDataListener.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.onChange(
                    FfiConverterTypeRoomAccountDataEvent.lift(event),
                    FfiConverterString.lift(roomId),
                )
            }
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
                uniffiCallStatus.error_buf = FfiConverterString.lower(message)
            }
        }
    }

    /**
     * The arguments are positional, so free, clone and the method must keep the order of the
     * constructor's parameters.
     */
    internal var vtable = UniffiVTableCallbackInterfaceRoomAccountDataListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onChange,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomaccountdatalistener(vtable)
    }
}
