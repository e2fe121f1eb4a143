/*
 * Declares the listener for the pagination state of a space room list, and the table, free, clone
 * and onUpdate, through which native code reaches it. Its state type comes from the
 * uniffi.matrix_sdk_ui package rather than this one.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface SpaceRoomListPaginationStateListener {
    fun `onUpdate`(`paginationState`: uniffi.matrix_sdk_ui.SpaceRoomListPaginationState)

    companion object
}

internal interface UniffiCallbackInterfaceSpaceRoomListPaginationStateListenerMethod0 : Callback {
    /**
     * The state buffer is typed uniffi.matrix_sdk_ui.RustBuffer.ByValue, not this package's
     * RustBuffer, while the call status is this package's UniffiRustCallStatus.
     */
    fun callback(uniffiHandle: Long, paginationState: uniffi.matrix_sdk_ui.RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfaceSpaceRoomListPaginationStateListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfaceSpaceRoomListPaginationStateListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfaceSpaceRoomListPaginationStateListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceSpaceRoomListPaginationStateListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypeSpaceRoomListPaginationStateListener : FfiConverterCallbackInterface<SpaceRoomListPaginationStateListener>()
