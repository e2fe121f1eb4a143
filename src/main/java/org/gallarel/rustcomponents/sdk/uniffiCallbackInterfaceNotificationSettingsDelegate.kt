/*
 * Routes native Rust calls to a Kotlin NotificationSettingsDelegate identified by a handle in
 * FfiConverterTypeNotificationSettingsDelegate.handleMap. settingsDidChange carries no arguments
 * beyond the handle, so it only looks up the object and calls it. The clone and free callbacks
 * keep the handle map in step with Rust's copies of the handle. Rust can reach none of this until
 * register passes the vtable to the library.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Vtable and callbacks for NotificationSettingsDelegate Callback Interface
internal object uniffiCallbackInterfaceNotificationSettingsDelegate {
    @Suppress("UNUSED_PARAMETER")
    internal object settingsDidChange: UniffiCallbackInterfaceNotificationSettingsDelegateMethod0 {
    override fun callback(
        `uniffiHandle`: Long,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    ) {
        val uniffiObj = FfiConverterTypeNotificationSettingsDelegate.handleMap.get(uniffiHandle)
        val makeCall = { ->
            uniffiObj.`settingsDidChange`()
        }
        val writeReturn = { _: Unit -> Unit }
        // Errors are reported back to Rust as an unexpected error carrying the stack trace
        try {
            writeReturn(makeCall())
        } catch (e: Exception) {
            // If building the trace itself throws, an empty string is sent, so the error code
            // still reaches Rust.
            val stackTrace = try {
                e.stackTraceToString()
            } catch (t: Throwable) {
                ""
            }
            // Only Exception subclasses are caught here; any other Throwable leaves the callback
            // without setting this status.
            uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            uniffiCallStatus.error_buf = FfiConverterString.lower(stackTrace)
        }
    }
}

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeNotificationSettingsDelegate.handleMap.clone(handle)
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeNotificationSettingsDelegate.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceNotificationSettingsDelegate.UniffiByValue(
        uniffiFree,
        uniffiClone,
        settingsDidChange,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_notificationsettingsdelegate(vtable)
    }
}
