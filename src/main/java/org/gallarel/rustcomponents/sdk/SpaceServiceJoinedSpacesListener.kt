/*
 * Lets the native library push batches of joined-space changes to a Kotlin listener as a list of
 * SpaceListUpdate. It also gives JNA the matching callback shape and a vtable struct (free, clone,
 * onUpdate) for the vtable init function declared in UniffiLib.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface SpaceServiceJoinedSpacesListener {
    fun `onUpdate`(`roomUpdates`: List<SpaceListUpdate>)

    companion object
}

internal interface UniffiCallbackInterfaceSpaceServiceJoinedSpacesListenerMethod0 : Callback {
    /**
     * The whole list arrives serialized in one RustBuffer, not as one call per update.
     */
    fun callback(uniffiHandle: Long, roomUpdates: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfaceSpaceServiceJoinedSpacesListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfaceSpaceServiceJoinedSpacesListenerMethod0? = null,
) : Structure() {
    /**
     * Structure.ByValue marks the variant that JNA copies by value instead of passing by pointer.
     */
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfaceSpaceServiceJoinedSpacesListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceSpaceServiceJoinedSpacesListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypeSpaceServiceJoinedSpacesListener : FfiConverterCallbackInterface<SpaceServiceJoinedSpacesListener>()
