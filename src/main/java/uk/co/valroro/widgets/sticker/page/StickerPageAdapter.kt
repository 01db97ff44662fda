/*
 * Shows a ViewPager page for each sticker pack, and each page is a StickerPackWidget bound to the
 * view model stored at its position. setLifecycleOwner must be called before the pager builds any
 * page, because instantiateItem binds with lifecycleOwner!!. setPacks releases the live widgets,
 * refills the view models by index and notifies the pager. Because getItemPosition returns
 * POSITION_NONE, every existing page is then destroyed and built again.
 */
package uk.co.valroro.widgets.sticker.page

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import uk.co.valroro.widgets.sticker.pack.StickerPackWidget
import uk.co.valroro.widgets.sticker.pack.StickerPackWidgetVM

class StickerPageAdapter : PagerAdapter() {
    /**
     * Holds only the pages that are currently built, keyed by position. instantiateItem adds each
     * entry and destroyItem removes it.
     */
    val widgets = mutableMapOf<Int, StickerPackWidget>()
    /**
     * Keys run 0..n-1 from the list index in setPacks, and getCount uses the map's size, so the
     * keys must stay contiguous.
     */
    val packViewModels = mutableMapOf<Int, StickerPackWidgetVM>()
    private var lifecycleOwner: LifecycleOwner? = null

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Return whether or not a view is associated with an object
        return view === obj
    }

    override fun getCount(): Int {
        // Return the number of views available
        return packViewModels.size
    }

    override fun getItemPosition(obj: Any): Int {
        // all pages are recreated whenever the data set changes
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val widget = StickerPackWidget(container.context)
        widget.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        widgets[position] = widget
        container.addView(widget)
        // Throws if no lifecycle owner was set or if position has no view model. With 3 packs,
        // only positions 0 to 2 are valid.
        widget.bind(lifecycleOwner!!, packViewModels[position]!!)
        return widget
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val widget = obj as StickerPackWidget
        // The page is reset and released before it is removed, so it stops reacting to its view
        // model.
        widget.reset()
        widget.release()
        widgets.remove(position)
        container.removeView(widget)
    }

    fun releaseWidgets() {
        widgets.values.forEach{
            it.release()
        }
        // The widgets map keeps its entries here; destroyItem removes each one when the pager
        // drops that page.
        packViewModels.clear()
    }

    fun setPacks(data: List<StickerPackWidgetVM>) {
        releaseWidgets()
        data.forEachIndexed { index, stickerPackWidgetVM ->  packViewModels[index] = stickerPackWidgetVM }
        notifyDataSetChanged()
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }
}
