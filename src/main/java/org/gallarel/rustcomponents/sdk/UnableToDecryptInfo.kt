/*
 * Describes an event that failed to decrypt by its id, and converts it through that one string
 * field.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** An event that could not be decrypted. */
data class UnableToDecryptInfo(
    var eventId: String,
) {
    companion object
}

object FfiConverterTypeUnableToDecryptInfo : FfiConverterRustBuffer<UnableToDecryptInfo> {
    override fun read(buf: ByteBuffer): UnableToDecryptInfo {
        return UnableToDecryptInfo(
            eventId = FfiConverterString.read(buf),
        )
    }

    /**
     * A one-field record has no tag, so its size is just the size of the string.
     */
    override fun allocationSize(value: UnableToDecryptInfo) = (
        FfiConverterString.allocationSize(value.eventId)
    )

    override fun write(value: UnableToDecryptInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.eventId, buf)
    }
}
