/*
 * Shows a user's public custom fields as a tappable text list and their social links as a row of
 * icons, fed by a CustomFieldsWidgetVM. bind observes the view model's liveData, and each emitted
 * pair goes through setFields into two ListAdapters. The whole section is hidden only when both
 * lists are empty. The field list is cut to three rows until the see-more icon flips the expanded
 * flag and the same list is submitted again. Taps on rows and icons call back into whichever view
 * model is bound at that moment.
 */
package uk.co.valroro.widgets.account

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.image.ImageDisplayType
import uk.co.valroro.kernel.Widget
import uk.co.valroro.lib.recyclerview.asDifferConfig

class CustomFieldsWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), Widget<CustomFieldsWidgetVM> {
    /**
     * Kept as a single instance so release removes exactly the observer that bind registered.
     */
    private val fieldsObserver =
        Observer<Pair<List<WidgetCustomField>, List<WidgetSocialIcon>>> { onFieldsChanged(it) }
    // when true only the first three custom fields are shown
    private var expanded = true
    /**
     * Set by bind and cleared by release; the adapter callbacks read it at tap time, so taps while
     * nothing is bound are dropped.
     */
    override var vm: CustomFieldsWidgetVM? = null
    /**
     * These lateinit views and adapters are all assigned in initViews, which the init block runs
     * before anything reads them.
     */
    private lateinit var customFieldsAdapter: CustomFieldsAdapter
    private lateinit var socialIconsAdapter: SocialIconsAdapter
    private lateinit var infoLayout: View
    private lateinit var aboutLabel: View
    private lateinit var seeMoreView: ImageView
    private lateinit var socialIconsView: RecyclerView
    private lateinit var customFieldsView: RecyclerView

