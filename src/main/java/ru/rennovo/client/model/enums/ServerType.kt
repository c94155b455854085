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

    fun getServerUrl() = withMockoonHost(serverUrl)

    fun getServerUrlOld() = withMockoonHost(serverUrlOld)

    /** The system property mockoon.host (host:port) points MOCKOON at a server on this machine. */
    private fun withMockoonHost(url: String): String =
        System.getProperty("mockoon.host")?.takeIf { this == MOCKOON }?.let { url.replace("10.0.2.2:3002", it) } ?: url
}
