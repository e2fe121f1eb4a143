/*
 * Encodes backup upload progress as an i32 tag: 1 is Waiting, 2 is Uploading and 3 is Done. Only
 * Uploading carries a payload, the backed-up count and then the total, each a 4-byte UInt.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** Progress of uploading room keys to the backup. */
sealed class BackupUploadState {
    object Waiting : BackupUploadState()
    data class Uploading(val backedUpCount: UInt, val totalCount: UInt) : BackupUploadState()
    object Done : BackupUploadState()

    companion object
}

object FfiConverterTypeBackupUploadState : FfiConverterRustBuffer<BackupUploadState> {
    /**
     * Kotlin evaluates the arguments left to right, so backedUpCount is read before totalCount, as
     * write puts them. Any other tag throws RuntimeException.
     */
    override fun read(buf: ByteBuffer): BackupUploadState = when (buf.getInt()) {
        1 -> BackupUploadState.Waiting
        2 -> BackupUploadState.Uploading(FfiConverterUInt.read(buf), FfiConverterUInt.read(buf))
        3 -> BackupUploadState.Done
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Uploading takes 4 + 4 + 4 = 12 bytes, and Waiting and Done take only their 4-byte tag.
     */
    override fun allocationSize(value: BackupUploadState) = when (value) {
        is BackupUploadState.Waiting -> 4UL
        is BackupUploadState.Uploading -> 4UL + FfiConverterUInt.allocationSize(value.backedUpCount) + FfiConverterUInt.allocationSize(value.totalCount)
        is BackupUploadState.Done -> 4UL
    }

    override fun write(value: BackupUploadState, buf: ByteBuffer) {
        when (value) {
            is BackupUploadState.Waiting -> buf.putInt(1)
            is BackupUploadState.Uploading -> {
                buf.putInt(2)
                FfiConverterUInt.write(value.backedUpCount, buf)
                FfiConverterUInt.write(value.totalCount, buf)
            }
            is BackupUploadState.Done -> buf.putInt(3)
        }
    }
}
