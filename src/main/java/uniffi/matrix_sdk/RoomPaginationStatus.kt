/*
 * Keeps a room's back-pagination state as a sealed class and converts it to and from the FFI byte
 * layout. The converter writes a 4-byte tag, 1 for Idle followed by its boolean and 2 for
 * Paginating, and read decodes the same layout. write, read and allocationSize must agree on tags
 * and sizes, and lift and lower wrap that layout in a RustBuffer.ByValue.
 */
package uniffi.matrix_sdk

import org.gallarel.rustcomponents.sdk.FfiConverter
import org.gallarel.rustcomponents.sdk.FfiConverterBoolean
import java.nio.ByteBuffer

/** Whether a room is paginating back, and if not, whether it reached the start. */
sealed class RoomPaginationStatus {
    data class Idle(val hitTimelineStart: Boolean) : RoomPaginationStatus()
    object Paginating : RoomPaginationStatus()

    companion object
}

object FfiConverterTypeRoomPaginationStatus : FfiConverter<RoomPaginationStatus, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)

    override fun lower(value: RoomPaginationStatus) = RustBuffer.ByValue().apply { setValue(lowerIntoRustBuffer(value)) }

    /**
     * Any tag other than 1 or 2 throws, so a buffer with an unexpected tag fails here instead of
     * decoding the wrong state.
     */
    override fun read(buf: ByteBuffer): RoomPaginationStatus = when (buf.getInt()) {
        1 -> RoomPaginationStatus.Idle(FfiConverterBoolean.read(buf))
        2 -> RoomPaginationStatus.Paginating
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    override fun allocationSize(value: RoomPaginationStatus) = when (value) {
        is RoomPaginationStatus.Idle -> 4UL + FfiConverterBoolean.allocationSize(value.hitTimelineStart)
        is RoomPaginationStatus.Paginating -> 4UL
    }

    override fun write(value: RoomPaginationStatus, buf: ByteBuffer) {
        when (value) {
            is RoomPaginationStatus.Idle -> {
                buf.putInt(1)
                FfiConverterBoolean.write(value.hitTimelineStart, buf)
            }
            is RoomPaginationStatus.Paginating -> buf.putInt(2)
        }
    }
}
