/*
 * Describes a directory room with a required id and three optional texts, serialized in field
 * order. The sequence converter at the end handles lists of them.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A room of the public room directory.
 */
data class RoomDescription (
    var `roomId`: kotlin.String,
    var `name`: kotlin.String?,
    var `topic`: kotlin.String?,
    var `alias`: kotlin.String?
) {

    companion object
}

public object FfiConverterTypeRoomDescription: FfiConverterRustBuffer<RoomDescription> {
    override fun read(buf: ByteBuffer): RoomDescription {
        // Reads by position (roomId, name, topic, alias), and this must match write; the three
        // optional fields share one type, so a mismatch would not throw.
        return RoomDescription(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * Adds up a required String and three optional Strings, each sized by its own converter.
     */
    override fun allocationSize(value: RoomDescription) = (
            FfiConverterString.allocationSize(value.`roomId`) +
            FfiConverterOptionalString.allocationSize(value.`name`) +
            FfiConverterOptionalString.allocationSize(value.`topic`) +
            FfiConverterOptionalString.allocationSize(value.`alias`)
    )

    override fun write(value: RoomDescription, buf: ByteBuffer) {
        FfiConverterString.write(value.`roomId`, buf)
        FfiConverterOptionalString.write(value.`name`, buf)
        FfiConverterOptionalString.write(value.`topic`, buf)
        FfiConverterOptionalString.write(value.`alias`, buf)
    }
}

public object FfiConverterSequenceTypeRoomDescription : FfiConverterSequence<RoomDescription>(FfiConverterTypeRoomDescription)
