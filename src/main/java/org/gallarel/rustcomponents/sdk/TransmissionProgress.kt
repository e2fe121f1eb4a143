/*
 * Encodes a transfer's progress as two 8-byte longs, current first and then total.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** Bytes sent or received so far, of the total. */
data class TransmissionProgress(
    var current: ULong,
    var total: ULong,
) {
    companion object
}

object FfiConverterTypeTransmissionProgress : FfiConverterRustBuffer<TransmissionProgress> {
    override fun read(buf: ByteBuffer): TransmissionProgress {
        return TransmissionProgress(
            current = buf.getLong().toULong(),
            total = buf.getLong().toULong(),
        )
    }

    /**
     * The size is fixed at 16 bytes, two 8-byte longs.
     */
    override fun allocationSize(value: TransmissionProgress) = (
        8UL +
            8UL
    )

    override fun write(value: TransmissionProgress, buf: ByteBuffer) {
        // toLong keeps the bits, so a value above Long.MAX_VALUE is written as a negative number
        // and read back unchanged by toULong.
        buf.putLong(value.current.toLong())
        buf.putLong(value.total.toLong())
    }
}
