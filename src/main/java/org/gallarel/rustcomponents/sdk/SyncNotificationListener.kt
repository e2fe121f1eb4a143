/*
 * Lets the native library deliver a notification item, together with the id of its room, to a
 * Kotlin listener, and gives JNA the callback shape and the free/clone/onNotification vtable to
 * register through UniffiLib.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface SyncNotificationListener {
    fun `onNotification`(`notification`: NotificationItem, `roomId`: String)

    companion object
}

internal interface UniffiCallbackInterfaceSyncNotificationListenerMethod0 : Callback {
    /**
     * Each argument comes in its own RustBuffer, notification first and roomId second, in the
     * interface's parameter order.
     */
    fun callback(uniffiHandle: Long, notification: RustBuffer.ByValue, roomId: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * These names must equal the JVM field names exactly, or JNA rejects the structure.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "onNotification")
internal open class UniffiVTableCallbackInterfaceSyncNotificationListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onNotification: UniffiCallbackInterfaceSyncNotificationListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onNotification: UniffiCallbackInterfaceSyncNotificationListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceSyncNotificationListener(uniffiFree, uniffiClone, onNotification), Structure.ByValue
}

object FfiConverterTypeSyncNotificationListener : FfiConverterCallbackInterface<SyncNotificationListener>()
