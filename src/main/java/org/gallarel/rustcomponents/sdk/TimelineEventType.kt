package org.gallarel.rustcomponents.sdk

/** The type of a timeline event, message-like or state, told by its content. */
sealed class TimelineEventType {
    data class MessageLike(
        val `content`: MessageLikeEventContent
    ) : TimelineEventType()

    data class State(
        val `content`: StateEventContent
    ) : TimelineEventType()

    companion object
}
