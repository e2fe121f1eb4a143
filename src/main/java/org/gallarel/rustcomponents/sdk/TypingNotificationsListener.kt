/*
 * Lets the native library tell a Kotlin listener which user ids are typing, and gives JNA the
 * callback shape and the free/clone/call vtable to register through UniffiLib.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface TypingNotificationsListener {
    fun `call`(`typingUserIds`: List<String>)

    companion object
}

internal interface UniffiCallbackInterfaceTypingNotificationsListenerMethod0 : Callback {
    /**
     * The ids arrive in one RustBuffer that holds the whole list, so each call passes a complete
     * list.
     */
    fun callback(uniffiHandle: Long, typingUserIds: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * The third slot is named call, after the interface method, and must keep that name so it matches
 * the Kotlin field.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "call")
internal open class UniffiVTableCallbackInterfaceTypingNotificationsListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var call: UniffiCallbackInterfaceTypingNotificationsListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        call: UniffiCallbackInterfaceTypingNotificationsListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceTypingNotificationsListener(uniffiFree, uniffiClone, call), Structure.ByValue
}

object FfiConverterTypeTypingNotificationsListener : FfiConverterCallbackInterface<TypingNotificationsListener>()
