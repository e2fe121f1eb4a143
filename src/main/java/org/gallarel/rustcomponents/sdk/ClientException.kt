/*
 * The client error type and its wire form: an i32 tag, where only 1 (Generic) is known, followed
 * by the message string.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/** The error of the client's calls: tag 1, Generic, with its message. */
sealed class ClientException(message: String) : kotlin.Exception(message) {
    class Generic(val msg: String) : ClientException(msg)

    /**
     * Turns a native error buffer into a ClientException through the converter's lift. That lift
     * frees the buffer and rejects any bytes left over after reading.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<ClientException> {
        override fun lift(error_buf: RustBuffer.ByValue): ClientException = FfiConverterTypeClientError.lift(error_buf)
    }
}

object FfiConverterTypeClientError : FfiConverterRustBuffer<ClientException> {
    /**
     * An unknown tag throws RuntimeException, not a ClientException.
     */
    override fun read(buf: ByteBuffer): ClientException = when (buf.getInt()) {
        1 -> ClientException.Generic(FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
    }

    /**
     * Generic("oops") takes 4 for the tag, 4 for the length and 4 for the text, 12 bytes in all.
     */
    override fun allocationSize(value: ClientException) = when (value) {
        is ClientException.Generic -> 4UL + FfiConverterString.allocationSize(value.msg)
    }

    override fun write(value: ClientException, buf: ByteBuffer) {
        when (value) {
            is ClientException.Generic -> {
                buf.putInt(1)
                FfiConverterString.write(value.msg, buf)
            }
        }
    }
}
