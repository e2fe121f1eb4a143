/*
 * Lists the sync service's states and converts each one as a 4-byte int equal to its ordinal plus
 * one.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** The state of the sync service. */
enum class SyncServiceState {
    IDLE,
    RUNNING,
    TERMINATED,
    ERROR,
    ;

    companion object
}

object FfiConverterTypeSyncServiceState : FfiConverterRustBuffer<SyncServiceState> {
    override fun read(buf: ByteBuffer) = try {
        // Wire value 1 gives IDLE and 4 gives ERROR; 0 or 5 fall outside the array and become a
        // RuntimeException.
        SyncServiceState.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: SyncServiceState) = 4UL

    override fun write(value: SyncServiceState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
