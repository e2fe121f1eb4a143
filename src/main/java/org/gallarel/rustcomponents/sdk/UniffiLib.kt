/*
 * Binds Kotlin to the native library. UniffiLib holds the external function declarations, the JNA
 * callback shapes the native side calls back through, and a cleaner that frees native objects once
 * their Kotlin wrappers become unreachable. The first access to UniffiLib runs its initializers in
 * order: the cleaner is created, the library is bound, and then the callback interfaces are
 * registered. Wrapper classes register their free action with CLEANER and call the clone/free
 * externs by handle. Methods declared without a call-status argument return a Long future handle,
 * which is driven through the rust_future poll, complete and free functions.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Native

/**
 * The native library `matrix_sdk_ffi`, bound by JNA's direct mapping. Loading it registers the
 * vtable of every callback interface, so the native side can call into Kotlin from then on.
 */
internal object UniffiLib {
    /**
     * CLEANER is declared before init, so it already exists when init runs; Kotlin runs property
     * initializers and init blocks in source order. Wrappers such as TaskHandle register each
     * native handle's free action here.
     */
    val CLEANER: UniffiCleaner = UniffiCleaner.create()

    init {
        // Direct mapping binds each external fun below to the library symbol of the same name. It
        // comes first in init so that the binding is in place before any later step can reach a
        // native function.
        Native.register(UniffiLib::class.java, "matrix_sdk_ffi")
        // These registrations run once, on the first access to UniffiLib, because an object's init
        // block runs only when its class is initialized.
        uniffiCallbackInterfaceAccountDataListener.register(this)
        uniffiCallbackInterfaceBackupStateListener.register(this)
        uniffiCallbackInterfaceBackupSteadyStateListener.register(this)
        uniffiCallbackInterfaceCallDeclineListener.register(this)
        uniffiCallbackInterfaceClientDelegate.register(this)
        uniffiCallbackInterfaceClientSessionDelegate.register(this)
        uniffiCallbackInterfaceEnableRecoveryProgressListener.register(this)
        uniffiCallbackInterfaceGeneratedQrLoginProgressListener.register(this)
        uniffiCallbackInterfaceGrantGeneratedQrLoginProgressListener.register(this)
        uniffiCallbackInterfaceMediaPreviewConfigListener.register(this)
        uniffiCallbackInterfaceNotificationSettingsDelegate.register(this)
        uniffiCallbackInterfacePaginationStatusListener.register(this)
        uniffiCallbackInterfaceProgressWatcher.register(this)
        uniffiCallbackInterfaceQrLoginProgressListener.register(this)
        uniffiCallbackInterfaceRecoveryStateListener.register(this)
        uniffiCallbackInterfaceRoomAccountDataListener.register(this)
        uniffiCallbackInterfaceRoomDirectorySearchEntriesListener.register(this)
        uniffiCallbackInterfaceRoomInfoListener.register(this)
        uniffiCallbackInterfaceRoomListEntriesListener.register(this)
        uniffiCallbackInterfaceRoomListLoadingStateListener.register(this)
        uniffiCallbackInterfaceRoomListServiceStateListener.register(this)
        uniffiCallbackInterfaceRoomListServiceSyncIndicatorListener.register(this)
        uniffiCallbackInterfaceSendQueueListener.register(this)
        uniffiCallbackInterfaceSendQueueRoomErrorListener.register(this)
        uniffiCallbackInterfaceSendQueueRoomUpdateListener.register(this)
        uniffiCallbackInterfaceSessionVerificationControllerDelegate.register(this)
        uniffiCallbackInterfaceSpaceRoomListEntriesListener.register(this)
        uniffiCallbackInterfaceSpaceRoomListPaginationStateListener.register(this)
        uniffiCallbackInterfaceSpaceRoomListSpaceListener.register(this)
        uniffiCallbackInterfaceSpaceServiceJoinedSpacesListener.register(this)
        uniffiCallbackInterfaceSyncNotificationListener.register(this)
        uniffiCallbackInterfaceSyncServiceStateObserver.register(this)
        uniffiCallbackInterfaceTimelineListener.register(this)
        uniffiCallbackInterfaceTypingNotificationsListener.register(this)
        uniffiCallbackInterfaceUnableToDecryptDelegate.register(this)
    }

