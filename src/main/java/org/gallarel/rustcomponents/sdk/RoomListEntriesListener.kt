/*
 * Declares a listener for batches of room list updates, with the JNA callback type and three-slot
 * structure through which native code calls it.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface RoomListEntriesListener {
    /**
     * Receives a List, so several updates may arrive in one call.
     */
    fun `onUpdate`(`roomEntriesUpdate`: List<RoomListEntriesUpdate>)

    companion object
}

internal interface UniffiCallbackInterfaceRoomListEntriesListenerMethod0 : Callback {
    /**
     * The whole update list arrives serialized in one RustBuffer passed by value, together with
     * the handle, a return pointer and a call status.
     */
    fun callback(uniffiHandle: Long, roomEntriesUpdate: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfaceRoomListEntriesListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfaceRoomListEntriesListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfaceRoomListEntriesListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceRoomListEntriesListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypeRoomListEntriesListener : FfiConverterCallbackInterface<RoomListEntriesListener>()
