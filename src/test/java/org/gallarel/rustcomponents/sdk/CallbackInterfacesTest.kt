/*
 * Drives the callback interfaces from the native side. Each Kotlin listener is lowered to a
 * handle, and the test fetches the function pointers registered for its interface and invokes them
 * through JNA in the argument order native code uses. The tests cover several things: every vtable
 * is registered, arguments arrive lifted, delegate methods sit in their declared slots, returns
 * and thrown errors land in the out buffer and call status, and clone and free update the
 * converter's handle map.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Function
import com.sun.jna.Memory
import com.sun.jna.NativeLibrary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import uniffi.matrix_sdk.FfiConverterTypeRoomPaginationStatus
import uniffi.matrix_sdk.RoomPaginationStatus

/** Plays the native side: calls the vtables that loading UniffiLib registered with the stand-in. */
class CallbackInterfacesTest {
    init {
        // Touching CLEANER forces UniffiLib's class initialisation, so its vtables are registered
        // before any test looks one up.
        UniffiLib.CLEANER
    }

    /**
     * Asks the native library's stub_vtable export for the vtable registered under the lowercase
     * interface name. It returns a pointer to consecutive function pointers.
     */
    private fun vtable(name: String) =
        NativeLibrary.getInstance("matrix_sdk_ffi").getFunction("stub_vtable").invokePointer(arrayOf(name))

    /** Slot i of a registered vtable: 0 free, 1 clone, then the methods. */
    private fun slot(name: String, i: Int) = Function.getFunction(vtable(name).getPointer(8L * i))

    /**
     * Method n sits in slot 2 + n, so method 0 is slot 2. Its arguments are the handle, the
     * lowered arguments, an out pointer and a fresh status, and the default 8 bytes of memory
     * serves as the out slot for methods whose result the test ignores.
     */
    private fun call(name: String, method: Int, handle: Long, vararg args: Any, out: Any = Memory(8)): UniffiRustCallStatus {
        val status = UniffiRustCallStatus()
        slot(name, 2 + method).invokeVoid(arrayOf(handle, *args, out, status))
        return status
    }

    @Test
    fun loadingTheLibraryRegistersEveryVtable() {
        val prefix = "uniffi_matrix_sdk_ffi_fn_init_callback_vtable_"
        // The interface names come from UniffiLib's declared init_callback_vtable functions with
        // the prefix removed, so this list follows whatever UniffiLib declares.
        val names = UniffiLib::class.java.declaredMethods.map { it.name }.filter { it.startsWith(prefix) }.map { it.removePrefix(prefix) }
        // Pins the count, so adding or removing a callback interface means updating 35.
        assertEquals(35, names.size)
        for (name in names) {
            // Checking slots 0 to 2 covers free, clone and at least one method in each registered
            // vtable.
            for (i in 0..2) assertNotNull("$name slot $i", vtable(name)?.getPointer(8L * i))
        }
    }

    @Test
    fun listenersReceiveTheirLiftedArguments() {
        val got = mutableListOf<Any>()
        val room = RoomInfo("!a:hs", "Lobby")
        val info = FfiConverterTypeRoomInfoListener.lower(object : RoomInfoListener {
            override fun call(roomInfo: RoomInfo) { got += roomInfo }
        })
        val sync = FfiConverterTypeSyncServiceStateObserver.lower(object : SyncServiceStateObserver {
            override fun onUpdate(state: SyncServiceState) { got += state }
        })
        // The escaped dollar signs make the ids the literal strings $1 and $2.
        val diffs = listOf(TimelineDiff.Append(listOf("\$1", "\$2")), TimelineDiff.Remove(0u))
        val timeline = FfiConverterTypeTimelineListener.lower(object : TimelineListener {
            override fun onUpdate(diff: List<TimelineDiff>) { got.add(diff) }
        })
        val errors = FfiConverterTypeSendQueueRoomErrorListener.lower(object : SendQueueRoomErrorListener {
            override fun onError(roomId: String, error: ClientException) { got += roomId to error.message!! }
        })
        val auth = FfiConverterTypeClientDelegate.lower(object : ClientDelegate {
            override fun didReceiveAuthError(isSoftLogout: Boolean) { got += isSoftLogout }
        })
        val pagination = FfiConverterTypePaginationStatusListener.lower(object : PaginationStatusListener {
            override fun onUpdate(status: RoomPaginationStatus) { got += status }
        })

        // Each entry calls method 0 with the listener's handle and its lowered arguments. The
        // order of these calls fixes the order of got checked below.
        val statuses = listOf(
            call("roominfolistener", 0, info, FfiConverterTypeRoomInfo.lower(room)),
            call("syncservicestateobserver", 0, sync, FfiConverterTypeSyncServiceState.lower(SyncServiceState.RUNNING)),
            call("timelinelistener", 0, timeline, FfiConverterSequenceTypeTimelineDiff.lower(diffs)),
            call("sendqueueroomerrorlistener", 0, errors, FfiConverterString.lower("!r:hs"),
                FfiConverterTypeClientError.lower(ClientException.Generic("too large"))),
            call("clientdelegate", 0, auth, FfiConverterBoolean.lower(true)),
            call("paginationstatuslistener", 0, pagination,
                FfiConverterTypeRoomPaginationStatus.lower(RoomPaginationStatus.Idle(true))),
        )

        // Status code 0 from all six calls means each callback returned without an error.
        assertEquals(List(6) { 0 }, statuses.map { it.code.toInt() })
        assertEquals(
            listOf(room, SyncServiceState.RUNNING, diffs, "!r:hs" to "too large", true, RoomPaginationStatus.Idle(true)),
            got,
        )
    }

