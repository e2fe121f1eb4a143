/*
 * Declares suspending calls to run a filtered directory search, load further pages, query paging
 * state and register a results listener.
 */
package org.gallarel.rustcomponents.sdk

interface RoomDirectorySearchInterface {

    suspend fun isAtLastPage(): Boolean

    suspend fun loadedPages(): UInt

    suspend fun nextPage()

    suspend fun results(listener: RoomDirectorySearchEntriesListener): TaskHandle

    suspend fun search(filter: String?, batchSize: UInt, viaServerName: String?)

    companion object
}
