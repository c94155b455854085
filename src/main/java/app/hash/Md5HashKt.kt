package app.hash

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun String.md5Hex(): String {
  return try {
    // Получение экземпляра MessageDigest для алгоритма MD5
    val digest = MessageDigest.getInstance("MD5")

    // Преобразование строки в байты с использованием кодировки UTF-8
    digest.update(this.toByteArray())

    // Вычисление хэша
    val hashBytes = digest.digest()

    // Преобразование байтов в строку в шестнадцатеричном формате
    val stringBuilder = StringBuilder()
    for (b in hashBytes) {
      // Masking with 0xFF maps negative bytes into 0..255, so none becomes an "ffffff"-prefixed
      // string.
      val hex = Integer.toHexString(0xFF and b.toInt())
      // Padding keeps two characters per byte, e.g. 10 becomes "0a", not "a".
      stringBuilder.append(hex.padStart(2, '0'))
    }

    // Sixteen digest bytes give a 32-character lowercase hex string.
    stringBuilder.toString()
  } catch (e: NoSuchAlgorithmException) {
    // When MD5 is unavailable this returns an empty string instead of throwing.
    e.printStackTrace()
    ""
  }
}
