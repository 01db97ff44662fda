/*
 * Shows a list of events taken from a shared parent view model and turns taps on list entries into
 * RSVP updates, button navigation, an image gallery, the event screen or the members screen.
 * onViewCreated builds the adapter, starts observing parentViewModel.listLiveData and then
 * requests a refresh. Each emitted list goes through showList, which reshapes it before handing it
 * to the adapter. The adapter's click callback goes to eventSelected, which dispatches on an
 * action code. The injected fields must be set before parentViewModel is first read, because it is
 * built lazily from viewModelProvider.
 */
package uk.co.valroro.domain.events

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.ButtonNavigation
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.events.model.entity.Event2
import uk.co.valroro.disciple.core.repository.events.model.entity.EventListEntry
import uk.co.valroro.disciple.core.repository.events.model.entity.EventRsvp
import uk.co.valroro.disciple.databinding.FragmentEventsBinding
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.forFragment
import uk.co.valroro.fragment.BaseRecyclerFragment2
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.BaseViewModelFactory

abstract class EventListFragment : BaseRecyclerFragment2() {

    @Inject
    lateinit var viewModelProvider: Provider<*>

    @Inject
    lateinit var deepLinkExecutor: DeepLinkExecutor

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var navigationHandler: NavigationHandler

    @Inject
    lateinit var buttonNavigation: ButtonNavigation

    @Inject
    lateinit var eventTimeFactory: EventTimeFactory

    private val binding by viewBinding(FragmentEventsBinding::bind)

    private val paywallNavigation = forFragment()

    /**
     * Built on first access from the injected provider and stored in this fragment's
     * ViewModelStore, so later reads reuse the same instance.
     */
    private val parentViewModel: EventsPagerActivityVM by lazy {
        ViewModelProvider(this, BaseViewModelFactory { viewModelProvider.get() as EventsPagerActivityVM })
            .get(EventsPagerActivityVM::class.java)
    }

    /**
     * Assigned in onViewCreated before the observer is registered, which showList depends on.
     */
    private lateinit var adapter: EventListAdapter

    override fun getLayoutResId() = R.layout.R
    /**
     * Pull-to-refresh and the calls from onViewCreated and onPause all reach the parent view
     * model's refresh here.
     */
    override fun onRefresh() {
        super.onRefresh()
        parentViewModel.refresh()
    }

    private fun showList(list: EndlessList<EventListEntry>) {
        // Every emission, errors included, ends the refreshing state.
        setRefreshingState(false)
        // After flagging the error state, the list is rewrapped as Ready, so the adapter never
        // receives an Error list.
        val finalList = if (list is EndlessList.Error) {
            parentViewModel.setErrorState()
            // An error still shows the entries loaded so far
            EndlessList.Ready(list.list)
        } else {
            list
        }
        // Event entries are changed in place to carry the current user's display name, or null
        // when no user is returned.
        finalList.list.forEach { entry ->
            if (entry is EventListEntry.EventEntry) {
                val user = accountRepository.latestUserInstance()
                entry.userName = user?.displayName
            }
        }
        adapter.updateList(finalList)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = EventListAdapter(
            eventTimeFactory = eventTimeFactory,
            onClick = ::eventSelected
        )
        binding.recyclerView.adapter = adapter
        // Null emissions are skipped, and observing with viewLifecycleOwner stops delivery once
        // the view is destroyed.
        parentViewModel.listLiveData.observe(viewLifecycleOwner) { list -> if (list != null) showList(list) }
        binding.toolbar.run {
            setTitle(R.string.K0)
            subtitle = null
            logo = null
        }
        // Runs after the observer is attached so the reloaded list reaches showList.
        onRefresh()
    }

    /**
     * Only event entries react. Codes 5 to 7 set the RSVP, codes 1 to 3 pick buttons 0 to 2, 9
     * opens the gallery, 4 the event and 8 the going users. Any other code does nothing.
     */
    private fun eventSelected(entry: EventListEntry, action: Int) {
        when (entry) {
            is EventListEntry.EventEntry -> {
                val event = entry.event
                when (action) {
                    5 -> updateRsvp(event, EventRsvp.going)
                    6 -> updateRsvp(event, EventRsvp.interested)
                    7 -> updateRsvp(event, EventRsvp.not_going)
                    1 -> navigateButton(event, 0)
                    2 -> navigateButton(event, 1)
                    3 -> navigateButton(event, 2)
                    9 -> openImageGallery(event)
                    4 -> navigationHandler.openEvent(event.id)
                    8 -> openGoingUsers(event)
                }
            }
            else -> {}
        }
    }

    private fun navigateButton(event: Event2, i: Int) {
        // A missing index does nothing. For example, action 3 on an event with two buttons returns
        // here.
        val button = event.buttons.getOrNull(i) ?: return

        // Premium buttons open the paywall with the button's required plans and open the event
        // only on Success. Other buttons navigate by url and secret.
        if (button.premium) {

            paywallNavigation.launch(
                PaywallNavigation.Args(
                    sourceType = PaywallNavigation.SourceType.EVENT,
                    sourceId = PaywallNavigation.SourceId.EVENT,
                    subscriptions = button.requiredPlans
                )
            ) { result ->
                if (result is PaywallNavigation.Result.Success) {
                    navigationHandler.openEvent(event.id)
                }
            }
        } else {
            buttonNavigation.navigate(button.url, button.secret)
        }
    }

    private fun openImageGallery(event: Event2) {
        val firstImage = event.images.firstOrNull()

        // Tries the "height_1024" version first, then the last entry of byAscendingHeight. The
        // gallery always gets a one-item list starting at index 0.
        val url = firstImage?.versions?.get("height_1024")?.url
            ?: firstImage?.byAscendingHeight?.lastOrNull()?.url
            ?: ""

        navigationHandler.openImageGallery(arrayListOf(url), 0, true)
    }

    private fun updateRsvp(event: Event2, rsvp: EventRsvp) {
        parentViewModel.updateEventRsvp(event, rsvp)
    }

    private fun openGoingUsers(event: Event2) {
        // Opens only when at least one user is going. The screen title is formatted with the event
        // title.
        if (event.rsvpGoingUsersCount > 0) {
            navigationHandler.openEventMembers(event.id, getString(R.string.e, event.title))
        }
    }

    /**
     * Leaving the screen also requests a reload.
     */
    override fun onPause() {
        super.onPause()
        onRefresh()
    }

    /**
     * Concrete subclass that Hilt injects, since this fragment is abstract.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_EventListFragment_EntryPoint()
}
