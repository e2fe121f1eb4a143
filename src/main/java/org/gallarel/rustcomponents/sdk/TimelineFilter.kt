package org.gallarel.rustcomponents.sdk

/** Which events a timeline shows: all of them, messages of some types, or those an event type filter lets through. */
sealed class TimelineFilter {
    object All : TimelineFilter()

    data class OnlyMessage(
        val `types`: List<RoomMessageEventMessageType>
    ) : TimelineFilter()

    data class EventTypeFilter(
        val `filter`: TimelineEventTypeFilter
    ) : TimelineFilter()

    companion object
}
