/*
 * Lists QR login stages, each encoded as a 4-byte Int equal to ordinal plus one.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** Progress of a login by a scanned QR code. */
enum class QrLoginProgress {
    STARTING,
    WAITING_FOR_TOKEN,
    DONE,
    ;

    companion object
}

object FfiConverterTypeQrLoginProgress : FfiConverterRustBuffer<QrLoginProgress> {
    override fun read(buf: ByteBuffer) = try {
        // STARTING is 1 and DONE is 3; a read of 0 or 4 falls outside values() and becomes a
        // RuntimeException.
        QrLoginProgress.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: QrLoginProgress) = 4UL

    override fun write(value: QrLoginProgress, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
