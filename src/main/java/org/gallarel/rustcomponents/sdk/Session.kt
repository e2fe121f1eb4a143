/*
 * Holds a session's four strings and encodes them back to back with no tag, in the order
 * accessToken, userId, deviceId, homeserverUrl.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** A logged-in session, as the client's session delegate keeps it. */
data class Session(
    var accessToken: String,
    var userId: String,
    var deviceId: String,
    var homeserverUrl: String,
) {
    companion object
}

object FfiConverterTypeSession : FfiConverterRustBuffer<Session> {
    override fun read(buf: ByteBuffer): Session {
        // The named arguments leave the constructor order free, but the order of the reads must
        // match write, or the strings land in the wrong fields.
        return Session(
            accessToken = FfiConverterString.read(buf),
            userId = FfiConverterString.read(buf),
            deviceId = FfiConverterString.read(buf),
            homeserverUrl = FfiConverterString.read(buf),
        )
    }

    /**
     * The size is just the sum of the four string sizes, because a record, unlike a sealed class,
     * has no leading 4-byte tag.
     */
    override fun allocationSize(value: Session) = (
        FfiConverterString.allocationSize(value.accessToken) +
            FfiConverterString.allocationSize(value.userId) +
            FfiConverterString.allocationSize(value.deviceId) +
            FfiConverterString.allocationSize(value.homeserverUrl)
    )

    override fun write(value: Session, buf: ByteBuffer) {
        FfiConverterString.write(value.accessToken, buf)
        FfiConverterString.write(value.userId, buf)
        FfiConverterString.write(value.deviceId, buf)
        FfiConverterString.write(value.homeserverUrl, buf)
    }
}
