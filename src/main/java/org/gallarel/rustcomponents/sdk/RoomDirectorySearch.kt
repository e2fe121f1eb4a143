/*
 * Wraps a native room directory search object that is reached through a numeric handle. Each
 * suspend method borrows a cloned handle through callWithHandle and starts a native future.
 * uniffiRustCallAsync then polls, completes and frees that future, and it lifts the result or maps
 * the error. A counter that starts at 1 counts the owner's reference plus every call in flight.
 * destroy drops the owner's share, and whichever decrement reaches zero runs the cleaner that
 * frees the native object. After that point, new calls throw IllegalStateException.
 */
package org.gallarel.rustcomponents.sdk

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class RoomDirectorySearch : Disposable, AutoCloseable, RoomDirectorySearchInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // Handle 0 with no cleanable means nothing is ever freed, and uniffiCloneHandle throws, so
        // every FFI method fails on such an object.
        this.handle = 0
        this.cleanable = null
    }

    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 for the owner. For example, with one call running the counter is 2, destroy
    // lowers it to 1, and when the call ends it reaches 0 and clean() runs.
    private val callCounter: AtomicLong = AtomicLong(1L)

    // If calls are still running, the decrement here stops above zero, so freeing is left to the
    // last finishing call.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // Lets the object be used with use {}; repeated calls are harmless because destroy acts only
    // once.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // A count of 0 means the object was destroyed, and MAX_VALUE is refused so that c + 1 cannot
    // overflow. The compare-and-set loop retries when another thread changes the count between the
    // read and the update.
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.java.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.java.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The clone is made while the counter is raised, so the stored handle cannot be freed
            // before the native side gets its own handle.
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
        /**
         * Frees the native object, and a failure status is checked with the null error handler.
         */
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return;
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_matrix_sdk_ffi_fn_free_roomdirectorysearch(handle, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    // Asks the native side for a new handle to the same object, so each call passes its own handle
    // across the boundary.
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        val status = UniffiRustCallStatus()
        val clonedHandle = UniffiLib.uniffi_matrix_sdk_ffi_fn_clone_roomdirectorysearch(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    
    // The native future yields an i8 that FfiConverterBoolean turns into a Boolean, and errors
    // become ClientException.
    @Throws(ClientException::class) override suspend fun isAtLastPage(): Boolean {
        return uniffiRustCallAsync(
        callWithHandle { uniffiClonedHandle ->
            UniffiLib.uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_is_at_last_page(
                    uniffiClonedHandle
                )
        },
        { future, callback, continuation -> UniffiLib.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
        { future, continuation -> UniffiLib.ffi_matrix_sdk_ffi_rust_future_complete_i8(future, continuation) },
        { future -> UniffiLib.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
        // lift function
        { FfiConverterBoolean.lift(it) },
        // Error FFI converter
        ClientException.ErrorHandler,
    )
    }
    
    // The u32 future result is lifted into a UInt; failures surface as ClientException.
    @Throws(ClientException::class) override suspend fun loadedPages(): UInt {
        return uniffiRustCallAsync(
        callWithHandle { uniffiClonedHandle ->
            UniffiLib.uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_loaded_pages(
                    uniffiClonedHandle
                )
        },
        { future, callback, continuation -> UniffiLib.ffi_matrix_sdk_ffi_rust_future_poll_u32(future, callback, continuation) },
        { future, continuation -> UniffiLib.ffi_matrix_sdk_ffi_rust_future_complete_u32(future, continuation) },
        { future -> UniffiLib.ffi_matrix_sdk_ffi_rust_future_free_u32(future) },
        // lift function
        { FfiConverterUInt.lift(it) },
        // Error FFI converter
        ClientException.ErrorHandler,
    )
    }
    
    // Uses the void future functions and lifts the result to Unit.
    @Throws(ClientException::class) override suspend fun nextPage() {
        return uniffiRustCallAsync(
        callWithHandle { uniffiClonedHandle ->
            UniffiLib.uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_next_page(
                    uniffiClonedHandle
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
    
    // The listener is lowered for the native side, and the returned u64 is lifted into a
    // TaskHandle. Errors use the null handler, so no ClientException is mapped here.
    override suspend fun results(listener: RoomDirectorySearchEntriesListener): TaskHandle {
        return uniffiRustCallAsync(
        callWithHandle { uniffiClonedHandle ->
            UniffiLib.uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_results(
                    uniffiClonedHandle,
                    FfiConverterTypeRoomDirectorySearchEntriesListener.lower(listener)
                )
        },
        { future, callback, continuation -> UniffiLib.ffi_matrix_sdk_ffi_rust_future_poll_u64(future, callback, continuation) },
        { future, continuation -> UniffiLib.ffi_matrix_sdk_ffi_rust_future_complete_u64(future, continuation) },
        { future -> UniffiLib.ffi_matrix_sdk_ffi_rust_future_free_u64(future) },
        // lift function
        { FfiConverterTypeTaskHandle.lift(it) },
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
    )
    }
    
    // filter and viaServerName are lowered as optional strings, so null crosses as an absent
    // value, while batchSize is passed as an unsigned 32-bit integer.
    @Throws(ClientException::class) override suspend fun search(filter: String?, batchSize: UInt, viaServerName: String?) {
        return uniffiRustCallAsync(
        callWithHandle { uniffiClonedHandle ->
            UniffiLib.uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_search(
                    uniffiClonedHandle,
                    FfiConverterOptionalString.lower(filter),
                    FfiConverterUInt.lower(batchSize),
                    FfiConverterOptionalString.lower(viaServerName)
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

    companion object

}
