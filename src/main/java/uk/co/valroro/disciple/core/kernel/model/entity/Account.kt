/*
 * Models a parcelable user account and answers permission questions from its role, relationship
 * and the groups attached after construction. Group checks read accessibleGroups together with
 * accessibleWalls, matching wall entries against group keys. accessibleGroups is kept out of the
 * parcel, so it must be set again after unparceling before those checks give useful answers.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.kernel.model.value.UserRole
import uk.co.valroro.disciple.core.repository.account.model.value.RoleType
import uk.co.valroro.disciple.core.repository.posts.model.value.PostingPermission
import uk.co.valroro.feature.image.ui.Image

@Parcelize
data class Account(
  override val id: String,
  var email: String,
  var displayName: String,
  val avatar: Image? = null,
  val relationship: Relationship,
  val sex: String? = null,
  val canPush: Boolean = false,
  val accessibleWalls: ArrayList<String> = arrayListOf(),
  val role: RoleType,
  val verified: Boolean = false,
  val emailConfirmationRequired: Boolean = false,
  val emailConfirmed: Boolean = false,
  val followed: Boolean = false,
  val followable: Boolean = false,
  val friendsCount: Int = 12,
  val postsCount: Int = 10,
  val customUserValues: ArrayList<CustomValue> = arrayListOf(),
  val trialTaken: Boolean = false,
  val agreedLegal: AgreedLegal? = null,
  val onboardingCompleted: Boolean = false,
  val followersCount: Int = 32,
  val followedUsersCount: Int = 60
) : WithEntityId, Parcelable {

  /**
   * Declared in the class body, so it is left out of equals, hashCode, copy and the parcel, and
   * starts empty after unparceling.
   */
  @IgnoredOnParcel
  var accessibleGroups = arrayListOf<Group>()

  fun isAdminInSomeGroup(): Boolean = accessibleGroups.any { it.userRole == UserRole.ADMIN }

  fun isArtist() = role == RoleType.CONTRIBUTOR || role == RoleType.ARTIST

  fun isFriend(): Boolean = relationship == Relationship.FRIEND

  /**
   * Keeps only groups whose key is listed in accessibleWalls; an empty accessibleWalls gives an
   * empty list.
   */
  fun getFilteredAccessibleGroups() = accessibleGroups.filter { accessibleWalls.contains(it.key) }

  fun getGroupsUserCanPostTo() = accessibleGroups.filter { it.postingPermission == PostingPermission.EVERYONE || it.userRole == UserRole.ADMIN }

  fun getAccessibleGroup(groupKey: String) = accessibleGroups.firstOrNull { it.key == groupKey }

  /**
   * Confirmation only matters when both flags are true: (true, required, unconfirmed) gives false,
   * while any false flag gives true.
   */
  fun isEmailConfirmed(countryEmailConfirmationDefaultValue: Boolean) =
    if (countryEmailConfirmationDefaultValue && emailConfirmationRequired) {
      emailConfirmed
    } else {
      true
    }

  fun canPostOnWall(group: Group?): Boolean {
    if (group == null) {
      return false
    }
    // && binds tighter than ||, so this reads (onefeed and any wall) or open posting or admin
    // role.
    return group.onefeed && accessibleWalls.isNotEmpty() || group.postingPermission == PostingPermission.EVERYONE || group.userRole == UserRole.ADMIN
  }

  fun canStream(): Boolean {
    // Differs from isArtist: CONTRIBUTOR cannot stream, while ADMINISTRATOR can.
    return when (role) {
      RoleType.ARTIST, RoleType.ADMINISTRATOR -> true
      else -> false
    }
  }

  fun getThumbnailUrl(): String {
    // Gives an empty string when there is no avatar or its list is empty.
    return this.avatar?.byAscendingHeight?.firstOrNull()?.url ?: ""
  }
}
