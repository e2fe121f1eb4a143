/*
 * Holds a space room's id and optional name, encoded as a string followed by an optional string,
 * in that order. It also provides a converter for a nullable SpaceRoom.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A room of a space.
 */
data class SpaceRoom (
    var `roomId`: kotlin.String,
    var `name`: kotlin.String?
) {

    companion object
}

public object FfiConverterTypeSpaceRoom: FfiConverterRustBuffer<SpaceRoom> {
    override fun read(buf: ByteBuffer): SpaceRoom {
        return SpaceRoom(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: SpaceRoom) = (
            FfiConverterString.allocationSize(value.`roomId`) +
            FfiConverterOptionalString.allocationSize(value.`name`)
    )

    override fun write(value: SpaceRoom, buf: ByteBuffer) {
        FfiConverterString.write(value.`roomId`, buf)
        // A null name is handled by FfiConverterOptionalString, while roomId cannot be null.
        FfiConverterOptionalString.write(value.`name`, buf)
    }
}

public object FfiConverterOptionalTypeSpaceRoom : FfiConverterOptional<SpaceRoom>(FfiConverterTypeSpaceRoom)
