/*
 * Builds a Material time picker in the fragment's child fragment manager, starting on the current
 * time in the device's clock format, and hands the picked hour and minute to the caller as a
 * LocalTime. A fragment lifecycle callback themes the picker's view once it is created and
 * unregisters itself when that same picker is destroyed. The open picker is kept in picker and
 * cleared on dismiss, so onDestroy can close one that is still added.
 */
package uk.co.valroro.lib.design.timepicker

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.time.LocalTime

/**
 * Material's time picker in the app's colours, shown from [fragment]. It follows the lifecycle it
 * observes: a picker still open when that lifecycle is destroyed is closed.
 */
class TimePickerDialog(private val fragment: Fragment) : DefaultLifecycleObserver {

    private var picker: MaterialTimePicker? = null

    /**
     * Opens on the current time, in the device's 12 or 24 hour format. The callback gets the
     * picked time; nothing is called when the picker is cancelled.
     */
    fun show(onTimeSelected: (LocalTime) -> Unit) {
        val fragmentManager = fragment.childFragmentManager
        val now = LocalTime.now()
        val format = if (DateFormat.is24HourFormat(fragment.requireContext())) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H
        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(format)
            .setHour(now.hour)
            .setMinute(now.minute)
            .build()
        timePicker.addOnPositiveButtonClickListener {
            onTimeSelected(LocalTime.of(timePicker.hour, timePicker.minute))
        }
        timePicker.addOnDismissListener { picker = null }
        // Registered without recursion, so only fragments directly in the child manager are seen;
        // the identity checks skip any other fragment shown there.
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f === timePicker) TimePickerTheme.applyTheme(v)
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f === timePicker) fm.unregisterFragmentLifecycleCallbacks(this)
            }
        }, false)
        picker = timePicker
        timePicker.show(fragmentManager, TAG)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // isAdded skips a picker already gone from its manager; state loss is allowed because the
        // owner is being destroyed and its state may already be saved.
        picker?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        picker = null
    }

    private companion object {
        const val TAG = "TimePickerDialog"
    }
}
