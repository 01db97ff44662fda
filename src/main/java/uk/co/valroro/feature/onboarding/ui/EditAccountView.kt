/*
 * Describes an account-editing view that emits single-use events, plus a factory that inflates one
 * into a container.
 */
package uk.co.valroro.feature.onboarding.ui

import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

interface EditAccountView {
    val liveData: LiveData<SingleUseEvent<Unit>>

    fun interface Inflator {
        fun inflate(@IdRes containerId: Int): EditAccountView
    }
}
