/*
 * Routes native space updates to a Kotlin SpaceRoomListSpaceListener. register gives the native
 * library a vtable whose free, clone and onUpdate objects each look up the listener by Long handle
 * in FfiConverterTypeSpaceRoomListSpaceListener.handleMap. The handle supplied by native code
 * therefore selects which registered listener is reached.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Callback Interface Impl for foreign implemented SpaceRoomListSpaceListener
object uniffiCallbackInterfaceSpaceRoomListSpaceListener {
  // The VTable instance
  internal var vtable =
    UniffiVTableCallbackInterfaceSpaceRoomListSpaceListener.UniffiByValue(
      uniffiFree,
      uniffiClone,
      onUpdate,
    )

  // Registers the foreign callback with the Rust side.
  // This method is generated for each callback interface.
  internal fun register(lib: UniffiLib) {
    lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_spaceroomlistspacelistener(vtable)
  }

  internal object onUpdate : UniffiCallbackInterfaceSpaceRoomListSpaceListenerMethod0 {
    override fun callback(
      uniffiHandle: Long,
      space: RustBuffer.ByValue,
      uniffiOutReturn: Pointer,
      uniffiCallStatus: UniffiRustCallStatus,
    ) {
      val uniffiObj =
        FfiConverterTypeSpaceRoomListSpaceListener.handleMap.get(uniffiHandle)
      try {
        // FfiConverterOptionalTypeSpaceRoom lifts the buffer into the optional space value the
        // listener receives, so onUpdate may be given either a room or none, depending on what the
        // buffer encodes.
        uniffiObj.`onUpdate`(
          FfiConverterOptionalTypeSpaceRoom.lift(
            space
          )
        )
      } catch (
        e: Exception,
      ) {
        // Serialize the stack trace into a `RustBuffer`
        val e_stackTraceString = try { e.stackTraceToString() } catch (_: Throwable) { "" }
        uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
        uniffiCallStatus.error_buf =
          FfiConverterString.lower(e_stackTraceString)

      }
    }
  }

  internal object uniffiClone : UniffiCallbackInterfaceClone {
    override fun callback(handle: Long): Long {
      // Native code gets back whatever handle handleMap.clone produces for the given one and uses
      // that value in its later calls.
      return FfiConverterTypeSpaceRoomListSpaceListener.handleMap.clone(handle)
    }
  }

  internal object uniffiFree : UniffiCallbackInterfaceFree {
    override fun callback(handle: Long) {
      FfiConverterTypeSpaceRoomListSpaceListener.handleMap.remove(handle)
    }
  }
}
