/*
 * Declares a listener for QrLoginProgress changes and its native call path: a JNA callback for
 * onUpdate and a structure of three function slots in the annotated order.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface QrLoginProgressListener {
    fun `onUpdate`(`state`: QrLoginProgress)

    companion object
}

internal interface UniffiCallbackInterfaceQrLoginProgressListenerMethod0 : Callback {
    /**
     * The state arrives in a RustBuffer passed by value, together with the handle, a return
     * pointer and a call status.
     */
    fun callback(uniffiHandle: Long, state: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfaceQrLoginProgressListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfaceQrLoginProgressListenerMethod0? = null,
) : Structure() {
    /**
     * Passed by value through JNA, so native code receives the whole table rather than a pointer
     * to it.
     */
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfaceQrLoginProgressListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceQrLoginProgressListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypeQrLoginProgressListener : FfiConverterCallbackInterface<QrLoginProgressListener>()
