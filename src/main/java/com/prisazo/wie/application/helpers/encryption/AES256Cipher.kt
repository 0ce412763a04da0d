package com.prisazo.wie.application.helpers.encryption

import android.util.Base64
import com.prisazo.wie.application.BaseApplication
import org.json.JSONObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Properties
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The request encryption shared with the server. A request map is written as JSON (org.json, so
 * JSONArray values stay arrays) and encrypted with AES-256 in CBC mode with PKCS5 padding. The key
 * is the SHA-256 of the api_cipher_key setting in the app's assets/api.properties; every request
 * gets a random 16-byte IV. The text sent is Base64 (no line breaks) of the IV followed by the
 * cipher bytes, in the single field "payload".
 */
object AES256Cipher {

    const val PAYLOAD = "payload"

    private const val SETTINGS_FILE = "api.properties"
    private const val SETTING_CIPHER_KEY = "api_cipher_key"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_LENGTH = 16

    private val random = SecureRandom()

    private val key: SecretKeySpec by lazy {
        val properties = Properties()
        BaseApplication.getInstance().assets.open(SETTINGS_FILE).use { properties.load(it) }
        val setting = properties.getProperty(SETTING_CIPHER_KEY)?.trim()
        check(!setting.isNullOrEmpty()) { "$SETTING_CIPHER_KEY is missing from assets/$SETTINGS_FILE" }
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(setting.toByteArray(Charsets.UTF_8)), "AES")
    }

    /** Returns the request as the one field the server reads: "payload" to the cipher text. */
    fun encryptRequest(params: Map<out String?, Any?>): MutableMap<String, String> =
        mutableMapOf(PAYLOAD to encrypt(JSONObject(params).toString()))

    /** The same, for callers that name the argument map. */
    @JvmName("encryptRequestMap")
    fun encryptRequest(map: MutableMap<String?, Any>): MutableMap<String, String> =
        encryptRequest(params = map)

    /** Encrypts a text into Base64 of the IV followed by the cipher bytes. */
    fun encrypt(plainText: String): String {
        val iv = ByteArray(IV_LENGTH).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
    }
}
