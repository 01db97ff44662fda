/*
 * Assembles a wall screen's object graph from a fragment argument Bundle and the chosen WallType.
 * buildWallVm reads the group, keys and user id from the arguments, then creates one message pipe,
 * one request trash and one feed controller, and hands these same instances to every card
 * sub-object, the posts sub-object and the wall itself, so they all share state through them. The
 * WallType then picks which of three wall classes receives the set. Image clicks pass through a
 * wrapper around the feed controller that sends subscriber-only posts to a subscription dialog
 * reached through a Hilt entry point.
 */
package uk.co.valroro.domain.wall

import android.app.Application
import android.os.Build
import android.os.Bundle
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.messages.MessagePipeImpl
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.MembershipType
import uk.co.valroro.disciple.core.kernel.model.value.UserMembership
import uk.co.valroro.disciple.core.kernel.trash.RequestTrashImpl
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.posts.PostImageLink
import uk.co.valroro.disciple.core.repository.posts.PostMedia
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2
import uk.co.valroro.domain.wall.account.AccountWallFragmentV2VM
import uk.co.valroro.domain.wall.account.FriendAccountWallFragmentV2VM
import uk.co.valroro.domain.wall.controller.FeedControllerImpl
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.WallWidgetVM
import uk.co.valroro.kernel.subscription.SubscriptionVMEvents
import dagger.hilt.EntryPoints

/**
 * Holds only the application and the two repositories; each buildWallVm call creates a fresh set
 * of collaborators, so two walls built here never share a pipe, trash or controller.
 */
