/*
 * Declares a listener for GrantGeneratedQrLoginProgress updates and the native layout used to call
 * it. It has a JNA callback type for its one method and a structure of three function slots, plus
 * a converter object for listener instances. The structure's field order must stay as annotated,
 * because JNA lays fields out in native memory in that order.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface GrantGeneratedQrLoginProgressListener {
    fun `onUpdate`(`state`: GrantGeneratedQrLoginProgress)

    companion object
}

/**
 * Receives the handle, the update serialized in a RustBuffer passed by value, a return pointer and
 * a call status.
 */
internal interface UniffiCallbackInterfaceGrantGeneratedQrLoginProgressListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, state: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfaceGrantGeneratedQrLoginProgressListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfaceGrantGeneratedQrLoginProgressListenerMethod0? = null,
) : Structure() {
    /**
     * The ByValue form lets the table go to a native call by value rather than as a pointer.
     */
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfaceGrantGeneratedQrLoginProgressListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceGrantGeneratedQrLoginProgressListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypeGrantGeneratedQrLoginProgressListener : FfiConverterCallbackInterface<GrantGeneratedQrLoginProgressListener>()
