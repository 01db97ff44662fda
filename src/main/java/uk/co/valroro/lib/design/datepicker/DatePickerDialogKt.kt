/*
 * Builds a DatePickerDialog for the fragment that hosts this view and registers it as an observer
 * of that view tree's lifecycle.
 */
package uk.co.valroro.lib.design.datepicker

import android.view.View
import androidx.fragment.app.findFragment
import androidx.lifecycle.findViewTreeLifecycleOwner

fun View.createDatePickerDialog(): DatePickerDialog {
    val owner = requireNotNull(findViewTreeLifecycleOwner()) {
        "make sure view attached to the window"
    }
    return DatePickerDialog(findFragment()).also { d ->
        owner.lifecycle.addObserver(d)
    }
}
