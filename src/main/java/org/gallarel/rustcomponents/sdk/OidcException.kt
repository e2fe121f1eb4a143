package org.gallarel.rustcomponents.sdk

/** The errors of the OIDC login, each with its message. */
sealed class OidcException(message: String) : kotlin.Exception(message) {
    class NotSupported(message: String) : OidcException(message)

    class MetadataInvalid(message: String) : OidcException(message)

    class CallbackUrlInvalid(message: String) : OidcException(message)

    class Cancelled(message: String) : OidcException(message)

    class Generic(message: String) : OidcException(message)
}