class WallVmFactory(
    private val application: Application,
    private val accountRepository: AccountRepository,
    private val postsRepository: PostsRepositoryV2,
) {

    fun buildWallVm(
        arguments: Bundle?,
        wallType: WallType,
    ): WallFragmentV2VM {
        // Read first because every card sub-object and the wall receive this same group, which may
        // be null.
        val group = arguments.groupFromBundle()
        // A null bundle or a missing key gives an empty string, which is passed on unchanged; when
        // the key is "onefeed", groupFromBundle builds a synthetic group instead of reading a
        // parcel.
        val groupKey = arguments?.getString("ARG_GROUP_KEY") ?: ""
        val userId = arguments?.getString("USER_ID") ?: ""
        // Stays nullable: the ACCOUNT branch passes it as badgeKey and the FRIEND branch passes it
        // as title.
        val badgeKey = arguments?.getString("BADGE_KEY")

        val messagePipe = MessagePipeImpl()
        val requestTrash = RequestTrashImpl()
        // Feed type and detail flag are fixed here whatever the wallType is. The trash is passed
        // as a lambda that returns the single instance created above, so the controller and the
        // wall refer to the same object.
        val feedControllerImpl = FeedControllerImpl(
            application = application,
            postsRepository = postsRepository,
            message = messagePipe.message,
            requestTrash = { requestTrash } ,
            isDetailView = false,
            feedType = FeedType.GROUP,
            groupKey = groupKey
        )

        // Image clicks on subscriber-only posts are routed to the subscriber-only handler instead
        val feedController = object : FeedController by feedControllerImpl {
            // Only this method is overridden; every other FeedController call forwards to
            // feedControllerImpl, and calls that feedControllerImpl makes on itself do not pass
            // through this wrapper.
            override fun onImageClicked(
                wallWidgetVM: WallWidgetVM,
                allImages: List<PostMedia>,
                postImageLink: PostImageLink,
                position: Int,
            ) {
                // A null currentPost makes the test false, so the normal image handling runs.
                if (wallWidgetVM.currentPost?.subscriberOnly ?: false) {
                    onSubscriberOnlyPostClicked(wallWidgetVM)
                } else {
                    feedControllerImpl.onImageClicked(wallWidgetVM, allImages, postImageLink, position)
                }
            }
        }

        // The wrapper, not feedControllerImpl, is given to the sub-objects, so any image click
        // routed through them gets the subscriber-only check.
        val membersVm = MembersCardSubVM(
            application = application,
            feedController = feedController,
            groupKey = groupKey,
            group = group,
        )

        val digestEmailVm = DigestEmailSubVM(
            application = application,
            group = group,
        )

        val groupsVm = GroupsCardSubVM(
            application = application,
            feedController = feedController,
            group = group,
        )

        val actionbarSubVM = createActionbarVm(groupKey = groupKey)

        val inviteCadrVm = InviteCardSubVM(application = application)

        val groupHeaderVm = GroupHeaderSubVM()

        val requestMembershipVm = GroupRequestMembershipSubVM()

        // Used as an expression, this when must cover every WallType, so a new value needs a
        // branch here. FEED, SEARCH_RESULT and SCHEDULED share one branch and differ only in the
        // wallType passed along.
        val wallVM = when (wallType) {
            WallType.FEED,
            WallType.SEARCH_RESULT,
            WallType.SCHEDULED -> {
                // isPersonal is false only in this branch; ACCOUNT and FRIEND pass true.
                val postsSubVm = createPostsVm(
                    groupKey = groupKey,
                    feedController = feedController,
                    group = group,
                    messagePipe = messagePipe,
                    isPersonal = false,
                    wallType = wallType
                )
                WallFragmentV2VM(
                    application = application,
                    wallType = wallType,
                    feedController = feedController,
                    postsSubVM = postsSubVm,
                    membersCardSubVM = membersVm,
                    digestEmailCardSubVM = digestEmailVm,
                    groupsCardSubVM = groupsVm,
                    actionbarSubVM = actionbarSubVM,
                    inviteCardSubVM = inviteCadrVm,
                    groupHeaderSubVm = groupHeaderVm,
                    groupRequestMembershipSubVm = requestMembershipVm,
                    messagePipe = messagePipe,
                    requestTrash = requestTrash,
                    groupKey = groupKey,
                    onefeedEnabled = false,
                    group = group,
                )
            }
            WallType.ACCOUNT -> {
                // With no current user or no postable groups, postGroupKey falls back to an empty
                // string; if getGroupsUserCanPostTo returns groups A then B, A's key is used.
                val currentUser = accountRepository.latestUserInstance()
                val postGroup = currentUser?.getGroupsUserCanPostTo()
                val postGroupKey = postGroup?.firstOrNull()?.key ?: ""
                // The posts sub-object still gets the key from the bundle, while
                // AccountWallFragmentV2VM below receives postGroupKey.
                val postsSubVm = createPostsVm(
                    groupKey = groupKey,
                    feedController = feedController,
                    group = group,
                    messagePipe = messagePipe,
                    isPersonal = true,
                    wallType = wallType
                )
                AccountWallFragmentV2VM(
                    application = application,
                    wallType = wallType,
                    groupKey = postGroupKey,
                    group = group,
                    badgeKey = badgeKey,
                    feedController = feedController,
                    postsSubVM = postsSubVm,
                    membersCardSubVM = membersVm,
                    digestEmailCardSubVM = digestEmailVm,
                    groupsCardSubVM = groupsVm,
                    actionbarSubVM = actionbarSubVM,
                    inviteCardSubVM = inviteCadrVm,
                    groupHeaderSubVM = groupHeaderVm,
                    groupRequestMembershipSubVm = requestMembershipVm,
                    messagePipe = messagePipe,
                    requestTrash = requestTrash,
                    personalWall = true,
                )
            }
            WallType.FRIEND -> {
                val postsSubVm = createPostsVm(
                    groupKey = groupKey,
                    feedController = feedController,
                    group = group,
                    messagePipe = messagePipe,
                    isPersonal = true,
                    wallType = wallType
                )
                // Only this branch reads userId from the arguments.
                FriendAccountWallFragmentV2VM(
                    application = application,
                    userId = userId,
                    wallType = wallType,
                    title = badgeKey,
                    feedController = feedController,
                    postsSubVM = postsSubVm,
                    membersCardSubVM = membersVm,
                    digestEmailCardSubVM = digestEmailVm,
                    groupsCardSubVM = groupsVm,
                    actionbarSubVM = actionbarSubVM,
                    inviteCardSubVM = inviteCadrVm,
                    groupHeaderSubVM = groupHeaderVm,
                    groupRequestMembershipSubVm = requestMembershipVm,
                    messagePipe = messagePipe,
                    requestTrash = requestTrash,
                    groupKey = groupKey,
                    group = group,
                    isPersonalWall = true,
                )
            }
        }

        return wallVM
    }

    /** A subscriber-only post's image opens nothing: the subscription dialog asks for the plans it needs. */
    private fun onSubscriberOnlyPostClicked(wallWidgetVM: WallWidgetVM) {
        // Returns without posting an event when there is no current post, since the dialog needs
        // that post's required plans.
        val post = wallWidgetVM.currentPost ?: return
        // Resolves the Dependencies entry point from the application's Hilt component on each
        // click instead of holding subscriptionVM in this class.
        EntryPoints.get(application, FeedControllerImpl.Dependencies::class.java).subscriptionVM
            .postEvent(SubscriptionVMEvents.SubscriptionDialog(post.requiredPlans))
    }

    /**
     * Only the group key varies; the application comes from the factory.
     */
    fun createActionbarVm(
        groupKey: String,
    ) = ActionbarSubVM(
        application = application,
        groupKey = groupKey,
    )

    /**
     * Cases are checked in order: the "onefeed" key wins even when ARG_GROUP is present; any other
     * non-null bundle yields the ARG_GROUP parcel, or null when that entry is absent; a null
     * bundle yields null.
     */
    fun Bundle?.groupFromBundle(): Group? = when {
        this?.getString("ARG_GROUP_KEY") == "onefeed" -> {
            Group(
                membershipType = MembershipType.PUBLIC,
                membershipStatus = UserMembership.MEMBER,
                onefeed = true,
            )
        }

        this != null -> {
            // API 33 added the type-checked getParcelable overload; older releases only have the
            // untyped form, which is deprecated from that level on.
            if (Build.VERSION.SDK_INT >= 33) {
                getParcelable("ARG_GROUP", Group::class.java)
            } else {
                getParcelable<Group>("ARG_GROUP")
            }
        }

        else -> null
    }

    /**
     * Adds the factory's application and posts repository to the given arguments; every branch of
     * buildWallVm calls it with the same pipe and controller that it gives the wall.
     */
    fun createPostsVm(
        groupKey: String,
        feedController: FeedController,
        group: Group?,
        messagePipe: MessagePipe,
        isPersonal: Boolean,
        wallType: WallType,
    ) = PostsSubVM(
        application = application,
        postsRepository = postsRepository,
        feedController = feedController,
        groupKey = groupKey,
        group = group,
        messagePipe = messagePipe,
        isPersonalWall = isPersonal,
        wallType = wallType,
    )
}
