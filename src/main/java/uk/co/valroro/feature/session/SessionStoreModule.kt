/*
 * Declares a Hilt module installed in the singleton component that contributes no bindings.
 */
package uk.co.valroro.feature.session

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
/* ktlint-disable class-signature */
abstract class SessionStoreModule
/* ktlint-enable class-signature */
