package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 *
 * @suppress
 * This is a helper variable for turning types into handles (raw values)
 */
public object FfiConverterTypeTimelineEventTypeFilter: FfiConverter<TimelineEventTypeFilter, Long> {
    /**
     * The filter crosses as a single Long handle. write sends lower(value) and read builds a new
     * object through lift.
     */
    override fun lower(value: TimelineEventTypeFilter) = value.uniffiCloneHandle()
    override fun lift(value: Long) = TimelineEventTypeFilter(UniffiWithHandle, value)

    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    /**
     * The size is always 8 bytes, for the one Long. Neither the filter nor the handle value
     * changes this.
     */
    override fun allocationSize(value: TimelineEventTypeFilter) = 8UL
    override fun write(value: TimelineEventTypeFilter, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
