/*
 * Hilt module in the singleton component that supplies a fixed version name string under the
 * VersionName qualifier.
 */
package uk.co.valroro.lib.version

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class VersionNameModule {

    @Provides @VersionName
    fun provideVersionName(): String {
        return "4.70"
    }

}
