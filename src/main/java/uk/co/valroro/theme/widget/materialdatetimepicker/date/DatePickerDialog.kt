/*
 * Wraps the platform's android.app.DatePickerDialog in a DialogFragment. newInstance stores the
 * start date in the arguments and keeps the date listener in a field; onCreateDialog builds the
 * platform dialog from those arguments and forwards a chosen date to the listener together with
 * this fragment. The dateSet flag, cleared each time the dialog is built, decides in onDismiss
 * whether the dismiss listener runs.
 */
package uk.co.valroro.theme.widget.materialdatetimepicker.date

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A date picker dialog fragment showing the platform's date picker. Months are zero-based, as in
 * java.util.Calendar.
 */
class DatePickerDialog : DialogFragment() {

    interface OnDateSetListener {
        fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    private var onDateSetListener: OnDateSetListener? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var dateSet = false

    /**
     * Runs when the picker closes without a date being set (cancel, back or a tap outside).
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        onDismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        // Reset so that a rebuilt dialog starts a new pick and a date set earlier does not hide
        // its dismissal.
        dateSet = false
        return android.app.DatePickerDialog(
            requireContext(),
            { _, year, monthOfYear, dayOfMonth ->
                dateSet = true
                onDateSetListener?.onDateSet(this, year, monthOfYear, dayOfMonth)
            },
            arguments.getInt(ARG_YEAR),
            arguments.getInt(ARG_MONTH),
            arguments.getInt(ARG_DAY),
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Confirming a date also closes the dialog; the flag keeps that close from reaching the
        // dismiss listener.
        if (!dateSet) onDismissListener?.onDismiss(dialog)
    }

    companion object {
        private const val ARG_YEAR = "year"
        private const val ARG_MONTH = "month"
        private const val ARG_DAY = "day"

        /**
         * The picker opens on the given date.
         */
        @JvmStatic
        fun newInstance(callback: OnDateSetListener?, year: Int, monthOfYear: Int, dayOfMonth: Int): DatePickerDialog =
            DatePickerDialog().apply {
                onDateSetListener = callback
                arguments = Bundle().apply {
                    putInt(ARG_YEAR, year)
                    putInt(ARG_MONTH, monthOfYear)
                    putInt(ARG_DAY, dayOfMonth)
                }
            }
    }
}
