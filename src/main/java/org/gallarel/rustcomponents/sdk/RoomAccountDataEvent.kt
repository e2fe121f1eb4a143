/*
 * Holds an account data event as two Strings, type then content, and serializes them in that
 * order.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** A room's account data event: its type and its JSON content. */
data class RoomAccountDataEvent(
    var eventType: String,
    var content: String,
) {
    companion object
}

object FfiConverterTypeRoomAccountDataEvent : FfiConverterRustBuffer<RoomAccountDataEvent> {
    /**
     * Both fields are Strings, so reading them in the wrong order would not fail; it would only
     * swap type and content.
     */
    override fun read(buf: ByteBuffer): RoomAccountDataEvent {
        return RoomAccountDataEvent(
            eventType = FfiConverterString.read(buf),
            content = FfiConverterString.read(buf),
        )
    }

    /**
     * The sum of both Strings' sizes.
     */
    override fun allocationSize(value: RoomAccountDataEvent) = (
        FfiConverterString.allocationSize(value.eventType) +
            FfiConverterString.allocationSize(value.content)
    )

    override fun write(value: RoomAccountDataEvent, buf: ByteBuffer) {
        FfiConverterString.write(value.eventType, buf)
        FfiConverterString.write(value.content, buf)
    }
}
