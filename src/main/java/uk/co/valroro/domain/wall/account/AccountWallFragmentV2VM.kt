/*
 * Backs an account's profile wall by putting a header, custom-field and badge section above that
 * account's posts in the base wall's item list. Account, field and badge data land in three
 * MutableLiveData holders, and mapped LiveData turns them into wall items. Widget controllers and
 * the avatar upload chain turn clicks and upload results into PublishSubject events that the
 * screen reads through the getters. Repositories and use cases come lazily from a Hilt entry
 * point. Rx subscriptions go into requestTrash.trash.
 */
package uk.co.valroro.domain.wall.account

import android.app.Application

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList

import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

import timber.log.Timber

import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.combineWith
import uk.co.valroro.disciple.core.kernel.isEmpty
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.disciple.core.kernel.model.entity.CustomUserField
import uk.co.valroro.disciple.core.kernel.model.entity.CustomValue
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.conversation.model.Conversation
import uk.co.valroro.disciple.core.kernel.model.value.Badge
import uk.co.valroro.disciple.core.kernel.model.value.BadgesResponse
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.domain.wall.ActionbarSubVM
import uk.co.valroro.domain.wall.DigestEmailSubVM
import uk.co.valroro.domain.wall.GroupHeaderSubVM
import uk.co.valroro.domain.wall.GroupRequestMembershipSubVM
import uk.co.valroro.domain.wall.GroupsCardSubVM
import uk.co.valroro.domain.wall.InviteCardSubVM
import uk.co.valroro.domain.wall.MembersCardSubVM
import uk.co.valroro.domain.wall.PostsSubVM
import uk.co.valroro.domain.wall.WallFragmentV2VM
import uk.co.valroro.domain.wall.WallType
import uk.co.valroro.domain.wall.adapter.appendFeedAtPosition
import uk.co.valroro.domain.wall.model.LoadingState
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.feature.account.domain.OnAvatarUpload
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.widgets.account.AccountController
import uk.co.valroro.widgets.account.AccountWidgetVM
import uk.co.valroro.widgets.account.BadgeData
import uk.co.valroro.widgets.account.BadgesSectionController
import uk.co.valroro.widgets.account.BadgesSectionWidgetVM
import uk.co.valroro.widgets.account.CustomFieldsWidgetVM
import uk.co.valroro.widgets.wall.FeedController

/**
 * Wall view model for an account; it passes the wall arguments on to WallFragmentV2VM and only
 * adds account, custom-field and badge data on top of the posts feed.
 */
