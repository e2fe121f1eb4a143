package org.gallarel.rustcomponents.sdk

/**
 * The latest location of a live share and when it was sent (ts, in milliseconds).
 */
data class LastLocation (
    var `location`: LocationContent, 
    var `ts`: kotlin.ULong
) {
    
    companion object
}
