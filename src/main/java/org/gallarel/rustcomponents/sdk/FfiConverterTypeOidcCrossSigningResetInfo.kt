/*
 * Converts OidcCrossSigningResetInfo to and from a RustBuffer through its one field, approvalUrl,
 * which is encoded with FfiConverterString. Because there is only one field, read, allocationSize
 * and write stay in step with no ordering to keep.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeOidcCrossSigningResetInfo: FfiConverterRustBuffer<OidcCrossSigningResetInfo> {
    override fun read(buf: ByteBuffer): OidcCrossSigningResetInfo {
        return OidcCrossSigningResetInfo(
            approvalUrl = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: OidcCrossSigningResetInfo) = (
            FfiConverterString.allocationSize(value.approvalUrl)
    )

    override fun write(value: OidcCrossSigningResetInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.approvalUrl, buf)
    }
}