open class AccountWallFragmentV2VM(
    application: Application,
    wallType: WallType,
    groupKey: String,
    group: Group?,
    // Key of the badge that is announced once the badges are loaded
    private val badgeKey: String?,
    feedController: FeedController,
    postsSubVM: PostsSubVM,
    membersCardSubVM: MembersCardSubVM,
    digestEmailCardSubVM: DigestEmailSubVM,
    groupsCardSubVM: GroupsCardSubVM,
    actionbarSubVM: ActionbarSubVM,
    inviteCardSubVM: InviteCardSubVM,
    groupHeaderSubVM: GroupHeaderSubVM,
    groupRequestMembershipSubVm: GroupRequestMembershipSubVM,
    messagePipe: MessagePipe,
    private val requestTrash: RequestTrash,
    personalWall: Boolean
) : WallFragmentV2VM(
    application,
    wallType,
    feedController,
    postsSubVM,
    membersCardSubVM,
    digestEmailCardSubVM,
    groupsCardSubVM,
    actionbarSubVM,
    inviteCardSubVM,
    groupHeaderSubVM,
    groupRequestMembershipSubVm,
    messagePipe,
    requestTrash,
    groupKey,
    personalWall,
    group
) {

    /**
     * Hilt entry point on the singleton component, used because these dependencies are not
     * constructor parameters.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface Dependencies {
        fun appRepository(): AppRepository
        fun accountRepository(): AccountRepository
        fun fileUpload(): FileUpload
        fun onAvatarUpload(): OnAvatarUpload
        fun application(): Application
    }

    /**
     * Lazy with LazyThreadSafetyMode.NONE is unsynchronized, so the first access must not race
     * across threads.
     */
    private val dependencies by lazy(LazyThreadSafetyMode.NONE) { EntryPoints.get(application, Dependencies::class.java) }

    /**
     * The account being shown; the header item, the fields item and all three AccountController
     * callbacks read from it.
     */
    private val accountLiveData = MutableLiveData<Account>()

    /**
     * The last badge response; badgesSectionLiveData maps it to a wall item.
     */
    private val badgesLiveData = MutableLiveData<BadgesResponse>()

    /**
     * Custom field definitions, combined with the account's values to build the fields item.
     */
    private val fieldsLiveData = MutableLiveData<ArrayList<CustomUserField>>()

    /**
     * Each subject is a hot event stream that the screen gets through a getter; only observers
     * already subscribed receive an item.
     */
    private val userIdSubject = PublishSubject.create<Conversation>()
    private val fieldValueSubject = PublishSubject.create<String>()
    private val nameClickSubject = PublishSubject.create<Pair<String, String>>()
    private val authorMenuSubject = PublishSubject.create<Pair<String, String>>()
    private val accountSelectSubject = PublishSubject.create<Account>()
    private val refreshSubject = PublishSubject.create<String>()
    private val uploadProgressSubject = PublishSubject.create<Int>()
    private val avatarUploadedSubject = PublishSubject.create<DocumentFile>()
    private val uploadErrorSubject = PublishSubject.create<Throwable>()
    private val customFieldSubject = PublishSubject.create<Pair<String, String>>()
    private val fieldUpdateSubject = PublishSubject.create<String>()
    private val profileUpdateSubject = PublishSubject.create<String>()
    private val badgeSubject = PublishSubject.create<BadgeData>()

    /**
     * Each callback reads the current account and drops the click when no account is loaded yet.
     */
    private val accountController = object : AccountController {
        override fun onAvatarClick(authorWidgetVM: AccountWidgetVM) {
            accountLiveData.value?.let {
                authorMenuSubject.onNext(it.id to it.displayName)
            }
        }

        override fun onSendMessageClick(authorWidgetVM: AccountWidgetVM) {
            accountLiveData.value?.let {
                nameClickSubject.onNext(it.id to it.displayName)
            }
        }

        override fun onAcceptRequestClick(authorWidgetVM: AccountWidgetVM) {
            accountLiveData.value?.let {
                accountSelectSubject.onNext(it)
            }
        }
    }

    /**
     * saveField forwards the name and value pair as is, while openSocialLink only emits when an
     * account is loaded.
     */
    private val customFieldsController = object : CustomFieldsWidgetVM.Controller {
        override fun saveField(customFieldsWidgetVM: CustomFieldsWidgetVM, name: String, value: String) {
            customFieldSubject.onNext(name to value)
        }

        override fun openSocialLink(customFieldsWidgetVM: CustomFieldsWidgetVM, value: String) {
            accountLiveData.value?.let {
                fieldValueSubject.onNext(value)
            }
        }
    }

    private val badgesSectionController = object : BadgesSectionController {
        override fun onBadgeClicked(badgesSectionWidgetVM: BadgesSectionWidgetVM, badge: BadgeData) {
            // PublishSubjects republishes everything onNext (in this case BadgeData) to observers that are already subscribed to the PublishSubject,
            // new Observers does not receive the latest item but only values published *after* the observer has subscribed.
            badgeSubject.onNext(badge)
        }
    }

    /**
     * Each new account value builds a fresh header item rather than updating the previous one.
     */
    private val accountHeaderItemLiveData = accountLiveData.map {
        it.createAccountHeaderItem()
    }
    /**
     * The lambda yields null until both the account and the field definitions are present; each
     * time it builds the item it also switches the actionbar's default title on or off based on
     * whether any fields exist.
     */
    private val accountFieldsItemLiveData = accountLiveData.combineWith(fieldsLiveData) { account, fields ->
        account?.let {
            if (fields != null) {
                actionbarSubVM.showDefaultTitle(fields.isNotEmpty())
                account.customUserValues.createAccountFieldsItem(fields)
            } else null
        }
    }

    /**
     * An empty badge list maps to null, so no badge section item is built for it.
     */
    private val badgesSectionLiveData = badgesLiveData.map{
        if (it.badges.isNotEmpty()) {
            it.badges.createBadgesSectionItem()
        } else null
    }

    /**
     * The header goes at position 0, and the fields and badge items both target position 1 in
     * calls chained after it.
     */
    override val wallItemsLiveData: LiveData<List<WallItem>> = postsSubVM.items.appendFeedAtPosition(
            accountHeaderItemLiveData,
            0,
            false
    ).appendFeedAtPosition(
            accountFieldsItemLiveData,
            position = 1
    ).appendFeedAtPosition(
        badgesSectionLiveData,
        position = 1
    )

    /**
     * Exposed as open so a subclass can supply a different item stream.
     */
    open fun getWallItems(): LiveData<List<WallItem>> = wallItemsLiveData

    /**
     * Returns an empty list, not null, when no account has been loaded.
     */
    fun getAccountCustomValues() = accountLiveData.value?.customUserValues ?: arrayListOf()
    /**
     * Does nothing when the repository has no cached user, because the avatar must be attached to
     * that account's id.
     */
    fun uploadAvatar(selectedImage: DocumentFile) {
        val account = dependencies.accountRepository().latestUserInstance() ?: return
        // The upload stream reports progress; rounding turns, for example, 42.6 into 43 before it
        // reaches uploadProgressSubject, and 0 is sent first on subscribe.
        requestTrash.trash += dependencies.fileUpload()
            .invoke(selectedImage.uri.toString())
            .doOnSubscribe {
                uploadProgressSubject.onNext(0)
            }
            .doOnNext {
                uploadProgressSubject.onNext(it.progress.roundToInt())
            }
            .takeLast(1)
            .singleOrError()
            .flatMapCompletable {
                // Only the last status is kept; singleOrError fails if the stream ends with no
                // status. A complete status links the uploaded name to the account, and any other
                // status fails the chain.
                val completable = if (it.isComplete) {
                    dependencies.onAvatarUpload()
                        .invoke(it.awsName, account.id)
                        .toCompletable()
                } else {
                    // A Failed state gives its own throwable; any other state, or a Failed state
                    // with a null throwable, gives an IllegalStateException built from a string
                    // resource.
                    val state = it.state
                    val errorMessage =
                        dependencies.application().getString(R.string.v5)
                    val errorThrowable: Throwable = IllegalStateException(errorMessage)
                    val throwable = if (
                        state is UploadFileStatus.State.Failed
                    ) {
                        state.throwable
                    } else {
                        errorThrowable
                    }
                    Completable.error(throwable ?: errorThrowable)
                }
                completable
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                    onError = {
                        Timber.e(it)
                        uploadErrorSubject.onNext(it)
                    },
                    onComplete = {
                        avatarUploadedSubject.onNext(selectedImage)
                        accountHeaderItemLiveData.value?.let {
                            // After success the header is given the picked image directly, so it
                            // updates without a reload.
                            if (it is WallItem.UserAccountHeader) {
                                it.setSelectedImage(selectedImage)
                            }
                        }
                    }
            )
    }

    /**
     * Refresh always goes back to the repository's loadUser through reloadData, even if an account
     * is already loaded.
     */
    override fun refreshWall() {
        reloadData()
    }

    /**
     * Reload resubscribes through the base class first, then loads data, using the cached user
     * when there is one.
     */
    override fun reloadWall() {
        subscribeAll()
        loadAccountData()
    }

    /**
     * loadAccount also loads the fields when it succeeds, so on this path the fields are requested
     * twice.
     */
    fun reloadData() {
        loadAccount()
        loadUserFields()
    }

    /**
     * A cached user is shown at once and its posts and badges start loading; without one, a
     * network load starts only if no account is held yet. Fields load only when none are held.
     */
    open fun loadAccountData() {
        emitLoadingState()
        canPostLiveData.value = true
        dependencies.accountRepository().latestUserInstance()?.let {
            accountLiveData.value = it
            emitUserId(it.id)
            loadBadges(userId = it.id)
        } ?: run { if (accountLiveData.isEmpty()) loadAccount() }
        if (fieldsLiveData.isEmpty()) loadUserFields()
    }

    fun getProfileUpdateSubject() = profileUpdateSubject
    fun getFieldUpdateSubject() = fieldUpdateSubject
    fun getFieldValueSubject() = fieldValueSubject
    fun getFieldsValue() = fieldsLiveData.value ?: arrayListOf()
    fun getNameClickSubject() = nameClickSubject
    fun getAccountSelectSubject() = accountSelectSubject
    fun getFieldsLiveData() = fieldsLiveData
    fun getRefreshSubject() = refreshSubject
    fun getAuthorMenuSubject() = authorMenuSubject
    fun getUploadProgressSubject() = uploadProgressSubject
    fun getAvatarUploadedSubject() = avatarUploadedSubject
    fun getUploadErrorSubject() = uploadErrorSubject
    fun getCustomFieldSubject() = customFieldSubject
    fun getBadgeSubject() = badgeSubject
    fun getBadgesLiveData() = badgesLiveData
    fun getBadgesSectionLiveData() = badgesSectionLiveData
    fun getUserIdSubject() = userIdSubject

    /**
     * Binds the account together with the app's messaging-enabled flag, so the header can reflect
     * whether messaging is on.
     */
    private fun Account.createAccountHeaderItem(): WallItem {
        return WallItem.UserAccountHeader(
            AccountWidgetVM(
                id,
                accountController
            )
        ).also { accountHeaderItem ->
            accountHeaderItem.bindAccount(this@createAccountHeaderItem, dependencies.appRepository().isMessagingEnabled())
        }
    }

    // Bind the badge item
    private fun List<Badge>.createBadgesSectionItem(): WallItem {
        // A new widget view model is created for each badge response, wired to the shared badge
        // click controller.
        val vm = BadgesSectionWidgetVM(
            controller = badgesSectionController
        )
        vm.publishBadges(this)
        return WallItem.BadgesSection(badgesSectionVM = vm)
    }

    /**
     * The receiver holds the account's values and the argument holds the field definitions; both
     * go to the widget with the app's URL icons.
     */
    fun ArrayList<CustomValue>.createAccountFieldsItem(fields: ArrayList<CustomUserField>): WallItem.UserAccountFields {
        return WallItem.UserAccountFields(
            CustomFieldsWidgetVM(
                customFieldsController
            )
        ).also {
            it.bindFields(fields, this, dependencies.appRepository().urlIcons())
        }
    }

    /**
     * Loads on the io scheduler and writes on the main thread; on success the account is set
     * before the fields, badges and posts are loaded for its id.
     */
    open fun loadAccount() {
        dependencies.accountRepository().loadUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                    onError = {
                        Timber.e(it, "loadAccount()")
                        messagePipe.postErrorRes(R.string.v)
                    },
                    onSuccess = {
                        accountLiveData.value = it
                        loadUserFields()
                        loadBadges(userId = it.id)
                        emitUserId(it.id)
                    })
            .addTo(requestTrash.trash)
    }

    /**
     * Besides filling badgesLiveData, a matching badgeKey makes this announce that badge through
     * badgeSubject each time the badges load.
     */
    fun loadBadges(userId: String) {
        // The LiveData value is assigned directly, so results are delivered on the main thread.
        dependencies.accountRepository().getBadges(userId = userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = {
                    badgesLiveData.value = it
                    // Finds the first badge whose key matches badgeKey, ignoring case.
                    val notifyBadge = it.badges.firstOrNull { it.key?.equals(badgeKey, ignoreCase = true) == true }
                    // And publishes that badge to the badge subject.
                    notifyBadge?.let {
                        // The badge name falls back to an empty string when it is null.
                        badgeSubject.onNext(
                            BadgeData(
                                name = it.name.orEmpty(),
                                iconUrl = it.getSvgUrl(),
                                description = it.description,
                            )
                        )
                    }
                }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * Starts loading the recent posts written by the given user.
     */
    fun emitUserId(userId: String) {
        postsSubVM.loadRecentPostsByAuthor(userId)
    }

    /** The account's posts start loading: the posts list shows its loading state. */
    protected fun emitLoadingState() {
        postsSubVM.loadingState.value = LoadingState.LOADING
    }

    /**
     * Errors are only logged, so fieldsLiveData keeps its previous value and the fields item is
     * not rebuilt.
     */
    fun loadUserFields() {
        // Like loadBadges, this writes the LiveData on the main thread.
        dependencies.accountRepository().loadCustomUserFields()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = {
                    fieldsLiveData.value = it
                }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * Reads only the repository's cached user and makes no network call; if there is none, the
     * current account stays as it is.
     */
    fun refreshAccount() {
        dependencies.accountRepository().latestUserInstance()?.let {
            accountLiveData.value = it
        }
    }
}
