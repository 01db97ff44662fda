/*
 * Gson shape of a group, read by GroupMapper.toGroup and produced by GroupMapper.toGroupMapping.
 * Every property is nullable and defaults to null, so a key absent from the JSON stays null.
 * GroupMapper then decides the fallback value for each field.
 */
package uk.co.valroro.feature.session.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.kernel.model.value.LayoutType
import uk.co.valroro.disciple.core.kernel.model.value.MembershipType
import uk.co.valroro.disciple.core.kernel.model.value.UserMembership
import uk.co.valroro.disciple.core.kernel.model.value.UserRole
import uk.co.valroro.disciple.core.repository.posts.model.value.PostingPermission

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor. Gson can
 * call it when deserializing, so fields missing from the JSON keep their null default.
 */
data class GroupMapping(
    @SerializedName("q")
    val id: String? = null,

    @SerializedName("g")
    val name: String? = null,

    @SerializedName("o")
    val layout: LayoutType? = null,

    @SerializedName("p")
    val image: ImageFromApiMapping? = null,

    @SerializedName("header_image")
    val headerImage: ImageFromApiMapping? = null,

    @SerializedName("l")
    val membersCount: Int? = null,

    @SerializedName("h")
    val key: String? = null,

    @SerializedName("j")
    val postingPermission: PostingPermission? = null,

    @SerializedName("k")
    val hottestFilterEnabled: Boolean? = null,

    @SerializedName("u")
    val imageDefault: Boolean? = null,

    @SerializedName("n")
    val description: String? = null,

    @SerializedName("v")
    val commentingEnabled: Boolean? = null,

    @SerializedName("w")
    val sharingEnabled: Boolean? = null,

    @SerializedName("x")
    val highlightAdmins: Boolean? = null,

    @SerializedName("s")
    val membersViewable: Boolean? = null,

    @SerializedName("t")
    val onefeed: Boolean? = null,

    @SerializedName("y")
    val highlightNewMembers: Boolean? = null,

    @SerializedName("r")
    val membershipStatus: UserMembership? = null,

    @SerializedName("i")
    val membershipType: MembershipType? = null,

    @SerializedName("m")
    val userRole: UserRole? = null
)
