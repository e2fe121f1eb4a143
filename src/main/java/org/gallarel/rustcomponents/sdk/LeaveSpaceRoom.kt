/*
 * Mutable data record pairing a SpaceRoom with an isLastAdmin flag; equality compares both.
 */
package org.gallarel.rustcomponents.sdk

data class LeaveSpaceRoom (
    var `spaceRoom`: SpaceRoom, 
    var `isLastAdmin`: kotlin.Boolean
) {
    
    companion object
}
