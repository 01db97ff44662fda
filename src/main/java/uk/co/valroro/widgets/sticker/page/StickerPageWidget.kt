/*
 * Shows sticker packs as a pager with tabs, driven by StickerPageWidgetVM. bind first clears any
 * earlier binding, then passes the lifecycle owner to the adapter and observes uiData and loading.
 * Each uiData emission rebuilds the pages and tabs only when the pack list differs from the copy
 * shown last, and then moves the pager to the selected index. A swipe writes the new position back
 * to vm.selectedPosition, which publishes again; that emission carries an equal list, so it only
 * sets the current item. release clears the cached list, so the next bind rebuilds everything.
 */
package uk.co.valroro.widgets.sticker.page

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.WidgetStickerPageListBinding
import uk.co.valroro.image.loadImage
import uk.co.valroro.kernel.Widget
import uk.co.valroro.view.setViewGone
import uk.co.valroro.widgets.sticker.pack.StickerPackWidgetVM

class StickerPageWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<StickerPageWidgetVM> {
    override var vm: StickerPageWidgetVM? = null
    /**
     * The layout is inflated and attached to this view on first access, which happens in init.
     */
    private val binding: WidgetStickerPageListBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetStickerPageListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val adapter: StickerPageAdapter = StickerPageAdapter()
    private var tabsReady: Boolean = false
    /**
     * Holds a copy of the last list that was shown. The view model clears and refills one list in
     * place, so comparing against that same instance would never detect a change.
     */
    private var shownPacks: List<StickerPackWidgetVM>? = null

    init {
        binding.pager.adapter = adapter
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageSelected(position: Int) {
                // Setting selectedPosition publishes a new uiData, which comes back through
                // setStickerPack and sets currentItem to the page already shown.
                vm?.selectedPosition = position
                Timber.i("POSITION: $position")
            }
        })
        // The TabLayout fills itself from the adapter and refreshes whenever the adapter notifies
        // a change.
        binding.tabLayout.setupWithViewPager(binding.pager)
    }

    private fun setStickerPack(data: StickerPageUiData?) {
        if (data == null) return
        val stickerPack = data.urls ?: return
        // Pages and tabs are rebuilt only when the pack list changes; other emissions only move
        // the current page.
        if (!tabsReady || stickerPack != shownPacks) {
            // setPacks must run before populate. Its notify makes the TabLayout rebuild plain
            // tabs, and populate then replaces them with the custom tabs.
            adapter.setPacks(stickerPack)
            CustomTabs(binding.tabLayout, R.layout.sticker_page_tab).populate(stickerPack) { view, pack ->
                if (view is ImageView) 
                    view.loadImage(pack.thumbnailUrl)
            }
            shownPacks = stickerPack.toList()
            tabsReady = true
        }
        // ViewPager clamps this index to the page range, so selectedPack 5 with 3 pages shows page
        // 2.
        binding.pager.currentItem = data.selectedPack
    }

    override fun release() {
        // The observers are removed from the old view model before it is dropped, so a later
        // emission from it does not reach this widget.
        vm?.uiData?.removeObserver(stickerPackObserver)
        vm?.loading?.removeObserver(loadingObserver)
        vm = null
        tabsReady = false
        shownPacks = null
    }

    override fun bind(owner: LifecycleOwner, vm: StickerPageWidgetVM) {
        // Releasing first means rebinding to a new view model leaves no observers on the previous
        // one.
        release()
        this.vm = vm
        adapter.setLifecycleOwner(owner)
        vm.uiData.observe(owner, stickerPackObserver)
        vm.loading.observe(owner, loadingObserver)
    }

    fun showProgress(loading: Boolean?) {
        // Only an explicit false is passed as true here, so a null loading value is treated the
        // same as true.
        binding.progressBar.setViewGone(loading == false)
    }

    /**
     * The observers are kept as fields so release can remove exactly the instances that bind
     * registered.
     */
    private val stickerPackObserver: Observer<StickerPageUiData> = Observer { data ->
        setStickerPack(data)
    }

    private val loadingObserver: Observer<Boolean> = Observer { loading ->
        showProgress(loading)
    }

    class CustomTabs(
        private val tabLayout: TabLayout,
        @LayoutRes private val layoutRes: Int
    ) {

        fun populate(
            tabData: List<StickerPackWidgetVM>,
            populateTab: (View, StickerPackWidgetVM) -> Unit
        ) {
            // Any tabs already present, including the ones the TabLayout built from the adapter,
            // are dropped before the new ones are added.
            tabLayout.removeAllTabs()

            tabData.forEachIndexed { index, pack ->
                val tabCustomView =
                    LayoutInflater.from(tabLayout.context).inflate(layoutRes, null)
                // Each tab gets a tag from its index, so the first tab is tagged sticker_page_0.
                tabCustomView.tag = "sticker_page_$index"
                populateTab(tabCustomView, pack)

                tabLayout.addTab(tabLayout.newTab().setCustomView(tabCustomView))
            }
        }
    }
}
