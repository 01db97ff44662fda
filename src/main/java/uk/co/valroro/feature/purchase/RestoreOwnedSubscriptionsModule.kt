/*
 * Empty Hilt module installed in the singleton component, declaring no bindings at all.
 */
package uk.co.valroro.feature.purchase

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RestoreOwnedSubscriptionsModule
