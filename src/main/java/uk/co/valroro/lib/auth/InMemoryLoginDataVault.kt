/*
 * Keeps the token in an AtomicReference, so reads and writes from any thread see the latest value.
 * Nothing outlives the process, and use is restricted to tests.
 */
package uk.co.valroro.lib.auth

import androidx.annotation.RestrictTo
import java.util.concurrent.atomic.AtomicReference

@RestrictTo(RestrictTo.Scope.TESTS)
class InMemoryLoginDataVault : LoginDataVault {

    private val tokenHolder: AtomicReference<AuthenticationToken?> = AtomicReference()

    override fun getAuthToken(): AuthenticationToken? {
        return tokenHolder.get()
    }

    override fun setAuthToken(authToken: AuthenticationToken) {
        tokenHolder.set(authToken)
    }

    override fun clear() {
        tokenHolder.set(null)
    }
}
