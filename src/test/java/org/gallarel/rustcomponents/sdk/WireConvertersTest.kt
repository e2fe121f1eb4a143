/*
 * Round-trips values of many generated enums and records through their FfiConverterRustBuffer
 * converters, checking that lifting returns an equal value. Further tests pin wire details: an
 * event-type filter keeps its native handle across a round trip, OidcError reads a message but
 * writes its tag alone, and unknown tags throw.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import uniffi.matrix_sdk_ui.RoomPinnedEventsChange

class WireConvertersTest {
    // Lowers into a native buffer, checks that allocationSize is exactly what write put, and lifts it back.
    private fun <T> roundTrip(conv: FfiConverterRustBuffer<T>, value: T): T {
        val rbuf = conv.lower(value)
        assertEquals(conv.allocationSize(value), rbuf.len.toULong())
        return conv.lift(rbuf)
    }

    private fun <T> assertRoundTrips(conv: FfiConverterRustBuffer<T>, vararg values: T) {
        values.forEach { assertEquals(it, roundTrip(conv, it)) }
    }

    @Test
    fun timelineFocusEventTypeAndStateEventTypeRoundTrip() {
        assertRoundTrips(
            FfiConverterTypeTimelineFocus,
            TimelineFocus.Live(true),
            TimelineFocus.Event("\$ev:example.org", 20u, false),
            TimelineFocus.Thread("\$root:example.org"),
            TimelineFocus.PinnedEvents(100u, 10u),
        )
        assertRoundTrips(
            FfiConverterTypeTimelineEventType,
            TimelineEventType.MessageLike(MessageLikeEventContent.RoomMessage(RoomMessageEventMessageType.Notice)),
            TimelineEventType.MessageLike(MessageLikeEventContent.Custom("org.example.score")),
            TimelineEventType.State(StateEventContent.RoomName("Lobby")),
        )
        // Spreading values() checks every StateEventType entry, so a new entry is covered without
        // editing the test.
        assertRoundTrips(FfiConverterTypeStateEventType, *StateEventType.values())
    }

    @Test
    fun timelineFilterRoundTripKeepsTheEventTypeFilterHandle() {
        assertRoundTrips(
            FfiConverterTypeTimelineFilter,
            TimelineFilter.All,
            TimelineFilter.OnlyMessage(listOf(RoomMessageEventMessageType.Text, RoomMessageEventMessageType.Image)),
        )
        // The lifted filter's clone must return the same handle value given here, so the handle
        // passes through lowering and lifting unchanged.
        val filter = TimelineEventTypeFilter(UniffiWithHandle, 0x5EL)
        val lifted = roundTrip(FfiConverterTypeTimelineFilter, TimelineFilter.EventTypeFilter(filter))
        assertEquals(0x5EL, (lifted as TimelineFilter.EventTypeFilter).filter.uniffiCloneHandle())
        lifted.filter.destroy()
        filter.destroy()
    }

    @Test
    fun otherStateRoundTripWithMapsAndOptionals() {
        assertRoundTrips(
            FfiConverterTypeOtherState,
            OtherState.PolicyRuleRoom,
            OtherState.SpaceParent,
            OtherState.RoomAvatar(null),
            OtherState.RoomTopic("Match day"),
            OtherState.RoomCreate(false),
            OtherState.RoomHistoryVisibility(HistoryVisibility.WorldReadable),
            OtherState.RoomJoinRules(JoinRule.Knock),
            OtherState.RoomPinnedEvents(RoomPinnedEventsChange.Removed),
            OtherState.RoomPowerLevels(mapOf("@a:example.org" to 100L, "@b:example.org" to 50L), null),
            OtherState.RoomPowerLevels(mapOf("@a:example.org" to 100L), mapOf("@a:example.org" to 50L, "@c:example.org" to 0L)),
            OtherState.Custom("org.example.state"),
        )
    }

    @Test
    fun oidcPromptAndCrossSigningResetInfoRoundTrip() {
        assertRoundTrips(
            FfiConverterTypeOidcPrompt,
            OidcPrompt.Create,
            OidcPrompt.Login,
            OidcPrompt.Consent,
            OidcPrompt.Unknown("select_account"),
        )
        // The non-ASCII character makes the byte length differ from the character count, so the
        // size check catches a string size counted in characters.
        assertRoundTrips(FfiConverterTypeOidcCrossSigningResetInfo, OidcCrossSigningResetInfo("https://auth.example.org/reset?ü"))
    }

    @Test
    fun oidcErrorIsReadWithItsMessageAndWrittenAsItsTagAlone() {
        val buf = ByteBuffer.allocate(64)
        // Tag 3 selects CallbackUrlInvalid, and the string written after it becomes the message.
        buf.putInt(3)
        FfiConverterString.write("bad callback", buf)
        buf.flip()
        val error = FfiConverterTypeOidcError.read(buf)
        assertTrue(error is OidcException.CallbackUrlInvalid)
        assertEquals("bad callback", error.message)

        val rbuf = FfiConverterTypeOidcError.lower(OidcException.Cancelled("closed by the user"))
        // Cancelled lowers to just its 4-byte tag, 4, so the message text is not written.
        assertEquals(4L, rbuf.len)
        assertEquals(4, rbuf.asByteBuffer()!!.getInt())
        RustBuffer.free(rbuf)
    }

    @Test
    fun unknownTagsThrow() {
        // The tags lie just past the variants exercised above, and StateEventType is tried at both
        // 0 and size + 1, the two ends outside the range 1..size.
        val cases = listOf<Pair<FfiConverter<*, *>, Int>>(
            FfiConverterTypeTimelineFocus to 5,
            FfiConverterTypeTimelineFilter to 4,
            FfiConverterTypeTimelineEventType to 3,
            FfiConverterTypeOtherState to 22,
            FfiConverterTypeOidcPrompt to 5,
            FfiConverterTypeOidcError to 6,
            FfiConverterTypeStateEventType to 0,
            FfiConverterTypeStateEventType to StateEventType.values().size + 1,
        )
        cases.forEach { (conv, tag) ->
            assertThrows("tag $tag of $conv", RuntimeException::class.java) { conv.read(ByteBuffer.allocate(4).putInt(tag).flip()) }
        }
    }
}
