/*
 * Returns LeaveSpaceRoom entries; leave suspends while handling the given room ids.
 */
package org.gallarel.rustcomponents.sdk

interface LeaveSpaceHandleInterface {

    suspend fun leave(roomIds: List<String>)

    fun rooms(): List<LeaveSpaceRoom>

    companion object
}
