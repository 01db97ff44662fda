/*
 * Holds one titled list of member cells, together with its total and list type, built from Friend
 * lists by the nested Factory. Each factory method picks a singular or plural string resource by
 * the total and formats the count compactly. It then maps every Friend to a cell whose avatar
 * carries the friend's first badge, if there is one. The factory leaves groupKey null, so callers
 * copy it in, and toOpenMembersData hands key, title and type on to open the full list.
 */
package uk.co.valroro.domain.groupInfo

import android.app.Application
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.domain.members.list.MembersFragment
import uk.co.valroro.domain.members.list.MembersFragment.MembersType
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.lib.design.member.MemberAvatar
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.widgets.wall.members.OpenMembersData

data class MemberGroup(
  val groupKey: String? = null,
  val title: String,
  val cells: List<MembersGroupView.Cell>,
  val totalCount: Int,
  val type: MembersFragment.MembersType
) {
  /**
   * Cells and totalCount are dropped, so the opened list is identified only by group key, title
   * and type.
   */
  fun toOpenMembersData() = OpenMembersData(groupKey, title, type)

  class Factory(private val application: Application) {
    fun createAdminsGroup(friends: List<Friend>, totalCount: Int): MemberGroup {
      // The title uses totalCount rather than friends.size, so it can name more members than there
      // are cells.
      val groupTitle = formatTitle(R.string.l3, R.string.m3, totalCount)
      return MemberGroup(
        title = groupTitle,
        cells = friends.map { it.toCell() },
        totalCount = totalCount,
        type = MembersType.ADMINS
      )
    }

    fun createGroupMembersGroup(friends: List<Friend>, totalCount: Int): MemberGroup {
      val groupTitle = formatTitle(R.string.M, R.string.N, totalCount)
      return MemberGroup(
        title = groupTitle,
        cells = friends.map { it.toCell() },
        totalCount = totalCount,
        type = MembersType.GROUP
      )
    }

    fun createAppNewMembersGroup(friends: List<Friend>, totalCount: Int): MemberGroup {
      val groupTitle = formatTitle(R.string.i3, R.string.j3, totalCount)
      return MemberGroup(
        title = groupTitle,
        cells = friends.map { it.toCell() },
        totalCount = totalCount,
        type = MembersType.APP_NEW
      )
    }

    fun createGroupNewMembersGroup(friends: List<Friend>, totalCount: Int): MemberGroup {
      val groupTitle = formatTitle(R.string.n3, R.string.o3, totalCount)
      return MemberGroup(
        title = groupTitle,
        cells = friends.map { it.toCell() },
        totalCount = totalCount,
        type = MembersType.GROUP_NEW
      )
    }

    // Only a count of exactly 1 takes the singular resource. For example, 1 uses oneTextRes, while
    // both 0 and 2 use manyTextRes.
    private fun formatTitle(oneTextRes: Int, manyTextRes: Int, totalCount: Int): String {
      val textRes = if (totalCount == 1) oneTextRes else manyTextRes
      val formattedCount = LargeNumbersFormatter.formatNumber(totalCount.toLong())
      return application.getString(textRes, formattedCount)
    }

    private fun Friend.toCell(): MembersGroupView.Cell {
      // Only the first badge is shown. With no badges, both the badge image and badgeText are
      // null. A badge without an SVG URL keeps its name but gets no image.
      val badge = this.badges.getOrNull(0)
      return MembersGroupView.Cell(
        id = this.id,
        label = this.displayName,
        avatar = MemberAvatar(
          memberId = this.id,
          avatar = this.avatar,
          badge = badge?.getSvgUrl()?.let { Image.fromUrl(it) },
          badgeText = badge?.name
        )
      )
    }
  }
}
