/*
 * Hilt module installed in the singleton component, with no bindings declared.
 */
package uk.co.valroro.lib.pubnub

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class PubNubClientModule
