/*
 * Lets the native side fetch and store a session through Kotlin. retrieveSessionFromKeychain
 * returns a Session for a user ID and may throw ClientException, and saveSessionInKeychain takes a
 * session to keep. The implementation is held in the converter's handle map, and the native side
 * calls it through a vtable of free, clone and the two methods.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface ClientSessionDelegate {
    @Throws(ClientException::class)
    fun `retrieveSessionFromKeychain`(`userId`: String): Session

    fun `saveSessionInKeychain`(`session`: Session)

    companion object
}

internal interface UniffiCallbackInterfaceClientSessionDelegateMethod0 : Callback {
    /**
     * Unlike the save slot, this slot has a value to hand back, so its out-return is a RustBuffer
     * rather than a bare Pointer.
     */
    fun callback(uniffiHandle: Long, userId: RustBuffer.ByValue, uniffiOutReturn: RustBuffer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceClientSessionDelegateMethod1 : Callback {
    fun callback(uniffiHandle: Long, session: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * There are four slots in this exact order, and JNA lays out the struct by FieldOrder.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "retrieveSessionFromKeychain", "saveSessionInKeychain")
internal open class UniffiVTableCallbackInterfaceClientSessionDelegate(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var retrieveSessionFromKeychain: UniffiCallbackInterfaceClientSessionDelegateMethod0? = null,
    @JvmField internal var saveSessionInKeychain: UniffiCallbackInterfaceClientSessionDelegateMethod1? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        retrieveSessionFromKeychain: UniffiCallbackInterfaceClientSessionDelegateMethod0? = null,
        saveSessionInKeychain: UniffiCallbackInterfaceClientSessionDelegateMethod1? = null,
    ) : UniffiVTableCallbackInterfaceClientSessionDelegate(uniffiFree, uniffiClone, retrieveSessionFromKeychain, saveSessionInKeychain), Structure.ByValue
}

object FfiConverterTypeClientSessionDelegate : FfiConverterCallbackInterface<ClientSessionDelegate>()
