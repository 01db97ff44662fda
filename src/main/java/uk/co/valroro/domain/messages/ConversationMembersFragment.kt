/*
 * Shows the members of a conversation as a list and opens a member's friend account screen when
 * one is tapped. Callers build the fragment's arguments with createArguments, which stores the
 * friends as a parcelable array under one key. onViewCreated reads that array back, gives it to
 * the adapter as an already loaded list and sets the toolbar's title.
 */
package uk.co.valroro.domain.messages

import android.os.Bundle
import android.view.View
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import androidx.fragment.app.Fragment
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.databinding.FragmentChatMembersBinding
import uk.co.valroro.helpers.NavigationHandler

class ConversationMembersFragment : Fragment(R.layout.O) {
    companion object {
        private const val MEMBERS_KEY = "MEMBERS"

        fun createArguments(members: List<Friend>): Bundle = Bundle().apply {
            putParcelableArray(MEMBERS_KEY, members.toTypedArray())
        }
    }

    private val binding by viewBinding(FragmentChatMembersBinding::bind)
    /**
     * The click callback gives back an untyped item, so it is cast to Friend before navigating.
     */
    private val adapter = AdapterChatMembers { friend, _ -> openFriendAccount(friend as Friend) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion throws if the fragment was created without the bundle from
        // createArguments.
        val memberList = requireArguments().getParcelableArray(MEMBERS_KEY)!!.map { it as Friend }
        adapter.setList(EndlessList.Ready(memberList))
        binding.recyclerView.adapter = adapter
        binding.toolbar.apply {
            setTitle(R.string.R2)
            subtitle = null
            logo = null
        }
    }

    /**
     * Passes the friend's id converted to Long and the display name, with the flag set to false.
     */
    private fun openFriendAccount(friend: Friend) {
        NavigationHandler.create(requireActivity()).startFriendAccountActivity(
            friend.id.toLong(),
            false,
            friend.displayName
        )
    }
}
