/*
 * Models a timeline change as an append, a remove by index or a reset, and encodes it as a 4-byte
 * tag (1, 2 or 3) followed by the variant's single field. The sequence converter at the end
 * encodes lists of such changes.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** A change to a timeline, by event id. */
sealed class TimelineDiff {
    data class Append(val values: List<String>) : TimelineDiff()
    data class Remove(val index: UInt) : TimelineDiff()
    data class Reset(val values: List<String>) : TimelineDiff()

    companion object
}

object FfiConverterTypeTimelineDiff : FfiConverterRustBuffer<TimelineDiff> {
    /**
     * An unknown tag throws after its 4 bytes have been consumed, and nothing more is read from
     * the buffer.
     */
    override fun read(buf: ByteBuffer): TimelineDiff = when (buf.getInt()) {
        1 -> TimelineDiff.Append(FfiConverterSequenceString.read(buf))
        2 -> TimelineDiff.Remove(FfiConverterUInt.read(buf))
        3 -> TimelineDiff.Reset(FfiConverterSequenceString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Every variant reserves 4 tag bytes plus the size of its field. For example, Remove(3u) needs
     * 4 plus whatever FfiConverterUInt reserves for one UInt.
     */
    override fun allocationSize(value: TimelineDiff) = when (value) {
        is TimelineDiff.Append -> 4UL + FfiConverterSequenceString.allocationSize(value.values)
        is TimelineDiff.Remove -> 4UL + FfiConverterUInt.allocationSize(value.index)
        is TimelineDiff.Reset -> 4UL + FfiConverterSequenceString.allocationSize(value.values)
    }

    /**
     * The tag numbers here must equal the branches in read, and the tag must be written before the
     * payload.
     */
    override fun write(value: TimelineDiff, buf: ByteBuffer) {
        when (value) {
            is TimelineDiff.Append -> {
                buf.putInt(1)
                FfiConverterSequenceString.write(value.values, buf)
            }
            is TimelineDiff.Remove -> {
                buf.putInt(2)
                FfiConverterUInt.write(value.index, buf)
            }
            is TimelineDiff.Reset -> {
                buf.putInt(3)
                FfiConverterSequenceString.write(value.values, buf)
            }
        }
    }
}

object FfiConverterSequenceTypeTimelineDiff : FfiConverterSequence<TimelineDiff>(FfiConverterTypeTimelineDiff)
