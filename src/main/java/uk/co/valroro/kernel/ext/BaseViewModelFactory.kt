package uk.co.valroro.kernel.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A view model factory holds the creator lambda and delegates view model creation to its lambda.
 */
class BaseViewModelFactory<T>(val creator : () -> T) : ViewModelProvider.Factory {
    /**
     * Unchecked cast: the creator's result is returned whatever class is asked for, so a mismatch
     * fails only where the model is used.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>) = creator.invoke() as VM
}
