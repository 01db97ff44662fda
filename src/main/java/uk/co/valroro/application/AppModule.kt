/*
 * Hilt module giving DiscipleComponent the stored authentication token from LoginDataVault and a
 * fixed integer version code.
 */
package uk.co.valroro.application

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault

@Module
@InstallIn(DiscipleComponent::class)
open class AppModule {

    @Provides
    fun authenticationToken(loginDataVault: LoginDataVault): AuthenticationToken {
        // checkNotNull throws IllegalStateException when no token is stored, so injecting
        // AuthenticationToken fails while logged out.
        return checkNotNull(loginDataVault.getAuthToken())
    }

    @Provides
    fun provideVersionCode(): Int {
        return 32606
    }
}
