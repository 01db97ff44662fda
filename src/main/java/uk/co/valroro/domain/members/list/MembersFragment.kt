/*
 * Shows one list of member entries from MembersFragmentVM and picks the fetch by the type stored
 * in the arguments. onViewCreated builds the adapter, toolbar and message handling, then observes
 * the view model's list; it loads only when the view model holds no list yet. onRefresh and
 * onLoadMore pass straight to the view model, which owns the entries and their paging. Taps are
 * routed by entry kind and action: member rows open an account or run the friend action, and
 * request rows give managers an accept or decline dialog. MemberRequestViewHolder draws request
 * rows in the member row layout.
 */
package uk.co.valroro.domain.members.list

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.adapter.BaseEndlessListAdapter
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.fragment.BaseRecyclerFragment2
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.kernel.messages.attachMessagePipeHandler
import uk.co.valroro.lib.design.appbar.AppToolbar

/**
 * A list of members (navigation destination R.id.s): who liked a post, who attends an event, the
 * members, admins or newcomers of a group or of the app, or a group's membership requests followed
 * by its members. Opened by NavigationHandler with [createArgs].
 */
abstract class MembersFragment : BaseRecyclerFragment2() {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var navigationHandler: NavigationHandler

    /**
     * A Provider, so that a view model is made only when ViewModelProvider has none stored for
     * this fragment; its get is the factory's creation function.
     */
    @Inject
    lateinit var viewModelProvider: Provider<MembersFragmentVM>

    @Inject
    lateinit var appRepository: AppRepository

