/*
 * Lists room join rules, read and written as a 4-byte Int equal to ordinal plus one, so reordering
 * the constants changes the encoded values.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** Who may join a room. */
enum class JoinRule {
    Public,
    Invite,
    Knock,
    Restricted,
    Private;
    companion object
}

object FfiConverterTypeJoinRule : FfiConverterRustBuffer<JoinRule> {
    override fun read(buf: ByteBuffer) = try {
        // Private maps to 5; a read of 0 or 6 goes out of range and ends in RuntimeException.
        JoinRule.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: JoinRule) = 4UL

    override fun write(value: JoinRule, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

object FfiConverterOptionalTypeJoinRule : FfiConverterOptional<JoinRule>(FfiConverterTypeJoinRule)
