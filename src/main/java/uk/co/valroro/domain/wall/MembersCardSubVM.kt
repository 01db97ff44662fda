/*
 * Loads the newest members of one group and of the whole app, and publishes each non-empty result
 * as a members card on its own LiveData. The constructor calls setGroup. Depending on group and
 * feature flags, setGroup starts up to two repository requests. Each result is mapped through
 * MemberGroup.Factory into a widget's liveData before the wall item is posted. Card taps go to
 * openMembersRequests and avatar taps go to feedController. Subscriptions collect in disposables
 * until dispose clears them.
 */
package uk.co.valroro.domain.wall

import android.app.Application
import androidx.lifecycle.MutableLiveData
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository
import uk.co.valroro.domain.groupInfo.MemberGroup
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.members.MembersCardWidgetController
import uk.co.valroro.widgets.wall.members.MembersCardWidgetVM
import uk.co.valroro.widgets.wall.members.OpenMembersData

class MembersCardSubVM(
    application: Application,
    private val feedController: FeedController,
    private val groupKey: String,
    private var group: Group?
) {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {

        val memberGroupFactory: MemberGroup.Factory

        val appRepository: AppRepository

        val groupsRepository: GroupsRepository
    }

    private val dependenciesLazy = lazy(LazyThreadSafetyMode.NONE) { EntryPoints.get(application, Dependencies::class.java) }
    private val dependencies by dependenciesLazy

    /**
     * clear cancels both requests but leaves the container usable, so a later setGroup call can
     * still add subscriptions.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    val groupMembersItems = MutableLiveData<WallItem>()
    val appMembersItems = MutableLiveData<WallItem>()

    val openMembersRequests = PublishSubject.create<OpenMembersData>()

    private val membersController = object : MembersCardWidgetController {

        override fun onOpenMembers(data: OpenMembersData) {
            openMembersRequests.onNext(data)
        }

        override fun onAvatarClicked(userId: String) {
            // The user id is passed on unchanged, as a string.
            feedController.openProfile(userId)
        }
    }

    /**
     * Group and app cards use separate widget instances, so each keeps its own data while sharing
     * the controller and group key. Later results overwrite the data of the same instance.
     */
    private val groupMembersWidget = MembersCardWidgetVM(controller = membersController, groupKey = groupKey)
    private val appMembersWidget = MembersCardWidgetVM(controller = membersController, groupKey = groupKey)

    /**
     * This block follows the field declarations because initialisers run in declaration order.
     * setGroup touches disposables and the widgets, which would still be null if this block came
     * first.
     */
    init {
        setGroup(group)
    }

    fun dispose() {
        disposables.clear()
    }

    fun setGroup(group: Group?) {
        // Earlier subscriptions are not cleared here, so repeated calls add further requests
        // alongside any that are still pending.
        this.group = group

        // A null group or a false flag skips the request and leaves groupMembersItems unchanged.
        if (group?.highlightNewMembers == true) {
            dependencies.groupsRepository
                .getGroupNewMembers(groupKey)
                // the group card is tagged with this feed's group key
                .map { dependencies.memberGroupFactory.createGroupNewMembersGroup(it.friends, it.totalCount).copy(groupKey = groupKey) }
                .subscribeBy(
                    onError = {
                        captureException(MembersCardSubVM::class, it, "groupsRepository.getGroupNewMembers($groupKey)")
                        groupMembersItems.postValue(null)
                    },
                    onSuccess = {
                        if (it.cells.isNotEmpty()) {
                            // Both values go to the main thread, with the widget's data queued
                            // first. An empty cells list posts nothing, while an error posts null.
                            groupMembersWidget.liveData.postValue(it)
                            groupMembersItems.postValue(WallItem.Members(groupMembersWidget))
                        }
                    }
                )
                .let { disposables.add(it) }
        }

        // Because of short-circuiting, the feature flag is read only when onefeed is true; a null
        // group skips both checks.
        if (group?.onefeed == true && dependencies.appRepository.appFeatures().areNewMembersInActivityFeedEnabled()) {
            dependencies.groupsRepository
                .getAppNewMembers()
                .map { dependencies.memberGroupFactory.createAppNewMembersGroup(it.friends, it.totalCount) }
                .subscribeBy(
                    onError = {
                        appMembersItems.postValue(null)
                        captureException(MembersCardSubVM::class, it, "groupsRepository.getAppNewMembers()")
                    },
                    onSuccess = {
                        if (it.cells.isNotEmpty()) {
                            appMembersWidget.liveData.postValue(it)
                            appMembersItems.postValue(WallItem.Members(appMembersWidget))
                        }
                    }
                )
                .let { disposables.add(it) }
        }
    }
}
