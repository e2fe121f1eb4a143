/*
 * Encodes recovery-enabling progress as an i32 tag with a payload per variant. Tag 1 is Starting
 * and has no payload, 2 is BackingUp with the backed-up and total counts as UInts, and 3 is Done
 * with the recovery key as a length-prefixed UTF-8 string. read, allocationSize and write must
 * agree on tags and field order.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** Progress of enabling recovery; when done, the new recovery key. */
sealed class EnableRecoveryProgress {
    object Starting : EnableRecoveryProgress()
    data class BackingUp(val backedUpCount: UInt, val totalCount: UInt) : EnableRecoveryProgress()
    data class Done(val recoveryKey: String) : EnableRecoveryProgress()

    companion object
}

object FfiConverterTypeEnableRecoveryProgress : FfiConverterRustBuffer<EnableRecoveryProgress> {
    override fun read(buf: ByteBuffer): EnableRecoveryProgress = when (buf.getInt()) {
        1 -> EnableRecoveryProgress.Starting
        // Arguments evaluate left to right, so backedUpCount is read before totalCount, matching
        // write.
        2 -> EnableRecoveryProgress.BackingUp(FfiConverterUInt.read(buf), FfiConverterUInt.read(buf))
        3 -> EnableRecoveryProgress.Done(FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * BackingUp takes 4 + 4 + 4 = 12 bytes, and Starting takes only its 4-byte tag.
     */
    override fun allocationSize(value: EnableRecoveryProgress) = when (value) {
        is EnableRecoveryProgress.Starting -> 4UL
        is EnableRecoveryProgress.BackingUp -> 4UL + FfiConverterUInt.allocationSize(value.backedUpCount) + FfiConverterUInt.allocationSize(value.totalCount)
        is EnableRecoveryProgress.Done -> 4UL + FfiConverterString.allocationSize(value.recoveryKey)
    }

    override fun write(value: EnableRecoveryProgress, buf: ByteBuffer) {
        when (value) {
            is EnableRecoveryProgress.Starting -> buf.putInt(1)
            is EnableRecoveryProgress.BackingUp -> {
                buf.putInt(2)
                FfiConverterUInt.write(value.backedUpCount, buf)
                FfiConverterUInt.write(value.totalCount, buf)
            }
            is EnableRecoveryProgress.Done -> {
                buf.putInt(3)
                FfiConverterString.write(value.recoveryKey, buf)
            }
        }
    }
}
