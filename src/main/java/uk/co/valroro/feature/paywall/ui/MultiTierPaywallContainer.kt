/*
 * Renders a paywall as period tabs above a pager of plan cards, and reports purchase and
 * manage-subscription taps as one-shot events. Views and the adapter are set up when the owner
 * reaches ON_CREATE, so render must come after that. Each render rebuilds the tabs and maps each
 * tab's plans to cards. It keeps the tab already chosen and swaps the adapter's list whenever the
 * checked tab changes.
 */
package uk.co.valroro.feature.paywall.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2

import me.relex.circleindicator.CircleIndicator3

import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.hash
import uk.co.valroro.feature.paywall.ui.PaywallContainer.Event
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData

public class MultiTierPaywallContainer(
    private val view: View,
    private val periodStringFactory: PeriodStringFactory,
    private val planCardMapper: PlanCardItem.Mapper,
    private val planCardItemViewModel: PlanCardItemViewModel,
) : PaywallContainer, LifecycleEventObserver {

    /**
     * These are assigned in onStateChanged at ON_CREATE, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var containerView: View
    private lateinit var emptyText: TextView
    private lateinit var viewPager: ViewPager2
    private lateinit var dotsIndicator: CircleIndicator3
    private lateinit var tierGroup: SegmentedViewGroup
    private lateinit var planCardAdapter: PlanCardAdapter

    /**
     * Card clicks post here, and the container's host reads them through events.
     */
    private val eventLiveData = SingleLiveData<Event>()

    override fun render(paywallEntity: PaywallUIEntity) {
        containerView.isVisible = true
        planCardItemViewModel.updateFromPaywall(paywallEntity)
        bindEntity(paywallEntity)
    }

    override fun dismiss() {
        containerView.isGone = true
    }

    override val events: LiveData<Event>
        get() = eventLiveData

    private fun bindEntity(entity: PaywallUIEntity) {
        val hasMultiplePeriods = entity.hasMultiplePeriods
        val tabs = entity.periodPlans
        tierGroup.isVisible = hasMultiplePeriods
        // An empty list goes through the adapter, and its observer then swaps the pager for the
        // empty text.
        if (tabs.isEmpty() || entity.allPlans.isEmpty()) {
            planCardAdapter.submitList(emptyList())
        } else {
            populatePeriodSelection(entity, adapter = planCardAdapter)
        }
    }

    private fun createAdapter(): PlanCardAdapter {
        return PlanCardAdapter(
            periodStringFactory = periodStringFactory,
            onManageSubscriptionClick = { url ->
                eventLiveData.value = Event.OpenUrl(url)
            },
            onBuySubscriptionClick = { plan ->
                eventLiveData.value = Event.Purchase(plan)
            }
        ).apply {
            // Runs on every adapter change, so the pager and the empty text are never shown
            // together.
            observeAdapterChanges {
                viewPager.isVisible = itemCount >= 1
                emptyText.isVisible = itemCount == 0
                emptyText.text = emptyText.context.forgotPasswordMessage
            }
        }
    }

    private fun populatePeriodSelection(
        entity: PaywallUIEntity,
        adapter: PlanCardAdapter,
    ) {
        val periodPlans = entity.periodPlans
        tierGroup.removeAllViews()

        val plansByPeriod = periodPlans
            .map { (period, plans) ->
                val id = period.hash
                val radioButton = tierGroup.createRadioButton()
                radioButton.id = id
                radioButton.text = SpannableStringBuilder().also {
                    val styleSpan = StyleSpan(android.graphics.Typeface.BOLD)
                    val start = it.length
                    it.append(periodStringFactory.formatPeriodCompact(period))
                    it.setSpan(styleSpan, start, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                tierGroup.addView(radioButton)

                val planDescriptions = plans.map { plan ->
                    planCardMapper.map(plan, entity.requiredSubscriptions)
                }
                id to planDescriptions
            }.toMap()

        // The listener is detached so the checks below don't also submit plans.
        tierGroup.setOnCheckedChangeListenerDelegate(null)
        val prevSelectedButtonId = tierGroup.checkedRadioButtonId

        // Keep the previous selection, or fall back to the first period
        val selectedButtonId = if (prevSelectedButtonId != View.NO_ID) {
            prevSelectedButtonId
        } else {
            plansByPeriod.keys.firstOrNull() ?: View.NO_ID
        }

        // Plans are submitted here directly, because the listener is detached while the selection
        // is restored.
        plansByPeriod[selectedButtonId]?.let { adapter.submitPlans(it) }

        // Clear the previous selection first
        if (prevSelectedButtonId != View.NO_ID) {
            tierGroup.check(0)
        }
        tierGroup.check(selectedButtonId)

        // From here on, user tab changes swap the cards, using the map built for this render.
        tierGroup.setOnCheckedChangeListenerDelegate { _, checkedId ->
            plansByPeriod[checkedId]?.let { adapter.submitPlans(it) }
        }
    }

    private fun PlanCardAdapter.submitPlans(plans: List<PlanCardItem>) {
        submitList(plans)
        // The pending plan id is used as a pager position, so the id 2 opens the third card.
        // Consuming it means it applies once.
        planCardItemViewModel.consumePendingPlanId()?.also { planId ->
            viewPager.setCurrentItem(planId.toInt(), /* smoothScroll = */ false)
        }
    }

    private fun bindViews() {
        containerView = view.findViewById(R.id.t)
        emptyText = view.findViewById(R.id.i)
        viewPager = view.findViewById(R.id.u)
        dotsIndicator = view.findViewById(R.id.h)
        tierGroup = view.findViewById(R.id.D)
    }

    /**
     * Order matters here: views must be bound before the adapter is made, and the adapter must
     * exist before the indicator observes it.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            bindViews()
            planCardAdapter = createAdapter()
            viewPager.adapter = planCardAdapter
            dotsIndicator.setupDotsIndicator(viewPager, planCardAdapter)
            viewPager.configurePager()
        }
    }

    public companion object
}
