/*
 * Holds a user ID with an optional display name and avatar URL.
 */
package org.gallarel.rustcomponents.sdk

data class RoomHero (
    var userId: kotlin.String, 
    var displayName: kotlin.String?, 
    var avatarUrl: kotlin.String?
){
    
    companion object
}
