/*
 * Declares an empty Hilt module installed in the singleton component.
 */
package uk.co.valroro.lib.auth

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class LoginDataVaultModule
