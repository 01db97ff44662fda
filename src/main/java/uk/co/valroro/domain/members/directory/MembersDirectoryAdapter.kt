/*
 * Shows the directory rows in a RecyclerView, using one holder kind for the header and one for
 * members. The adapter picks the view type from the row position, inflates the matching layout,
 * and on bind hands the row to its holder. Member holders keep the bound row, so their click
 * listeners, set once at creation, report whichever member the holder currently shows.
 */
package uk.co.valroro.domain.members.directory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.domain.members.directory.MemberDirectoryListItem.Header
import uk.co.valroro.domain.members.directory.MemberDirectoryListItem.Member
import uk.co.valroro.lib.design.member.MemberAvatarView

/**
 * Both callbacks are passed into every member holder, and ItemCallback lets ListAdapter diff
 * submitted lists by itemId.
 */
class MembersDirectoryAdapter(
  private val onProfileClicked: (MemberDirectoryListItem.Member) -> Unit,
  private val onMessageClicked: (MemberDirectoryListItem.Member) -> Unit
) : ListAdapter<MemberDirectoryListItem, RecyclerView.ViewHolder>(MemberDirectoryListItem.ItemCallback) {

  companion object {
    private const val HEADER_VIEW_TYPE = 0
    private const val MEMBER_VIEW_TYPE = 1
  }

  // The first row is always the header.
  override fun getItemViewType(position: Int): Int =
    when (position) {
      0 -> HEADER_VIEW_TYPE
      else -> MEMBER_VIEW_TYPE
    }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // The safe casts mean a holder whose class does not match the row is left unchanged rather
    // than throwing.
    when (val item = getItem(position)) {
      is Header -> (holder as? MemberDirectoryHeaderViewHolder)?.bind(item)
      is Member -> (holder as? MemberDirectoryMemberViewHolder)?.bind(item)
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      HEADER_VIEW_TYPE -> MemberDirectoryHeaderViewHolder(inflater.inflate(R.layout.item_member_directory_header, parent, false))
      MEMBER_VIEW_TYPE -> MemberDirectoryMemberViewHolder(inflater.inflate(R.layout.item_member_directory_member, parent, false), onProfileClicked, onMessageClicked)
      else -> error("Not supported view type")
    }
  }

  class MemberDirectoryHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val label: TextView by lazy { itemView.findViewById<TextView>(R.id.header_label) }

    fun bind(item: Header) {
      label.text = item.message
    }
  }

  class MemberDirectoryMemberViewHolder(
    private val root: View,
    private val onProfileClicked: (MemberDirectoryListItem.Member) -> Unit,
    private val onMessageClicked: (MemberDirectoryListItem.Member) -> Unit
  ) : RecyclerView.ViewHolder(root) {

    /**
     * This is null until the first bind, so clicks before then do nothing; rebinding replaces it,
     * so a recycled holder reports its new member.
     */
    private var boundItem: MemberDirectoryListItem.Member? = null

    private val memberName: TextView by lazy { root.findViewById<TextView>(R.id.member_name) }
    private val memberTitle: TextView by lazy { root.findViewById<TextView>(R.id.member_title) }
    private val avatarWidget: MemberAvatarView by lazy { root.findViewById<MemberAvatarView>(R.id.avatar_widget) }
    private val messageButton: View by lazy { root.findViewById<View>(R.id.message_button) }

    /**
     * Reading avatarWidget and messageButton here resolves those lazy views at creation, while the
     * name and title views resolve on first bind.
     */
    init {
      avatarWidget.apply {
        isFocusable = true
        isClickable = true
        setOnClickListener { onAvatarClicked(it) }
      }
      messageButton.setOnClickListener { onMessageButtonClicked(it) }
      // Tapping either the avatar or the rest of the row opens the profile; only the message
      // button calls onMessageClicked.
      root.setOnClickListener { onItemClicked(it) }
    }

    private fun onAvatarClicked(view: View) {
      boundItem?.let { onProfileClicked(it) }
    }

    private fun onMessageButtonClicked(view: View) {
      boundItem?.let { onMessageClicked(it) }
    }

    private fun onItemClicked(view: View) {
      boundItem?.let { onProfileClicked(it) }
    }

    fun bind(item: Member) {
      this.boundItem = item
      avatarWidget.setAvatar(item.memberAvatar)
      memberName.text = item.title
      memberTitle.text = item.subtitle
      // The message button shows only when the relationship is FRIEND; every other value hides it
      // and frees its space through GONE.
      messageButton.visibility = if (item.friend.relationship == Relationship.FRIEND) {
        View.VISIBLE
      } else View.GONE
    }
  }
}
