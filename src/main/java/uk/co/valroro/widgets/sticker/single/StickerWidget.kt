/*
 * Shows one sticker image and forwards taps to its view model. bind() first releases any earlier
 * vm, then observes the new vm's stickerData, so each new value loads its url into the image;
 * release() removes that observer and clears vm. A tap calls sendSticker on the vm bound at that
 * moment, or does nothing when none is bound.
 */
package uk.co.valroro.widgets.sticker.single

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.LazyThreadSafetyMode
import uk.co.valroro.disciple.databinding.WidgetStickerBinding
import uk.co.valroro.image.loadImage
import uk.co.valroro.kernel.Widget

class StickerWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<StickerWidgetVM> {

    override var vm: StickerWidgetVM? = null

    /**
     * Created on first access in init, which attaches the inflated layout to this view.
     */
    private val binding: WidgetStickerBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetStickerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val stickerDataObserver: Observer<StickerData> = Observer {
        setStickerData(it)
    }

    init {
        binding.root.visibility = View.VISIBLE

        setOnClickListener { vm?.sendSticker() }
    }

    private fun setStickerData(data: StickerData?) {
        // A null data or a null url skips loading, so the image keeps whatever it showed before.
        data?.url?.let { binding.image.loadImage(it) }
    }

    override fun release() {
        vm?.stickerData?.removeObserver(stickerDataObserver)
        vm = null
    }

    override fun bind(owner: LifecycleOwner, vm: StickerWidgetVM) {
        release()
        this.vm = vm
        vm.stickerData.observe(owner, stickerDataObserver)
    }
}
