package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

object FfiConverterTypeTimelineFocus : FfiConverterRustBuffer<TimelineFocus> {
    override fun read(buf: ByteBuffer): TimelineFocus {
        // Each variant's fields are read in the same order that write puts them. A mismatch would
        // move every later read in the buffer.
        return when (buf.getInt()) {
            1 -> TimelineFocus.Live(
                FfiConverterBoolean.read(buf),
            )
            // The fields are in order eventId, numContextEvents and hideThreadedEvents, the same
            // order as the tag 2 branch of write.
            2 -> TimelineFocus.Event(
                FfiConverterString.read(buf),
                FfiConverterUShort.read(buf),
                FfiConverterBoolean.read(buf),
            )
            3 -> TimelineFocus.Thread(
                FfiConverterString.read(buf),
            )
            // Both fields are UShort, so their order alone tells them apart. Swapping them here or
            // in write would silently swap maxEventsToLoad and maxConcurrentRequests.
            4 -> TimelineFocus.PinnedEvents(
                FfiConverterUShort.read(buf),
                FfiConverterUShort.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each size is the 4-byte tag plus each field's own size. For example, Thread is 4 plus what
     * FfiConverterString reports for rootEventId.
     */
    override fun allocationSize(value: TimelineFocus) = when (value) {
        is TimelineFocus.Live -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterBoolean.allocationSize(value.hideThreadedEvents)
            )
        is TimelineFocus.Event -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterString.allocationSize(value.eventId) +
                FfiConverterUShort.allocationSize(value.numContextEvents) +
                FfiConverterBoolean.allocationSize(value.hideThreadedEvents)
            )
        is TimelineFocus.Thread -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterString.allocationSize(value.rootEventId)
            )
        is TimelineFocus.PinnedEvents -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterUShort.allocationSize(value.maxEventsToLoad) +
                FfiConverterUShort.allocationSize(value.maxConcurrentRequests)
            )
    }

    override fun write(value: TimelineFocus, buf: ByteBuffer) {
        when (value) {
            is TimelineFocus.Live -> {
                buf.putInt(1)
                FfiConverterBoolean.write(value.hideThreadedEvents, buf)
                Unit
            }
            is TimelineFocus.Event -> {
                buf.putInt(2)
                FfiConverterString.write(value.eventId, buf)
                FfiConverterUShort.write(value.numContextEvents, buf)
                FfiConverterBoolean.write(value.hideThreadedEvents, buf)
                Unit
            }
            is TimelineFocus.Thread -> {
                buf.putInt(3)
                FfiConverterString.write(value.rootEventId, buf)
                Unit
            }
            is TimelineFocus.PinnedEvents -> {
                // maxEventsToLoad is written before maxConcurrentRequests, which matches the read
                // order for tag 4.
                buf.putInt(4)
                FfiConverterUShort.write(value.maxEventsToLoad, buf)
                FfiConverterUShort.write(value.maxConcurrentRequests, buf)
                Unit
            }
        }
    }
}
