/*
 * Lists three ways a room's pinned events can change, written as a 4-byte tag equal to ordinal
 * plus one: Added 1, Removed 2, Changed 3. Reordering the entries changes their tags.
 */
package uniffi.matrix_sdk_ui

import java.nio.ByteBuffer
import org.gallarel.rustcomponents.sdk.FfiConverterRustBuffer

/** How a room's pinned events changed. */
enum class RoomPinnedEventsChange {
    Added,
    Removed,
    Changed;
    companion object
}

object FfiConverterTypeRoomPinnedEventsChange : FfiConverterRustBuffer<RoomPinnedEventsChange> {
    override fun read(buf: ByteBuffer) = try {
        // Tag 0 gives index -1 and tag 4 gives index 3, both outside values(), so they become a
        // RuntimeException that keeps the cause.
        RoomPinnedEventsChange.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: RoomPinnedEventsChange) = 4UL

    override fun write(value: RoomPinnedEventsChange, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
