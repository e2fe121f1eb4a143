package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

object FfiConverterTypeTimelineFilter : FfiConverterRustBuffer<TimelineFilter> {
    override fun read(buf: ByteBuffer): TimelineFilter {
        // The tags are 1 All, 2 OnlyMessage and 3 EventTypeFilter. All has no fields, so reading
        // it takes only the 4-byte tag.
        return when (buf.getInt()) {
            1 -> TimelineFilter.All
            2 -> TimelineFilter.OnlyMessage(
                FfiConverterSequenceTypeRoomMessageEventMessageType.read(buf),
            )
            3 -> TimelineFilter.EventTypeFilter(
                FfiConverterTypeTimelineEventTypeFilter.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For example, All is 4 bytes and EventTypeFilter is always 4 + 8 = 12 bytes. OnlyMessage is 4
     * plus whatever the sequence converter reports for types.
     */
    override fun allocationSize(value: TimelineFilter) = when (value) {
        is TimelineFilter.All -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            )
        is TimelineFilter.OnlyMessage -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterSequenceTypeRoomMessageEventMessageType.allocationSize(value.types)
            )
        is TimelineFilter.EventTypeFilter -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterTypeTimelineEventTypeFilter.allocationSize(value.filter)
            )
    }

    override fun write(value: TimelineFilter, buf: ByteBuffer) {
        when (value) {
            is TimelineFilter.All -> {
                // Only the tag is written here, which matches read taking nothing after tag 1.
                buf.putInt(1)
                Unit
            }
            is TimelineFilter.OnlyMessage -> {
                buf.putInt(2)
                FfiConverterSequenceTypeRoomMessageEventMessageType.write(value.types, buf)
                Unit
            }
            is TimelineFilter.EventTypeFilter -> {
                buf.putInt(3)
                FfiConverterTypeTimelineEventTypeFilter.write(value.filter, buf)
                Unit
            }
        }
    }
}
