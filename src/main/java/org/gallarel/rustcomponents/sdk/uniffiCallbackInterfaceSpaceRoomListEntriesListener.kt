/*
 * Lets native code drive a Kotlin SpaceRoomListEntriesListener. register passes the native library
 * a vtable of three callback objects. Every later native call carries a Long handle, which each
 * callback resolves through FfiConverterTypeSpaceRoomListEntriesListener.handleMap to find its
 * listener.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Callback Interface Impl for foreign implemented SpaceRoomListEntriesListener
object uniffiCallbackInterfaceSpaceRoomListEntriesListener {
  // The VTable instance
  internal var vtable =
    UniffiVTableCallbackInterfaceSpaceRoomListEntriesListener.UniffiByValue(
      uniffiFree,
      uniffiClone,
      onUpdate,
    )

  // Registers the foreign callback with the Rust side.
  // This method is generated for each callback interface.
  internal fun register(lib: UniffiLib) {
    // The vtable handed over here is a field of this object, so the callback objects it refers to
    // stay referenced after register returns.
    lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_spaceroomlistentrieslistener(vtable)
  }

  internal object onUpdate : UniffiCallbackInterfaceSpaceRoomListEntriesListenerMethod0 {
    override fun callback(
      uniffiHandle: Long,
      rooms: RustBuffer.ByValue,
      uniffiOutReturn: Pointer,
      uniffiCallStatus: UniffiRustCallStatus,
    ) {
      // The lookup sits outside the try, so only failures in lifting or in the listener's own
      // onUpdate are turned into an error status below.
      val uniffiObj =
        FfiConverterTypeSpaceRoomListEntriesListener.handleMap.get(uniffiHandle)
      try {
        uniffiObj.`onUpdate`(
          FfiConverterSequenceTypeSpaceListUpdate.lift(
            rooms
          )
        )
      } catch (
        e: Exception,
      ) {
        // Serialize the stack trace into a `RustBuffer`
        val e_stackTraceString = try { e.stackTraceToString() } catch (_: Throwable) { "" }
        // Storing the code together with the serialized trace in error_buf reports the exception
        // through the call status instead of letting it escape into the native frame.
        uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
        uniffiCallStatus.error_buf =
          FfiConverterString.lower(e_stackTraceString)

      }
    }
  }

  internal object uniffiClone : UniffiCallbackInterfaceClone {
    override fun callback(handle: Long): Long {
      return FfiConverterTypeSpaceRoomListEntriesListener.handleMap.clone(handle)
    }
  }

  internal object uniffiFree : UniffiCallbackInterfaceFree {
    override fun callback(handle: Long) {
      // After this removal, the handle has no entry left in handleMap for onUpdate or uniffiClone
      // to look up.
      FfiConverterTypeSpaceRoomListEntriesListener.handleMap.remove(handle)
    }
  }
}
