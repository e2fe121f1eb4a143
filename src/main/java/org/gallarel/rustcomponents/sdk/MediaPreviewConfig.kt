/*
 * Holds two display flags and serializes them as two Boolean values in field order, with no tags
 * or lengths between them.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** Whether media previews and the avatars of invites are shown. */
data class MediaPreviewConfig(
    var mediaPreviewsEnabled: Boolean,
    var inviteAvatarsEnabled: Boolean,
) {
    companion object
}

object FfiConverterTypeMediaPreviewConfig : FfiConverterRustBuffer<MediaPreviewConfig> {
    /**
     * Reads mediaPreviewsEnabled before inviteAvatarsEnabled; this order must match write, or the
     * two flags swap without any error.
     */
    override fun read(buf: ByteBuffer): MediaPreviewConfig {
        return MediaPreviewConfig(
            mediaPreviewsEnabled = FfiConverterBoolean.read(buf),
            inviteAvatarsEnabled = FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Sums the sizes FfiConverterBoolean reports for each flag, giving the number of bytes write
     * will need.
     */
    override fun allocationSize(value: MediaPreviewConfig) = (
        FfiConverterBoolean.allocationSize(value.mediaPreviewsEnabled) +
            FfiConverterBoolean.allocationSize(value.inviteAvatarsEnabled)
    )

    override fun write(value: MediaPreviewConfig, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.mediaPreviewsEnabled, buf)
        FfiConverterBoolean.write(value.inviteAvatarsEnabled, buf)
    }
}

object FfiConverterOptionalTypeMediaPreviewConfig : FfiConverterOptional<MediaPreviewConfig>(FfiConverterTypeMediaPreviewConfig)
