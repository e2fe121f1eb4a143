/*
 * Holds the sender id and flow id of a verification request and encodes them as two strings,
 * sender first, with no tag.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** A verification request: who sent it and its flow. */
data class SessionVerificationRequestDetails(
    var senderId: String,
    var flowId: String,
) {
    companion object
}

object FfiConverterTypeSessionVerificationRequestDetails : FfiConverterRustBuffer<SessionVerificationRequestDetails> {
    override fun read(buf: ByteBuffer): SessionVerificationRequestDetails {
        return SessionVerificationRequestDetails(
            senderId = FfiConverterString.read(buf),
            flowId = FfiConverterString.read(buf),
        )
    }

    /**
     * The size is the sum of both string sizes; no tag is counted because read and write use none.
     */
    override fun allocationSize(value: SessionVerificationRequestDetails) = (
        FfiConverterString.allocationSize(value.senderId) +
            FfiConverterString.allocationSize(value.flowId)
    )

    override fun write(value: SessionVerificationRequestDetails, buf: ByteBuffer) {
        FfiConverterString.write(value.senderId, buf)
        FfiConverterString.write(value.flowId, buf)
    }
}
