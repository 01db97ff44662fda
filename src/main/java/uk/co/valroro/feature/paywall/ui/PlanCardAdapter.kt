/*
 * Binds plan cards into RecyclerView rows. The adapter diffs PlanCardItem lists with
 * PaywallPlanDiffCallback, inflates each row and hands every ViewHolder the shared
 * PeriodStringFactory and both click callbacks. Each holder looks up its views once and wires its
 * clicks once in init. On every bind it stores the current item and refreshes text, visibility,
 * icon, stroke and included state from it. Clicks read the stored item at tap time, so a recycled
 * holder acts on the plan it last bound.
 */
package uk.co.valroro.feature.paywall.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.loadTintedIcon
import uk.co.valroro.lib.recyclerview.asDifferConfig

class PlanCardAdapter(
    private val periodStringFactory: PeriodStringFactory,
    private val onManageSubscriptionClick: (String) -> Unit,
    private val onBuySubscriptionClick: (Paywall.Plan) -> Unit
) : ListAdapter<PlanCardItem, PlanCardAdapter.ViewHolder>(
    PaywallPlanDiffCallback.asDifferConfig()
) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.c, parent, false)

        return ViewHolder(
            view,
            periodStringFactory,
            onManageSubscriptionClick,
            onBuySubscriptionClick
        )
    }

    /**
     * Every view lookup is nullable, so a layout missing an id just skips that part of binding,
     * except the included card, which applyCornerRadii requires.
     */
    class ViewHolder(
        val view: View,
        private val periodStringFactory: PeriodStringFactory,
        onManageSubscriptionClick: (String) -> Unit,
        onBuySubscriptionClick: (Paywall.Plan) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {

        /**
         * Written by bind and read by the click listeners; until the first bind it is null and
         * taps do nothing.
         */
        private var item: PlanCardItem? = null
        private val buyButton: Button? = view.findViewById(R.id.b)
        private val currentPlanBadge: Button? = view.findViewById(R.id.C)
        private val manageButton: Button? = view.findViewById(R.id.s)
        private val descriptionView: TextView? = view.findViewById(R.id.E)
        private val subtitleView: TextView? = view.findViewById(R.id.w)
        private val periodView: TextView? = view.findViewById(R.id.v)
        private val descriptionWebView: WebView? = view.findViewById(R.id.g)
        private val includedCard: MaterialCardView? = view.findViewById(R.id.p)
        private val excludedLabel: TextView? = view.findViewById(R.id.q)
        private val iconView: ImageView? = view.findViewById(R.id.o)
        private val cardView: MaterialCardView? = view.findViewById(R.id.d)

        init {
            buyButton?.setOnClickListener {
                item?.plan?.let(onBuySubscriptionClick)
            }
            manageButton?.setOnClickListener {
                // Dispatches only when the plan carries a manage URL, otherwise the tap is
                // ignored.
                item?.plan?.manageSubscriptionUrl?.let(onManageSubscriptionClick)
            }
            applyCornerRadii()
        }

        fun bind(planUIEntity: PlanCardItem) {
            // Stored before the bind steps so that clicks target the new plan right away.
            item = planUIEntity
            val plan = planUIEntity.plan
            
            bindDescription(plan)
            bindPeriod(plan)
            bindSubtitle(plan)
            bindButtons(planUIEntity)
            bindWebView(plan)
            bindIcon(plan)
            bindCardColor(plan)
            bindIncludedState(planUIEntity)
        }
        
        private fun bindCardColor(plan: Paywall.Plan) {
            cardView?.setStroke(
                ThemeColor.POST_TINT.colorInt(view.context),
                plan.isPurchased,
                1
            )
        }
        
        private fun bindWebView(plan: Paywall.Plan) {
            // Hidden when the description is null or blank, while the HTML is loaded whenever it
            // is non-null.
            descriptionWebView?.visibility = if (plan.descriptionBase64.isNullOrBlank()) View.GONE else View.VISIBLE
            
            plan.descriptionBase64?.let { html ->
                descriptionWebView?.loadHtml(html)
            }
        }
        
        private fun bindIcon(plan: Paywall.Plan) {
            if (iconView == null) return
            
            val iconUrl = plan.iconUrl
            // The icon needs both a URL and a title, and missing either hides it without loading.
            if (iconUrl.isNullOrBlank() || plan.title.isNullOrBlank()) {
                iconView.visibility = View.GONE
                return
            }

            // The loader decides visibility: the first callback shows the view, the second hides
            // it, and the icon is tinted with the post text color.
            loadTintedIcon(
                iconUrl,
                iconView.context,
                ThemeColor.POST_TEXT.colorInt(view.context),
                iconView,
                { iconView.visibility = View.VISIBLE },
                { iconView.visibility = View.GONE }
            )
        }
        
        private fun bindIncludedState(item: PlanCardItem) {
            val included = item.isIncluded
            
            // Three states: null hides both indicators, true shows the included card, and false
            // shows the excluded label.
            if (included == null) {
                excludedLabel?.visibility = View.GONE
                includedCard?.visibility = View.GONE
            } else {
                excludedLabel?.visibility = if (!included) View.VISIBLE else View.GONE
                includedCard?.visibility = if (included) View.VISIBLE else View.GONE
            }
        }

        private fun bindPeriod(plan: Paywall.Plan) {
            // Uses the long format, and a null period leaves the text empty.
            periodView?.text = periodStringFactory.formatPeriod(plan.subscriptionPeriod)
        }

        private fun bindSubtitle(plan: Paywall.Plan) {
            subtitleView?.visibility =
                if (plan.price.isNotBlank()) View.VISIBLE else View.GONE

            subtitleView?.text = plan.price
        }

        private fun bindButtons(item: PlanCardItem) {
            val plan = item.plan

            buyButton?.run {
                visibility = View.VISIBLE
                // The button is always shown but is disabled when the item is excluded or cheaper
                // than the plan already bought.
                isEnabled = item.isAvailable()
                text = plan.cta
            }

            currentPlanBadge?.visibility = if (plan.isPurchased) View.VISIBLE else View.GONE

            // Shown only for a purchased plan with a non-blank manage URL, the same URL the manage
            // click needs.
            manageButton?.visibility = if (item.hasDescription())
                View.VISIBLE
            else
                View.GONE
        }

        private fun bindDescription(plan: Paywall.Plan) {
            descriptionView?.visibility =
                if (plan.title?.isNotBlank() == true) View.VISIBLE else View.GONE
            descriptionView?.text = plan.title
        }

        private fun applyCornerRadii() {
            // Compose Density converts the 5dp radius into pixels for this context.
            val density = Density(itemView.context)
            // The inflated layout must contain the included card, or constructing the holder
            // throws.
            includedCard!!.run {
                // Rounds only the two top corners (corner family 0 is rounded) and squares the
                // bottom ones. It runs once per holder because the shape does not depend on the
                // bound item.
                shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                    .setTopLeftCorner(0, with(density) { 5.dp.toPx() })
                    .setTopRightCorner(0, with(density) { 5.dp.toPx() })
                    .setBottomRightCorner(0, 0f)
                    .setBottomLeftCornerSize(0f)
                    .build()
            }
        }
    }
}
