// Stand-in for the com.lokile encrypter library (not served): one AES key per alias, kept in the
// app's private preferences, and the JDK's AES/GCM cipher. Output is Base64 of IV + ciphertext.
package com.lokile.encrypter.encrypters.imp

import android.content.Context
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class Encrypter(context: Context, private val alias: String) {

    private val preferences = context.getSharedPreferences("encrypter_keys", Context.MODE_PRIVATE)

    private val key: SecretKey by lazy {
        synchronized(preferences) {
            val stored = preferences.getString(alias, null)
            if (stored != null) {
                SecretKeySpec(Base64.getDecoder().decode(stored), "AES")
            } else {
                KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also {
                    preferences.edit().putString(alias, Base64.getEncoder().encodeToString(it.encoded)).apply()
                }
            }
        }
    }

    fun encrypt(data: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.getEncoder().encodeToString(cipher.iv + cipher.doFinal(data.toByteArray(Charsets.UTF_8)))
    }

    @Throws(Exception::class)
    fun decrypt(data: String): String {
        val bytes = Base64.getDecoder().decode(data)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, IV_SIZE))
        return cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE).toString(Charsets.UTF_8)
    }

    private companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
    }
}
