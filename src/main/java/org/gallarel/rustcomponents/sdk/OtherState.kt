/*
 * Models room state events other than membership as a sealed hierarchy: singleton objects for
 * kinds with no details, and data classes for the kinds that carry details. A `when` used as an
 * expression over it must name every variant, so adding a variant forces those callers to change.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk_ui.RoomPinnedEventsChange

/** A room state change other than membership, with the details its kind carries. */
sealed class OtherState {
    object PolicyRuleRoom : OtherState()

    object PolicyRuleServer : OtherState()

    object PolicyRuleUser : OtherState()

    object RoomAliases : OtherState()

    data class RoomAvatar(
        val `url`: kotlin.String?
    ) : OtherState()

    object RoomCanonicalAlias : OtherState()

    data class RoomCreate(
        val `federate`: kotlin.Boolean?
    ) : OtherState()

    object RoomEncryption : OtherState()

    object RoomGuestAccess : OtherState()

    data class RoomHistoryVisibility(
        val `historyVisibility`: HistoryVisibility?
    ) : OtherState()

    data class RoomJoinRules(
        val `joinRule`: JoinRule?
    ) : OtherState()

    data class RoomName(
        val `name`: kotlin.String?
    ) : OtherState()

    data class RoomPinnedEvents(
        val `change`: RoomPinnedEventsChange
    ) : OtherState()

    /**
     * Both maps use String keys and Long values; previous is nullable while users is not.
     */
    data class RoomPowerLevels(
        val `users`: Map<kotlin.String, kotlin.Long>,
        val `previous`: Map<kotlin.String, kotlin.Long>?
    ) : OtherState()

    object RoomServerAcl : OtherState()

    data class RoomThirdPartyInvite(
        val `displayName`: kotlin.String?
    ) : OtherState()

    object RoomTombstone : OtherState()

    data class RoomTopic(
        val `topic`: kotlin.String?
    ) : OtherState()

    object SpaceChild : OtherState()

    object SpaceParent : OtherState()

    /**
     * Keeps the raw event type string for kinds not listed above.
     */
    data class Custom(
        val `eventType`: kotlin.String
    ) : OtherState()

    companion object
}
