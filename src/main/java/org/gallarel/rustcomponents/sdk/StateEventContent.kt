package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** The content of a state event: a room's name, or an event of another type. */
sealed class StateEventContent {
    data class RoomName(
        val `name`: kotlin.String
    ) : StateEventContent()

    data class Custom(
        val `eventType`: kotlin.String
    ) : StateEventContent()

    companion object
}

object FfiConverterTypeStateEventContent : FfiConverterRustBuffer<StateEventContent> {
    override fun read(buf: ByteBuffer): StateEventContent {
        return when (buf.getInt()) {
            1 -> StateEventContent.RoomName(
                FfiConverterString.read(buf),
            )
            2 -> StateEventContent.Custom(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: StateEventContent) = when (value) {
        is StateEventContent.RoomName -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterString.allocationSize(value.name)
            )
        is StateEventContent.Custom -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterString.allocationSize(value.eventType)
            )
    }

    override fun write(value: StateEventContent, buf: ByteBuffer) {
        when (value) {
            is StateEventContent.RoomName -> {
                buf.putInt(1)
                FfiConverterString.write(value.name, buf)
                Unit
            }
            is StateEventContent.Custom -> {
                buf.putInt(2)
                FfiConverterString.write(value.eventType, buf)
                Unit
            }
        }
    }
}
