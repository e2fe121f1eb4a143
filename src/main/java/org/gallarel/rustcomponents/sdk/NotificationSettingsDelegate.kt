/*
 * Declares a delegate that is told, without arguments, that notification settings changed, plus
 * the JNA callback and structure through which native code calls it.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface NotificationSettingsDelegate {
    fun `settingsDidChange`()

    companion object
}

internal interface UniffiCallbackInterfaceNotificationSettingsDelegateMethod0 : Callback {
    /**
     * Unlike the other listeners in this document, this takes no RustBuffer argument: only the
     * handle, a return pointer and a call status.
     */
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * JNA fills native memory in this field order, so it must match the order the native side expects
 * for the three slots.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "settingsDidChange")
internal open class UniffiVTableCallbackInterfaceNotificationSettingsDelegate(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var settingsDidChange: UniffiCallbackInterfaceNotificationSettingsDelegateMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        settingsDidChange: UniffiCallbackInterfaceNotificationSettingsDelegateMethod0? = null,
    ) : UniffiVTableCallbackInterfaceNotificationSettingsDelegate(uniffiFree, uniffiClone, settingsDidChange), Structure.ByValue
}

object FfiConverterTypeNotificationSettingsDelegate : FfiConverterCallbackInterface<NotificationSettingsDelegate>()
