/*
 * Lets the native library report each event it could not decrypt to a Kotlin delegate, and gives
 * JNA the callback shape and the free/clone/onUtd vtable to register through UniffiLib.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface UnableToDecryptDelegate {
    fun `onUtd`(`info`: UnableToDecryptInfo)

    companion object
}

internal interface UniffiCallbackInterfaceUnableToDecryptDelegateMethod0 : Callback {
    /**
     * The info record comes serialized in a RustBuffer rather than as separate arguments.
     */
    fun callback(uniffiHandle: Long, info: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * Reordering these names would change which pointer the native side calls for free, clone and
 * onUtd.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUtd")
internal open class UniffiVTableCallbackInterfaceUnableToDecryptDelegate(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUtd: UniffiCallbackInterfaceUnableToDecryptDelegateMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUtd: UniffiCallbackInterfaceUnableToDecryptDelegateMethod0? = null,
    ) : UniffiVTableCallbackInterfaceUnableToDecryptDelegate(uniffiFree, uniffiClone, onUtd), Structure.ByValue
}

object FfiConverterTypeUnableToDecryptDelegate : FfiConverterCallbackInterface<UnableToDecryptDelegate>()
