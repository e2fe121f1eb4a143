package org.gallarel.rustcomponents.sdk

/**
 * The constructor is private; description, zoomLevel and asset may be null.
 */
data class LocationContent private constructor (
    var `body`: kotlin.String, 
    var `geoUri`: kotlin.String, 
    var `description`: kotlin.String?, 
    var `zoomLevel`: kotlin.UByte?, 
    var `asset`: AssetType?
) {
    
    companion object
}
