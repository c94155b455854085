/*
 * Reads the package info and three preference stores on every call and packs them into a single
 * VersionAdapterItem. Nothing is cached, so each call reflects the current saved values.
 */
package developer

import android.content.Context
import android.widget.ArrayAdapter
import ru.rennovo.client.model.enums.ServerType
import ru.rennovo.client.screens.developer.main.adapter.delegates.VersionAdapterItem
import settings.CommonSettingsPreferences
import settings.DebugSettingsPreferences
import settings.UserSettingsPreferences

/**
 * Builds the developer menu's first row from the saved settings: app version, server choice and the
 * debug switches.
 */
class DeveloperOptions(
    private val context: Context,
    private val commonSettingsPreferences: CommonSettingsPreferences,
    private val userSettingsPreferences: UserSettingsPreferences,
    private val debugSettingsPreferences: DebugSettingsPreferences
) {

    fun createVersionItem(): VersionAdapterItem {
        // Server names follow the enum's declaration order, which sets both the spinner's order
        // and the index space for selectedIndex.
        val servers = ServerType.entries.map { it.name }
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // The saved server name defaults to PROD's. A saved name that matches no entry makes
        // indexOf return -1, which coerceAtLeast turns into 0, the first server.
        return VersionAdapterItem(
            serverSpinnerAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, servers),
            version = "${packageInfo.versionName} (${packageInfo.longVersionCode})",
            selectedIndex = servers.indexOf(debugSettingsPreferences.getServerType(ServerType.PROD.name)).coerceAtLeast(0),
            isChuckEnabled = debugSettingsPreferences.isChuckerEnabled,
            showWeHaveProblems = userSettingsPreferences.isShowProblemsBanner,
            onboardingShown = commonSettingsPreferences.isOnboardingShown,
            showSnackbar = debugSettingsPreferences.isShowSnackbarOnEveryScreen
        )
    }
}
