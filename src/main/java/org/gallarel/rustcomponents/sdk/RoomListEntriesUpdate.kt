/*
 * Models room list changes as Append, Remove or Reset and serializes each as a 4-byte tag from 1
 * to 3, followed by its payload. The payload is a String list for Append and Reset and a UInt
 * index for Remove. The three methods must agree on both tags and payload types.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** A change to a room list, by room id. */
sealed class RoomListEntriesUpdate {
    data class Append(val values: List<String>) : RoomListEntriesUpdate()
    data class Remove(val index: UInt) : RoomListEntriesUpdate()
    data class Reset(val values: List<String>) : RoomListEntriesUpdate()

    companion object
}

object FfiConverterTypeRoomListEntriesUpdate : FfiConverterRustBuffer<RoomListEntriesUpdate> {
    /**
     * Tag 2 reads a UInt into Remove; any tag outside 1 to 3 throws RuntimeException.
     */
    override fun read(buf: ByteBuffer): RoomListEntriesUpdate = when (buf.getInt()) {
        1 -> RoomListEntriesUpdate.Append(FfiConverterSequenceString.read(buf))
        2 -> RoomListEntriesUpdate.Remove(FfiConverterUInt.read(buf))
        3 -> RoomListEntriesUpdate.Reset(FfiConverterSequenceString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Adds 4 for the tag; for example, Remove(5u) needs 4 plus FfiConverterUInt's size for 5u.
     */
    override fun allocationSize(value: RoomListEntriesUpdate) = when (value) {
        is RoomListEntriesUpdate.Append -> 4UL + FfiConverterSequenceString.allocationSize(value.values)
        is RoomListEntriesUpdate.Remove -> 4UL + FfiConverterUInt.allocationSize(value.index)
        is RoomListEntriesUpdate.Reset -> 4UL + FfiConverterSequenceString.allocationSize(value.values)
    }

    override fun write(value: RoomListEntriesUpdate, buf: ByteBuffer) {
        when (value) {
            is RoomListEntriesUpdate.Append -> {
                buf.putInt(1)
                FfiConverterSequenceString.write(value.values, buf)
            }
            is RoomListEntriesUpdate.Remove -> {
                buf.putInt(2)
                FfiConverterUInt.write(value.index, buf)
            }
            is RoomListEntriesUpdate.Reset -> {
                // Reset uses tag 3 even though it shares Append's payload layout, so the tag alone
                // separates them.
                buf.putInt(3)
                FfiConverterSequenceString.write(value.values, buf)
            }
        }
    }
}

object FfiConverterSequenceTypeRoomListEntriesUpdate : FfiConverterSequence<RoomListEntriesUpdate>(FfiConverterTypeRoomListEntriesUpdate)
