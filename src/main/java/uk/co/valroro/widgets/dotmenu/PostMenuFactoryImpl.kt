/*
 * Builds a focusable popup that lists the given items and shows it below the anchor view, shifted
 * left by the popup's own width. show only delegates to showPopupWindow. Tapping a row passes its
 * item to the listener and then dismisses the popup.
 */
package uk.co.valroro.widgets.dotmenu

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import uk.co.valroro.disciple.databinding.WidgetThreeDotsPopupBinding
import uk.co.valroro.disciple.databinding.WidgetThreeDotsPopupItemBinding

class PostMenuFactoryImpl : DotMenuFactory {
    fun show(
        anchor: View,
        dotMenuItems: List<DotMenuItem>,
        listener: (DotMenuItem) -> Unit
    ) {
        showPopupWindow(anchor, dotMenuItems, listener)
    }

    fun showPopupWindow(view: View, list: List<DotMenuItem>, listener: (DotMenuItem) -> Unit) {
        // Declared before the rows so their click handlers can dismiss it. It is assigned only
        // after every row is built.
        var popupWindow: PopupWindow? = null
        val binding = WidgetThreeDotsPopupBinding.inflate(LayoutInflater.from(view.context))
        val root: View = binding.root
        list.forEach {
            WidgetThreeDotsPopupItemBinding.inflate(LayoutInflater.from(view.context)).run {
                textView.text = it.message
                this.root.setOnClickListener { _ ->
                    listener(it)
                    popupWindow?.dismiss()
                }
                this.root.isEnabled = it.enabled
                // Hidden items still get a view and a listener, but that view is never added to
                // the layout.
                if (it.visible) {
                    binding.layout.addView(this.root)
                }
            }
        }
        // Measured without limits, and the resulting width both sizes the popup and sets its
        // shift.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        popupWindow = PopupWindow(root, root.measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = 20f
        }
        // A 300px-wide popup starts 300px left of the anchor, so its right edge meets the anchor's
        // left edge.
        val widthOffset = -root.measuredWidth
        val heightOffset = 0
        popupWindow.showAsDropDown(view, widthOffset, heightOffset)
    }
}
