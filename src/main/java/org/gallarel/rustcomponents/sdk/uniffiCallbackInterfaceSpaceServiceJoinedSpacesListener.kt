/*
 * Connects native joined-space notifications to a Kotlin SpaceServiceJoinedSpacesListener. Once
 * register passes the vtable to the library, each native call carries a Long handle. onUpdate
 * resolves that handle in FfiConverterTypeSpaceServiceJoinedSpacesListener.handleMap, lifts
 * roomUpdates into a sequence of SpaceListUpdate values and calls the listener. The clone and free
 * objects add and remove handle entries in the same map.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Callback Interface Impl for foreign implemented SpaceServiceJoinedSpacesListener
object uniffiCallbackInterfaceSpaceServiceJoinedSpacesListener {
  // The VTable instance
  internal var vtable =
    UniffiVTableCallbackInterfaceSpaceServiceJoinedSpacesListener.UniffiByValue(
      uniffiFree,
      uniffiClone,
      onUpdate,
    )

  // Registers the foreign callback with the Rust side.
  // This method is generated for each callback interface.
  internal fun register(lib: UniffiLib) {
    lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_spaceservicejoinedspaceslistener(vtable)
  }

  internal object onUpdate : UniffiCallbackInterfaceSpaceServiceJoinedSpacesListenerMethod0 {
    override fun callback(
      uniffiHandle: Long,
      roomUpdates: RustBuffer.ByValue,
      uniffiOutReturn: Pointer,
      uniffiCallStatus: UniffiRustCallStatus,
    ) {
      val uniffiObj =
        FfiConverterTypeSpaceServiceJoinedSpacesListener.handleMap.get(uniffiHandle)
      try {
        // Whatever the listener throws while handling the lifted updates is caught below and
        // written into the call status rather than rethrown.
        uniffiObj.`onUpdate`(
          FfiConverterSequenceTypeSpaceListUpdate.lift(
            roomUpdates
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
      return FfiConverterTypeSpaceServiceJoinedSpacesListener.handleMap.clone(handle)
    }
  }

  internal object uniffiFree : UniffiCallbackInterfaceFree {
    override fun callback(handle: Long) {
      FfiConverterTypeSpaceServiceJoinedSpacesListener.handleMap.remove(handle)
    }
  }
}
