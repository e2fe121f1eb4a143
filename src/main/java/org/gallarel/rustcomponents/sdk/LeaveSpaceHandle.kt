package org.gallarel.rustcomponents.sdk

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

@Suppress("UNUSED_PARAMETER")
public open class LeaveSpaceHandle : Disposable, AutoCloseable,
     LeaveSpaceHandleInterface
{

    // The Rust handle is owned from here on, and the cleaner frees it if this object becomes
    // unreachable without destroy().
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // A fake object has handle 0 and no cleaner, so nothing is ever freed, and
        // uniffiCloneHandle() rejects it.
        this.handle = 0L
        this.cleanable = null
    }

    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 for the object's own reference. destroy() drops that one, and each in-flight
    // call adds one, so the handle is freed only at zero.
    private val callCounter: AtomicLong = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If a call is still in flight, the counter stays above zero and that call's
                // finally block frees the handle instead.
                cleanable?.clean()
            }
        }
    }

    // destroy() runs its body at most once, so repeated close() calls are harmless.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Checked so that incrementing past Long.MAX_VALUE never wraps the count to a negative
            // value.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // Each call gets its own cloned handle rather than this object's handle.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // A NoHandle object has handle 0, so there is no Rust object to free.
            if (handle == 0L) {
                return
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_matrix_sdk_ffi_fn_free_leavespacehandle(handle, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    fun uniffiCloneHandle(): Long {
        if (this.handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val status = UniffiRustCallStatus()
        val clonedHandle = UniffiLib.uniffi_matrix_sdk_ffi_fn_clone_leavespacehandle(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    @Throws(ClientException::class)
    override suspend fun leave(roomIds: List<String>)
 {
        return uniffiRustCallAsync(
            callWithHandle { thisHandle ->
                    UniffiLib.uniffi_matrix_sdk_ffi_fn_method_leavespacehandle_leave(
                        thisHandle,
                        FfiConverterSequenceString.lower(roomIds),
                    )
                },
            { future, callback, continuation -> UniffiLib.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
            // lift function
            { Unit },
            
            // Error FFI converter
            ClientException.ErrorHandler,
        )
    }

    override fun rooms(): List<LeaveSpaceRoom>  =
        callWithHandle {
    it.let { thisHandle ->
    val status = UniffiRustCallStatus()
    val buffer = UniffiLib.uniffi_matrix_sdk_ffi_fn_method_leavespacehandle_rooms(
        thisHandle,  status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    buffer
    }
}
        .let {
    FfiConverterSequenceTypeLeaveSpaceRoom.lift(it)
}
    

    
    companion object
}
