/*
 * Lists the four states of the room list service and stores each across the native boundary as a
 * 4-byte integer, the ordinal plus one.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** The state of the room list service. */
enum class RoomListServiceState {
    INITIAL,
    RUNNING,
    ERROR,
    TERMINATED,
    ;

    companion object
}

object FfiConverterTypeRoomListServiceState : FfiConverterRustBuffer<RoomListServiceState> {
    override fun read(buf: ByteBuffer) = try {
        // TERMINATED is written as 4, so any value outside 1 to 4 gives an invalid index and is
        // rethrown as RuntimeException.
        RoomListServiceState.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: RoomListServiceState) = 4UL

    override fun write(value: RoomListServiceState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
