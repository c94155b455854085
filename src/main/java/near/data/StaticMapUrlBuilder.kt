/*
 * Contract that turns coordinates and a dark-mode flag into a map URL string.
 */
package near.data

interface StaticMapUrlBuilder {
    fun buildMapUrl(latitude: Double, longitude: Double, darkMode: Boolean): String
}
