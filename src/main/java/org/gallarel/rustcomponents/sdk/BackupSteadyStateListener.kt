/*
 * Delivers backup upload progress, a BackupUploadState, from the native side to a Kotlin listener.
 * FfiConverterTypeBackupSteadyStateListener keeps each lowered listener in its own handle map
 * under an odd handle. The vtable struct gives native code the onUpdate entry point for that
 * handle, plus slots for freeing and cloning it.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface BackupSteadyStateListener {
    fun `onUpdate`(`status`: BackupUploadState)

    companion object
}

internal interface UniffiCallbackInterfaceBackupSteadyStateListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, status: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * JNA takes the layout from FieldOrder, so free, clone and onUpdate must stay in the native order.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfaceBackupSteadyStateListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfaceBackupSteadyStateListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfaceBackupSteadyStateListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceBackupSteadyStateListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypeBackupSteadyStateListener : FfiConverterCallbackInterface<BackupSteadyStateListener>()
