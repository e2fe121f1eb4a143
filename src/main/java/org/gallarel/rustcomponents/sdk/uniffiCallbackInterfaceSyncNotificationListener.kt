/*
 * Lets Rust call a Kotlin sync notification listener that it knows only by a Long handle, which
 * each callback resolves through FfiConverterTypeSyncNotificationListener.handleMap.
 * onNotification turns the notification buffer and the room id into Kotlin values, calls the
 * listener, and reports any Exception through the call status. uniffiFree and uniffiClone remove
 * or duplicate handle entries in that same map. register passes all three to the library as one
 * vtable.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceSyncNotificationListener {
    internal object onNotification : UniffiCallbackInterfaceSyncNotificationListenerMethod0 {
    @Suppress("UNUSED_PARAMETER")
        override fun callback(`uniffiHandle`: Long,`notification`: RustBuffer.ByValue,`roomId`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
        // The handle lookup sits outside the try, so the catch below covers only argument lifting
        // and the listener call itself.
        val uniffiObj = FfiConverterTypeSyncNotificationListener.handleMap.get(uniffiHandle)
        val makeCall = {  ->
            uniffiObj.onNotification(
                FfiConverterTypeNotificationItem.lift(`notification`),
                FfiConverterString.lift(`roomId`),
            )
        }
        // The listener returns Unit, so nothing is written to uniffiOutReturn, and that unused
        // pointer is why the warning is suppressed.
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
            FfiConverterTypeSyncNotificationListener.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeSyncNotificationListener.handleMap.clone(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceSyncNotificationListener.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onNotification,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_syncnotificationlistener(vtable)
    }
}
