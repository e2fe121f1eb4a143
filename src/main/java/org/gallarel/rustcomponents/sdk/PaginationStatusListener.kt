/*
 * Declares a listener for room pagination status updates, with the JNA callback and the three-slot
 * structure that native code uses to call it, laid out in the annotated order.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface PaginationStatusListener {
    fun `onUpdate`(`status`: uniffi.matrix_sdk.RoomPaginationStatus)

    companion object
}

internal interface UniffiCallbackInterfacePaginationStatusListenerMethod0 : Callback {
    /**
     * Both the status type and this RustBuffer come from the uniffi.matrix_sdk package, not the
     * unqualified RustBuffer the other listeners here use.
     */
    fun callback(uniffiHandle: Long, status: uniffi.matrix_sdk.RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onUpdate")
internal open class UniffiVTableCallbackInterfacePaginationStatusListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onUpdate: UniffiCallbackInterfacePaginationStatusListenerMethod0? = null,
) : Structure() {
    /**
     * Structure.ByValue marks the table for passing by value in native calls.
     */
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onUpdate: UniffiCallbackInterfacePaginationStatusListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfacePaginationStatusListener(uniffiFree, uniffiClone, onUpdate), Structure.ByValue
}

object FfiConverterTypePaginationStatusListener : FfiConverterCallbackInterface<PaginationStatusListener>()
