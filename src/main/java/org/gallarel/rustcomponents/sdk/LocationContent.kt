package org.gallarel.rustcomponents.sdk

/**
 * Description, zoomLevel and asset may be null.
 */
data class LocationContent (
    var `body`: kotlin.String, 
    var `geoUri`: kotlin.String, 
    var `description`: kotlin.String?, 
    var `zoomLevel`: kotlin.UByte?, 
    var `asset`: AssetType?
) {
    
    companion object
}
