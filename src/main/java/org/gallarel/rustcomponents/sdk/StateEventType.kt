package org.gallarel.rustcomponents.sdk

/** The type of a room state event. */
enum class StateEventType {
    RoomAvatar,
    RoomCreate,
    RoomJoinRules,
    RoomMember,
    RoomName,
    RoomPowerLevels,
    RoomTopic;
    companion object
}
