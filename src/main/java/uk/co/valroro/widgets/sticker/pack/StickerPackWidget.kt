/*
 * Shows a sticker pack as a four-column grid. bind detaches from any earlier view model and
 * installs a new StickerListAdapter tied to the given lifecycle owner. It then observes the view
 * model's uiData, and each emission hands its sticker list to that adapter. Call release to stop
 * observing.
 */
package uk.co.valroro.widgets.sticker.pack

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import uk.co.valroro.disciple.databinding.WidgetStickerPackBinding
import uk.co.valroro.kernel.Widget

class StickerPackWidget : FrameLayout, Widget<StickerPackWidgetVM> {
    override var vm: StickerPackWidgetVM? = null
    var adapter: StickerListAdapter? = null

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    )

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetStickerPackBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val observer = Observer<StickerPackWidgetUiData> {
        showPack(it)
    }

    init {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
    }

    override fun release() {
        vm?.uiData?.removeObserver(observer)
    }

    // Nothing to reset.
    fun reset() {}

    fun showPack(data: StickerPackWidgetUiData?) {
        // A null emission leaves the grid unchanged.
        val viewData = data ?: return
        adapter?.setItems(viewData.list)
    }

    override fun bind(owner: LifecycleOwner, vm: StickerPackWidgetVM) {
        // Removes the observer from the previous view model, so two models never drive one grid.
        release()
        adapter = StickerListAdapter(owner)
        binding.recyclerView.adapter = adapter

        this.vm = vm
        vm.uiData.observe(owner, observer)
    }
}
