/*
 * Declares the listener that is told of a room's send queue error, and the table of three
 * native-callable slots, free, clone and onError, whose order FieldOrder fixes.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface SendQueueRoomErrorListener {
    fun `onError`(`roomId`: String, `error`: ClientException)

    companion object
}

internal interface UniffiCallbackInterfaceSendQueueRoomErrorListenerMethod0 : Callback {
    /**
     * The room id and the error come as two separate RustBuffers, in that order, before the return
     * slot and the call status; the interface method takes them as a String and a ClientException.
     */
    fun callback(uniffiHandle: Long, roomId: RustBuffer.ByValue, error: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onError")
internal open class UniffiVTableCallbackInterfaceSendQueueRoomErrorListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onError: UniffiCallbackInterfaceSendQueueRoomErrorListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onError: UniffiCallbackInterfaceSendQueueRoomErrorListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceSendQueueRoomErrorListener(uniffiFree, uniffiClone, onError), Structure.ByValue
}

object FfiConverterTypeSendQueueRoomErrorListener : FfiConverterCallbackInterface<SendQueueRoomErrorListener>()
