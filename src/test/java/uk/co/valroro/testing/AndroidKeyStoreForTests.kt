/*
 * Registers a JCA provider named AndroidKeyStore, once per JVM, whose two services share the
 * single `keys` map. Its AES KeyGenerator stores each key it makes under the alias read from its
 * parameter spec, and its KeyStore reads, lists and deletes keys in that same map. A caller must
 * therefore init the generator with a spec before generateKey, and the store can return a key only
 * after it has been generated or set. Nothing is persisted: load and store do nothing, so keys
 * live only as long as the JVM.
 */
package uk.co.valroro.testing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Robolectric has no AndroidKeyStore (a device's key service), which androidx.security's
 * MasterKeys and Tink ask for by name. This test-only JCA provider of that name keeps AES keys in
 * memory under their alias: "KeyGenerator.AES" reads the alias and size from the
 * KeyGenParameterSpec, "KeyStore.AndroidKeyStore" hands the key back by alias. The app's
 * encrypted preferences then work as on a device (the keys just never leave the JVM).
 */
object AndroidKeyStoreForTests {
    /**
     * The name that Security.getProvider and KeyStore.getInstance are asked for.
     */
    private const val NAME = "AndroidKeyStore"
    /**
     * Keyed by alias and shared by every Store and AesGenerator instance across all tests in the
     * JVM; a second key generated under the same alias replaces the first.
     */
    private val keys = ConcurrentHashMap<String, SecretKey>()

    fun install() {
        // Calling install again does nothing once a provider of this name is registered.
        if (Security.getProvider(NAME) == null) Security.addProvider(KeyStoreProvider())
    }

    private class KeyStoreProvider : Provider(NAME, "1.0", "in-memory AndroidKeyStore for Robolectric") {
        init {
            // newInstance is overridden to build the private class directly instead of by the
            // class name given to the Service.
            putService(object : Service(this, "KeyStore", NAME, Store::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = Store()
            })
            putService(object : Service(this, "KeyGenerator", "AES", AesGenerator::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = AesGenerator()
            })
        }
    }

    private class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var size = 256

        /**
         * Only the spec form of init is accepted, because the alias can come only from the spec;
         * both plain forms throw.
         */
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")

        // Read by reflection: the spec is android.security.keystore.KeyGenParameterSpec of the sandbox.
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // A spec lacking either getter makes getMethod throw NoSuchMethodException; the
            // default size of 256 is kept only until this init runs.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
        }

        override fun engineGenerateKey(): SecretKey {
            // addProvider appends this provider at the lowest preference, so getInstance("AES")
            // resolves to a higher-ranked JDK provider's generator rather than this one.
            val key = KeyGenerator.getInstance("AES").apply { init(size) }.generateKey()
            // requireNotNull fails with "not initialised" when generateKey is called before the
            // spec init.
            keys[requireNotNull(alias) { "not initialised" }] = key
            return key
        }
    }

    private class Store : KeyStoreSpi() {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is kept, so any known alias reports the current time.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // A key that is not a SecretKey fails the cast with ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * toList takes a snapshot, so the enumeration does not change as aliases are later added
         * or removed.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Both are no-ops, so KeyStore.load(null) succeeds and the map is never written anywhere.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
