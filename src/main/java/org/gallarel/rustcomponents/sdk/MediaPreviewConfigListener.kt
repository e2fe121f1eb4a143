/*
 * Declares a listener told of media preview config changes, including a change to null, with a JNA
 * callback type and a three-slot structure in the annotated field order for native calls.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

interface MediaPreviewConfigListener {
    /**
     * The config is nullable, so implementations must handle a change to no value.
     */
    fun `onChange`(`mediaPreviewConfig`: MediaPreviewConfig?)

    companion object
}

internal interface UniffiCallbackInterfaceMediaPreviewConfigListenerMethod0 : Callback {
    /**
     * The nullable config arrives serialized in one RustBuffer passed by value, alongside the
     * handle, a return pointer and a call status.
     */
    fun callback(uniffiHandle: Long, mediaPreviewConfig: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onChange")
internal open class UniffiVTableCallbackInterfaceMediaPreviewConfigListener(
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var onChange: UniffiCallbackInterfaceMediaPreviewConfigListenerMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onChange: UniffiCallbackInterfaceMediaPreviewConfigListenerMethod0? = null,
    ) : UniffiVTableCallbackInterfaceMediaPreviewConfigListener(uniffiFree, uniffiClone, onChange), Structure.ByValue
}

object FfiConverterTypeMediaPreviewConfigListener : FfiConverterCallbackInterface<MediaPreviewConfigListener>()
