/*
 * Declares a listener for RecoveryState updates, with the JNA callback and the three-slot
 * structure that native code uses to call it.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface RecoveryStateListener {
    fun `onUpdate`(`status`: RecoveryState)

    companion object
}

internal interface UniffiCallbackInterfaceRecoveryStateListenerMethod0 : Callback {
    /**
     * The status is serialized into a RustBuffer passed by value; the call also carries the
     * handle, a return pointer and a call status.
     */
    fun callback(uniffiHandle: Long, status: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * JNA lays out uniffiFree, uniffiClone and onUpdate in this order, so renaming a field means
 * changing this list as well.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfaceRecoveryStateListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfaceRecoveryStateListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfaceRecoveryStateListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceRecoveryStateListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypeRecoveryStateListener : FfiConverterCallbackInterface<RecoveryStateListener>()
