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
