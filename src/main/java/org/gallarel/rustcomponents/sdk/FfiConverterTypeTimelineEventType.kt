package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The Int tag comes first and is one-based: 1 is MessageLike and 2 is State. The read branches and
 * the write branches must use the same numbers.
 */
object FfiConverterTypeTimelineEventType : FfiConverterRustBuffer<TimelineEventType> {
    override fun read(buf: ByteBuffer): TimelineEventType {
        // Any tag other than 1 or 2 throws before any content bytes are read.
        return when (buf.getInt()) {
            1 -> TimelineEventType.MessageLike(
                FfiConverterTypeMessageLikeEventContent.read(buf),
            )
            2 -> TimelineEventType.State(
                FfiConverterTypeStateEventContent.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The size is the 4-byte tag plus the size of the content. It must equal what write puts, or
     * the buffer will be too small or leave unused space.
     */
    override fun allocationSize(value: TimelineEventType) = when (value) {
        is TimelineEventType.MessageLike -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterTypeMessageLikeEventContent.allocationSize(value.content)
            )
        is TimelineEventType.State -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterTypeStateEventContent.allocationSize(value.content)
            )
    }

    override fun write(value: TimelineEventType, buf: ByteBuffer) {
        when (value) {
            is TimelineEventType.MessageLike -> {
                buf.putInt(1)
                FfiConverterTypeMessageLikeEventContent.write(value.content, buf)
                Unit
            }
            is TimelineEventType.State -> {
                buf.putInt(2)
                FfiConverterTypeStateEventContent.write(value.content, buf)
                Unit
            }
        }
    }
}
