/*
 * Carries an account data event across the native boundary as two strings, event type then
 * content, each written as an i32 byte length followed by its UTF-8 bytes.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** A global account data event: its type and its JSON content. */
data class AccountDataEvent(
    var eventType: String,
    var content: String,
) {
    companion object
}

object FfiConverterTypeAccountDataEvent : FfiConverterRustBuffer<AccountDataEvent> {
    override fun read(buf: ByteBuffer): AccountDataEvent {
        return AccountDataEvent(
            eventType = FfiConverterString.read(buf),
            content = FfiConverterString.read(buf),
        )
    }

    /**
     * For eventType "m.x" and content "{}" this is (4 + 3) + (4 + 2) = 13 bytes.
     */
    override fun allocationSize(value: AccountDataEvent) = (
        FfiConverterString.allocationSize(value.eventType) +
            FfiConverterString.allocationSize(value.content)
    )

    override fun write(value: AccountDataEvent, buf: ByteBuffer) {
        FfiConverterString.write(value.eventType, buf)
        FfiConverterString.write(value.content, buf)
    }
}