    @Test
    fun delegateMethodsSitInTheirVtableSlots() {
        val got = mutableListOf<String>()
        val details = SessionVerificationRequestDetails("@bob:hs", "flow")
        val data = SessionVerificationData.Decimals(listOf(1234.toUShort(), 5678.toUShort()))
        val handle = FfiConverterTypeSessionVerificationControllerDelegate.lower(object : SessionVerificationControllerDelegate {
            override fun didReceiveVerificationRequest(details: SessionVerificationRequestDetails) { got += "request $details" }
            override fun didAcceptVerificationRequest() { got += "accept" }
            override fun didStartSasVerification() { got += "sas" }
            override fun didReceiveVerificationData(data: SessionVerificationData) { got += "data $data" }
            override fun didFail() { got += "fail" }
            override fun didCancel() { got += "cancel" }
            override fun didFinish() { got += "finish" }
        })
        val name = "sessionverificationcontrollerdelegate"

        // Method numbers follow the interface's declaration order: 0 request, 1 accept, 2 sas, 3
        // data, then 4 to 6 for fail, cancel and finish. Only 0 and 3 take an argument besides the
        // handle.
        call(name, 0, handle, FfiConverterTypeSessionVerificationRequestDetails.lower(details))
        for (i in 1..2) call(name, i, handle)
        call(name, 3, handle, FfiConverterTypeSessionVerificationData.lower(data))
        for (i in 4..6) call(name, i, handle)

        assertEquals(listOf("request $details", "accept", "sas", "data $data", "fail", "cancel", "finish"), got)
    }

    @Test
    fun retrieveSessionWritesTheSessionOrReportsTheError() {
        val session = Session("token", "@u:hs", "DEVICE", "https://hs.example")
        var failure: Exception? = null
        val handle = FfiConverterTypeClientSessionDelegate.lower(object : ClientSessionDelegate {
            // Throws whatever failure holds, or else returns the session with the requested user
            // id, so one handle covers success, an expected error and an unexpected one.
            override fun retrieveSessionFromKeychain(userId: String): Session = failure?.let { throw it } ?: session.copy(userId = userId)
            override fun saveSessionInKeychain(session: Session) {}
        })
        // The out argument receives the returned Session, so a RustBuffer structure is passed
        // instead of the default scratch memory.
        val retrieve = { out: RustBuffer -> call("clientsessiondelegate", 0, handle, FfiConverterString.lower("@me:hs"), out = out) }

        val out = RustBuffer()
        assertEquals(0, retrieve(out).code.toInt())
        // The written RustBuffer fields are set into a ByValue so that FfiConverterTypeSession can
        // lift them.
        assertEquals(session.copy(userId = "@me:hs"), FfiConverterTypeSession.lift(RustBuffer.ByValue().apply { setValue(out) }))

        failure = ClientException.Generic("keychain locked")
        val expected = retrieve(RustBuffer())
        // A thrown ClientException counts as an expected error: code 1, with error_buf holding the
        // lowered ClientError.
        assertEquals(1, expected.code.toInt())
        assertEquals("keychain locked", (FfiConverterTypeClientError.lift(expected.error_buf) as ClientException.Generic).msg)

        failure = IllegalStateException("no keychain")
        val unexpected = retrieve(RustBuffer())
        // Any other exception gives code 2, and error_buf holds a string with the exception line
        // followed by stack frames that start with a tab and "at ".
        assertEquals(2, unexpected.code.toInt())
        val trace = FfiConverterString.lift(unexpected.error_buf)
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: no keychain") && "\tat " in trace)
    }

    @Test
    fun cloneAndFreeKeepTheHandleMap() {
        val listener = object : TypingNotificationsListener { override fun call(typingUserIds: List<String>) {} }
        val map = FfiConverterTypeTypingNotificationsListener.handleMap
        val handle = FfiConverterTypeTypingNotificationsListener.lower(listener)

        val free = slot("typingnotificationslistener", 0)
        // Slot 1 returns a new handle for the same listener, so the map holds it twice.
        val clone = slot("typingnotificationslistener", 1).invokeLong(arrayOf(handle))
        assertNotEquals(handle, clone)
        assertSame(listener, map.get(clone))

        free.invokeVoid(arrayOf(handle))
        // A freed handle is gone from the map and get throws InternalException, while the clone
        // still resolves until it is freed too.
        assertThrows(InternalException::class.java) { map.get(handle) }
        assertSame(listener, map.get(clone))
        free.invokeVoid(arrayOf(clone))
        assertThrows(InternalException::class.java) { map.get(clone) }
    }
}
