/*
 * Declares a listener that is given a RoomInfo on each call, plus the JNA callback and structure
 * native code uses, with the method slot named call.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface RoomInfoListener {
    fun `call`(`roomInfo`: RoomInfo)

    companion object
}

internal interface UniffiCallbackInterfaceRoomInfoListenerMethod0 : Callback {
    /**
     * The RoomInfo arrives serialized in a RustBuffer passed by value, together with the handle, a
     * return pointer and a call status.
     */
    fun callback(uniffiHandle: Long, roomInfo: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * The third slot is named call to match the listener's method.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "call")
internal open class UniffiVTableCallbackInterfaceRoomInfoListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var call: UniffiCallbackInterfaceRoomInfoListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        call: UniffiCallbackInterfaceRoomInfoListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceRoomInfoListener(uniffiFree, uniffiClone, call), Structure.ByValue
}

object FfiConverterTypeRoomInfoListener : FfiConverterCallbackInterface<RoomInfoListener>()
