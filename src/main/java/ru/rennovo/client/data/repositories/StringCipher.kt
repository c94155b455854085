/*
 * Encrypts and decrypts strings with an Encrypter bound to the given alias, using Base64 as the
 * outer text encoding. encrypt runs the Encrypter and then Base64-encodes the UTF-8 bytes of its
 * output. decrypt undoes these steps in reverse order.
 */
package ru.rennovo.client.data.repositories

import android.content.Context
import com.lokile.encrypter.encrypters.imp.Encrypter
import ru.rennovo.core.codec.Base64

class StringCipher(context: Context, private val alias: String) {

    private val encrypter: Encrypter = Encrypter(context, alias)

    /** Расшифровать строку */
    @Throws(Exception::class)
    fun decrypt(input: String): String = Base64.decode(input).toString(Charsets.UTF_8).run(encrypter::decrypt)

    /** Зашифровать строку */
    fun encrypt(input: String): String = encrypter.encrypt(input).toByteArray(Charsets.UTF_8).run(Base64::encode)
}