    /**
     * The store is scoped to the fragment, so a recreated view gets the same instance with its
     * loaded list.
     */
    private val viewModel: MembersFragmentVM by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get))[MembersFragmentVM::class.java]
    }

    /** The post, event or group the members belong to. */
    private val entityId: String
        get() = requireArguments().getString(ARG_ID).orEmpty()

    /**
     * A missing type reads as GROUP. A name that is not a constant makes valueOf throw.
     */
    private val membersType: MembersType
        get() = MembersType.valueOf(requireArguments().getString(ARG_TYPE) ?: MembersType.GROUP.name)

    /** The post's author, the event's host or the group's owner. */
    private val ownerId: String?
        get() = requireArguments().getString(ARG_OWNER_ID)

    /**
     * Assigned in onViewCreated; nothing else in the class uses it.
     */
    private lateinit var adapter: BaseEndlessListAdapter<MemberListEntry>

    override fun getLayoutResId(): Int = R.layout.fragment_members

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adding friends needs friends messaging; without it the rows show no friend action.
        val actionsEnabled = appRepository.isMessagingEnabled()
        // Request rows reuse the member row layout with their own holder.
        adapter = object : BaseEndlessListAdapter<MemberListEntry>(
            customLayouts = listOf(
                R.layout.item_members_list_header to MemberListHeaderViewHolder::class,
                R.layout.item_members_list_member to MemberListEntryViewHolder::class,
                R.layout.item_members_list_member to MemberRequestViewHolder::class,
            ),
            customItemType = { _, entry -> if (entry.isHeader()) 0 else if (entry is MemberListEntry.MemberRequest) 2 else 1 },
            listener = { entry, action -> onEntryClicked(entry, action) },
        ) {
            // Only member rows get the flag. It is read once per view, so a change in messaging
            // shows only when the view is created again.
            override fun prepareViewHolder(newViewHolder: uk.co.valroro.adapter.BaseEndlessListViewHolder<*>) =
                newViewHolder.also { (it as? MemberListEntryViewHolder)?.actionsEnabled = actionsEnabled }
        }
        recyclerView?.adapter = adapter

        view.findViewById<AppToolbar>(R.id.members_toolbar).run {
            // Every type except LIKES gets the general members title.
            setTitle(if (membersType == MembersType.LIKES) R.string.members_title_likes else R.string.members_title)
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setNavigationOnClickListener { findNavController().popBackStack() }
        }

        // Each emission replaces the whole list with a Ready state and clears the refresh
        // indicator that onRefresh set.
        viewModel.list().observe(viewLifecycleOwner) { entries ->
            adapter.updateList(EndlessList.Ready(entries))
            // The view is looked up as nullable, so a layout without it simply shows no empty
            // state.
            view.findViewById<View?>(R.id.w2)?.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
            setRefreshingState(false)
        }

        // The view model is observed as the message source for as long as this view lives.
        attachMessagePipeHandler(view, activity?.findViewById(android.R.id.content))
            .observe(viewLifecycleOwner, viewModel)

        // A recreated view keeps the loaded list in the view model.
        if (viewModel.list().value == null) {
            // On first creation this starts the initial load.
            onRefresh()
        }
    }

    override fun onRefresh() {
        // Shown until the list observer gets the next emission.
        setRefreshingState(true)
        // Read once, so every branch uses the same id; it is empty when the argument is missing.
        val id = entityId
        when (membersType) {
            MembersType.LIKES -> viewModel.fetchPostLikedMembers(id)
            MembersType.EVENT -> viewModel.fetchEventMembers(id)
            // Requests come first; the members follow once the last request page is in.
            MembersType.REQUESTS -> viewModel.fetchGroupRequests(id)
            MembersType.GROUP -> viewModel.fetchGroupMembers(id)
            MembersType.ADMINS -> viewModel.fetchGroupAdmins(id)
            // The only type whose fetch takes no id.
            MembersType.APP_NEW -> viewModel.appNewMembers()
            MembersType.GROUP_NEW -> viewModel.groupNewMembers(id)
        }
    }

    override fun onLoadMore() {
        // Each does nothing without a next page; members only page once requests are done.
        if (membersType == MembersType.REQUESTS) {
            viewModel.loadRequestsNextPage(entityId)
        }
        viewModel.loadMembersNextPage()
    }

    private fun onEntryClicked(entry: MemberListEntry, action: Int) {
        when {
            // This case must come before the plain Member case; otherwise the friend action would
            // open the account.
            entry is MemberListEntry.Member && action == ACTION_FRIEND -> viewModel.cancelFriend(entry)
            entry is MemberListEntry.Member -> {
                // A member id or a logged-in id that is not numeric reaches the handler as null.
                val loggedId = accountRepository.latestUserInstance()?.id?.toLongOrNull()
                navigationHandler.openAccountOrFriend(entry.id.toLongOrNull(), loggedId)
            }
            // A request tap by someone who cannot manage requests, or a header tap, matches no
            // case and does nothing.
            entry is MemberListEntry.MemberRequest && canManageRequests() -> showRequestDialog(entry)
        }
    }

    /**
     * Requests are listed to the group's managers only; the owner, when known, must be the viewer.
     */
    private fun canManageRequests(): Boolean {
        // With no owner known, anyone viewing a REQUESTS list may manage it. With owner "12", the
        // viewer "12" may and "13" may not; ids are compared as strings.
        val owner = ownerId ?: return membersType == MembersType.REQUESTS
        return membersType == MembersType.REQUESTS && owner == accountRepository.latestUserInstance()?.id
    }

    private fun showRequestDialog(entry: MemberListEntry) {
        // The list's id is sent as the group with either choice; closing the dialog without a
        // choice leaves the request untouched.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.M4)
            .setPositiveButton(R.string.members_request_accept) { _, _ -> viewModel.acceptRequest(entityId, entry) }
            .setNegativeButton(R.string.members_request_decline) { _, _ -> viewModel.declineRequest(entityId, entry) }
            .show()
    }

    /**
     * Both header kinds share the header layout and type 0.
     */
    private fun MemberListEntry.isHeader(): Boolean =
        this is MemberListEntry.MembersHeader || this is MemberListEntry.RequestHeader

    /** Whose members the list shows; see [onRefresh] for the source of each. */
    enum class MembersType {
        LIKES,
        EVENT,
        REQUESTS,
        GROUP,
        ADMINS,
        /**
         * Pairs with MembersFragmentVM.appNewMembers, which receives no id.
         */
        APP_NEW,
        GROUP_NEW,
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_MembersFragment_EntryPoint()

    companion object {
        private const val ARG_ID = "ARG_ID"
        /**
         * The enum's name is stored, so membersType can turn it back with valueOf.
         */
        private const val ARG_TYPE = "ARG_MEMBERS_TYPE"
        private const val ARG_OWNER_ID = "ARG_OWNER_ID"

        /** The row's add-friend label (MemberListEntryViewHolder); 0 is the row itself. */
        private const val ACTION_FRIEND = 4

        /**
         * The first id is a post, event or group id depending on the type. A null ownerId is
         * stored as null and makes canManageRequests rely on the type alone.
         */
        fun createArgs(groupId: String, warnType: MembersType, ownerId: String?): Bundle = bundleOf(
            ARG_ID to groupId,
            ARG_TYPE to warnType.name,
            ARG_OWNER_ID to ownerId,
        )
    }
}

/** A membership request's row: the requester's avatar and name; a tap reports action 0 for it. */
class MemberRequestViewHolder(private val rootView: View, setOnClickListener: (MemberListEntry, Int) -> Unit) :
    uk.co.valroro.adapter.BaseEndlessListViewHolder<MemberListEntry>(rootView, setOnClickListener) {

    /**
     * Any other entry, or a request without a user, returns early and leaves the row's views as
     * they were.
     */
    override fun bind(element: MemberListEntry) {
        val user = (element as? MemberListEntry.MemberRequest)?.groupMembershipRequest?.user ?: return
        uk.co.valroro.image.GlideImageDisplayer2.displayAvatar(user.avatar, rootView.findViewById(R.id.K4))
        rootView.findViewById<android.widget.TextView>(R.id.L4).text = user.displayName
        // The layout is shared with member rows; on request rows this view is always hidden.
        rootView.findViewById<View>(R.id.H).visibility = View.GONE
        // Action 0 reaches the MemberRequest case of onEntryClicked, which does not look at the
        // action.
        @Suppress("UNCHECKED_CAST")
        rootView.setOnClickListener { (listener as (MemberListEntry, Int) -> Unit)(element, 0) }
    }
}
