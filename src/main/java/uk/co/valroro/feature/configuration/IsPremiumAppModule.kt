/*
 * An empty Hilt module in FragmentComponent that contributes no bindings.
 */
package uk.co.valroro.feature.configuration

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
abstract class IsPremiumAppModule
