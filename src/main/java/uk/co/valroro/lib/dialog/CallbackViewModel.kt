/*
 * Carries dialog events through a view model so observers can react to clicks, dismissal, display
 * and inflation; click events carry a DialogInterface, dismissal and display a Dialog, and
 * inflation the ViewGroup.
 */
package uk.co.valroro.lib.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData

class CallbackViewModel : ViewModel() {
    companion object : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a CallbackViewModel; the unchecked cast fails only
         * where another requested type is used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CallbackViewModel() as T
        }
    }

    sealed class Event {
        data class NegativeClicked(val dialog: DialogInterface) : Event()
        data class PositiveClicked(val dialog: DialogInterface) : Event()
        data class Dismissed(val dialog: Dialog) : Event()
        data class Displayed(val dialog: Dialog) : Event()
        data class Inflated(val view: ViewGroup) : Event()
    }

    val events: MutableLiveData<Event> = SingleLiveData()
}
