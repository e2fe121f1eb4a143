package org.gallarel.rustcomponents.sdk

/** The prompt asked of an OIDC provider; Unknown keeps a raw value. */
sealed class OidcPrompt {
    object Create : OidcPrompt()

    object Login : OidcPrompt()

    object Consent : OidcPrompt()

    data class Unknown(
        val `value`: kotlin.String
    ) : OidcPrompt()

    companion object
}
