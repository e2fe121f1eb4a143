/*
 * Converts StateEventType values to and from a 4-byte Int holding the ordinal plus one; write is
 * the inverse of read.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

object FfiConverterTypeStateEventType : FfiConverterRustBuffer<StateEventType> {
    override fun read(buf: ByteBuffer) = try {
        // Wire value 1 maps to ordinal 0; zero or out-of-range values fail the array lookup and
        // are rethrown below.
        StateEventType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: StateEventType) = 4UL

    override fun write(value: StateEventType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
