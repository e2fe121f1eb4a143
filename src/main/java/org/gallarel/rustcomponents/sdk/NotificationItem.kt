/*
 * Pairs an event id with a noise flag and serializes them as a String followed by a Boolean.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** A notification that a sync brought: its event and whether it makes a sound. */
data class NotificationItem(
    var eventId: String,
    var isNoisy: Boolean,
) {
    companion object
}

object FfiConverterTypeNotificationItem : FfiConverterRustBuffer<NotificationItem> {
    /**
     * Reads in the same order that write uses; changing the order on only one side would misread
     * the bytes.
     */
    override fun read(buf: ByteBuffer): NotificationItem {
        return NotificationItem(
            eventId = FfiConverterString.read(buf),
            isNoisy = FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The total is the String's size plus the Boolean's, as each converter reports them.
     */
    override fun allocationSize(value: NotificationItem) = (
        FfiConverterString.allocationSize(value.eventId) +
            FfiConverterBoolean.allocationSize(value.isNoisy)
    )

    override fun write(value: NotificationItem, buf: ByteBuffer) {
        FfiConverterString.write(value.eventId, buf)
        FfiConverterBoolean.write(value.isNoisy, buf)
    }
}
