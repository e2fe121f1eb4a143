package org.gallarel.rustcomponents.sdk

/** What a shared location marks: the sender's own position, or a dropped pin. */
enum class AssetType {
    Sender,
    Pin;
    companion object
}
