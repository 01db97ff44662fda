/*
 * Decrypts values written to the legacy preferences file. Each value is Base64 text of DES
 * ciphertext, keyed by the UTF-8 bytes of key, and decryptValue then trims the salt.
 */
package uk.co.valroro.lib.auth

import android.annotation.SuppressLint
import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import timber.log.Timber

@SuppressLint("GetInstance")
class Encryption(
    private val key : String,
    private val salt : String
) {

    /**
     * Passed to Base64.decode, where 0 means Base64.DEFAULT.
     */
    internal var flags : Int = 0

    private val charsetName : String = "UTF8"

    private val algorithm : String = "DES"

    // The decrypted text carries the salt as a suffix, which is cut off here.
    fun decryptValue(value : String?) : String {
        return decrypt(key, value)?.let {
            // If the salt is absent, the whole decrypted text is returned.
            it.substringBefore(salt)
        } ?:""
    }

    private fun decrypt(keyInput : String?, valueInput : String?) : String? {
        return try {
            if (keyInput != null && valueInput != null) {
                val encryptedWithoutB64 = Base64.decode(valueInput, flags)
                val keyValue: ByteArray = keyInput.toByteArray(Charset.forName(charsetName))
                val skf = SecretKeyFactory.getInstance(algorithm)
                // DESKeySpec uses the first 8 bytes of the key and throws if fewer are given,
                // which the catch below turns into null.
                val desKey = DESKeySpec(keyValue)
                val key: SecretKey = skf.generateSecret(desKey)
                val cipher = Cipher.getInstance(algorithm)
                cipher.init(Cipher.DECRYPT_MODE, key)

                val decryptedByteWithoutB64 = cipher.doFinal(encryptedWithoutB64)

                // Decoded with the platform default charset, not charsetName.
                String(decryptedByteWithoutB64)
            } else null
        } catch (exception : Exception) {
            Timber.e(exception, "decrypt failed")
            null
        }
    }
}
