/*
 * Shows one list of plans and turns a buy tap into a Purchase event. Nothing is wired until
 * ON_CREATE reaches onStateChanged, which binds the views, builds the adapter and starts observing
 * viewModel.items under the lifecycle owner. After that, render and dismiss only toggle the
 * container and hand the entity to the view model, whose items then refill the list.
 */
package uk.co.valroro.feature.paywall.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData

class SingleTierPaywallContainer(
    private val view: View,
    private val viewModel: PlanListItemViewModel
) : PaywallContainer, LifecycleEventObserver {
    /**
     * These lateinit fields are set on ON_CREATE; calling render or dismiss before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var containerView: View
    private lateinit var recyclerview: RecyclerView
    private lateinit var planCardAdapter: PlanListItemAdapter
    private lateinit var emptyText: TextView
    private lateinit var buy: TextView
    override val events = SingleLiveData<PaywallContainer.Event>()

    override fun render(paywallEntity: PaywallUIEntity) {
        containerView.visibility = View.VISIBLE
        viewModel.updatePlans(paywallEntity)
    }

    override fun dismiss() {
        containerView.visibility = View.GONE
    }

    private fun createAdapter(): PlanListItemAdapter =
        PlanListItemAdapter { viewModel.toggleAll() }
            .apply {
                observeAdapterChanges {
                    // The list and buy button show only when there is at least one item, and the
                    // empty text only when there are none. With itemCount 0, both are hidden and
                    // the text is shown.
                    val hasItems = itemCount >= 1
                    recyclerview.isVisible = hasItems
                    buy.isVisible = hasItems
                    emptyText.isVisible = itemCount == 0
                    emptyText.text = emptyText.context.forgotPasswordMessage
                }
            }

    private fun bindViews() {
        containerView = view.findViewById(R.id.container)
        emptyText = view.findViewById(R.id.empty_text)
        recyclerview = view.findViewById(R.id.recyclerview)
        buy = view.findViewById(R.id.buy)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                bindViews()
                planCardAdapter = createAdapter()
                recyclerview.layoutManager =
                    LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
                recyclerview.adapter = planCardAdapter
                buy.setOnClickListener {
                    // Nothing is emitted when no item is checked.
                    viewModel.possiblyNullCheckedItem?.let {
                        events.setValue(PaywallContainer.Event.Purchase(it.plan))
                    }
                }

                // Observation is bound to source, so it stops when that owner is destroyed. Each
                // emission refreshes the buy text from firstPlanId before the list is submitted.
                viewModel.items.observe(source) {
                    buy.text = viewModel.firstPlanId
                    planCardAdapter.submitList(it)
                }
            }
            else -> Unit
        }
    }
}
