/*
 * Supplies headers built from the stored auth token, and binds this class as AuthHeadersProvider
 * in the SingletonComponent.
 */
package uk.co.valroro.feature.webview

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.auth.authToken

class AuthHeadersProviderImpl(private val loginDataVault: LoginDataVault) : AuthHeadersProvider {

    /**
     * With no stored token this returns an empty map, so no header is added.
     */
    override fun getHeaders(): Map<String, String> =
        loginDataVault.authToken?.buildHeaders() ?: mapOf()

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {

        @Binds
        abstract fun bindsAuthHeadersProvide(impl: AuthHeadersProviderImpl): AuthHeadersProvider
    }
}
