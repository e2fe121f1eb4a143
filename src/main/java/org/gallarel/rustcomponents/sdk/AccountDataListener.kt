/*
 * Lets Kotlin code receive account data changes from the native side. The converter lowers an
 * implementation to an odd handle in its handle map. The native side reaches that handle through
 * the vtable struct, which has slots for freeing and cloning the handle and then the onChange
 * entry point.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface AccountDataListener {
    fun `onChange`(`event`: AccountDataEvent)

    companion object
}

internal interface UniffiCallbackInterfaceAccountDataListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, event: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * JNA takes the struct layout from FieldOrder, so this slot order must match the native vtable.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "onChange")
internal open class UniffiVTableCallbackInterfaceAccountDataListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onChange: UniffiCallbackInterfaceAccountDataListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onChange: UniffiCallbackInterfaceAccountDataListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceAccountDataListener(uniffiFree, uniffiClone, onChange), Structure.ByValue
}

object FfiConverterTypeAccountDataListener : FfiConverterCallbackInterface<AccountDataListener>()
