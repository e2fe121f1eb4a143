/*
 * Routes Rust-initiated events of a session verification flow to a Kotlin
 * SessionVerificationControllerDelegate that Rust knows only as a Long handle. Each of the seven
 * event callbacks resolves that handle through
 * FfiConverterTypeSessionVerificationControllerDelegate.handleMap, lifts any RustBuffer argument,
 * and invokes the matching delegate method. A thrown Exception becomes an unexpected-error status
 * carrying the stack trace. uniffiFree and uniffiClone work on entries in that same map, and
 * register hands the vtable of free, clone and the seven callbacks to the native library.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

// Callback Interface implementation for SessionVerificationControllerDelegate
internal object uniffiCallbackInterfaceSessionVerificationControllerDelegate {
    /**
     * Both the lift of details and the delegate call run inside makeCall, so an exception from
     * decoding the buffer is reported through uniffiCallStatus just like one thrown by the
     * delegate.
     */
    internal object didReceiveVerificationRequest: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod0 {
        override fun callback(`uniffiHandle`: Long,`details`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus
        ) {
            // The lookup sits outside the try, so an exception it throws is not turned into a call
            // status here.
            val uniffiObj = FfiConverterTypeSessionVerificationControllerDelegate.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`didReceiveVerificationRequest`(
                    FfiConverterTypeSessionVerificationRequestDetails.lift(`details`),
                )
 
            }
            // Every delegate method here returns Unit, so writeReturn discards its argument and
            // nothing is stored through uniffiOutReturn.
            val writeReturn = { _: kotlin.Unit -> Unit }
            try {
                writeReturn(makeCall())
            } catch (e: kotlin.Exception) {
                // Report the failure to Rust as an unexpected error carrying the stack trace
                val trace = try {
                    e.stackTraceToString()
                } catch (t: Throwable) {
                    ""
                }
                // The status fields are only touched on failure; after a normal return
                // uniffiCallStatus keeps whatever value Rust passed in.
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(trace)
            }
        }
    }
 
    /**
     * Carries no payload besides the handle, so makeCall reduces to a plain method call on the
     * looked-up delegate.
     */
    internal object didAcceptVerificationRequest: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod1 {
        override fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus
        ) {
            val uniffiObj = FfiConverterTypeSessionVerificationControllerDelegate.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`didAcceptVerificationRequest`(
                )
 
            }
            val writeReturn = { _: kotlin.Unit -> Unit }
            try {
                // Only kotlin.Exception is caught; a Throwable that is not an Exception, such as
                // an Error, is not caught by this callback.
                writeReturn(makeCall())
            } catch (e: kotlin.Exception) {
                // Report the failure to Rust as an unexpected error carrying the stack trace
                val trace = try {
                    // Converting the trace can itself throw; the inner catch falls back to an
                    // empty string so the error code and buffer are still set.
                    e.stackTraceToString()
                } catch (t: Throwable) {
                    ""
                }
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(trace)
            }
        }
    }
 
    internal object didStartSasVerification: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod2 {
        override fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus
        ) {
            val uniffiObj = FfiConverterTypeSessionVerificationControllerDelegate.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`didStartSasVerification`(
                )
 
            }
            val writeReturn = { _: kotlin.Unit -> Unit }
            try {
                writeReturn(makeCall())
            } catch (e: kotlin.Exception) {
                // Report the failure to Rust as an unexpected error carrying the stack trace
                val trace = try {
                    e.stackTraceToString()
                } catch (t: Throwable) {
                    ""
                }
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(trace)
            }
        }
    }
 
    /**
     * The data buffer is decoded by FfiConverterTypeSessionVerificationData.lift inside makeCall,
     * so its decoding errors surface as an unexpected-error status rather than escaping the
     * callback.
     */
    internal object didReceiveVerificationData: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod3 {
        override fun callback(`uniffiHandle`: Long,`data`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus
        ) {
            val uniffiObj = FfiConverterTypeSessionVerificationControllerDelegate.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`didReceiveVerificationData`(
                    FfiConverterTypeSessionVerificationData.lift(`data`),
                )
 
            }
            val writeReturn = { _: kotlin.Unit -> Unit }
            try {
                writeReturn(makeCall())
            } catch (e: kotlin.Exception) {
                // Report the failure to Rust as an unexpected error carrying the stack trace
                val trace = try {
                    e.stackTraceToString()
                } catch (t: Throwable) {
                    ""
                }
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(trace)
            }
        }
    }
 
    /**
     * Like didCancel and didFinish, this takes only the handle and reports delegate exceptions the
     * same way; the three differ only in which delegate method they invoke.
     */
    internal object didFail: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod4 {
        override fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus
        ) {
            val uniffiObj = FfiConverterTypeSessionVerificationControllerDelegate.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`didFail`(
                )
 
            }
            val writeReturn = { _: kotlin.Unit -> Unit }
            try {
                writeReturn(makeCall())
            } catch (e: kotlin.Exception) {
                // Report the failure to Rust as an unexpected error carrying the stack trace
                val trace = try {
                    e.stackTraceToString()
                } catch (t: Throwable) {
                    ""
                }
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(trace)
            }
        }
    }
 
    /**
     * With no lifted arguments, no decoding happens here; any reported error comes from the
     * delegate's didCancel itself.
     */
    internal object didCancel: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod5 {
        override fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus
        ) {
            val uniffiObj = FfiConverterTypeSessionVerificationControllerDelegate.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`didCancel`(
                )
 
            }
            val writeReturn = { _: kotlin.Unit -> Unit }
            try {
                writeReturn(makeCall())
            } catch (e: kotlin.Exception) {
                // Report the failure to Rust as an unexpected error carrying the stack trace
                val trace = try {
                    e.stackTraceToString()
                } catch (t: Throwable) {
                    ""
                }
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(trace)
            }
        }
    }
 
    internal object didFinish: UniffiCallbackInterfaceSessionVerificationControllerDelegateMethod6 {
        override fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus
        ) {
            val uniffiObj = FfiConverterTypeSessionVerificationControllerDelegate.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`didFinish`(
                )
 
            }
            val writeReturn = { _: kotlin.Unit -> Unit }
            try {
                writeReturn(makeCall())
            } catch (e: kotlin.Exception) {
                // Report the failure to Rust as an unexpected error carrying the stack trace
                val trace = try {
                    e.stackTraceToString()
                } catch (t: Throwable) {
                    ""
                }
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(trace)
            }
        }
    }
 
    /**
     * Frees the handle Rust passes by removing it from the same handleMap that every callback
     * above reads from.
     */
    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeSessionVerificationControllerDelegate.handleMap.remove(handle)
        }
    }

    /**
     * Rust receives whatever handle handleMap.clone returns for the given one, and the callbacks
     * above then resolve it through the same map.
     */
    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeSessionVerificationControllerDelegate.handleMap.clone(handle)
        }
    }

    /**
     * The constructor arguments are positional, so this order (free, clone, then the seven
     * callbacks from didReceiveVerificationRequest to didFinish) decides which slot each object
     * fills.
     */
    internal var vtable = UniffiVTableCallbackInterfaceSessionVerificationControllerDelegate.UniffiByValue(
        uniffiFree,
        uniffiClone,
        didReceiveVerificationRequest,
        didAcceptVerificationRequest,
        didStartSasVerification,
        didReceiveVerificationData,
        didFail,
        didCancel,
        didFinish,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        // The vtable reaches the native library only through this call.
        lib.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_sessionverificationcontrollerdelegate(vtable)
    }
}
