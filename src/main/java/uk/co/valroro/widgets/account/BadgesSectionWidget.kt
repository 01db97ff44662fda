/*
 * Shows a list of badges as tappable chips in a flow layout that starts collapsed to two rows and
 * can be expanded. bind observes the view model's badge LiveData and the layout's hasMoreLines
 * signal. Each badge update replaces the stored list and rebuilds every chip. Chip taps go back
 * through the view model to its controller, and release detaches the badge observer from the
 * current view model.
 */
package uk.co.valroro.widgets.account

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.LazyThreadSafetyMode
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.ItemProfileBadgeBinding
import uk.co.valroro.disciple.databinding.WidgetBadgesSectionBinding
import uk.co.valroro.image.loadSvg
import uk.co.valroro.kernel.Widget
import uk.co.valroro.theme.widget.themeFromContext
import uk.co.valroro.view.setViewGone

class BadgesSectionWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), Widget<BadgesSectionWidgetVM> {

    override var vm: BadgesSectionWidgetVM? = null
    /**
     * Inflated on first access, which the init block triggers, and attached directly to this
     * widget.
     */
    private val binding: WidgetBadgesSectionBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetBadgesSectionBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    /**
     * Last list received, kept so that expanding or collapsing can rebuild the chips without a new
     * update.
     */
    private var badges: List<BadgeData> = emptyList()
    private val badgesObserver: Observer<List<BadgeData>> =
        Observer { onBadgesChanged(it) }

    private val hasMoreLinesObserver: Observer<Boolean> =
        Observer { hasMoreLines -> updateArrow(hasMoreLines) }

    init {
        binding.root.visibility = View.VISIBLE
        id = R.id.W0
        binding.icon.setOnClickListener(this::toggleMaxLines)
        // Starts collapsed at two rows; toggleMaxLines switches between 2 and -1.
        binding.flowLayout.maxLines = 2
    }

    private fun toggleMaxLines(view: View) {
        // -1 marks the expanded state. Collapsing restores 2 and turns the arrow back to 0
        // degrees, expanding rotates it 180 degrees, and both rebuild every chip.
        if (binding.flowLayout.maxLines == -1) {
            binding.flowLayout.maxLines = 2
            binding.icon.rotation = 0f
            renderBadges()
        } else {
            binding.flowLayout.maxLines = -1
            binding.icon.rotation = 180f
            renderBadges()
        }
    }

    private fun onBadgesChanged(badges: List<BadgeData>) {
        this.badges = badges
        renderBadges()
    }

    private fun onBadgeClicked(badge: BadgeData, view: View) {
        vm?.selectBadge(badge)
    }

    private fun updateArrow(hasMoreLines: Boolean) {
        // The arrow is hidden while the layout reports no extra lines.
        binding.icon.setViewGone(hasMoreLines.not())
    }

    override fun release() {
        // Stops the old view model's badges from rendering here; bind calls this before switching.
        vm?.badgesData?.removeObserver(badgesObserver)
        vm = null
    }

    /**
     * Inflated with this widget as parent but not attached; renderBadges adds it to the flow
     * layout.
     */
    private fun createBadgeView(badge: BadgeData): View =
        ItemProfileBadgeBinding.inflate(
            LayoutInflater.from(context), this, false
        ).also {
            it.titleText.text = badge.name
            // Image and title are hidden separately; for example, name "" with an icon URL shows
            // only the image.
            it.badgeImage.setViewGone(badge.iconUrl.isNullOrBlank())
            it.titleText.setViewGone(badge.name.isBlank())
            if (badge.iconUrl != null) {
                val background = themeFromContext(context).getColor("post_background")
                badge.iconUrl.loadSvg(context, background, it.badgeImage)
            }
            it.root.setOnClickListener { view ->
                onBadgeClicked(badge, view)
            }
        }.root

    private fun renderBadges() {
        // Clears existing chips first so repeated calls never duplicate them.
        binding.flowLayout.removeAllViews()
        badges.forEach { badge ->
            binding.flowLayout.addView(createBadgeView(badge))
        }
    }

    override fun bind(lifecycleOwner: LifecycleOwner, vm: BadgesSectionWidgetVM) {
        release()
        this.vm = vm
        vm.badgesData.observe(lifecycleOwner, badgesObserver)
        binding.flowLayout.hasMoreLines.observe(lifecycleOwner, hasMoreLinesObserver)
    }
}
