/*
 * Builds a TimePickerDialog for the fragment that owns this view and ties it to the view tree's
 * lifecycle, so the view must be attached first.
 */
package uk.co.valroro.lib.design.timepicker

import android.view.View
import androidx.fragment.app.findFragment
import androidx.lifecycle.findViewTreeLifecycleOwner

fun View.createTimePickerDialog(): TimePickerDialog {
    val viewLifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) {
        "make sure view attached to the window"
    }
    val dialog = TimePickerDialog(findFragment())
    viewLifecycleOwner.lifecycle.addObserver(dialog)
    return dialog
}
