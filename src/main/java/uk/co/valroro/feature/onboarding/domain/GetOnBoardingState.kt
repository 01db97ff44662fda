/*
 * Exposes onboarding-state loading as a callable that returns an Rx Single, so callers invoke it
 * like a function. Hilt supplies the network implementation for each view model.
 */
package uk.co.valroro.feature.onboarding.domain

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import io.reactivex.Single
import uk.co.valroro.feature.onboarding.data.NetworkGetOnBoardingState

interface GetOnBoardingState : () -> Single<OnBoardingState> {
    @dagger.Module
    @InstallIn(ViewModelComponent::class)
    object Module {
        @Provides
        fun bindGetOnBoardingState(impl: NetworkGetOnBoardingState): GetOnBoardingState = impl
    }
}
