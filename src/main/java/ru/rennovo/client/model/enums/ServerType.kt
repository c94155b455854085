/*
 * Names each backend environment with a current and an older base URL. Both getters pass through
 * the same host substitution, so only the MOCKOON output depends on the argument.
 */
package ru.rennovo.client.model.enums

enum class ServerType(private val serverUrl: String, private val serverUrlOld: String) {
    PROD(
        serverUrl = "https://api.service.example/client/v1/",
        serverUrlOld = "https://service.example/"
    ),
    DEV(
        serverUrl = "https://dev.service.example/api2/client/v1/",
        serverUrlOld = "https://dev.service.example/"
    ),
    MOCKOON(
        serverUrl = "http://10.0.2.2:3002/api2/client/v1/",
        serverUrlOld = "http://10.0.2.2:3002/"
    );

    fun getServerUrl(mockoonHost: String) = withMockoonHost(serverUrl, mockoonHost)

    /**
     * For PROD and DEV, the mockoonHost argument is ignored and the stored URL is returned
     * unchanged.
     */
    fun getServerUrlOld(mockoonHost: String) = withMockoonHost(serverUrlOld, mockoonHost)

    /** For MOCKOON the host:port setting (DebugSettingsPreferences.getMockoonHost) replaces 10.0.2.2:3002. */
    private fun withMockoonHost(url: String, mockoonHost: String): String =
        if (this == MOCKOON) url.replace("10.0.2.2:3002", mockoonHost) else url
}
