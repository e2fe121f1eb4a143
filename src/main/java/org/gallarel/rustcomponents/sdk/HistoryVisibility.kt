/*
 * Lists room history visibility levels and converts each to and from a 4-byte Int equal to the
 * constant's ordinal plus one.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** Who may read a room's history. */
enum class HistoryVisibility {
    Invited,
    Joined,
    Shared,
    WorldReadable;
    companion object
}

object FfiConverterTypeHistoryVisibility : FfiConverterRustBuffer<HistoryVisibility> {
    override fun read(buf: ByteBuffer) = try {
        // Shared is written as 3 and read back as index 2; a read of 0 or of more than 4 goes out
        // of range and is rethrown as RuntimeException.
        HistoryVisibility.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: HistoryVisibility) = 4UL

    override fun write(value: HistoryVisibility, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

object FfiConverterOptionalTypeHistoryVisibility : FfiConverterOptional<HistoryVisibility>(FfiConverterTypeHistoryVisibility)
