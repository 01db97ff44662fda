/*
 * Feeds a ViewPager with one MediaWidget page per MediaWidgetVM, keyed by position in two maps.
 * vmsByPosition sets the page count and content, and widgetsByPosition tracks pages that currently
 * exist. updateMedia either swaps in a new model list and returns true so the caller notifies the
 * pager, or rebinds existing pages to the new models when the media values match. Pages bind only
 * after setLifecycleOwner has supplied an owner.
 */
package uk.co.valroro.widgets.image

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.image.PageClickListener
import uk.co.valroro.lib.color.colorWithAlpha
import uk.co.valroro.theme.widget.themeFromView
import uk.co.valroro.widgets.media.MediaWidget
import uk.co.valroro.widgets.media.MediaWidgetVM

class ImageListAdapter(val context: Context) : PagerAdapter() {
    private var pageClickListener: PageClickListener? = null
    private var lifecycleOwner: LifecycleOwner? = null

    private val widgetsByPosition = mutableMapOf<Int, MediaWidget>()
    private val vmsByPosition = mutableMapOf<Int, MediaWidgetVM>()

    fun setPageClickListener(listener: PageClickListener?) {
        pageClickListener = listener
    }
    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
    }

    override fun getItemPosition(obj: Any): Int {
        // Returning POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages
        // instead of keeping existing ones.
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val widget = MediaWidget(container.context)
        widgetsByPosition[position] = widget

        // The listener receives the position captured here. If the layout has no view with this
        // id, no click handler is set.
        widget.findViewById<ImageView>(R.id.Yb)?.setOnClickListener {
            pageClickListener?.onPageClick(position)
        }

        widget.setBackgroundColor(
            themeFromView(container).color("post_detail").colorWithAlpha(0.2f)
        )

        // A page with no model, or created before an owner is set, stays unbound.
        vmsByPosition[position]?.let {
            lifecycleOwner?.let {
                widget.bind(it, vmsByPosition[position]!!)
            }
        }
        container.addView(widget, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return widget
    }
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // The cast throws if the pager passes anything other than the MediaWidget returned by
        // instantiateItem.
        any as MediaWidget
        any.clearImage()
        any.release()
        widgetsByPosition.remove(position)
        container.removeView(any)
    }

    override fun getCount(): Int {
        return vmsByPosition.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return (view == any)
    }

    /**
     * Releases every live page but leaves widgetsByPosition as it is; destroyItem removes those
     * entries when the pager drops each page.
     */
    fun clearWidgets() {
        widgetsByPosition.forEach {
            it.value.clearImage()
            it.value.release()
        }
        vmsByPosition.clear()
    }

    fun updateMedia(items: List<MediaWidgetVM>): Boolean {
        // Compares the current media values of the old and new models in order, skipping models
        // whose LiveData holds null. The same values in the same order compare equal, so no reload
        // happens.
        val oldItems = vmsByPosition.map { it.value.mediaLiveData.value }.filterNotNull()
        val newItems = items.map { it.mediaLiveData.value }.filterNotNull()
        val needsReloadData = oldItems != newItems
        if (needsReloadData) {
            clearWidgets()
            // Models are keyed 0 to n-1, so getCount becomes the new list size.
            items.forEachIndexed { num, item ->
                vmsByPosition[num] = item
            }
        } else {
            lifecycleOwner?.let {
                // Pages that already exist are rebound to the new model objects without being
                // recreated.
                items.forEachIndexed { num, item ->
                    widgetsByPosition[num]?.bind(it, item)
                }
            }
        }
        return needsReloadData
    }
}
