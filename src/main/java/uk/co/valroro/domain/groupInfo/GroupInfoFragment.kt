/*
 * Shows a group's details screen: name, membership type, admin, new-member and member previews,
 * and at most one action button chosen from the current membership status and type. The group
 * comes from the fragment arguments, or is loaded by key in onResume through the view model. The
 * view model's LiveData observers replace or change the local group and call bindGroup again to
 * redraw. Button clicks show a spinner when online and call the view model, and the join, leave,
 * cancel and error results come back through those observers. A back-press callback pops one or
 * two destinations depending on whether the user has just left the group.
 */
package uk.co.valroro.domain.groupInfo

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.sentry.Sentry
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.application.AppConnectivityError
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.MembershipType
import uk.co.valroro.disciple.core.kernel.model.value.UserMembership
import uk.co.valroro.disciple.core.kernel.model.value.localizedValue
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.databinding.ActivityGroupInfoBinding
import uk.co.valroro.domain.members.filters.FiltersDataSource
import uk.co.valroro.domain.members.list.MembersFragment
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.network.Network
import uk.co.valroro.widgets.wall.members.OpenMembersData
import uk.co.valroro.lib.dialog.R as DialogR

abstract class GroupInfoFragment : Fragment(R.layout.activity_group_info) {
    private val binding by viewBinding(ActivityGroupInfoBinding::bind)

    @Inject
    lateinit var viewModelProvider: Provider<GroupInfoViewModel>

    /**
     * Fallback key for loading when no Group parcel was passed; onResume prefers group.key when
     * both exist.
     */
    private var groupKey: String? = null
    private var group: Group? = null

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var appRepository: AppRepository

    @Inject
    lateinit var appConnectivityError: AppConnectivityError

    private val disposables = CompositeDisposable()

