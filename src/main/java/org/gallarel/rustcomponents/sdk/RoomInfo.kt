/*
 * Holds a room id and an optional display name, serialized as a String followed by an optional
 * String.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** A room: its id and display name. */
data class RoomInfo(
    var id: String,
    var displayName: String?,
) {
    companion object
}

object FfiConverterTypeRoomInfo : FfiConverterRustBuffer<RoomInfo> {
    override fun read(buf: ByteBuffer): RoomInfo {
        // The id is read first and then displayName; write uses the same order.
        return RoomInfo(
            id = FfiConverterString.read(buf),
            displayName = FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * Adds the id's size to the optional name's size.
     */
    override fun allocationSize(value: RoomInfo) = (
        FfiConverterString.allocationSize(value.id) +
            FfiConverterOptionalString.allocationSize(value.displayName)
    )

    override fun write(value: RoomInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterOptionalString.write(value.displayName, buf)
    }
}
