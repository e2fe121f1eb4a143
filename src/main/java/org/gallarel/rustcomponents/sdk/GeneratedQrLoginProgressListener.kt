/*
 * Reports the progress of a QR login that this device shows, including the QR code once it is
 * ready, to a Kotlin listener. The listener is lowered to an odd handle in its converter's map.
 * The native side calls onUpdate through the vtable struct with that handle and the encoded state.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface GeneratedQrLoginProgressListener {
    fun `onUpdate`(`state`: GeneratedQrLoginProgress)

    companion object
}

internal interface UniffiCallbackInterfaceGeneratedQrLoginProgressListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, state: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * This field order is the struct layout JNA builds: free, clone, then onUpdate.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfaceGeneratedQrLoginProgressListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfaceGeneratedQrLoginProgressListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfaceGeneratedQrLoginProgressListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceGeneratedQrLoginProgressListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypeGeneratedQrLoginProgressListener : FfiConverterCallbackInterface<GeneratedQrLoginProgressListener>()
