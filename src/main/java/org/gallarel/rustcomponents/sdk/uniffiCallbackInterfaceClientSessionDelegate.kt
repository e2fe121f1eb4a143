/*
 * Routes native calls to a Kotlin ClientSessionDelegate. Each method object takes a handle and a
 * serialized argument, finds the delegate in FfiConverterTypeClientSessionDelegate.handleMap,
 * lifts the argument and calls the delegate. It then reports the result or failure through the out
 * buffer and UniffiRustCallStatus. vtable bundles these objects with the clone and free objects,
 * and register hands vtable to the native library.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// The callbacks that are passed to Rust.
internal object uniffiCallbackInterfaceClientSessionDelegate {
    internal object retrieveSessionFromKeychain : UniffiCallbackInterfaceClientSessionDelegateMethod0 {
        override fun callback(`uniffiHandle`: Long,`userId`: RustBuffer.ByValue, uniffiOutReturn: RustBuffer, uniffiCallStatus: UniffiRustCallStatus, ) {
            val delegate = FfiConverterTypeClientSessionDelegate.handleMap.get(uniffiHandle)
            // The userId buffer is lifted inside the lambda, so a failed conversion is caught
            // below and reported like a delegate failure.
            val makeCall = { delegate.retrieveSessionFromKeychain(FfiConverterString.lift(userId)
        ) }
            // The Session is lowered into a RustBuffer and stored in the caller-supplied
            // uniffiOutReturn. callback itself returns nothing.
            val writeReturn = { v: Session ->
                uniffiOutReturn.setValue(FfiConverterTypeSession.lower(v))
            }
            try {
                writeReturn(makeCall())
            } catch (e: kotlin.Exception) {
                // Only ClientException becomes a typed error that Rust can decode. The catch
                // covers kotlin.Exception, so Throwables outside that type are not caught here.
                if (e is ClientException) {
                    // Expected error: status 1 with the lowered ClientError
                    uniffiCallStatus.code = UNIFFI_CALL_ERROR
                    uniffiCallStatus.error_buf = FfiConverterTypeClientError.lower(e)
                } else {
                    // Unexpected error: status 2 with the stack trace as message
                    val message = try { e.stackTraceToString() } catch (t: Throwable) { "" }
                    uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                    uniffiCallStatus.error_buf = FfiConverterString.lower(message)
                }
            }
        }
    }
    internal object saveSessionInKeychain : UniffiCallbackInterfaceClientSessionDelegateMethod1 {
        override fun callback(`uniffiHandle`: Long,`session`: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus, ) {
            val delegate = FfiConverterTypeClientSessionDelegate.handleMap.get(uniffiHandle)
            val makeCall = { delegate.saveSessionInKeychain(FfiConverterTypeSession.lift(session)
        ) }
            // The result is Unit, so there is nothing to write and uniffiOutReturn is left
            // untouched.
            val writeReturn = { _: Unit -> Unit }
            // This method has no typed error, so every caught exception becomes an unexpected
            // error.
            try {
                writeReturn(makeCall())
            } catch (e: kotlin.Exception) {
                // Unexpected error: status 2 with the stack trace as message
                val message = try { e.stackTraceToString() } catch (t: Throwable) { "" }
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(message)
            }
        }
    }
    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeClientSessionDelegate.handleMap.clone(handle)
        }
    }
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeClientSessionDelegate.handleMap.remove(handle)
        }
    }
    /**
     * The arguments are positional, so their order must follow the constructor's parameters.
     * Holding the struct in this singleton keeps it reachable for as long as the object is loaded.
     */
    internal var vtable = UniffiVTableCallbackInterfaceClientSessionDelegate.UniffiByValue(
        uniffiFree,
        uniffiClone,
        retrieveSessionFromKeychain,
        saveSessionInKeychain,
    )

    // Registers the foreign callback with the Rust side.
    // This method is generated for each callback interface.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_clientsessiondelegate(vtable)
    }
}
