/*
 * Supplies the EncryptedSharedPreferences file used for auth data, built once with a master key
 * from MasterKeys and then reused. The instance lives in a companion AtomicReference, so every
 * factory object shares it, not only one injected singleton.
 */
package uk.co.valroro.lib.auth

import android.app.Application
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
import androidx.security.crypto.MasterKeys
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.lib.auth.SharedPrefLoginDataVault.SharedPrefFactory

@Singleton
class EncryptedSharedPrefFactory @Inject constructor(val application: Application) : SharedPrefFactory {

    override fun create(): SharedPreferences {
        // Locking on the shared reference makes the check and the creation atomic, so concurrent
        // first calls cannot build two instances.
        synchronized(cachedPreferences) {
            return cachedPreferences.get()
                ?: MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
                    .let { masterKey ->
                        EncryptedSharedPreferences.create("encryptedAuth", masterKey, application, AES256_SIV, AES256_GCM)
                    }.also {
                        cachedPreferences.set(it)
                        Timber.d("Session:EncryptedSharedPrefFactory Created new instance of pref $it")
                    }
        }

    }

    private companion object{
        val cachedPreferences = AtomicReference<SharedPreferences?>(null)
    }
}
