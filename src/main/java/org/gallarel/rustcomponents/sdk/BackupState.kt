/*
 * Key backup state, sent across the boundary as an i32 holding the constant's ordinal plus one.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** Where the key backup stands. */
enum class BackupState {
    UNKNOWN,
    ENABLING,
    ENABLED,
    DISABLING,
    ;

    companion object
}

object FfiConverterTypeBackupState : FfiConverterRustBuffer<BackupState> {
    override fun read(buf: ByteBuffer) = try {
        // Wire values 1 to 4 map to UNKNOWN through DISABLING, so 3 gives ENABLED. A 0 or 5 falls
        // outside values() and ends as a RuntimeException.
        BackupState.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: BackupState) = 4UL

    override fun write(value: BackupState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
