/*
 * Converts a LeaveSpaceRoom to and from a buffer as its space room followed by a one-byte
 * isLastAdmin flag. The sequence converter wraps these entries as an i32 count followed by each
 * entry.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeLeaveSpaceRoom: FfiConverterRustBuffer<LeaveSpaceRoom> {
    override fun read(buf: ByteBuffer): LeaveSpaceRoom {
        // The positional arguments must follow the write order, space room first and then the
        // flag.
        return LeaveSpaceRoom(
            FfiConverterTypeSpaceRoom.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: LeaveSpaceRoom) = (
            FfiConverterTypeSpaceRoom.allocationSize(value.`spaceRoom`) +
            FfiConverterBoolean.allocationSize(value.`isLastAdmin`)
    )

    override fun write(value: LeaveSpaceRoom, buf: ByteBuffer) {
        FfiConverterTypeSpaceRoom.write(value.`spaceRoom`, buf)
        FfiConverterBoolean.write(value.`isLastAdmin`, buf)
    }
}

public object FfiConverterSequenceTypeLeaveSpaceRoom : FfiConverterSequence<LeaveSpaceRoom>(FfiConverterTypeLeaveSpaceRoom)
