/*
 * Names the message types of a room message event and converts them, singly or as lists, to a
 * 4-byte integer that is the ordinal plus one.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** The msgtype of a room message event. */
enum class RoomMessageEventMessageType {
    Audio,
    Emote,
    File,
    Image,
    Location,
    Notice,
    Text,
    Video,
    /**
     * Other is the ninth constant, so it travels as 9; adding a constant before it would change
     * the wire value of every later one.
     */
    Other;
    companion object
}

object FfiConverterTypeRoomMessageEventMessageType : FfiConverterRustBuffer<RoomMessageEventMessageType> {
    override fun read(buf: ByteBuffer) = try {
        RoomMessageEventMessageType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: RoomMessageEventMessageType) = 4UL

    override fun write(value: RoomMessageEventMessageType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

object FfiConverterSequenceTypeRoomMessageEventMessageType : FfiConverterSequence<RoomMessageEventMessageType>(FfiConverterTypeRoomMessageEventMessageType)
