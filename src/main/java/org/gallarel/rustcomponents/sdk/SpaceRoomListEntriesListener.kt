/*
 * Declares the listener that receives batches of space list changes. It comes with its JNA
 * callback type and the three-slot table, free, clone and onUpdate, that native code uses to reach
 * it.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface SpaceRoomListEntriesListener {
    fun `onUpdate`(`rooms`: List<SpaceListUpdate>)

    companion object
}

internal interface UniffiCallbackInterfaceSpaceRoomListEntriesListenerMethod0 : Callback {
    /**
     * The whole list of updates arrives in a single RustBuffer, not as one call per update.
     */
    fun callback(uniffiHandle: Long, rooms: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfaceSpaceRoomListEntriesListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfaceSpaceRoomListEntriesListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfaceSpaceRoomListEntriesListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceSpaceRoomListEntriesListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypeSpaceRoomListEntriesListener : FfiConverterCallbackInterface<SpaceRoomListEntriesListener>()
