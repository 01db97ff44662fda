/*
 * Wraps the authentication_token object of a login response; equality, hashing and text all
 * delegate to that token.
 */
package uk.co.valroro.lib.network

import com.google.gson.annotations.SerializedName

class LoginResponseDto {
    /**
     * Gson sets this by reflection; until it is set, reading it, and so calling equals, hashCode
     * or toString, throws UninitializedPropertyAccessException.
     */
    @SerializedName("authentication_token")
    lateinit var authenticationToken: AuthenticationTokenDto
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginResponseDto) return false

        if (authenticationToken != other.authenticationToken) return false

        return true
    }

    override fun hashCode(): Int {
        return authenticationToken.hashCode()
    }

    override fun toString(): String {
        return "LoginResponseDto(authenticationToken=$authenticationToken)"
    }
}
