/*
 * Models two kinds of send queue change and encodes each as a 4-byte tag followed by its strings
 * in declaration order. read dispatches on the tag. write and allocationSize must stay in step
 * with it, so that a buffer sized for a value holds exactly what is written.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** A change in a room's send queue. */
sealed class RoomSendQueueUpdate {
    data class NewLocalEvent(val transactionId: String) : RoomSendQueueUpdate()
    data class SentEvent(val transactionId: String, val eventId: String) : RoomSendQueueUpdate()

    companion object
}

object FfiConverterTypeRoomSendQueueUpdate : FfiConverterRustBuffer<RoomSendQueueUpdate> {
    override fun read(buf: ByteBuffer): RoomSendQueueUpdate = when (buf.getInt()) {
        1 -> RoomSendQueueUpdate.NewLocalEvent(FfiConverterString.read(buf))
        // The first string read is transactionId and the second is eventId, matching the order
        // write uses.
        2 -> RoomSendQueueUpdate.SentEvent(FfiConverterString.read(buf), FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    override fun allocationSize(value: RoomSendQueueUpdate) = when (value) {
        is RoomSendQueueUpdate.NewLocalEvent -> 4UL + FfiConverterString.allocationSize(value.transactionId)
        is RoomSendQueueUpdate.SentEvent -> 4UL + FfiConverterString.allocationSize(value.transactionId) + FfiConverterString.allocationSize(value.eventId)
    }

    override fun write(value: RoomSendQueueUpdate, buf: ByteBuffer) {
        when (value) {
            is RoomSendQueueUpdate.NewLocalEvent -> {
                buf.putInt(1)
                FfiConverterString.write(value.transactionId, buf)
            }
            is RoomSendQueueUpdate.SentEvent -> {
                buf.putInt(2)
                FfiConverterString.write(value.transactionId, buf)
                FfiConverterString.write(value.eventId, buf)
            }
        }
    }
}
