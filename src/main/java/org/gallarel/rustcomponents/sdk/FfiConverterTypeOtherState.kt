package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer
import uniffi.matrix_sdk_ui.FfiConverterTypeRoomPinnedEventsChange

/**
 * Encodes OtherState as an Int tag from 1 to 21, followed by that variant's fields, if any. read,
 * allocationSize and write must agree on both the tag numbers and the field order.
 */
public object FfiConverterTypeOtherState: FfiConverterRustBuffer<OtherState> {
    override fun read(buf: ByteBuffer): OtherState {
        // Tags are positional and not derived from names. Inserting a variant in the middle shifts
        // every later number, and both sides must change together. Any tag outside 1 to 21 throws.
        return when(buf.getInt()) {
            1 -> OtherState.PolicyRuleRoom
            2 -> OtherState.PolicyRuleServer
            3 -> OtherState.PolicyRuleUser
            4 -> OtherState.RoomAliases
            // url may be null; the optional converter handles absence itself, so null here is a
            // valid decode.
            5 -> OtherState.RoomAvatar(
                url = FfiConverterOptionalString.read(buf),
                )
            6 -> OtherState.RoomCanonicalAlias
            7 -> OtherState.RoomCreate(
                federate = FfiConverterOptionalBoolean.read(buf),
                )
            8 -> OtherState.RoomEncryption
            9 -> OtherState.RoomGuestAccess
            10 -> OtherState.RoomHistoryVisibility(
                historyVisibility = FfiConverterOptionalTypeHistoryVisibility.read(buf),
                )
            11 -> OtherState.RoomJoinRules(
                joinRule = FfiConverterOptionalTypeJoinRule.read(buf),
                )
            12 -> OtherState.RoomName(
                name = FfiConverterOptionalString.read(buf),
                )
            // This payload is decoded by a converter imported from uniffi.matrix_sdk_ui, so its
            // byte layout is set there rather than in this file.
            13 -> OtherState.RoomPinnedEvents(
                change = FfiConverterTypeRoomPinnedEventsChange.read(buf),
                )
            // users is read before previous, and write puts them in the same order. Swapping
            // either side would read one map's bytes as the other's.
            14 -> OtherState.RoomPowerLevels(
                users = FfiConverterMapStringLong.read(buf),
                previous = FfiConverterOptionalMapStringLong.read(buf),
                )
            15 -> OtherState.RoomServerAcl
            16 -> OtherState.RoomThirdPartyInvite(
                displayName = FfiConverterOptionalString.read(buf),
                )
            17 -> OtherState.RoomTombstone
            18 -> OtherState.RoomTopic(
                topic = FfiConverterOptionalString.read(buf),
                )
            19 -> OtherState.SpaceChild
            20 -> OtherState.SpaceParent
            // eventType uses the plain string converter, so unlike the other string fields here it
            // cannot be null.
            21 -> OtherState.Custom(
                eventType = FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Returns the exact byte count write produces for the same value, so each branch must add the
     * same converters write calls, in any order. For example, RoomPowerLevels costs 4 for the tag,
     * plus the map size of users, plus the optional map size of previous.
     */
    override fun allocationSize(value: OtherState): ULong {
        return when(value) {
            is OtherState.PolicyRuleRoom -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
            is OtherState.PolicyRuleServer -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
            is OtherState.PolicyRuleUser -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
            is OtherState.RoomAliases -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
            is OtherState.RoomAvatar -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterOptionalString.allocationSize(value.url)
                )
            }
            is OtherState.RoomCanonicalAlias -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
            is OtherState.RoomCreate -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterOptionalBoolean.allocationSize(value.federate)
                )
            }
            is OtherState.RoomEncryption -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
            is OtherState.RoomGuestAccess -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
            is OtherState.RoomHistoryVisibility -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterOptionalTypeHistoryVisibility.allocationSize(value.historyVisibility)
                )
            }
            is OtherState.RoomJoinRules -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterOptionalTypeJoinRule.allocationSize(value.joinRule)
                )
            }
            is OtherState.RoomName -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterOptionalString.allocationSize(value.name)
                )
            }
            is OtherState.RoomPinnedEvents -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeRoomPinnedEventsChange.allocationSize(value.change)
                )
            }
            is OtherState.RoomPowerLevels -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterMapStringLong.allocationSize(value.users)
                    + FfiConverterOptionalMapStringLong.allocationSize(value.previous)
                )
            }
            is OtherState.RoomServerAcl -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
            is OtherState.RoomThirdPartyInvite -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterOptionalString.allocationSize(value.displayName)
                )
            }
            is OtherState.RoomTombstone -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
            is OtherState.RoomTopic -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterOptionalString.allocationSize(value.topic)
                )
            }
            is OtherState.SpaceChild -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
            is OtherState.SpaceParent -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
            is OtherState.Custom -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterString.allocationSize(value.eventType)
                )
            }
        }
    }

    override fun write(value: OtherState, buf: ByteBuffer) {
        // Each branch writes its tag, then its fields in read order. Variants without fields are
        // only the 4-byte tag, which matches the 4UL branches in allocationSize.
        when(value) {
            is OtherState.PolicyRuleRoom -> {
                buf.putInt(1)
                Unit
            }
            is OtherState.PolicyRuleServer -> {
                buf.putInt(2)
                Unit
            }
            is OtherState.PolicyRuleUser -> {
                buf.putInt(3)
                Unit
            }
            is OtherState.RoomAliases -> {
                buf.putInt(4)
                Unit
            }
            is OtherState.RoomAvatar -> {
                buf.putInt(5)
                FfiConverterOptionalString.write(value.url, buf)
                Unit
            }
            is OtherState.RoomCanonicalAlias -> {
                buf.putInt(6)
                Unit
            }
            is OtherState.RoomCreate -> {
                buf.putInt(7)
                FfiConverterOptionalBoolean.write(value.federate, buf)
                Unit
            }
            is OtherState.RoomEncryption -> {
                buf.putInt(8)
                Unit
            }
            is OtherState.RoomGuestAccess -> {
                buf.putInt(9)
                Unit
            }
            is OtherState.RoomHistoryVisibility -> {
                buf.putInt(10)
                FfiConverterOptionalTypeHistoryVisibility.write(value.historyVisibility, buf)
                Unit
            }
            is OtherState.RoomJoinRules -> {
                buf.putInt(11)
                FfiConverterOptionalTypeJoinRule.write(value.joinRule, buf)
                Unit
            }
            is OtherState.RoomName -> {
                buf.putInt(12)
                FfiConverterOptionalString.write(value.name, buf)
                Unit
            }
            is OtherState.RoomPinnedEvents -> {
                buf.putInt(13)
                FfiConverterTypeRoomPinnedEventsChange.write(value.change, buf)
                Unit
            }
            is OtherState.RoomPowerLevels -> {
                // Must stay 14 to match read. users goes before previous, the same order read
                // consumes them in.
                buf.putInt(14)
                FfiConverterMapStringLong.write(value.users, buf)
                FfiConverterOptionalMapStringLong.write(value.previous, buf)
                Unit
            }
            is OtherState.RoomServerAcl -> {
                buf.putInt(15)
                Unit
            }
            is OtherState.RoomThirdPartyInvite -> {
                buf.putInt(16)
                FfiConverterOptionalString.write(value.displayName, buf)
                Unit
            }
            is OtherState.RoomTombstone -> {
                buf.putInt(17)
                Unit
            }
            is OtherState.RoomTopic -> {
                buf.putInt(18)
                FfiConverterOptionalString.write(value.topic, buf)
                Unit
            }
            is OtherState.SpaceChild -> {
                buf.putInt(19)
                Unit
            }
            is OtherState.SpaceParent -> {
                buf.putInt(20)
                Unit
            }
            is OtherState.Custom -> {
                buf.putInt(21)
                FfiConverterString.write(value.eventType, buf)
                Unit
            }
        }
    }
}
