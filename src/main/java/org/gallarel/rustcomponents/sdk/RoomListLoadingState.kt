/*
 * Lists whether a room list has loaded, and carries the state across the native boundary as a
 * 4-byte integer holding the ordinal plus one.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** Whether a room list has loaded. */
enum class RoomListLoadingState {
    NOT_LOADED,
    LOADED,
    ;

    companion object
}

object FfiConverterTypeRoomListLoadingState : FfiConverterRustBuffer<RoomListLoadingState> {
    override fun read(buf: ByteBuffer) = try {
        // A wire value of 2 reads back as LOADED, while 0 or 3 fall outside values() and are
        // rethrown as RuntimeException.
        RoomListLoadingState.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: RoomListLoadingState) = 4UL

    override fun write(value: RoomListLoadingState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
