/*
 * Wraps an inflated banner view so that it can be added to and removed from a given parent on
 * demand. create inflates the view without attaching it to the parent. attach and detach act only
 * when the attached flag allows, so repeated calls do nothing. Tapping the close image detaches
 * the banner before the listener runs.
 */
package uk.co.valroro.lib.design.banner

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uk.co.valroro.disciple.databinding.WidgetBannerViewBinding

class BannerViewHolder(private val parent: ViewGroup, private val binding: WidgetBannerViewBinding) {

    val rootView: View
        get() = binding.root

    var text: CharSequence? = null
        set(value) {
            field = value
            binding.text.text = value
        }
    /**
     * Records whether the root is currently a child of parent; only attach and detach change it.
     */
    private var attached = false

    companion object {
        fun create(parent: ViewGroup): BannerViewHolder {
            val binding = WidgetBannerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BannerViewHolder(parent, binding)
        }
    }

    fun setOnClosedListener(onClosed: () -> Unit) {
        binding.image.setOnClickListener {
            detach()
            onClosed()
        }
    }

    fun setBackgroundColor2(color: Int) {
        binding.root.setBackgroundColor(color)
    }

    fun attach() {
        if (!attached) {
            parent.addView(binding.root)
            attached = true
        }
    }

    fun detach() {
        if (attached) {
            parent.removeView(binding.root)
            attached = false
        }
    }

    fun setColor(color: Int) {
        binding.text.setTextColor(color)
        binding.image.imageTintList = ColorStateList.valueOf(color)
    }
}
