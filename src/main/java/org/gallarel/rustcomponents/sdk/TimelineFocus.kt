package org.gallarel.rustcomponents.sdk

/** Where a timeline starts: the live end, around one event, in a thread, or on the pinned events. */
sealed class TimelineFocus {
    data class Live(
        val `hideThreadedEvents`: kotlin.Boolean
    ) : TimelineFocus()

    data class Event(
        val `eventId`: kotlin.String,
        val `numContextEvents`: kotlin.UShort,
        val `hideThreadedEvents`: kotlin.Boolean
    ) : TimelineFocus()

    data class Thread(
        val `rootEventId`: kotlin.String
    ) : TimelineFocus()

    data class PinnedEvents(
        val `maxEventsToLoad`: kotlin.UShort,
        val `maxConcurrentRequests`: kotlin.UShort
    ) : TimelineFocus()

    companion object
}
