/*
 * Callback interface whose one method, call, receives a list of LiveLocationShare records.
 */
package org.gallarel.rustcomponents.sdk

interface LiveLocationShareListener {
    

    fun `call`(`liveLocationShares`: List<LiveLocationShare>) 
    
    
    companion object
}
