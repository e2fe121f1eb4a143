/*
 * Progress of granting a QR login, carried as an i32 equal to the ordinal plus one, so STARTING is
 * 1 and DONE is 3.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** Progress of granting a login to a device that showed a QR code. */
enum class GrantGeneratedQrLoginProgress {
    STARTING,
    SYNCING_SECRETS,
    DONE,
    ;

    companion object
}

object FfiConverterTypeGrantGeneratedQrLoginProgress : FfiConverterRustBuffer<GrantGeneratedQrLoginProgress> {
    override fun read(buf: ByteBuffer) = try {
        // A wire value of 0 or 4 indexes outside values() and ends as a RuntimeException, and the
        // order of the constants is the wire format.
        GrantGeneratedQrLoginProgress.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: GrantGeneratedQrLoginProgress) = 4UL

    override fun write(value: GrantGeneratedQrLoginProgress, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
