/*
 * Declares the delegate that follows a session verification through its steps, one JNA callback
 * type per delegate method, and the table that holds them for native code. The table has nine
 * slots in FieldOrder: free and clone, then the seven methods in interface order, so MethodN sits
 * in slot N plus 2. Data reaches only two methods, the request details and the verification data,
 * each as a RustBuffer. The other five receive just the handle, the return slot and the status.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * The seven methods map to Method0 through Method6 in declaration order. Adding, removing or
 * reordering one here means changing the callback types and the FieldOrder list to match.
 */
interface SessionVerificationControllerDelegate {
    fun `didReceiveVerificationRequest`(`details`: SessionVerificationRequestDetails)

    fun `didAcceptVerificationRequest`()

    fun `didStartSasVerification`()

    fun `didReceiveVerificationData`(`data`: SessionVerificationData)

    fun `didFail`()

    fun `didCancel`()

    fun `didFinish`()

    companion object
}

internal interface UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod0 : Callback {
    /**
     * Method0 serves didReceiveVerificationRequest, and the details arrive as a RustBuffer.
     */
    fun callback(uniffiHandle: Long, details: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod1 : Callback {
    /**
     * Serves didAcceptVerificationRequest. Method1, 2, 4, 5 and 6 share this signature but stay
     * separate types, one for each table slot.
     */
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod2 : Callback {
    /**
     * Method2 serves didStartSasVerification.
     */
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod3 : Callback {
    /**
     * Serves didReceiveVerificationData, and the data arrives encoded in a RustBuffer.
     */
    fun callback(uniffiHandle: Long, data: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod4 : Callback {
    /**
     * Serves didFail.
     */
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod5 : Callback {
    /**
     * Serves didCancel.
     */
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod6 : Callback {
    /**
     * Serves didFinish.
     */
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * The field names follow the interface, but only this list sets the layout JNA uses. It must
 * therefore keep free and clone first and the methods in Method0 to Method6 order.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "didReceiveVerificationRequest", "didAcceptVerificationRequest", "didStartSasVerification", "didReceiveVerificationData", "didFail", "didCancel", "didFinish")
internal open class UniffiVTableCallbackInterfaceSessionVerificationControllerDelegate(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var didReceiveVerificationRequest: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod0? = null,
    @JvmField internal var didAcceptVerificationRequest: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod1? = null,
    @JvmField internal var didStartSasVerification: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod2? = null,
    @JvmField internal var didReceiveVerificationData: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod3? = null,
    @JvmField internal var didFail: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod4? = null,
    @JvmField internal var didCancel: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod5? = null,
    @JvmField internal var didFinish: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod6? = null,
) : Structure() {
    /**
     * Passes the same nine slots by value, for calls that take the table itself rather than a
     * pointer to it.
     */
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        didReceiveVerificationRequest: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod0? = null,
        didAcceptVerificationRequest: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod1? = null,
        didStartSasVerification: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod2? = null,
        didReceiveVerificationData: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod3? = null,
        didFail: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod4? = null,
        didCancel: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod5? = null,
        didFinish: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod6? = null,
    ) : UniffiVTableCallbackInterfaceSessionVerificationControllerDelegate(uniffiFree, uniffiClone, didReceiveVerificationRequest, didAcceptVerificationRequest, didStartSasVerification, didReceiveVerificationData, didFail, didCancel, didFinish), Structure.ByValue
}

object FfiConverterTypeSessionVerificationControllerDelegate : FfiConverterCallbackInterface<SessionVerificationControllerDelegate>()
