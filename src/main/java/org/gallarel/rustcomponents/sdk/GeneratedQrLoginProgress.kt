/*
 * Encodes the progress of a QR login that this device shows as an i32 tag: 1 is Starting, 2 is
 * QrReady carrying the QR code string, and 3 is Done. Only QrReady has a payload, so the other
 * variants take just the 4-byte tag.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** Progress of a login by a QR code that this device shows. */
sealed class GeneratedQrLoginProgress {
    object Starting : GeneratedQrLoginProgress()
    data class QrReady(val qrCode: String) : GeneratedQrLoginProgress()
    object Done : GeneratedQrLoginProgress()

    companion object
}

object FfiConverterTypeGeneratedQrLoginProgress : FfiConverterRustBuffer<GeneratedQrLoginProgress> {
    /**
     * Any tag other than 1, 2 or 3 throws RuntimeException.
     */
    override fun read(buf: ByteBuffer): GeneratedQrLoginProgress = when (buf.getInt()) {
        1 -> GeneratedQrLoginProgress.Starting
        2 -> GeneratedQrLoginProgress.QrReady(FfiConverterString.read(buf))
        3 -> GeneratedQrLoginProgress.Done
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * QrReady with a 10-byte code takes 4 for the tag, 4 for the length and 10 for the code, 18
     * bytes in all.
     */
    override fun allocationSize(value: GeneratedQrLoginProgress) = when (value) {
        is GeneratedQrLoginProgress.Starting -> 4UL
        is GeneratedQrLoginProgress.QrReady -> 4UL + FfiConverterString.allocationSize(value.qrCode)
        is GeneratedQrLoginProgress.Done -> 4UL
    }

    override fun write(value: GeneratedQrLoginProgress, buf: ByteBuffer) {
        when (value) {
            is GeneratedQrLoginProgress.Starting -> buf.putInt(1)
            is GeneratedQrLoginProgress.QrReady -> {
                buf.putInt(2)
                FfiConverterString.write(value.qrCode, buf)
            }
            is GeneratedQrLoginProgress.Done -> buf.putInt(3)
        }
    }
}
