/*
 * Declares the listener that is told of send queue changes per room. It comes with its JNA
 * callback type and the three-slot table, free, clone and onUpdate, that native code calls
 * through.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface SendQueueRoomUpdateListener {
    fun `onUpdate`(`roomId`: String, `update`: RoomSendQueueUpdate)

    companion object
}

internal interface UniffiCallbackInterfaceSendQueueRoomUpdateListenerMethod0 : Callback {
    /**
     * Unlike the SendQueueListener callback, this one carries the room id as an extra RustBuffer
     * ahead of the update, so the two callback types are not interchangeable.
     */
    fun callback(uniffiHandle: Long, roomId: RustBuffer.ByValue, update: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfaceSendQueueRoomUpdateListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfaceSendQueueRoomUpdateListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfaceSendQueueRoomUpdateListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceSendQueueRoomUpdateListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypeSendQueueRoomUpdateListener : FfiConverterCallbackInterface<SendQueueRoomUpdateListener>()
