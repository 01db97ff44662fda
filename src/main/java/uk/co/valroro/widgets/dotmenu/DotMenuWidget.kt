/*
 * Shows a three-dots icon that follows the DotMenuData emitted by a bound DotMenuWidgetVM. bind
 * observes the VM's LiveData, and each emission retints the icon and then shows either a spinner
 * or the icon. When the list of items is not empty, it also opens a popup through
 * PostMenuFactoryImpl. Taps on the view go to the VM, and a chosen popup item goes back to it with
 * the icon's screen position and the hosting fragment.
 */
package uk.co.valroro.widgets.dotmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.databinding.WidgetThreeDotsBinding
import uk.co.valroro.kernel.Widget
import uk.co.valroro.lib.color.withAlphaFraction
import uk.co.valroro.theme.widget.themeFromContext
import uk.co.valroro.view.setTintColor

class DotMenuWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Widget<DotMenuWidgetVM> {

    /**
     * The init block reads binding, so the layout is inflated into this frame during construction.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        WidgetThreeDotsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding: WidgetThreeDotsBinding by bindingLazy

    init {
        binding.root.apply {
            visibility = View.VISIBLE
        }
        setOnClickListener {
            vm?.onClick()
        }
    }

    override var vm: DotMenuWidgetVM? = null

    private val menuObserver = Observer<DotMenuData> { menuData ->
        setDotMenu(menuData)
    }

    private fun setDotMenu(menuData: DotMenuData?) {
        menuData?.let {
            // When disabled, the themed colour is drawn at 0.3 alpha; when enabled, at full alpha.
            val color = themeFromContext(context).getColor("post_detail").withAlphaFraction(if (it.enabled) 1.0f else 0.3f)
            with(binding) {
                image.run {
                    setTintColor(color)
                    isEnabled = it.enabled
                }
                // While disabled, showProgress and any items are ignored, and only the plain icon
                // is shown.
                if (!menuData.enabled) {
                    progressBar.visibility = View.GONE
                    image.visibility = View.VISIBLE
                    return@with
                }
                if (menuData.showProgress) {
                    showProgress()
                } else {
                    showMenu(menuData.blocked, menuData.openMenu)
                }
            }
        }
    }

    override fun release() {
        vm?.liveData?.removeObserver(menuObserver)
        this.vm = null
    }

    override fun bind(owner: LifecycleOwner, vm: DotMenuWidgetVM) {
        // Removes the observer from any VM that was bound before, so two VMs never drive one view.
        release()
        this.vm = vm
        vm.liveData.observe(owner, menuObserver)
    }

    fun showMenu(blocked: Boolean?, openMenu: List<DotMenuItem>) {
        binding.progressBar.visibility = View.GONE
        binding.image.visibility = View.VISIBLE
        // enabled changes and refresh send empty lists, so they only restore the icon and open no
        // popup.
        if (openMenu.isEmpty()) return
        PostMenuFactoryImpl().show(
            this,
            openMenu
        ) { item ->
            val anchor = intArrayOf(0, 0)
            // Fills the two-element anchor with the icon's on-screen x and y at the moment of
            // selection.
            binding.image.getLocationOnScreen(anchor)
            // findFragment needs this view to sit inside a Fragment.
            vm?.onItemSelected(findFragment(), blocked, item, anchor)
        }
    }

    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        // INVISIBLE keeps the icon's space, so the spinner swap does not shift the layout.
        binding.image.visibility = View.INVISIBLE
    }
}
