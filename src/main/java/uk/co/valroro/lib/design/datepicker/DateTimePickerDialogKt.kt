/*
 * Builds both pickers from this same view and wraps them together. The view must be attached,
 * because the date factory requires a lifecycle owner.
 */
package uk.co.valroro.lib.design.datepicker

import android.view.View
import uk.co.valroro.lib.design.timepicker.createTimePickerDialog

fun View.createDateTimePickerDialog(): DateTimePickerDialog {
    val datePickerDialog = createDatePickerDialog()
    val timePickerDialog = createTimePickerDialog()
    return DateTimePickerDialog(datePickerDialog, timePickerDialog)
}
