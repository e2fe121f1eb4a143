/*
 * Lets the native library call a Kotlin listener with an optional SpaceRoom, and describes that
 * listener to JNA: a callback shape for its one method and a vtable struct of free, clone and
 * method pointers. UniffiLib declares the native function that receives this vtable.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface SpaceRoomListSpaceListener {
    fun `onUpdate`(`space`: SpaceRoom?)

    companion object
}

internal interface UniffiCallbackInterfaceSpaceRoomListSpaceListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, space: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * JNA lays the struct out in this field order, which must match the native vtable, so a reorder
 * would make the native side call the wrong pointer.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfaceSpaceRoomListSpaceListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfaceSpaceRoomListSpaceListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfaceSpaceRoomListSpaceListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceSpaceRoomListSpaceListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypeSpaceRoomListSpaceListener : FfiConverterCallbackInterface<SpaceRoomListSpaceListener>()
