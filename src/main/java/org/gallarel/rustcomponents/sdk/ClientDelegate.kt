/*
 * Reports authentication errors from the native side to a Kotlin ClientDelegate, with a flag that
 * tells whether the logout is soft. The delegate is reached by its handle in the converter's map,
 * through a vtable struct of free, clone and didReceiveAuthError slots.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface ClientDelegate {
    fun `didReceiveAuthError`(`isSoftLogout`: Boolean)

    companion object
}

internal interface UniffiCallbackInterfaceClientDelegateMethod0 : Callback {
    /**
     * The flag crosses as a raw Byte, the FFI form FfiConverterBoolean uses, where any nonzero
     * value means true.
     */
    fun callback(uniffiHandle: Long, isSoftLogout: Byte, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "didReceiveAuthError")
internal open class UniffiVTableCallbackInterfaceClientDelegate(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var didReceiveAuthError: UniffiCallbackInterfaceClientDelegateMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        didReceiveAuthError: UniffiCallbackInterfaceClientDelegateMethod0? = null,
    ) : UniffiVTableCallbackInterfaceClientDelegate(uniffiFree, uniffiClone, didReceiveAuthError), Structure.ByValue
}

object FfiConverterTypeClientDelegate : FfiConverterCallbackInterface<ClientDelegate>()
