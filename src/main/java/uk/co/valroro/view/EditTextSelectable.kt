/*
 * Text field that notifies a listener when a finger lift changes the selection. The touch override
 * compares selection bounds from before and after the superclass handles the event, and calls
 * onSelectionChanged only if they differ.
 */
package uk.co.valroro.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView

open class EditTextSelectable(
    context: Context,
    attrs: AttributeSet?
) : AppCompatMultiAutoCompleteTextView(context, attrs) {

    var onSelectionChanged: () -> Unit = {}

    /**
     * Only ACTION_UP is checked, because that is when the superclass places the cursor or
     * selection; other actions pass through unchanged.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (event.action == MotionEvent.ACTION_UP) {
            val oldStart = selectionStart
            val oldEnd = selectionEnd
            val result = super.onTouchEvent(event)
            val newStart = selectionStart
            val newEnd = selectionEnd
            if (newStart != oldStart || newEnd != oldEnd) {
                onSelectionChanged()
            }
            result
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * Widens the protected superclass method to public so callers can replace the token being
     * completed.
     */
    public override fun replaceText(text: CharSequence) {
        super.replaceText(text)
    }
}