    /**
     * alloc takes its size as a Long and reports failure through the status. free takes the buffer
     * by value, as a copy of the struct.
     */
    external fun ffi_matrix_sdk_ffi_rustbuffer_alloc(size: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun ffi_matrix_sdk_ffi_rustbuffer_free(buf: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)

    /**
     * clone returns another handle, which is what a wrapper passes when it lowers itself, so the
     * wrapper keeps its own. free releases a handle and is what a wrapper's cleaner action calls.
     */
    external fun uniffi_matrix_sdk_ffi_fn_clone_leavespacehandle(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_matrix_sdk_ffi_fn_free_leavespacehandle(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    /**
     * Like the other methods here without a call-status argument, this returns a Long handle to a
     * native future; its result is read through the rust_future functions rather than returned
     * directly.
     */
    external fun uniffi_matrix_sdk_ffi_fn_method_leavespacehandle_leave(handle: Long, roomIds: RustBuffer.ByValue): Long
    /**
     * rooms is synchronous: its result comes back at once in a RustBuffer, and errors go to the
     * status.
     */
    external fun uniffi_matrix_sdk_ffi_fn_method_leavespacehandle_rooms(handle: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    external fun uniffi_matrix_sdk_ffi_fn_clone_roomdirectorysearch(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_matrix_sdk_ffi_fn_free_roomdirectorysearch(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    /**
     * Despite its name, this returns a Long future handle, not the answer itself.
     */
    external fun uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_is_at_last_page(handle: Long): Long
    external fun uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_loaded_pages(handle: Long): Long
    external fun uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_next_page(handle: Long): Long
    /**
     * The listener crosses as a Long handle, not as a JNA structure.
     */
    external fun uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_results(handle: Long, listener: Long): Long
    /**
     * batchSize crosses as a signed Int, and the filter and the server name cross as RustBuffers.
     */
    external fun uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_search(handle: Long, filter: RustBuffer.ByValue, batchSize: Int, viaServerName: RustBuffer.ByValue): Long

    /**
     * TaskHandle.uniffiCloneHandle and the cleaner action of TaskHandle call these two.
     */
    external fun uniffi_matrix_sdk_ffi_fn_clone_taskhandle(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_matrix_sdk_ffi_fn_free_taskhandle(handle: Long, uniffi_out_err: UniffiRustCallStatus)

    /**
     * TimelineEventTypeFilter uses these in the same way TaskHandle uses its pair.
     */
    external fun uniffi_matrix_sdk_ffi_fn_clone_timelineeventtypefilter(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_matrix_sdk_ffi_fn_free_timelineeventtypefilter(handle: Long, uniffi_out_err: UniffiRustCallStatus)

    /**
     * poll hands the native side a callback, and the native side calls it back with callbackData
     * and a poll result. complete then takes the value and the error status, and free releases the
     * future. The suffix picks the result's JVM type: Byte for i8, Int for u32, Long for u64 and
     * nothing for void.
     */
    external fun ffi_matrix_sdk_ffi_rust_future_poll_i8(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)
    external fun ffi_matrix_sdk_ffi_rust_future_complete_i8(handle: Long, uniffi_out_err: UniffiRustCallStatus): Byte
    external fun ffi_matrix_sdk_ffi_rust_future_free_i8(handle: Long)
    external fun ffi_matrix_sdk_ffi_rust_future_poll_u32(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)
    /**
     * u32 and u64 results come back in the signed Int and Long, so values above the signed maximum
     * read as negative until they are converted to unsigned.
     */
    external fun ffi_matrix_sdk_ffi_rust_future_complete_u32(handle: Long, uniffi_out_err: UniffiRustCallStatus): Int
    external fun ffi_matrix_sdk_ffi_rust_future_free_u32(handle: Long)
    external fun ffi_matrix_sdk_ffi_rust_future_poll_u64(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)
    external fun ffi_matrix_sdk_ffi_rust_future_complete_u64(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun ffi_matrix_sdk_ffi_rust_future_free_u64(handle: Long)
    external fun ffi_matrix_sdk_ffi_rust_future_poll_void(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long)
    external fun ffi_matrix_sdk_ffi_rust_future_complete_void(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun ffi_matrix_sdk_ffi_rust_future_free_void(handle: Long)

    /**
     * JNA passes each vtable as a pointer to its memory, because the parameter type is the plain
     * structure class rather than its ByValue subclass.
     */
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_accountdatalistener(vtable: UniffiVTableCallbackInterfaceAccountDataListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_backupstatelistener(vtable: UniffiVTableCallbackInterfaceBackupStateListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_backupsteadystatelistener(vtable: UniffiVTableCallbackInterfaceBackupSteadyStateListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_calldeclinelistener(vtable: UniffiVTableCallbackInterfaceCallDeclineListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_clientdelegate(vtable: UniffiVTableCallbackInterfaceClientDelegate)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_clientsessiondelegate(vtable: UniffiVTableCallbackInterfaceClientSessionDelegate)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_enablerecoveryprogresslistener(vtable: UniffiVTableCallbackInterfaceEnableRecoveryProgressListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_generatedqrloginprogresslistener(vtable: UniffiVTableCallbackInterfaceGeneratedQrLoginProgressListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_grantgeneratedqrloginprogresslistener(vtable: UniffiVTableCallbackInterfaceGrantGeneratedQrLoginProgressListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_mediapreviewconfiglistener(vtable: UniffiVTableCallbackInterfaceMediaPreviewConfigListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_notificationsettingsdelegate(vtable: UniffiVTableCallbackInterfaceNotificationSettingsDelegate)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_paginationstatuslistener(vtable: UniffiVTableCallbackInterfacePaginationStatusListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_progresswatcher(vtable: UniffiVTableCallbackInterfaceProgressWatcher)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_qrloginprogresslistener(vtable: UniffiVTableCallbackInterfaceQrLoginProgressListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_recoverystatelistener(vtable: UniffiVTableCallbackInterfaceRecoveryStateListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomaccountdatalistener(vtable: UniffiVTableCallbackInterfaceRoomAccountDataListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomdirectorysearchentrieslistener(vtable: UniffiVTableCallbackInterfaceRoomDirectorySearchEntriesListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roominfolistener(vtable: UniffiVTableCallbackInterfaceRoomInfoListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomlistentrieslistener(vtable: UniffiVTableCallbackInterfaceRoomListEntriesListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomlistloadingstatelistener(vtable: UniffiVTableCallbackInterfaceRoomListLoadingStateListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomlistservicestatelistener(vtable: UniffiVTableCallbackInterfaceRoomListServiceStateListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomlistservicesyncindicatorlistener(vtable: UniffiVTableCallbackInterfaceRoomListServiceSyncIndicatorListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_sendqueuelistener(vtable: UniffiVTableCallbackInterfaceSendQueueListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_sendqueueroomerrorlistener(vtable: UniffiVTableCallbackInterfaceSendQueueRoomErrorListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_sendqueueroomupdatelistener(vtable: UniffiVTableCallbackInterfaceSendQueueRoomUpdateListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_sessionverificationcontrollerdelegate(vtable: UniffiVTableCallbackInterfaceSessionVerificationControllerDelegate)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_spaceroomlistentrieslistener(vtable: UniffiVTableCallbackInterfaceSpaceRoomListEntriesListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_spaceroomlistpaginationstatelistener(vtable: UniffiVTableCallbackInterfaceSpaceRoomListPaginationStateListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_spaceroomlistspacelistener(vtable: UniffiVTableCallbackInterfaceSpaceRoomListSpaceListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_spaceservicejoinedspaceslistener(vtable: UniffiVTableCallbackInterfaceSpaceServiceJoinedSpacesListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_syncnotificationlistener(vtable: UniffiVTableCallbackInterfaceSyncNotificationListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_syncservicestateobserver(vtable: UniffiVTableCallbackInterfaceSyncServiceStateObserver)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_timelinelistener(vtable: UniffiVTableCallbackInterfaceTimelineListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_typingnotificationslistener(vtable: UniffiVTableCallbackInterfaceTypingNotificationsListener)
    external fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_unabletodecryptdelegate(vtable: UniffiVTableCallbackInterfaceUnableToDecryptDelegate)
}

/**
 * Slot type for a vtable's free entry: the native side calls it with the handle to release.
 */
internal interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long)
}

/**
 * Slot type for a vtable's clone entry: it receives a handle and must return a handle for the
 * native side to use.
 */
internal interface UniffiCallbackInterfaceClone : Callback {
    fun callback(handle: Long): Long
}

/** Handed to a poll: the native side calls it with the future's poll result. */
internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}

/**
 * Releases native resources when a Kotlin object becomes unreachable, or earlier when clean() is
 * called explicitly.
 */
interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    /**
     * cleanUpTask must not refer to value. If it did, value would stay reachable and the task
     * would never run on its own, which is why TaskHandle uses a static class for its action.
     */
    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object {
        /**
         * Every call builds a new cleaner; UniffiLib keeps a single one in CLEANER.
         */
        fun create(): UniffiCleaner = JavaLangRefCleaner()
    }
}

private class JavaLangRefCleaner : UniffiCleaner {
    /**
     * java.lang.ref.Cleaner.create starts its own daemon thread, which runs the tasks of objects
     * that have become phantom reachable. It needs Java 9 or later.
     */
    private val cleaner = java.lang.ref.Cleaner.create()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
        // The Cleanable runs the task at most once, whether an explicit clean() or the cleaner
        // thread triggers it.
        val cleanable = cleaner.register(value, cleanUpTask)
        // The wrapper means callers depend only on UniffiCleaner.Cleanable.
        return object : UniffiCleaner.Cleanable {
            override fun clean() = cleanable.clean()
        }
    }
}
