/*
 * Models a change to directory entries as Append or Reset, each holding a list of RoomDescription.
 * Each change is serialized as a 4-byte tag followed by that list. Both variants share the same
 * payload layout, so only the tag tells them apart. The sequence converter at the end carries
 * lists of these updates.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A change of the loaded directory entries: a page appended, or the whole list replaced.
 */
sealed class RoomDirectorySearchEntryUpdate {

    data class Append(
        val `values`: List<RoomDescription>
    ) : RoomDirectorySearchEntryUpdate() {
        companion object
    }

    data class Reset(
        val `values`: List<RoomDescription>
    ) : RoomDirectorySearchEntryUpdate() {
        companion object
    }

    companion object
}

public object FfiConverterTypeRoomDirectorySearchEntryUpdate : FfiConverterRustBuffer<RoomDirectorySearchEntryUpdate> {
    override fun read(buf: ByteBuffer): RoomDirectorySearchEntryUpdate {
        // Tag 1 reads an Append and tag 2 a Reset; any other value throws RuntimeException.
        return when (buf.getInt()) {
            1 -> RoomDirectorySearchEntryUpdate.Append(FfiConverterSequenceTypeRoomDescription.read(buf))
            2 -> RoomDirectorySearchEntryUpdate.Reset(FfiConverterSequenceTypeRoomDescription.read(buf))
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Both branches add 4 bytes for the tag to the list's size; for example, an empty Append needs
     * 4 plus the size of the empty sequence.
     */
    override fun allocationSize(value: RoomDirectorySearchEntryUpdate) = when (value) {
        is RoomDirectorySearchEntryUpdate.Append -> 4UL + FfiConverterSequenceTypeRoomDescription.allocationSize(value.`values`)
        is RoomDirectorySearchEntryUpdate.Reset -> 4UL + FfiConverterSequenceTypeRoomDescription.allocationSize(value.`values`)
    }

    override fun write(value: RoomDirectorySearchEntryUpdate, buf: ByteBuffer) {
        when (value) {
            is RoomDirectorySearchEntryUpdate.Append -> {
                // The tag values must match read: 1 for Append here, 2 for Reset below.
                buf.putInt(1)
                FfiConverterSequenceTypeRoomDescription.write(value.`values`, buf)
            }
            is RoomDirectorySearchEntryUpdate.Reset -> {
                buf.putInt(2)
                FfiConverterSequenceTypeRoomDescription.write(value.`values`, buf)
            }
        }
    }
}

public object FfiConverterSequenceTypeRoomDirectorySearchEntryUpdate : FfiConverterSequence<RoomDirectorySearchEntryUpdate>(FfiConverterTypeRoomDirectorySearchEntryUpdate)
