/*
 * Builds a Yandex static map request URL for one point, with fixed size, zoom and language, and a
 * theme chosen by darkMode.
 */
package near.data

import ru.rennovo.core.codec.XorCodec

class YandexStaticMapUrlBuilder : StaticMapUrlBuilder {

    override fun buildMapUrl(latitude: Double, longitude: Double, darkMode: Boolean): String {
        // ll lists longitude before latitude: latitude 55.75 and longitude 37.62 give
        // ll=37.62,55.75.
        val params = listOf(
            "ll=${longitude},${latitude}",
            "lang=ru-RU",
            "size=650,300",
            "z=14",
            "theme=${if (darkMode) "dark" else "light"}",
            "l=map",
            "apikey=" + XorCodec.decrypt("oSZUPOPG7R3+/8HQ8vHvyTIgVAEbNOf3qqmKf/zIGkSmHG5Y")
        ).joinToString(separator = "&")
        return "https://static-maps.yandex.ru/1.x/?$params"
    }

    private companion object
}
