/*
 * Feeds a horizontal group list card into the wall and routes taps on it. On construction it
 * subscribes to the repository's group list, with work on an io thread and delivery on the main
 * thread. It stores each list in groups and, only for a onefeed group, publishes a new list widget
 * through items; it then asks the repository to load all groups. Taps come back through
 * groupController and handleEntryClick, which push onto groupClicks, feedController.groupClicks,
 * searchClicks or viewAllClicks for the owner to observe. All subscriptions share disposables,
 * which this class never clears.
 */
package uk.co.valroro.domain.wall

import android.app.Application
import androidx.lifecycle.MutableLiveData
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlin.LazyThreadSafetyMode.NONE
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.LayoutType
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.widgets.wall.group.HorizontalGroupListWidgetController
import uk.co.valroro.widgets.wall.group.HorizontalGroupListWidgetVM
import uk.co.valroro.widgets.wall.group.item.HorizontalGroupWidgetVM

class GroupsCardSubVM(
    application: Application,
    val feedController: FeedController,
    val group: Group?,
) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val groupsRepository: GroupsRepository
        val hasScheduledPosts: HasScheduledPosts
    }

    private val dependenciesLazy = lazy(NONE) {
        EntryPoints.get(application, Dependencies::class.java)
    }

    private val dependencies: Dependencies
        get() = dependenciesLazy.value

    /**
     * The last list received; each emission replaces it rather than merging into it.
     */
    var groups: List<GroupListEntry> = listOf()

    val disposables = CompositeDisposable()

    init {
        // Errors are logged and reported. After onError the subscription ends, so later list
        // changes are no longer received.
        dependencies.groupsRepository
            .groupsListSubject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    captureException(GroupsCardSubVM::class, it, "groupsRepository.groupsListSubject()")
                },
                onNext = {
                    groups = it.list
                    if (group?.onefeed == true) {
                        // A new widget is built on each emission. Delivery is posted to the main
                        // thread, so when the object is built there, this runs only after
                        // construction ends, by which time items and groupController, declared
                        // below, are set.
                        items.value =
                            WallItem.GroupList(
                                HorizontalGroupListWidgetVM(
                                    loadedGroups = groups,
                                    controller = groupController,
                                    hasScheduledPosts = dependencies.hasScheduledPosts,
                                    disposables = disposables
                                )
                            )
                    }

                }
            ).addTo(disposables)

        // This runs for every group, unlike reloadGroups; the list reaches this class only through
        // the subscription above.
        dependencies.groupsRepository.loadAllGroups().addTo(disposables)
    }

    private fun handleEntryClick(entry: GroupListEntry) {
        when (entry) {
            is GroupListEntry.GroupItem -> {
                // Entries whose group has no key are ignored. Immersive-layout groups go to this
                // class's groupClicks, and every other layout goes to the shared feedController
                // stream.
                entry.group.key?.let {
                    if (entry.group.layout == LayoutType.IMMERSIVE) {
                        groupClicks.onNext(it)
                    } else {
                        feedController.groupClicks.onNext(it)
                    }
                }
            }
            is GroupListEntry.GroupFooter -> {
                // The footer emits a fixed string on searchClicks, not a group key.
                searchClicks.onNext("OPEN SEARCH")
            }
            else -> {}
        }
    }

    fun reloadGroups() {
        if (group?.onefeed == true) {
            dependencies.groupsRepository.loadAllGroups().addTo(disposables)
        }
    }

    private val groupController: HorizontalGroupListWidgetController =
        object : HorizontalGroupListWidgetController {
            override fun onGroupItemChanged(list: HorizontalGroupListWidgetVM, item: HorizontalGroupWidgetVM) {
                // Reads the item's current group entry; a null value does nothing.
                item.groupLiveData.value?.let {
                    handleEntryClick(it)
                }
            }

            override fun onScheduleClicked() {
                viewAllClicks.onNext(Unit)
            }
        }

    val items = MutableLiveData<WallItem?>()
    /**
     * These are PublishSubjects: observers receive only the events emitted after they subscribe.
     */
    val groupClicks = PublishSubject.create<String>()
    val searchClicks = PublishSubject.create<String>()
    val viewAllClicks = PublishSubject.create<Unit>()
}
