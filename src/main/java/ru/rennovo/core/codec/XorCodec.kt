/*
 * Encodes strings by XOR-ing their bytes with a fixed 16-byte repeating key and wrapping the
 * result in Base64, and reverses that. encrypt goes text to bytes, then XOR, then Base64. decrypt
 * goes Base64 to bytes, then the same XOR, then UTF-8 text, because XOR with the same key undoes
 * itself.
 */
package ru.rennovo.core.codec

/**
 * Кодек для шифрования/дешифрования строки с использованием XOR и base64.
 */
object XorCodec {

    // Placeholder key.
    private val XOR_KEY = byteArrayOf(
        1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16
    )

    /**
     * Шифрует строку с использованием XOR и base64.
     *
     * @param input строка, которую необходимо зашифровать.
     * @return зашифрованная строка в формате base64.
     */
    fun encrypt(input: String): String {
        val inputBytes = input.toByteArray()
        val resultBytes = xor(inputBytes, XOR_KEY)
        return Base64.encode(resultBytes)
    }

    /**
     * Дешифрует строку, зашифрованную с использованием XOR и base64.
     *
     * @param encodedInput строка, которую необходимо дешифровать (в формате base64).
     * @return расшифрованная строка.
     */
    fun decrypt(encodedInput: String): String {
        // Only Base64DecoderException is caught, so malformed input yields an empty string rather
        // than an exception.
        val decodedBytes = try {
            decodeBase64(encodedInput)
        } catch (e: Base64.Base64DecoderException) {
            e.printStackTrace()
            null
        }
        return decodedBytes?.toString(Charsets.UTF_8).orEmpty()
    }

    private fun xor(array: ByteArray, key: ByteArray): ByteArray {
        val result = ByteArray(array.size)
        var index = 0
        val arrayLength = array.size
        val keyLength = key.size
        while (index < arrayLength) {
            // The key repeats: index 16 uses key[0] and index 17 uses key[1].
            result[index] = (array[index].toInt() xor key[index % keyLength].toInt()).toByte()
            index++
        }
        return result
    }

    private fun decodeBase64(encodedString: String): ByteArray =
        xor(Base64.decode(encodedString), XOR_KEY)
}
