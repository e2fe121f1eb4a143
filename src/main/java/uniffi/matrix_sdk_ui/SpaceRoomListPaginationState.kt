/*
 * Keeps a space room list's loading state as a sealed class and converts it to and from the FFI
 * byte layout. Idle is tag 1 followed by its endReached boolean, and Loading is tag 2 alone. read,
 * write and allocationSize share these tags, and lift and lower wrap the bytes in this package's
 * RustBuffer.ByValue.
 */
package uniffi.matrix_sdk_ui

import org.gallarel.rustcomponents.sdk.FfiConverter
import org.gallarel.rustcomponents.sdk.FfiConverterBoolean
import java.nio.ByteBuffer

/** Whether a space's room list is loading, and if not, whether it reached the end. */
sealed class SpaceRoomListPaginationState {
    data class Idle(val endReached: Boolean) : SpaceRoomListPaginationState()
    object Loading : SpaceRoomListPaginationState()

    companion object
}

object FfiConverterTypeSpaceRoomListPaginationState : FfiConverter<SpaceRoomListPaginationState, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)

    override fun lower(value: SpaceRoomListPaginationState) = RustBuffer.ByValue().apply { setValue(lowerIntoRustBuffer(value)) }

    /**
     * Tags other than 1 and 2 throw, which also catches a reader and writer that disagree on the
     * variant order.
     */
    override fun read(buf: ByteBuffer): SpaceRoomListPaginationState = when (buf.getInt()) {
        1 -> SpaceRoomListPaginationState.Idle(FfiConverterBoolean.read(buf))
        2 -> SpaceRoomListPaginationState.Loading
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * The size is the 4-byte tag plus, for Idle only, the bytes FfiConverterBoolean reserves for
     * the flag, and it must equal what write puts.
     */
    override fun allocationSize(value: SpaceRoomListPaginationState) = when (value) {
        is SpaceRoomListPaginationState.Idle -> 4UL + FfiConverterBoolean.allocationSize(value.endReached)
        is SpaceRoomListPaginationState.Loading -> 4UL
    }

    override fun write(value: SpaceRoomListPaginationState, buf: ByteBuffer) {
        when (value) {
            is SpaceRoomListPaginationState.Idle -> {
                buf.putInt(1)
                FfiConverterBoolean.write(value.endReached, buf)
            }
            is SpaceRoomListPaginationState.Loading -> buf.putInt(2)
        }
    }
}
