/*
 * Tests LeaveSpaceHandle on native handles created through UniffiWithHandle: listing a space's
 * rooms with their last-admin flag, leaving some of them, and freeing the handle. ids turns
 * rooms() into pairs of room id and isLastAdmin so that the lists compare in one assertion.
 */
package org.gallarel.rustcomponents.sdk

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LeaveSpaceHandleTest {
    private fun LeaveSpaceHandle.ids() = rooms().map { it.spaceRoom.roomId to it.isLastAdmin }

    @Test
    fun leavesRoomsOfTheSpace() = runBlocking {
        LeaveSpaceHandle(UniffiWithHandle, 901L).use { space ->
            assertEquals(
                listOf("!team:club.example" to true, "!coaches:club.example" to false,
                    "!fans:club.example" to false, "!archive:club.example" to true),
                space.ids(),
            )
            // After two rooms are left, the remaining ones keep their order.
            space.leave(listOf("!coaches:club.example", "!archive:club.example"))
            assertEquals(listOf("!team:club.example" to true, "!fans:club.example" to false), space.ids())
            // The list includes an unknown room, so the whole call fails, and the count staying at
            // 2 shows that fans was not left either.
            assertThrows(ClientException.Generic::class.java) {
                runBlocking { space.leave(listOf("!fans:club.example", "!nope:club.example")) }
            }
            assertEquals(2, space.ids().size)
        }
    }

    @Test
    fun destroyFreesTheHandleOnceAndLaterCallsThrow() = runBlocking {
        val space = LeaveSpaceHandle(UniffiWithHandle, 902L)
        space.leave(listOf("!team:club.example"))
        // Destroying twice is allowed and frees the handle only once. Calls after destroy throw
        // IllegalStateException.
        space.destroy()
        space.destroy()
        assertThrows(IllegalStateException::class.java) { space.rooms() }
        // The native side dropped the handle's state at its last free: the same handle starts afresh.
        LeaveSpaceHandle(UniffiWithHandle, 902L).use { assertEquals(4, it.rooms().size) }
    }

    @Test
    fun noHandleObjectsFreeNothingAndRefuseToClone() {
        // Objects built with NoHandle have no native handle, so cloning or calling through them
        // throws InternalException, while close still completes.
        val space = LeaveSpaceHandle(NoHandle)
        val search = RoomDirectorySearch(NoHandle)
        assertThrows(InternalException::class.java) { space.uniffiCloneHandle() }
        assertThrows(InternalException::class.java) { runBlocking { search.loadedPages() } }
        space.close()
        search.close()
    }
}
