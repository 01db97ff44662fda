/*
 * Stores one AuthenticationToken as JSON under a single key, in preferences from a
 * SharedPrefFactory. Each read first migrates any token left in the legacy plain file: its four
 * DES-encrypted fields are decrypted with Encryption and saved through setAuthToken, and then that
 * file is cleared. Saves and clears wipe the legacy file, then edit the JSON entry under the
 * companion lock that getPreferences also takes.
 */
package uk.co.valroro.lib.auth

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.lib.network.AuthenticationTokenDto

class SharedPrefLoginDataVault(private val context: Application,
                               private val prefFactory: SharedPrefFactory) : LoginDataVault {

    /**
     * Hilt uses this constructor and supplies the encrypted factory; the primary one accepts any
     * SharedPrefFactory.
     */
    @Inject
    constructor(context: Application, prefFactory: EncryptedSharedPrefFactory) : this(context,
        prefFactory as SharedPrefFactory)

    companion object {
        const val KEY_AUTH_TOKEN = "authToken"
        const val KEY_SECRET_ID = "secret_id"
        const val KEY_EXPIRES = "expires"
        const val KEY_SECRET = "secret"
        const val KEY_REFRESH_TOKEN = "refresh_token"
    }

    private val mapper = AuthenticationTokenDto.Mapper()
    private val gson: Gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    override fun getAuthToken(): AuthenticationToken? {
        // Runs before every read, so a legacy token is moved into the encrypted store first.
        migrateLegacyToken(this, context)

        return try {
            val tokenStr = getPreferences().getString(KEY_AUTH_TOKEN, null)
            Timber.d("The token data is null=%s", tokenStr == null)
            // A missing or empty entry means there is no token.
            if (tokenStr != null && tokenStr.isNotEmpty()) {
                try {
                    // Malformed JSON, or an IllegalArgumentException during parsing or conversion,
                    // yields null instead of throwing.
                    gson.fromJson<AuthenticationTokenDto>(tokenStr, AuthenticationTokenDto::class.java).toAuthenticationToken()
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Deserialized malformed token")
                    null
                } catch (jse: JsonSyntaxException) {
                    Timber.e(jse, "Exception inflating AuthenticationToken from prefs")
                    null
                }
            } else null
        } catch (se: SecurityException) {
            Timber.e(se, "Failed to retrieve the token")
            null
        }
    }

    override fun setAuthToken(authToken: AuthenticationToken) {
        Timber.d("Saving auth token")

        val context = this.context
        // The legacy plain file is wiped before every save, so migrated data does not stay there.
        clearPreferences(context)

        try {
            val preferences = getPreferences()
            val json = gson.toJson(mapper.toDto(authToken))
            // Locks on the companion, the same monitor that getPreferences and clear use, so edits
            // from all vault instances are serialized.
            synchronized(Companion) {
                preferences.edit().putString(KEY_AUTH_TOKEN, json).apply()
                Timber.d("Succeed to save a token")
            }
        } catch (se: SecurityException) {
            Timber.e(se, "Failed to save token")
        }
    }

    // Drops the legacy plain preferences file.
    private fun clearPreferences(context: Context) {
        context.getSharedPreferences("oq.c", Context.MODE_PRIVATE).edit().clear().apply()
    }

    override fun clear() {
        Timber.d("Cleaning login token")
        val context = context

        clearPreferences(context)

        try {
            val preferences = getPreferences()
            synchronized(Companion) {
                // Putting null removes the key, so getAuthToken then returns null.
                preferences.edit().putString(KEY_AUTH_TOKEN, null).apply()
                Timber.d("Success in cleaning login token")
            }
        } catch (se: SecurityException) {
            Timber.e(se, "Failed to clean shared preferences")
            // Unlike reads and saves, a failed clear is rethrown to the caller.
            throw se
        }
    }

    private fun getPreferences() : SharedPreferences {
        synchronized(Companion) {
            return prefFactory.create()
        }
    }

    private fun migrateLegacyToken(vault: SharedPrefLoginDataVault, context: Context) {
        val preferences = context.getSharedPreferences("oq.c", Context.MODE_PRIVATE)

        // Acts only while the legacy file still has a refresh token; otherwise the migration costs
        // one lookup.
        if(preferences.contains(KEY_REFRESH_TOKEN)) {
            val encryption = Encryption("ASecretKeyBlahBlah", "ASecretSaltBlahBlah")

            // A missing or undecryptable field becomes an empty string, so expires and secret are
            // never null after migration.
            val secretId = encryption.decryptValue(preferences.getString(KEY_SECRET_ID, ""))
            val expires = encryption.decryptValue(preferences.getString(KEY_EXPIRES, ""))
            val secret = encryption.decryptValue(preferences.getString(KEY_SECRET, ""))
            val refreshToken = encryption.decryptValue(preferences.getString(KEY_REFRESH_TOKEN, ""))


            val token = AuthenticationToken(secretId, expires, secret, refreshToken)
            // setAuthToken already clears the legacy file through clearPreferences, and the clear
            // below repeats it.
            vault.setAuthToken(token)

            preferences.edit().clear().apply()
        }
    }

    /**
     * Source of the SharedPreferences that the vault reads and writes; create is called on every
     * access.
     */
    interface SharedPrefFactory {
        fun create() : SharedPreferences
    }
}
