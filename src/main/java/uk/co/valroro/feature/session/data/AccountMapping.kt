/*
 * Describes the JSON shape of a stored account, which Gson reads and writes under the short keys
 * in SerializedName. Every property is nullable, so an absent key arrives as null and
 * AccountMapper either chooses the default or rejects the record.
 */
package uk.co.valroro.feature.session.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.repository.account.model.value.RoleType

/**
 * The SerializedName keys, not the property names, form the JSON contract: changing a key leaves
 * JSON written under the old key unread for that field.
 */
data class AccountMapping(
    @SerializedName("h") val id: String?,
    @SerializedName("j") val displayName: String?,
    @SerializedName("g") val accessibleGroups: List<GroupMapping>?,
    @SerializedName("u") val emailConfirmationRequired: Boolean?,
    @SerializedName("n") val sex: String?,
    @SerializedName("G") val followedUsersCount: Int?,
    @SerializedName("w") val followed: Boolean?,
    @SerializedName("q") val canPush: Boolean?,
    @SerializedName("y") val friendsCount: Int?,
    @SerializedName("i") val email: String?,
    @SerializedName("l") val relationship: Relationship?,
    @SerializedName("k") val avatar: ImageFromApiMapping?,
    @SerializedName("F") val followersCount: Int?,
    @SerializedName("v") val emailConfirmed: Boolean?,
    @SerializedName("x") val followable: Boolean?,
    @SerializedName("s") val role: RoleType?,
    @SerializedName("A") val customUserValues: List<CustomValueMapping>?,
    @SerializedName("t") val verified: Boolean?,
    @SerializedName("z") val postsCount: Int?,
    @SerializedName("C") val agreedLegal: AgreedLegalMapping?,
    @SerializedName("r") val accessibleWalls: List<String>?,
    @SerializedName("B") val trialTaken: Boolean?,
    @SerializedName("D") val onboardingCompleted: Boolean?
)
