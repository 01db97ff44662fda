/*
 * Defines what a paywall screen exposes: user events for opening a link or buying a plan,
 * rendering of a PaywallUIEntity, and dismissal. The companion builds the real instance by wiring
 * two view-model-backed containers to a fragment's view and joining them in one
 * StatePaywallContainer.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * A paywall Ui designed to host the PaywallUIEntity rendering.
 */
interface PaywallContainer {

    val events: LiveData<Event>

    sealed class Event {
        data class OpenUrl(val url: String) : Event()
        data class Purchase(val plan: Paywall.Plan) : Event()
    }

    fun render(entity: PaywallUIEntity)

    fun dismiss()

    companion object {
        // Call this only once the fragment's view exists, such as in onViewCreated, because
        // requireView and viewLifecycleOwner throw before then.
        fun create(fragment: Fragment): PaywallContainer {
            val rootView = fragment.requireView()
            val application = fragment.requireActivity().application
            val planCardViewModel by fragment.viewModels<PlanCardItemViewModel>()
            val helper = PeriodStringFactory(application)
            val mapper = PlanCardItem.Mapper()
            val planCardContainer = MultiTierPaywallContainer(rootView, helper, mapper, planCardViewModel).also {
                fragment.viewLifecycleOwner.lifecycle.addObserver(it)
            }
            val planListViewModel by fragment.viewModels<PlanListItemViewModel>()
            val planListPaywallContainer = SingleTierPaywallContainer(rootView, planListViewModel).also {
                fragment.viewLifecycleOwner.lifecycle.addObserver(it)
            }
            return StatePaywallContainer(planListPaywallContainer, planCardContainer)
        }
    }
}
