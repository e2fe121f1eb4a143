/*
 * Declares the listener for send queue updates and the native-facing table through which native
 * code calls it with a handle and an encoded update. The table holds free, clone and onUpdate in
 * the order FieldOrder sets.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface SendQueueListener {
    fun `onUpdate`(`update`: RoomSendQueueUpdate)

    companion object
}

internal interface UniffiCallbackInterfaceSendQueueListenerMethod0 : Callback {
    /**
     * The update arrives as a RustBuffer, not as a RoomSendQueueUpdate object, so the receiving
     * side has to decode it before the interface method can take it.
     */
    fun callback(uniffiHandle: Long, update: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfaceSendQueueListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfaceSendQueueListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfaceSendQueueListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceSendQueueListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypeSendQueueListener : FfiConverterCallbackInterface<SendQueueListener>()