    @Inject
    lateinit var navigationHandler: NavigationHandler

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    /**
     * Created on first access and scoped to this fragment; the factory asks the injected Provider
     * for a new instance, so this must not be read before injection has set viewModelProvider.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get))[GroupInfoViewModel::class.java]
    }

    companion object {
        private const val ARG_GROUP = "ARG_GROUP"
        private const val ARG_GROUP_KEY = "ARG_GROUP_KEY"

        /**
         * Only the group parcel is stored, so for fragments built with this helper groupKey stays
         * null and loading uses group.key.
         */
        fun createArguments(group: Group) = Bundle().apply {
            putParcelable(ARG_GROUP, group)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Property initializers run at construction, so onBackPressedCallback already exists here
        // even though it is declared below; with this fragment as lifecycle owner the callback is
        // active only while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        onBackPressedCallback.isEnabled = true
        group = arguments?.let {
            // API 33 added the typed getParcelable overload; older versions need the deprecated
            // untyped call.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(ARG_GROUP, Group::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Group>(ARG_GROUP)
            }
        }
        groupKey = arguments?.getString(ARG_GROUP_KEY)
    }

    /**
     * Set only by the leftGroupKey observer for non-secret groups and never reset; the back
     * callback also checks membershipStatus, so a later join, which changes that status, restores
     * the single pop.
     */
    private var groupLeft = false
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val controller = findNavController()
            // After leaving a group the screen behind this one is no longer accessible, so skip it too
            if (groupLeft && group?.membershipStatus == UserMembership.NOT_MEMBER) {
                controller.popBackStack()
                controller.popBackStack()
            } else {
                controller.popBackStack()
            }
        }
    }

    /**
     * With a null group this only swaps the progress bar for the content. For example, NOT_MEMBER
     * with a PRIVATE type shows the request button, and a MEMBER of a MANDATORY or COURSE group
     * gets no leave button.
     */
    private fun bindGroup() {
        group?.let { group ->
            setDescription(group.description)
            showMembershipType(group.membershipType ?: MembershipType.PUBLIC)

            when (group.membershipStatus) {
                UserMembership.MEMBER -> {
                    if (group.membershipType != MembershipType.MANDATORY && group.membershipType != MembershipType.COURSE) {
                        showLeaveButton()
                    }
                }
                UserMembership.NOT_MEMBER -> {
                    if (group.membershipType == MembershipType.PUBLIC) {
                        showJoinButton()
                    } else {
                        showRequestButton()
                    }
                }
                UserMembership.REQUESTED -> {
                    showMemberActions()
                }
                else -> {
                    // Do nothing
                }
            }
        }
        binding.progressBar.visibility = View.GONE
        binding.postsContainer.visibility = View.VISIBLE
    }

    /**
     * Every show* helper calls this first so at most one action button, or groupOptionHide as the spinner,
     * is visible at a time.
     */
    private fun hideActionButtons() {
        binding.groupOptionLeave.visibility = View.GONE
        binding.groupOptionAdds.visibility = View.GONE
        binding.groupOptionEligible.visibility = View.GONE
        binding.groupOptionJoin.visibility = View.GONE
        binding.groupOptionHide.visibility = View.GONE
    }

    /**
     * Does nothing when no user instance is available; id.toLong() throws NumberFormatException
     * for a non-numeric id.
     */
    private fun openMemberProfile(id: String) {
        accountRepository.latestUserInstance()?.let {
            navigationHandler.openAccountOrFriend(id.toLong(), it.id.toLong())
        }
    }

    /**
     * Sets the admin filter for this group, then navigates when that completes; on error it
     * reports to Sentry and stays here.
     */
    private fun openMembersDirectory() {
        group?.key?.let { key ->
            disposables.add(
                filtersDataSource.setGroupAdmin(key)
                    .subscribe({
                        navigationHandler.openEmptyDestination()
                    }, {
                        Sentry.captureException(it)
                    })
            )
        }
    }

    /**
     * clear, not dispose, so the same container can hold new subscriptions when the view is
     * created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * GROUP_NEW selects the new-to-group filter; any other type selects the plain group filter.
     */
    private fun openMembersDirectory(data: OpenMembersData) {
        group?.key?.let { key ->
            val completable = if (data.type == MembersFragment.MembersType.GROUP_NEW) {
                filtersDataSource.setNewToGroup(key)
            } else {
                filtersDataSource.selectGroup(key)
            }
            disposables.add(
                completable.subscribe({
                    navigationHandler.openEmptyDestination()
                }, {
                    Sentry.captureException(it)
                })
            )
        }
    }

    private fun setDescription(description: String?) {
        binding.groupName.text = description
    }

    private fun showMembershipType(membershipType: MembershipType) {
        // The localized type name is put into the group_info_membership_type format string.
        val text = getString(R.string.group_info_membership_type, getString(membershipType.localizedValue()))
        binding.groupStats.text = text
        binding.groupStats.visibility = View.VISIBLE
    }

    private fun setupViewModel() {
        // Null emissions are ignored, so the last group stays on screen.
        viewModel.groupLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                group = it
                bindGroup()
            }
        }
        // For SECRET groups the user is sent to the home tab instead of redrawing this screen.
        viewModel.leftGroupKeyLiveData.observe(viewLifecycleOwner) {
            if (group?.membershipType == MembershipType.SECRET) {
                navigationHandler.selectBottomNavigationHome()
            } else {
                group?.membershipStatus = UserMembership.NOT_MEMBER
                bindGroup()
                groupLeft = true
            }
        }
        // Changes the emitted object itself. A PRIVATE group becomes REQUESTED and shows the
        // cancel-request button. Any other type becomes MEMBER, this screen is popped and the
        // group's wall opens.
        viewModel.joinedGroupLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                group = it
                if (it.membershipType == MembershipType.PRIVATE) {
                    it.membershipStatus = UserMembership.REQUESTED
                    bindGroup()
                } else {
                    it.membershipStatus = UserMembership.MEMBER
                    bindGroup()
                    navigationHandler.popBackStack()
                    navigationHandler.openWall(it.key)
                }
            }
        }
        // Back to NOT_MEMBER, so bindGroup shows the join or request button again.
        viewModel.cancelKeyLiveData.observe(viewLifecycleOwner) {
            group?.membershipStatus = UserMembership.NOT_MEMBER
            bindGroup()
        }
        // Any error is reported as a generic IOException, and bindGroup restores the button that
        // the spinner replaced.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            appConnectivityError.setValue(IOException())
            bindGroup()
        }
        // Member clicks are wired once per view, but each section's see-all handler is set again
        // on every emission.
        binding.membersBlocked.onMemberClicked = {
            openMemberProfile(it.id)
        }
        // The admins section's see-all uses the overload with no arguments, which applies the
        // admin filter; the other two sections pass their own type.
        viewModel.adminsLiveData.observe(viewLifecycleOwner) {
            binding.membersBlocked.visibility = View.VISIBLE
            binding.membersBlocked.title = it.title
            binding.membersBlocked.onSeeAllClicked = {
                openMembersDirectory()
            }
            binding.membersBlocked.setMembers(it.cells, it.totalCount)
        }
        binding.membersAdds.onMemberClicked = {
            openMemberProfile(it.id)
        }
        viewModel.newMembersLiveData.observe(viewLifecycleOwner) {
            binding.membersAdds.visibility = View.VISIBLE
            binding.membersAdds.title = it.title
            binding.membersAdds.onSeeAllClicked = {
                openMembersDirectory(it.toOpenMembersData())
            }
            binding.membersAdds.setMembers(it.cells, it.totalCount)
        }
        binding.groupMembers.onMemberClicked = {
            openMemberProfile(it.id)
        }
        viewModel.membersLiveData.observe(viewLifecycleOwner) {
            binding.groupMembers.visibility = View.VISIBLE
            binding.groupMembers.title = it.title
            binding.groupMembers.onSeeAllClicked = {
                openMembersDirectory(it.toOpenMembersData())
            }
            binding.groupMembers.setMembers(it.cells, it.totalCount)
        }
    }

    private fun setupClickListeners() {
        // groupOptionAdds is the button shown for REQUESTED status, so it cancels the pending
        // request.
        binding.groupOptionAdds.setOnClickListener {
            showProgressIfOnline()
            group?.key?.let { key ->
                viewModel.cancelJoinGroupRequest(key)
            }
        }
        binding.groupOptionEligible.setOnClickListener {
            showProgressIfOnline()
            group?.key?.let { key ->
                viewModel.joinGroup(key)
            }
        }
        // groupOptionJoin (join) and groupOptionEligible (request) both call joinGroup. The joinedGroup observer tells
        // the two cases apart by membership type.
        binding.groupOptionJoin.setOnClickListener {
            showProgressIfOnline()
            group?.key?.let { key ->
                viewModel.joinGroup(key)
            }
        }
        // Hidden until bindGroup decides the user may leave.
        binding.groupOptionLeave.visibility = View.GONE
        binding.groupOptionLeave.setOnClickListener { showLeaveGroupWarning() }
    }

    private fun showMemberActions() {
        hideActionButtons()
        binding.groupOptionAdds.visibility = View.VISIBLE
    }

    private fun showJoinButton() {
        hideActionButtons()
        binding.groupOptionJoin.visibility = View.VISIBLE
    }

    private fun showLeaveButton() {
        hideActionButtons()
        binding.groupOptionLeave.visibility = View.VISIBLE
    }

    private fun showLeaveGroupWarning() {
        // A null key is reported and no dialog is shown.
        val key = group?.key
        if (key == null) {
            GroupInfoFragment::class.captureException(IllegalStateException("Trying to leave a group, but group key was null."))
            return
        }
        messageDialog { builder ->
            builder.setMessage(getString(R.string.leave_group_warning))
            builder.setPositiveLabel(getString(R.string.leave_group_confirm))
            builder.setNegativeLabel(getString(DialogR.string.cancel))
            // Only confirming leaves the group; the request starts only after the dialog is
            // confirmed.
            builder.setPositiveAction {
                showProgressIfOnline()
                viewModel.leaveGroup(key)
            }
        }.show()
    }

    private fun showProgressIfOnline() {
        // When offline the buttons stay as they are and no spinner appears, but the caller still
        // makes the view-model request.
        if (Network.isOnline(requireActivity())) {
            hideActionButtons()
            binding.groupOptionHide.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With only a key in the arguments, group is null here, so the title stays empty and the
        // progress bar stays until groupLiveData emits.
        binding.toolbar.title = group?.name
        binding.toolbar.subtitle = null
        binding.toolbar.logo = null

        setupClickListeners()
        setupViewModel()

        // A group from the arguments is drawn at once, before the reload in onResume finishes.
        if (group != null) {
            bindGroup()
        }
    }

    private fun showRequestButton() {
        hideActionButtons()
        binding.groupOptionEligible.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        (group?.key ?: groupKey)?.let {
            viewModel.loadGroupAndMembers(it)
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_GroupInfoFragment_EntryPoint()
}
