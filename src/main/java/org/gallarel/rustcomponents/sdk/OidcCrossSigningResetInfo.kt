package org.gallarel.rustcomponents.sdk

/**
 * Where the user approves a cross-signing reset with their OIDC provider.
 */
data class OidcCrossSigningResetInfo (
    var `approvalUrl`: kotlin.String
) {
    
    companion object
}
