/*
 * Delivers key backup state changes from the native side to a Kotlin BackupStateListener. The
 * converter stores each lowered listener in its map under an odd handle. Native code calls the
 * onUpdate slot of the vtable struct with that handle and the state, beside slots for freeing and
 * cloning the handle.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface BackupStateListener {
    fun `onUpdate`(`status`: BackupState)

    companion object
}

internal interface UniffiCallbackInterfaceBackupStateListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, status: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfaceBackupStateListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfaceBackupStateListenerMethod0? = null,
) : Structure() {
    /**
     * Structure.ByValue makes JNA pass this vtable struct by value instead of by pointer.
     */
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfaceBackupStateListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceBackupStateListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypeBackupStateListener : FfiConverterCallbackInterface<BackupStateListener>()
