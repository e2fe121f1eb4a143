/*
 * Mutable data record grouping a LastLocation, an isLive flag and a userId string.
 */
package org.gallarel.rustcomponents.sdk

data class LiveLocationShare (
    var `lastLocation`: LastLocation, 
    var `isLive`: kotlin.Boolean, 
    var `userId`: kotlin.String
) {
    
    companion object
}
