/*
 * Names whether a sync indicator should show and moves it across the native boundary as a 4-byte
 * integer, the ordinal plus one, so SHOW is 1 and HIDE is 2.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** Whether a sync indicator should be shown. */
enum class RoomListServiceSyncIndicator {
    SHOW,
    HIDE,
    ;

    companion object
}

object FfiConverterTypeRoomListServiceSyncIndicator : FfiConverterRustBuffer<RoomListServiceSyncIndicator> {
    override fun read(buf: ByteBuffer) = try {
        RoomListServiceSyncIndicator.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Every constant takes the same four bytes, whatever its value.
     */
    override fun allocationSize(value: RoomListServiceSyncIndicator) = 4UL

    override fun write(value: RoomListServiceSyncIndicator, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
