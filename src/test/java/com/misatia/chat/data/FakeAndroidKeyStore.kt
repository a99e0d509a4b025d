/*
 * Registers a JCA provider named AndroidKeyStore that serves a KeyStore and an AES KeyGenerator.
 * Both share one map of keys by alias. Generating a key from a spec that carries an alias stores
 * it in the map, and the KeyStore then returns it under that alias, so install must run before any
 * code asks for the provider. Keys live only in memory; store and load do nothing.
 */
package com.misatia.chat.data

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
 * Test-only stand-in for the device's "AndroidKeyStore" (Robolectric has none): AES keys made by
 * KeyGenerator("AES", "AndroidKeyStore") are kept in memory under their KeyGenParameterSpec alias,
 * so EncryptedSharedPreferences (SettingsStore's secure prefs) works in tests.
 */
object FakeAndroidKeyStore {
    /**
     * One map for all engine instances, since the JCA creates a new Spi object for each
     * getInstance call.
     */
    internal val keys = ConcurrentHashMap<String, Key>()

    fun install() {
        // Skips if a provider with that name is already registered, so calling install in every
        // test registers it only once.
        if (Security.getProvider("AndroidKeyStore") != null) return
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {
            init {
                // Maps the service names to class names. The JCA builds these classes by
                // reflection, so both need public no-argument constructors.
                put("KeyStore.AndroidKeyStore", FakeKeyStoreSpi::class.java.name)
                put("KeyGenerator.AES", FakeAesKeyGenerator::class.java.name)
            }
        })
    }
}

class FakeKeyStoreSpi : KeyStoreSpi() {
    private val keys get() = FakeAndroidKeyStore.keys
    override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
    /**
     * No certificates are kept; only secret-key entries exist.
     */
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
    override fun engineGetCertificate(alias: String): Certificate? = null
    /**
     * Creation dates are not tracked; each call returns the current time.
     */
    override fun engineGetCreationDate(alias: String): Date = Date()
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
    /**
     * Only Key objects can be stored; encoded key bytes and certificate entries throw.
     */
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
    override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
    /**
     * Copies the aliases first, so the enumeration is not affected by later changes to the map.
     */
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
    override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
    override fun engineSize(): Int = keys.size
    override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
    override fun engineIsCertificateEntry(alias: String): Boolean = false
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
    override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
    /**
     * A no-op, but it must exist because KeyStore.load has to be called before the store is used.
     */
    override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
}

class FakeAesKeyGenerator : KeyGeneratorSpi() {
    private var alias = ""
    /**
     * Key length in bits used when no size is given.
     */
    private var size = 256

    override fun engineInit(random: SecureRandom?) = Unit
    /**
     * Setting a size leaves the alias unchanged.
     */
    override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
    override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
        // android.security.keystore.KeyGenParameterSpec, read by name (it comes from the sandbox).
        alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        // A key size of zero or less in the spec falls back to 256 bits.
        size = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: 256
    }

    override fun engineGenerateKey(): SecretKey {
        // The key material comes from the JDK's SunJCE provider. It is recorded under the alias
        // before it is returned, so a later KeyStore lookup finds the same key object.
        val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(size) }.generateKey()
        FakeAndroidKeyStore.keys[alias] = key
        return key
    }
}
