/*
 * Tests RoomDirectorySearch on native handles: searching and paging to the last page, replacing
 * entries with a new search, and failing nextPage before any search. The shared listener flattens
 * each batch into strings, "=" followed by room ids for a reset and "+" for an append, so updates
 * records everything it was told, in order.
 */
package org.gallarel.rustcomponents.sdk

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RoomDirectorySearchTest {
    private val updates = mutableListOf<String>()
    private val listener = object : RoomDirectorySearchEntriesListener {
        override fun onUpdate(roomEntriesUpdate: List<RoomDirectorySearchEntryUpdate>) {
            roomEntriesUpdate.forEach { u ->
                when (u) {
                    is RoomDirectorySearchEntryUpdate.Append -> updates += "+" + u.values.map { it.roomId }
                    is RoomDirectorySearchEntryUpdate.Reset -> updates += "=" + u.values.map { it.roomId }
                }
            }
        }
    }

    @Test
    fun searchPagesToTheEndAndTellsTheListener() = runBlocking {
        RoomDirectorySearch(UniffiWithHandle, 801L).use { search ->
            val task = search.results(listener)
            search.search("weekend", 1u, null)
            assertEquals(1u, search.loadedPages())
            assertFalse(search.isAtLastPage())
            search.nextPage()
            search.nextPage()
            assertEquals(2u, search.loadedPages())
            assertTrue(search.isAtLastPage())
            // Expected sequence: an empty reset, the first page as a reset, then the second page
            // appended. The second nextPage adds nothing, because loadedPages stays at 2.
            assertEquals(listOf("=[]", "=[!football:club.example]", "+[!hiking:matrix.example]"), updates)
            task.close()
        }
    }

    @Test
    fun aNewSearchReplacesTheEntriesUntilTheTaskIsFreed() = runBlocking {
        // The handle map's size is recorded first, so the test can check that destroying the task
        // releases the listener's handle.
        val listeners = FfiConverterTypeRoomDirectorySearchEntriesListener.handleMap.size
        RoomDirectorySearch(UniffiWithHandle, 802L).use { search ->
            search.search("club", 2u, null)
            val task = search.results(listener)
            // A new search replaces the entries with a reset instead of appending to the earlier
            // ones.
            search.search(null, 10u, "matrix.example")
            assertTrue(search.isAtLastPage())
            task.destroy()
            assertEquals(listeners, FfiConverterTypeRoomDirectorySearchEntriesListener.handleMap.size)
            search.search(null, 1u, null)
            // The search after destroy sends nothing, so updates ends with the second reset.
            assertEquals(
                listOf("=[!lobby:club.example, !football:club.example]",
                    "=[!chess:matrix.example, !hiking:matrix.example, !random:matrix.example]"),
                updates,
            )
        }
    }

    @Test
    fun nextPageBeforeASearchFails() {
        RoomDirectorySearch(UniffiWithHandle, 803L).use { search ->
            assertThrows(ClientException.Generic::class.java) { runBlocking { search.nextPage() } }
        }
    }
}
