package ru.rennovo.client.data.repositories

import android.content.Context
import com.lokile.encrypter.encrypters.imp.a_2
import i6.b_2
import ru.rennovo.core.codec.Base64

class StringCipher(context: Context, private val alias: String) {

    private val encrypter: a_2 = a_2(context, alias)

    /** Расшифровать строку */
    @Throws(Exception::class)
    fun decrypt(input: String): String = Base64.decode(input).toString(Charsets.UTF_8).run(encrypter::n)

    /** Зашифровать строку */
    fun encrypt(input: String): String = b_2.a_2.a(encrypter, input, false, 2, null).toByteArray(Charsets.UTF_8).run(Base64::encode)
}
