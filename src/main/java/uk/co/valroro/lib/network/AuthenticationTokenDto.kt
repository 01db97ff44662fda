/*
 * Carries the token fields under their JSON names and converts them to and from
 * AuthenticationToken. Value equality and hashing cover all four fields, in the order they are
 * declared.
 */
package uk.co.valroro.lib.network

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.auth.AuthenticationToken

class AuthenticationTokenDto(
    @SerializedName("secret_id") private val secretId: String?,
    @SerializedName("refresh_token") private val refreshToken: String?,
    @SerializedName("expires") private val expires: String?,
    @SerializedName("secret") private val secret: String?
) {
    fun toAuthenticationToken(): AuthenticationToken {
        // Throws IllegalArgumentException when secret_id is absent from the JSON; the other three
        // fields may stay null.
        requireNotNull(secretId) { "Should not be null according to API spec" }

        return AuthenticationToken(
            secretId = secretId,
            expires = expires,
            secret = secret,
            refreshToken = refreshToken
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthenticationTokenDto) return false

        if (secretId != other.secretId) return false
        if (refreshToken != other.refreshToken) return false
        if (expires != other.expires) return false
        if (secret != other.secret) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counted as 0, so a
        // DTO whose four fields are all null hashes to 0.
        var result = secretId?.hashCode() ?: 0
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        result = 31 * result + (expires?.hashCode() ?: 0)
        result = 31 * result + (secret?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AuthenticationTokenDto(secretId=$secretId, refreshToken=$refreshToken, expires=$expires, secret=$secret)"
    }

    class Mapper() {
        /**
         * Copies the same four fields in the other direction, one to one; Mapper holds no state.
         */
        fun toDto(authToken: AuthenticationToken): AuthenticationTokenDto {
            return AuthenticationTokenDto(
                secretId = authToken.secretId,
                expires = authToken.expires,
                secret = authToken.secret,
                refreshToken = authToken.refreshToken
            )
        }
    }
}
