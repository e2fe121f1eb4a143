/*
 * Models three changes to a list of room ids, append, remove at an index and reset, each encoded
 * as a 4-byte tag, 1 to 3, followed by its payload. A second converter encodes lists of these
 * updates.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** A change to a list of spaces or space rooms, by room id. */
sealed class SpaceListUpdate {
    data class Append(val values: List<String>) : SpaceListUpdate()
    data class Remove(val index: UInt) : SpaceListUpdate()
    data class Reset(val values: List<String>) : SpaceListUpdate()

    companion object
}

object FfiConverterTypeSpaceListUpdate : FfiConverterRustBuffer<SpaceListUpdate> {
    override fun read(buf: ByteBuffer): SpaceListUpdate = when (buf.getInt()) {
        1 -> SpaceListUpdate.Append(FfiConverterSequenceString.read(buf))
        // Remove(5) travels as tag 2 followed by the index 5, written through FfiConverterUInt;
        // its payload is a number, not a list.
        2 -> SpaceListUpdate.Remove(FfiConverterUInt.read(buf))
        // Reset has the same payload shape as Append, so only the tag tells the two apart.
        3 -> SpaceListUpdate.Reset(FfiConverterSequenceString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    override fun allocationSize(value: SpaceListUpdate) = when (value) {
        is SpaceListUpdate.Append -> 4UL + FfiConverterSequenceString.allocationSize(value.values)
        is SpaceListUpdate.Remove -> 4UL + FfiConverterUInt.allocationSize(value.index)
        is SpaceListUpdate.Reset -> 4UL + FfiConverterSequenceString.allocationSize(value.values)
    }

    override fun write(value: SpaceListUpdate, buf: ByteBuffer) {
        when (value) {
            is SpaceListUpdate.Append -> {
                buf.putInt(1)
                FfiConverterSequenceString.write(value.values, buf)
            }
            is SpaceListUpdate.Remove -> {
                buf.putInt(2)
                FfiConverterUInt.write(value.index, buf)
            }
            is SpaceListUpdate.Reset -> {
                buf.putInt(3)
                FfiConverterSequenceString.write(value.values, buf)
            }
        }
    }
}

/**
 * Builds the list converter on top of FfiConverterTypeSpaceListUpdate.
 */
object FfiConverterSequenceTypeSpaceListUpdate : FfiConverterSequence<SpaceListUpdate>(FfiConverterTypeSpaceListUpdate)
