/*
 * Forwards the list of user ids that are currently typing from Rust to a Kotlin listener. The
 * listener is found by handle in FfiConverterTypeTypingNotificationsListener.handleMap. The
 * callback object is named call, and it lifts the buffer into a string list and invokes the
 * listener's call method. Any Exception is reported back as an error status with the stack trace
 * as text. Free, clone and call make up the vtable that register gives to the library.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceTypingNotificationsListener {
    internal object call : UniffiCallbackInterfaceTypingNotificationsListenerMethod0 {
    @Suppress("UNUSED_PARAMETER")
        override fun callback(`uniffiHandle`: Long,`typingUserIds`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
        // If this lookup throws, the catch below does not see it, because it runs before the try.
        val uniffiObj = FfiConverterTypeTypingNotificationsListener.handleMap.get(uniffiHandle)
        val makeCall = {  ->
            uniffiObj.call(
                FfiConverterSequenceString.lift(`typingUserIds`),
            )
        }
        val writeReturn = { _: Unit -> Unit }
        try {
            writeReturn(makeCall())
        } catch (e: kotlin.Exception) {
            // Report the failure to Rust with the stack trace as the error message
            val err = try { e.stackTraceToString() } catch (t: Throwable) { "" }
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(err)
        }
        }
        
    }
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeTypingNotificationsListener.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            // Returns the handle that handleMap.clone produces for the listener. Rust keeps this
            // handle and later releases it through uniffiFree.
            return FfiConverterTypeTypingNotificationsListener.handleMap.clone(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceTypingNotificationsListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        call,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        // The library receives the whole vtable struct by value, so free, clone and call are
        // registered together in one step.
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_typingnotificationslistener(vtable)
    }
}
