/*
 * Converts OidcException to and from a RustBuffer using an Int tag from 1 to 5. When reading, each
 * known tag is followed by a message string. When writing, only the tag goes out, which is the 4
 * bytes that allocationSize reports.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeOidcError: FfiConverterRustBuffer<OidcException> {
    override fun read(buf: ByteBuffer): OidcException {
        // The tag picks the variant. Any tag outside 1 to 5 throws before anything more is read.
        return when(buf.getInt()) {
            1 -> OidcException.NotSupported(
                message = FfiConverterString.read(buf),
                )
            2 -> OidcException.MetadataInvalid(
                message = FfiConverterString.read(buf),
                )
            3 -> OidcException.CallbackUrlInvalid(
                message = FfiConverterString.read(buf),
                )
            4 -> OidcException.Cancelled(
                message = FfiConverterString.read(buf),
                )
            5 -> OidcException.Generic(
                message = FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: OidcException): ULong {
        // Only the Int that specifies the variant is written
        return 4UL
    }

    override fun write(value: OidcException, buf: ByteBuffer) {
        // These tag numbers must match the ones in read. For example, Cancelled is written as 4
        // and read back as Cancelled.
        when(value) {
            is OidcException.NotSupported -> {
                buf.putInt(1)
                Unit
            }
            is OidcException.MetadataInvalid -> {
                buf.putInt(2)
                Unit
            }
            is OidcException.CallbackUrlInvalid -> {
                buf.putInt(3)
                Unit
            }
            is OidcException.Cancelled -> {
                buf.putInt(4)
                Unit
            }
            is OidcException.Generic -> {
                buf.putInt(5)
                Unit
            }
        }
    }

}
