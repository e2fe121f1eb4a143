/*
 * Bridges native pagination-state notifications to a Kotlin SpaceRoomListPaginationStateListener.
 * The vtable groups the free, clone and update callbacks, and register hands it to the native
 * library. After that, every callback receives a Long handle that is resolved in
 * FfiConverterTypeSpaceRoomListPaginationStateListener.handleMap to reach the listener.
 * uniffiClone issues further handles from that map, and uniffiFree removes them.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

import uniffi.matrix_sdk_ui.FfiConverterTypeSpaceRoomListPaginationState

// Callback Interface Impl for foreign implemented SpaceRoomListPaginationStateListener
object uniffiCallbackInterfaceSpaceRoomListPaginationStateListener {
  // The VTable instance
  internal var vtable =
    UniffiVTableCallbackInterfaceSpaceRoomListPaginationStateListener.UniffiByValue(
      uniffiFree,
      uniffiClone,
      onUpdate,
    )

  // Registers the foreign callback with the Rust side.
  // This method is generated for each callback interface.
  internal fun register(lib: UniffiLib) {
    lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_spaceroomlistpaginationstatelistener(vtable)
  }

  internal object onUpdate : UniffiCallbackInterfaceSpaceRoomListPaginationStateListenerMethod0 {
    /**
     * The buffer type and the state converter both come from the uniffi.matrix_sdk_ui package
     * rather than this one, so this parameter has to stay that package's RustBuffer.ByValue for
     * lift to accept it.
     */
    override fun callback(
      uniffiHandle: Long,
      paginationState: uniffi.matrix_sdk_ui.RustBuffer.ByValue,
      uniffiOutReturn: Pointer,
      uniffiCallStatus: UniffiRustCallStatus,
    ) {
      val uniffiObj =
        FfiConverterTypeSpaceRoomListPaginationStateListener.handleMap.get(uniffiHandle)
      try {
        uniffiObj.`onUpdate`(
          FfiConverterTypeSpaceRoomListPaginationState.lift(
            paginationState
          )
        )
      } catch (
        e: Exception,
      ) {
        // Serialize the stack trace into a `RustBuffer`
        val e_stackTraceString = try { e.stackTraceToString() } catch (_: Throwable) { "" }
        // Only Exception is caught here. The inner try around stackTraceToString keeps a failure
        // while formatting the trace from escaping the callback.
        uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
        uniffiCallStatus.error_buf =
          FfiConverterString.lower(e_stackTraceString)

      }
    }
  }

  internal object uniffiClone : UniffiCallbackInterfaceClone {
    override fun callback(handle: Long): Long {
      return FfiConverterTypeSpaceRoomListPaginationStateListener.handleMap.clone(handle)
    }
  }

  internal object uniffiFree : UniffiCallbackInterfaceFree {
    override fun callback(handle: Long) {
      FfiConverterTypeSpaceRoomListPaginationStateListener.handleMap.remove(handle)
    }
  }
}
