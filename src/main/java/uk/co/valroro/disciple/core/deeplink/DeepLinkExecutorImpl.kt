/*
 * Routes a parsed deep link to the screen it names. execute logs an analytics event when the
 * arguments carry an id, then looks up a handler for the link type in a fixed map and calls it.
 * Most handlers call deepLinkHandler or navigationHandler directly. The posts and walls handlers
 * first load the post or group over the network, and the group's layout decides which screen
 * opens. Those requests are collected in one CompositeDisposable, which is cleared when the
 * supplied LifecycleOwner is destroyed.
 */
package uk.co.valroro.disciple.core.deeplink

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.repository.members.MembersServiceRetrofit
import uk.co.valroro.disciple.core.repository.posts.PostsServiceRetrofit
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.ui.LmsNavigation
import uk.co.valroro.feature.notification.analytics.NotificationOpened
import uk.co.valroro.feature.onboarding.ui.OnBoardingNavigation

class DeepLinkExecutorImpl(
        private val postsServiceRetrofit: PostsServiceRetrofit,
        private val membersServiceRetrofit: MembersServiceRetrofit,
        private val analyticsClient: AnalyticsClient,
        private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
        private val onBoardingNavigation: OnBoardingNavigation,
        private val lmsNavigation: LmsNavigation,
        lifecycleOwner: LifecycleOwner
) : DeepLinkExecutor {

    private companion object {
        const val TAG = "DeepLinkExecutor"
    }

    /**
     * Holds every in-flight network request started by posts and walls, so that one clear call can
     * cancel all of them.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Each entry maps a link type to a handler that takes the same three arguments as execute. A
     * type with no entry is ignored by execute.
     */
    private val executors = mapOf<DeepLinkRequestType, (DeepLinkNavigation, DeepLinkArguments, Boolean) -> Unit>(
            DeepLinkRequestType.LIVE to ::live,
            DeepLinkRequestType.HTTP to ::http,
            DeepLinkRequestType.POSTS to ::posts,
            DeepLinkRequestType.WALLS to ::walls,
            DeepLinkRequestType.ONEFEED to ::onefeed,
            DeepLinkRequestType.FAN_WALLS to ::fanWalls,
            DeepLinkRequestType.GROUPS to ::groups,
            DeepLinkRequestType.IMMERSIVE to ::immersive,
            DeepLinkRequestType.PURCHASES_PREMIUM to ::purchasesPremium,
            DeepLinkRequestType.PROFILE to ::profile,
            DeepLinkRequestType.MUSIC to ::music,
            DeepLinkRequestType.ARCHIVE to ::archive,
            DeepLinkRequestType.EVENTS to ::events,
            DeepLinkRequestType.FRIENDS to ::friends,
            DeepLinkRequestType.MESSAGES to ::messages,
            DeepLinkRequestType.MEMBERS to ::membersDirectory,
            DeepLinkRequestType.ARTICLES to ::articles,
            DeepLinkRequestType.HASH_TAGS to ::hashTags,
            DeepLinkRequestType.USERS to ::users,
            DeepLinkRequestType.GROUP_DASHBOARD to ::groupDashboard,
            DeepLinkRequestType.LANDING_SECTION to ::landingSection,
            DeepLinkRequestType.SEARCH to ::search,
            DeepLinkRequestType.SEARCH_MEMBERS to ::searchMembers,
            DeepLinkRequestType.LANDING_SECTION to ::landingSection,
            DeepLinkRequestType.WALKTHROUGH to ::walkThroughSection,
            DeepLinkRequestType.COURSE to ::courseSelected,
            DeepLinkRequestType.COURSES to ::coursesSelected,
            DeepLinkRequestType.UNKNOWN to ::unknown
    )

    /**
     * This runs at construction, so the owner's lifecycle must already be available when the
     * executor is built.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(
                LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY)
                        // Clearing on ON_DESTROY cancels pending post and group requests, so their
                        // callbacks cannot navigate after the owner is gone. clear rather than
                        // dispose leaves the container usable for requests added later.
                        compositeDisposable.clear()
                }
        )
    }

    /**
     * Ignores params that are not Archive. The whole archive opens as id -1 with the name
     * "archive".
     */
    private fun archive(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        with(arguments.params) {
            if (this is DeepLinkParams.Archive) {
                // The full archive wins over an id. An id is used, with an empty name, only when
                // allContent() is false. A missing id falls back to the full archive.
                if (allContent()) {
                    navigation.deepLinkHandler.openArchive(-1, "archive", appWasDead)
                } else if (id != null) {
                    navigation.deepLinkHandler.openArchive(id!!, "", appWasDead)
                } else {
                    navigation.deepLinkHandler.openArchive(-1, "archive", appWasDead)
                }
            }
        }
    }

    private fun articles(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        with(arguments.params.id) {
            if (this != null) {
                // The id is widened to Long for openArticle. Nothing opens when the link has no
                // id.
                navigation.deepLinkHandler.openArticle(this.toLong(), appWasDead)
            }
        }
    }

    private fun courseSelected(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        with(arguments.params.id) {
            if (this != null) {
                // Only the id's string form is passed to the course screen, and appWasDead is not
                // used.
                lmsNavigation.openCourse(this.toString())
            }
        }
    }

    private fun coursesSelected(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        // Reads the second path segment. Only "my" opens the enrolled courses list, and any other
        // value or a missing segment does nothing.
        if (arguments.params.path.params.getOrNull(1) == "my") {
            lmsNavigation.openCourses(CourseType.ENROLLED)
        }
    }

    private fun events(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        with(arguments.params) {
            when (this) {
                is DeepLinkParams.GenericId -> {
                    // A negative id counts as no id. For example, id 7 opens event 7, while id -1
                    // or null opens the events list.
                    if (id != null && id!! >= 0) {
                        navigation.deepLinkHandler.openEvent(id!!, appWasDead)
                    } else {
                        navigation.deepLinkHandler.openEvents(appWasDead)
                    }
                }
                else -> {
                    navigation.deepLinkHandler.openEvents(appWasDead)
                }
            }
        }
    }

    private fun fanWalls(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        // Fan wall links resolve the same way as walls, through a group lookup.
        walls(navigation, arguments, appWasDead)
    }

    private fun friends(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        with(arguments.params) {
            // A friend id takes priority. Without one, a second path segment of "requests" opens
            // the messaging screen with index 2, and anything else opens the followers list.
            if (this is DeepLinkParams.Friends && friendId != null) {
                navigation.navigationHandler.startFriendAccountActivity(friendId)
            } else {
                if (arguments.path.params.size > 1 && arguments.path.params[1] == "requests") {
                    navigation.deepLinkHandler.openFM(2, appWasDead)
                } else {
                    navigation.deepLinkHandler.openFriendsAndFollowersFollowers()
                }
            }
        }
    }

    private fun groupDashboard(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        navigation.deepLinkHandler.openGroupDashboard(appWasDead)
    }

    private fun groups(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        // Group links share the walls lookup, so the group's layout picks the immersive or the
        // standard screen.
        walls(navigation, arguments, appWasDead)
    }

    private fun hashTags(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        with(arguments.params) {
            if (this is DeepLinkParams.HashTag) {
                // Nothing opens when params are not HashTag or hash() returns null. The hash is
                // passed to openGroup as the group to show.
                hash()?.let {
                    navigation.deepLinkHandler.openGroup(it, appWasDead)
                }
            }
        }
    }

    private fun http(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        // The link's path, in string form, is loaded in a web view together with its shareable
        // flag. appWasDead is not passed on.
        navigation.deepLinkHandler.openWebView(
                arguments.path.toString(),
                arguments.shareable
        )
    }

    private fun immersive(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        with(arguments.params) {
            // Needs Wall params with a non-null key. The elvis return on the next line gives the
            // call a non-null key.
            if (this is DeepLinkParams.Wall && key != null) {
                navigation.deepLinkHandler.openGroupImmersive(key ?: return, appWasDead)
            }
        }
    }

    private fun landingSection(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        navigation.deepLinkHandler.openLanding(appWasDead)
    }

    private fun live(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        // The live id is the second path segment. With fewer than two segments, or a null entry,
        // nothing opens.
        val liveId = if (arguments.path.params.size > 1) {
            arguments.path.params[1] as String?
        } else {
            null
        }
        if (liveId != null) {
            // The first argument is always false here, and appWasDead is not forwarded.
            navigation.deepLinkHandler.openLive(false, liveId)
        }
    }

    private fun membersDirectory(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        navigation.deepLinkHandler.openMembersDirectory(appWasDead)
    }

    private fun messages(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        with(arguments.params) {
            // Non-Messages params are ignored. A conversation id opens that conversation, and no
            // id opens the messaging screen with index 0.
            if (this is DeepLinkParams.Messages) {
                if (conversationId != null) {
                    navigation.deepLinkHandler.openFMConversation(conversationId)
                } else {
                    navigation.deepLinkHandler.openFM(0, appWasDead)
                }
            }
        }
    }

    private fun music(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        with(arguments.params.id) {
            if (this != null) {
                // With an id, that track opens. Without one, the music pager activity starts and
                // appWasDead is unused.
                navigation.deepLinkHandler.openMusicTrack(this, appWasDead)
            } else {
                navigation.navigationHandler.startMusicPagerActivity()
            }
        }
    }

    private fun onefeed(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        navigation.deepLinkHandler.openOneFeed(appWasDead)
    }

    private fun posts(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        with(arguments.params) {
            // Nothing happens when the link has no id. The comment id is read only when params are
            // Post.
            id?.let { postId ->
                val commentId = if (this is DeepLinkParams.Post) commentId else null
                // The post is fetched first because its group decides the target screen. Both
                // requests run on the io scheduler, and only the group result is observed on the
                // main thread, so navigation runs there.
                postsServiceRetrofit.getPost(postId.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .flatMap {
                            // A post without a group key throws inside flatMap. Rx delivers that
                            // to onError, so the failure is logged and no screen opens.
                            membersServiceRetrofit.getGroup(it.post.group?.key!!)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                        }
                        .subscribeBy(
                                onError = {
                                    DeepLinkExecutor::class.captureException(
                                            it,
                                            "$TAG#getPost"
                                    )
                                },
                                onSuccess = {
                                    if (it.group?.layout == "immersive") {
                                        // An immersive group opens by its key, with an empty key
                                        // if the response has none. In that case the post and the
                                        // comment id are not used.
                                        navigation.deepLinkHandler.openGroupImmersive(it.group?.key
                                                ?: "", appWasDead)
                                    } else {
                                        // In a standard group, a comment id opens that comment
                                        // within the post. Otherwise the post itself opens.
                                        if (commentId != null) {
                                            navigation.deepLinkHandler.openComment(
                                                    postId.toString(), commentId, appWasDead
                                            )
                                        } else {
                                            navigation.deepLinkHandler.openPost(
                                                    postId.toString(), appWasDead
                                            )
                                        }
                                    }
                                }
                        ).addTo(compositeDisposable)
            }
        }
    }

    private fun profile(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        val userIdentifier = arguments.params.id
        // A badge link needs the third path segment to be "badges" and a fourth segment present.
        // For example, with segments [users, 42, badges, b1], the account for id 42 opens on badge
        // b1.
        val isBadgeLink =
                (arguments.path.params.getOrNull(2) == "badges")
        val badgeId = (arguments.path.params.getOrNull(3) as String?)
        when {
            // If "badges" is present but the fourth segment is missing, this falls through to the
            // plain account for the id. With no id at all, the user's own account opens.
            isBadgeLink && badgeId != null ->
                navigation.navigationHandler.startFriendAccountActivity(userIdentifier, false, badgeId)
            userIdentifier != null ->
                navigation.navigationHandler.startFriendAccountActivity(userIdentifier)
            else ->
                navigation.navigationHandler.startAccountActivity()
        }
    }

    private fun purchasesPremium(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        navigation.deepLinkHandler.openPremium(appWasDead)
    }

    private fun search(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        // A missing query parameter yields an empty string, so search still opens with no query.
        val query = (arguments.path.queryMap["query"] as String?) ?: ""
        navigation.deepLinkHandler.openSearch(query, appWasDead)
    }

    private fun searchMembers(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        val query = (arguments.path.queryMap["query"] as String?) ?: ""
        navigation.deepLinkHandler.openMembersSearch(query, appWasDead)
    }

    private fun unknown(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        // Unknown link types land on the landing screen instead of doing nothing.
        navigation.deepLinkHandler.openLanding(appWasDead)
    }

    private fun users(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        // Same rules as profile: a badge path with a badge id opens that badge, an id alone opens
        // that account, and otherwise the user's own account opens.
        val userIdentifier = arguments.params.id
        val isBadgeLink =
                (arguments.path.params.getOrNull(2) == "badges")
        val badgeId = (arguments.path.params.getOrNull(3) as String?)
        when {
            isBadgeLink && badgeId != null ->
                navigation.navigationHandler.startFriendAccountActivity(userIdentifier, false, badgeId)
            userIdentifier != null ->
                navigation.navigationHandler.startFriendAccountActivity(userIdentifier)
            else ->
                navigation.navigationHandler.startAccountActivity()
        }
    }

    private fun walkThroughSection(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        // Starts onboarding and waits for its result. Only an Onboarded result that carries a deep
        // link continues. A cancelled result, a null link, or arguments the factory cannot build
        // end the flow.
        onBoardingNavigation.start { result ->
            if (result != OnBoardingNavigation.Result.Cancelled && result is OnBoardingNavigation.Result.Onboarded) {
                // The onboarding deep link goes back through execute with the original navigation
                // and appWasDead. Analytics therefore fire again if the new arguments carry an id.
                result.deepLink?.let { deepLink ->
                    deepLinkArgumentsFactory.create(deepLink)?.let { args ->
                        execute(navigation, appWasDead, args)
                    }
                }
            }
        }
    }

    private fun walls(navigation: DeepLinkNavigation, arguments: DeepLinkArguments, appWasDead: Boolean) {
        with(arguments.params) {
            if (this is DeepLinkParams.Wall) {
                // Without a group key, no request is made and nothing opens.
                val groupKey = key ?: return
                // The group's layout is only known after this request. The response is observed on
                // the main thread so the navigation call runs there.
                membersServiceRetrofit.getGroup(groupKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = {
                                    DeepLinkExecutor::class.captureException(
                                            it,
                                            "$TAG#getGroup"
                                    )
                                },
                                onSuccess = {
                                    if (it.group?.layout == "immersive") {
                                        navigation.deepLinkHandler.openGroupImmersive(groupKey, appWasDead)
                                    } else {
                                        navigation.deepLinkHandler.openGroup(groupKey, appWasDead)
                                    }
                                }
                        ).addTo(compositeDisposable)
            }
        }
    }

    override fun execute(deepLinkNavigation: DeepLinkNavigation, appWasDead: Boolean, args: DeepLinkArguments) {
        // The notification-opened event is sent before dispatch, whenever an id is present, even
        // if no handler exists for the type.
        if (args.id != null) {
            analyticsClient.send(NotificationOpened(args.id))
        }
        // The safe call makes a type missing from the map a silent no-op. The argument order is
        // rearranged to match the handler signature.
        executors[args.type]?.invoke(deepLinkNavigation, args, appWasDead)
    }
}
