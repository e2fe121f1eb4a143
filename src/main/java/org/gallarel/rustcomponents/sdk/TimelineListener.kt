/*
 * Lets the native library push a batch of TimelineDiff changes to a Kotlin listener, and gives JNA
 * the callback shape and the free/clone/onUpdate vtable to register through UniffiLib.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface TimelineListener {
    fun `onUpdate`(`diff`: List<TimelineDiff>)

    companion object
}

internal interface UniffiCallbackInterfaceTimelineListenerMethod0 : Callback {
    /**
     * The whole batch arrives in one RustBuffer, so the listener receives all changes of a batch
     * in a single call.
     */
    fun callback(uniffiHandle: Long, diff: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfaceTimelineListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfaceTimelineListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfaceTimelineListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceTimelineListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypeTimelineListener : FfiConverterCallbackInterface<TimelineListener>()
