package uniffi.matrix_sdk_ui

import com.sun.jna.Structure

/**
 * This crate's own RustBuffer: the same layout as the one of org.gallarel.rustcomponents.sdk, whose
 * converters lift it.
 */
open class RustBuffer : org.gallarel.rustcomponents.sdk.RustBuffer() {
    class ByValue : RustBuffer(), Structure.ByValue
}
