/*
 * Empty Hilt module in the application-wide singleton component, declaring no bindings.
 */
package uk.co.valroro.feature.purchase

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class PurchaseInAppItemModule
