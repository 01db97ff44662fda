package uk.co.valroro.feature.onboarding.ui

import androidx.annotation.IdRes
import androidx.lifecycle.LiveData

interface EditAccountView {
    val liveData: LiveData<*>

    /**
     * Inflates the account editor into the container with the given view id.
     */
    fun interface Inflator {
        fun inflate(@IdRes containerId: Int): EditAccountView
    }
}
