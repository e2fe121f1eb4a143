/*
 * Declares a listener for room account data changes, with the JNA callback and three-slot
 * structure through which native code calls it.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface RoomAccountDataListener {
    /**
     * Receives the event and the id of its room as separate arguments.
     */
    fun `onChange`(`event`: RoomAccountDataEvent, `roomId`: String)

    companion object
}

internal interface UniffiCallbackInterfaceRoomAccountDataListenerMethod0 : Callback {
    /**
     * Unlike the single-argument listeners, this takes two RustBuffers passed by value, the event
     * and then the room id, in the same order as onChange's parameters.
     */
    fun callback(uniffiHandle: Long, event: RustBuffer.ByValue, roomId: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onChange")
internal open class UniffiVTableCallbackInterfaceRoomAccountDataListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onChange: UniffiCallbackInterfaceRoomAccountDataListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onChange: UniffiCallbackInterfaceRoomAccountDataListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceRoomAccountDataListener(uniffiFree, uniffiClone, onChange), Structure.ByValue
}

object FfiConverterTypeRoomAccountDataListener : FfiConverterCallbackInterface<RoomAccountDataListener>()
