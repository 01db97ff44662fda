/*
 * Inflates the onboarding account editor into a container of the hosting fragment, and is bound
 * through Hilt for each fragment.
 */
package uk.co.valroro.feature.onboarding.ui

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import uk.co.valroro.domain.account.OnBoardingEditAccountView
import uk.co.valroro.feature.mediapicker.pickImage

class EditAccountViewInflatorImpl(val fragment: Fragment) : EditAccountView.Inflator {
    /**
     * The picker is created once with the inflator, so every view it inflates shares the same
     * picker.
     */
    private val pickFile = fragment.pickImage()

    @dagger.Module
    @InstallIn(FragmentComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindEditAccountViewInflator(impl: EditAccountViewInflatorImpl): EditAccountView.Inflator
    }

    override fun inflate(@IdRes containerId: Int): EditAccountView {
        return OnBoardingEditAccountView(
            containerId = containerId,
            fragment = fragment,
            pickImages = pickFile
        ).also {
            // This needs the fragment's view to exist, because viewLifecycleOwner throws
            // otherwise. The view then follows the view lifecycle, not the fragment's.
            fragment.viewLifecycleOwner.lifecycle.addObserver(it)
        }
    }
}