    init {
        id = R.id.custom_field_widget
        initViews()
        background =
            ColorDrawable(ThemeColor.POST_BACKGROUND.colorInt(context))
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun onFieldsChanged(changes: Pair<List<WidgetCustomField>, List<WidgetSocialIcon>>) {
        setFields(changes)
    }

    private fun setFields(data: Pair<List<WidgetCustomField>, List<WidgetSocialIcon>>) {
        val customFields = data.first
        val socialIcons = data.second
        // The header and container stay visible if either list has items; for example, two icons
        // and no fields keep them shown while only the fields RecyclerView goes GONE.
        val visibility = if (customFields.isNotEmpty() || socialIcons.isNotEmpty()) VISIBLE else GONE
        infoLayout.visibility = visibility
        aboutLabel.visibility = visibility
        setCustomFields(customFields)
        setSocialIcons(socialIcons)
    }

    private fun setCustomFields(items: List<WidgetCustomField>) {
        customFieldsView.visibility = if (items.isEmpty()) GONE else VISIBLE
        // On an empty list only the RecyclerView is hidden; the adapter keeps its last submission
        // and the see-more icon keeps its previous state.
        if (items.isEmpty()) return
        showCustomFields(items)
        // The toggle only appears when rows can be cut off: 5 items show it, 3 items do not.
        seeMoreView.visibility = if (items.size > 3) VISIBLE else GONE
        // expanded is never reset on new data, so the icon is refreshed to match whatever state
        // carried over.
        seeMoreView.setImageResource(seeMoreIcon)
        // The listener is replaced on every update so the click closure holds the latest list.
        seeMoreView.setOnClickListener { onSeeMoreClick(items) }
    }

    private fun showCustomFields(items: List<WidgetCustomField>) {
        // coerceAtMost keeps the end index in range, so 2 items give subList(0, 2) and 7 give
        // subList(0, 3).
        val filterItems = if (expanded) items.subList(0, items.size.coerceAtMost(3))
        else items
        customFieldsAdapter.submitList(filterItems)
    }

    @get:DrawableRes
    private val seeMoreIcon: Int
        get() = if (expanded) R.drawable.ic_see_more else R.drawable.ic_see_less

    /**
     * Flips the state, swaps the icon, then resubmits, and the adapter diffs the new list against
     * the one it is showing.
     */
    private fun onSeeMoreClick(items: List<WidgetCustomField>,) {
        expanded = !expanded
        seeMoreView.setImageResource(seeMoreIcon)
        showCustomFields(items)
    }

    private fun setSocialIcons(items: List<WidgetSocialIcon>) {
        socialIconsView.visibility = if (items.isEmpty()) GONE else VISIBLE
        // Submitted even when empty, so icons from an earlier update are cleared.
        socialIconsAdapter.submitList(items)
    }

    private fun initViews() {
        // Passing this as the root attaches the layout's children directly to this
        // ConstraintLayout, which the findViewById calls below rely on.
        inflate(context, R.layout.widget_custom_fields, this)
        seeMoreView = findViewById(R.id.do_more)
        aboutLabel = findViewById(R.id.about)
        infoLayout = findViewById(R.id.container)
        socialIconsView = findViewById(R.id.social_icons)
        // Icons flow left to right and wrap onto new lines; auto-measure lets the RecyclerView
        // size itself to the wrapped rows.
        socialIconsView.layoutManager = FlowLayoutManager().apply {
            isAutoMeasureEnabled = true
            setAlignment(Alignment.LEFT)
        }
        socialIconsAdapter = SocialIconsAdapter {
            vm?.openSocialLink(it.link)
        }
        socialIconsView.adapter = socialIconsAdapter
        customFieldsView = findViewById(R.id.fields)
        // URL fields open their raw value as a link, and other fields pass name and raw value, not
        // the display text, to saveField.
        customFieldsAdapter = CustomFieldsAdapter(
            onSocialClick = {
                vm?.openSocialLink(it.value)
            },
            onItemClick = {
                vm?.saveField(it.name, it.value)
            }
        )
        customFieldsView.adapter = customFieldsAdapter
    }

    /**
     * Releasing first stops the old view model's LiveData from still driving this view after a
     * rebind; LiveData delivers its current value once the owner is at least started.
     */
    override fun bind(lco: LifecycleOwner, vm: CustomFieldsWidgetVM) {
        release()
        this.vm = vm
        vm.liveData.observe(lco, fieldsObserver)
    }

    override fun release() {
        (vm ?: return).liveData.removeObserver(fieldsObserver)
        vm = null
    }

    class CustomFieldsAdapter(
        private val onSocialClick: (WidgetCustomField) -> Unit, private val onItemClick: (WidgetCustomField) -> Unit
    ) :
        ListAdapter<WidgetCustomField, CustomFieldsAdapter.ViewHolder>(WidgetCustomField.asDifferConfig()) {
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_custom_field, parent, false), onSocialClick, onItemClick
            )
        }

        class ViewHolder(
            itemView: View, private val onSocialClick: (WidgetCustomField) -> Unit,
            private val onItemClick: (WidgetCustomField) -> Unit
        ) : RecyclerView.ViewHolder(itemView) {
            /**
             * Remembered so the listener set once in init acts on whichever field is bound when
             * the row is tapped.
             */
            private var item: WidgetCustomField? = null
                get() = field
                set(data) {
                    field = data
                }
            /**
             * Colours are resolved once per holder from the item view's context.
             */
            private val tintColor = ThemeColor.POST_TINT.colorInt(itemView.context)
            private val textColor = ThemeColor.POST_TEXT.colorInt(itemView.context)
            private val titleView: TextView = itemView.findViewById(R.id.custom_field_name)
            private val valueView: TextView = itemView.findViewById(R.id.custom_field_value)
            private val iconSearch = itemView.findViewById<View>(R.id.icon_search)

            init {
                itemView.setOnClickListener { onItemViewClick(it) }
            }

            private fun onItemViewClick(view: View) {
                // Taps that arrive before the first bind are ignored.
                val item = item ?: return
                if (item.isUrl) onSocialClick.invoke(item)
                else onItemClick.invoke(item)

            }

            fun bind(item: WidgetCustomField) {
                this.item = item
                titleView.text = item.name
                valueView.text = buildValueText(item)
                iconSearch.visibility = if (item.isSearchable) VISIBLE else GONE
            }

            /**
             * The builder starts empty, so before is 0 and the single span colours the whole
             * prettyString: tint for URL fields, text colour otherwise.
             */
            private fun buildValueText(field: WidgetCustomField): SpannableStringBuilder {
                val span = ForegroundColorSpan(if (field.isUrl) tintColor else textColor)
                return SpannableStringBuilder().apply {
                    val before = length
                    append(field.prettyString)
                    setSpan(span, before, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

            }
        }

    }

    class SocialIconsAdapter(
        private val onItemClick: (WidgetSocialIcon) -> Unit
    ) :
        ListAdapter<WidgetSocialIcon, SocialIconsAdapter.ViewHolder>(WidgetSocialIcon.asDifferConfig()) {
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_social_icon, parent, false),
                onItemClick
            )
        }

        class ViewHolder(itemView: View, private val onItemClick: (WidgetSocialIcon) -> Unit) :
            RecyclerView.ViewHolder(itemView) {
            /**
             * Held for the click listener in the same way as the custom field holder.
             */
            private var item: WidgetSocialIcon? = null
                get() = field
                set(data) {
                    field = data
                }

            private val iconView: ImageView = itemView.findViewById(R.id.social_icon)

            init {
                itemView.setOnClickListener { onItemViewClick(it) }
            }

            private fun onItemViewClick(view: View) {
                // let passes the item to the callback only once one has been bound.
                item?.let(onItemClick)
            }

            fun bind(item: WidgetSocialIcon) {
                this.item = item
                GlideImageDisplayer2.displayImage(item.image, iconView, ImageDisplayType.PLAIN, 0)
            }
        }

    }

    companion object
}
