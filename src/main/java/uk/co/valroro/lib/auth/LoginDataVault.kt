package uk.co.valroro.lib.auth

/**
 * Holds at most one authentication token at a time.
 */
interface LoginDataVault {
    fun getAuthToken(): AuthenticationToken?

    fun setAuthToken(authToken: AuthenticationToken)

    /**
     * After this call getAuthToken returns null.
     */
    fun clear()
}

/**
 * The stored token as a property: reads [LoginDataVault.getAuthToken]; writing a token saves it
 * with [LoginDataVault.setAuthToken], writing null clears the vault.
 */
var LoginDataVault.authToken: AuthenticationToken?
    get() = getAuthToken()
    set(value) {
        if (value != null) setAuthToken(value) else clear()
    }
