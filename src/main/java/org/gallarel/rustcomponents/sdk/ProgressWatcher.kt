/*
 * Declares a watcher of transmission progress and the native path used to call it: a JNA callback
 * for its single method and a three-slot structure laid out in the annotated order.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface ProgressWatcher {
    fun `transmissionProgress`(`progress`: TransmissionProgress)

    companion object
}

internal interface UniffiCallbackInterfaceProgressWatcherMethod0 : Callback {
    /**
     * The TransmissionProgress value arrives serialized in a RustBuffer passed by value.
     */
    fun callback(uniffiHandle: Long, progress: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * The names and order in this list must match the declared fields, since JNA uses the list to lay
 * out the structure.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "transmissionProgress")
internal open class UniffiVTableCallbackInterfaceProgressWatcher(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var transmissionProgress: UniffiCallbackInterfaceProgressWatcherMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        transmissionProgress: UniffiCallbackInterfaceProgressWatcherMethod0? = null,
    ) : UniffiVTableCallbackInterfaceProgressWatcher(uniffiFree, uniffiClone, transmissionProgress), Structure.ByValue
}

object FfiConverterTypeProgressWatcher : FfiConverterCallbackInterface<ProgressWatcher>()
