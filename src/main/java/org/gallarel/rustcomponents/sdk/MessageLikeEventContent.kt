package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** The content of a message-like event: a room message of some type, or an event of another type. */
sealed class MessageLikeEventContent {
    data class RoomMessage(
        val `messageType`: RoomMessageEventMessageType
    ) : MessageLikeEventContent()

    data class Custom(
        val `eventType`: kotlin.String
    ) : MessageLikeEventContent()

    companion object
}

object FfiConverterTypeMessageLikeEventContent : FfiConverterRustBuffer<MessageLikeEventContent> {
    override fun read(buf: ByteBuffer): MessageLikeEventContent {
        return when (buf.getInt()) {
            1 -> MessageLikeEventContent.RoomMessage(
                FfiConverterTypeRoomMessageEventMessageType.read(buf),
            )
            2 -> MessageLikeEventContent.Custom(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: MessageLikeEventContent) = when (value) {
        is MessageLikeEventContent.RoomMessage -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterTypeRoomMessageEventMessageType.allocationSize(value.messageType)
            )
        is MessageLikeEventContent.Custom -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterString.allocationSize(value.eventType)
            )
    }

    override fun write(value: MessageLikeEventContent, buf: ByteBuffer) {
        when (value) {
            is MessageLikeEventContent.RoomMessage -> {
                buf.putInt(1)
                FfiConverterTypeRoomMessageEventMessageType.write(value.messageType, buf)
                Unit
            }
            is MessageLikeEventContent.Custom -> {
                buf.putInt(2)
                FfiConverterString.write(value.eventType, buf)
                Unit
            }
        }
    }
}
