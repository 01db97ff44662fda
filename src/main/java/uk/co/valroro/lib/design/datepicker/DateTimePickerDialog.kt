/*
 * Chains a date picker and a time picker: the time picker opens only after a date is delivered,
 * and the callback receives both values combined into a LocalDateTime.
 */
package uk.co.valroro.lib.design.datepicker

import java.time.LocalDateTime
import uk.co.valroro.lib.design.timepicker.TimePickerDialog

class DateTimePickerDialog(private val datePickerDialog: DatePickerDialog, private val timePickerDialog: TimePickerDialog) {
    fun show(onDateTimeSelected: (LocalDateTime) -> Unit) {
        datePickerDialog.show { date ->
            timePickerDialog.show { time ->
                onDateTimeSelected.invoke(LocalDateTime.of(date, time))
            }
        }
    }
}
