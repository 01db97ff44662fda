/*
 * Shows a wall card for the email digest and turns taps into requests on the bound view model.
 * bind first calls release to drop the observer from any previous model, then observes the new
 * model's digestOn with the given lifecycle owner, and every emission runs resetDigestView. A tap
 * on the title asks the model to enable. A tap on the subtitle resets the view and then asks the
 * model to disable. The three-dots icon opens a popup whose one visible entry asks the model to
 * hide the card.
 */
package uk.co.valroro.widgets.wall.email

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.math.roundToInt
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.WallWidgetDigestEmailBinding
import uk.co.valroro.kernel.Widget
import uk.co.valroro.lib.view.ViewExt

class EmailDigestWallWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Widget<EmailDigestWallWidgetVM> {

    /**
     * Null until bind and again after release; every handler calls it with a safe call, so taps
     * while unbound still change the view but send no request.
     */
    override var vm: EmailDigestWallWidgetVM? = null

    /**
     * The init block reads this, so inflation happens during construction; NONE adds no locking,
     * so first access must not race across threads.
     */
    private val binding by lazy(NONE) {
        WallWidgetDigestEmailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Enlarge the three-dots icon's touch area to 48dp
        with(ViewExt) { binding.imageView.expandTouchArea(Density(context).run { 48.dp.toPx() }.roundToInt()) }
        binding.imageView.setOnClickListener { onThreeDotsClick(it) }
        binding.titleText.setOnClickListener { onEnableClick(it) }
        binding.subtitleText.setOnClickListener { onDisableClick(it) }
    }

    private fun onThreeDotsClick(v: View) {
        showPopupMenu(binding.imageView)
    }

    private fun onEnableClick(v: View) {
        vm?.requestEnable()
    }

    private fun onDisableClick(v: View) {
        // The view is reset before the request, so the card changes even if no controller acts on
        // it.
        resetDigestView()
        vm?.requestDisable()
    }

    private fun onDigestChanged(digestOn: Boolean) {
        // The emitted value is ignored: true and false both reset the view.
        resetDigestView()
    }

    private fun onPopupHideClick(popWindow: PopupWindow, v: View) {
        vm?.requestHide()
        popWindow.dismiss()
    }

    override fun release() {
        // This has to run before vm is cleared, because the observer is removed through the model
        // it was added to.
        vm?.digestOn?.removeObserver(digestObserver)
        vm = null
    }

    /**
     * A single instance is kept so that removeObserver in release matches the observer passed to
     * observe in bind.
     */
    private val digestObserver: Observer<Boolean> = Observer(::onDigestChanged)

    private fun showPopupMenu(anchor: View) {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so its size is measured by hand below.
        val popupView = inflater.inflate(R.layout.z1, null)

        val topText: TextView = popupView.findViewById(R.id.m1)
        val bottomText: TextView = popupView.findViewById(R.id.v1)
        val middleText: TextView = popupView.findViewById(R.id.s1)

        topText.visibility = View.GONE
        bottomText.visibility = View.GONE
        middleText.text = context.getString(R.string.e0)

        // UNSPECIFIED lets the view report its natural size, which then serves as both the window
        // width and the negative x offset.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val popupWindow = PopupWindow(
            popupView,
            popupView.measuredWidth,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.elevation = 20f
        middleText.setOnClickListener { onPopupHideClick(popupWindow, it) }
        // The x offset of minus the popup width puts the popup's left edge that far left of the
        // anchor's left edge: a 120px popup starts 120px left of the icon.
        popupWindow.showAsDropDown(anchor, -popupView.measuredWidth, 0)
    }

    private fun resetDigestView() {
        binding.actionText.text = context.getString(R.string.s0)
        binding.captionText.text = context.getString(R.string.o0)
        binding.contentLayout.visibility = View.GONE
        binding.imageView.visibility = View.GONE
    }

    override fun bind(lifecycleOwner: LifecycleOwner, vm: EmailDigestWallWidgetVM) {
        // Detaching first means rebinding never leaves this observer on the old model's digestOn.
        release()
        this.vm = vm
        this.vm?.digestOn?.observe(lifecycleOwner, digestObserver)
    }
}
