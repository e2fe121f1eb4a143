/*
 * Models what two devices compare, a list of emoji strings or a list of 16-bit numbers, and
 * encodes either one as a 4-byte tag, 1 or 2, followed by the list. FfiConverterSequenceUShort,
 * built here from FfiConverterUShort, handles the number lists.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** What two devices compare in a verification: emojis or decimals. */
sealed class SessionVerificationData {
    data class Emojis(val emojis: List<String>) : SessionVerificationData()
    data class Decimals(val values: List<UShort>) : SessionVerificationData()

    companion object
}

object FfiConverterTypeSessionVerificationData : FfiConverterRustBuffer<SessionVerificationData> {
    override fun read(buf: ByteBuffer): SessionVerificationData = when (buf.getInt()) {
        1 -> SessionVerificationData.Emojis(FfiConverterSequenceString.read(buf))
        // A tag of 2 reads a list of UShort, and any tag other than 1 or 2 throws before anything
        // further is read.
        2 -> SessionVerificationData.Decimals(FfiConverterSequenceUShort.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    override fun allocationSize(value: SessionVerificationData) = when (value) {
        is SessionVerificationData.Emojis -> 4UL + FfiConverterSequenceString.allocationSize(value.emojis)
        is SessionVerificationData.Decimals -> 4UL + FfiConverterSequenceUShort.allocationSize(value.values)
    }

    override fun write(value: SessionVerificationData, buf: ByteBuffer) {
        when (value) {
            is SessionVerificationData.Emojis -> {
                buf.putInt(1)
                FfiConverterSequenceString.write(value.emojis, buf)
            }
            is SessionVerificationData.Decimals -> {
                buf.putInt(2)
                FfiConverterSequenceUShort.write(value.values, buf)
            }
        }
    }
}

object FfiConverterSequenceUShort : FfiConverterSequence<UShort>(FfiConverterUShort)
