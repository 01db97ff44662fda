package uk.co.valroro.lib.design.datepicker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Material's date picker in the app's colours, shown from [fragment]. It follows the lifecycle it
 * observes: a picker still open when that lifecycle is destroyed is closed.
 */
class DatePickerDialog(private val fragment: Fragment) : DefaultLifecycleObserver {

    private var picker: MaterialDatePicker<Long>? = null

    /**
     * The callback gets the picked day; nothing is called when the picker is cancelled.
     */
    fun show(onDateSelected: (LocalDate) -> Unit) {
        val fragmentManager = fragment.childFragmentManager
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
            .build()
        // The selection is midnight UTC of the picked day.
        datePicker.addOnPositiveButtonClickListener { selection ->
            onDateSelected(Instant.ofEpochMilli(selection).atZone(ZoneOffset.UTC).toLocalDate())
        }
        datePicker.addOnDismissListener { picker = null }
        applyThemeWhenShown(fragmentManager, datePicker)
        picker = datePicker
        datePicker.show(fragmentManager, TAG)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        picker?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        picker = null
    }

    /**
     * The calendar and the text input are child fragments that the picker swaps when its mode
     * changes, so the theme is applied again each time one of them resumes.
     */
    private fun applyThemeWhenShown(fragmentManager: FragmentManager, datePicker: MaterialDatePicker<Long>) {
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f === datePicker) DatePickerTheme.applyTheme(v)
            }

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f === datePicker || f.parentFragment === datePicker) {
                    datePicker.view?.let(DatePickerTheme::applyTheme)
                }
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f === datePicker) fm.unregisterFragmentLifecycleCallbacks(this)
            }
        }, true)
    }

    private companion object {
        const val TAG = "DatePickerDialog"
    }
}
