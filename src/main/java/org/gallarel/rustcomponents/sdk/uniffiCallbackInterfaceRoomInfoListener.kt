/*
 * Passes RoomInfo values from Rust to a Kotlin RoomInfoListener stored in
 * FfiConverterTypeRoomInfoListener.handleMap under a Long handle. The single method object, named
 * call, lifts the buffer into a RoomInfo and invokes the listener's call method. uniffiFree and
 * uniffiClone manage the map entries behind those handles. These three objects fill vtable, which
 * register passes to the native library.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceRoomInfoListener {
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeRoomInfoListener.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeRoomInfoListener.handleMap.clone(handle)
        }
    }

    internal object call : UniffiCallbackInterfaceRoomInfoListenerMethod0 {
        override fun callback(uniffiHandle: Long, roomInfo: RustBuffer.ByValue,uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus, ) {
            val uniffiObj = FfiConverterTypeRoomInfoListener.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.call(
                    FfiConverterTypeRoomInfo.lift(roomInfo),
                )
            }
            val uniffiHandleSuccess = { _: Unit -> }
            try {
                uniffiHandleSuccess(makeCall())
            } catch (e: Exception) {
                // Report the failure to Rust as an unexpected error carrying the stack trace.
                val message = try {
                    // Only Exception is caught here, and a message that cannot be built falls back
                    // to an empty string.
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
     * The vtable is held in a field of this object, so the same structure stays referenced after
     * register passes it to native code.
     */
    internal var vtable = UniffiVTableCallbackInterfaceRoomInfoListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        call,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roominfolistener(vtable)
    }
}
