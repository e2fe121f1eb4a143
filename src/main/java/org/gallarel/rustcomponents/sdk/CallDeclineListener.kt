/*
 * Notifies Kotlin when a call is declined, passing the decliner's user ID. Lowering a listener
 * inserts it into the converter's handle map, so lowering the same object twice yields two
 * distinct odd handles. The native side invokes the call slot of the vtable struct with one of
 * those handles.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface CallDeclineListener {
    fun `call`(`declinerUserId`: String)

    companion object
}

internal interface UniffiCallbackInterfaceCallDeclineListenerMethod0 : Callback {
    /**
     * The user ID crosses as a RustBuffer.ByValue holding its UTF-8 bytes.
     */
    fun callback(uniffiHandle: Long, declinerUserId: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "call")
internal open class UniffiVTableCallbackInterfaceCallDeclineListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var call: UniffiCallbackInterfaceCallDeclineListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        call: UniffiCallbackInterfaceCallDeclineListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceCallDeclineListener(uniffiFree, uniffiClone, call), Structure.ByValue
}

object FfiConverterTypeCallDeclineListener : FfiConverterCallbackInterface<CallDeclineListener>()
