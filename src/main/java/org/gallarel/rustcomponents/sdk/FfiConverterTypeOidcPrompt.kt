package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeOidcPrompt: FfiConverterRustBuffer<OidcPrompt> {
    /**
     * Tags 1 to 4 must stay in step with write. Only Unknown carries a payload, which is the raw
     * prompt string.
     */
    override fun read(buf: ByteBuffer): OidcPrompt = when(buf.getInt()) {
        1 -> OidcPrompt.Create
        2 -> OidcPrompt.Login
        3 -> OidcPrompt.Consent
        4 -> OidcPrompt.Unknown(
            FfiConverterString.read(buf),
            )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Must total the bytes write puts: 4 for each bare tag, and for Unknown 4 plus the size
     * FfiConverterString gives for its value.
     */
    override fun allocationSize(value: OidcPrompt) = when(value) {
        is OidcPrompt.Create -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is OidcPrompt.Login -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is OidcPrompt.Consent -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is OidcPrompt.Unknown -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.value)
            )
        }
    }

    override fun write(value: OidcPrompt, buf: ByteBuffer) {
        when(value) {
            is OidcPrompt.Create -> {
                buf.putInt(1)
                Unit
            }
            is OidcPrompt.Login -> {
                buf.putInt(2)
                Unit
            }
            is OidcPrompt.Consent -> {
                buf.putInt(3)
                Unit
            }
            is OidcPrompt.Unknown -> {
                // The tag goes first because read takes the Int before deciding whether a string
                // follows.
                buf.putInt(4)
                FfiConverterString.write(value.value, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
