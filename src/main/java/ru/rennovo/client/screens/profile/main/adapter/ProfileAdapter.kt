/*
 * Builds the profile screen list adapter. Its constructor registers one view delegate per row
 * kind. Every delegate except the info header gets the same listener, so taps from any row reach
 * one handler as an Action value together with that row's item.
 */
package ru.rennovo.client.screens.profile.main.adapter

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.profile.main.adapter.delegates.actionWidgetsAdapterDelegate
import ru.rennovo.client.screens.profile.main.adapter.delegates.appVersionAdapterDelegate
import ru.rennovo.client.screens.profile.main.adapter.delegates.autoPayActiveAdapterDelegate
import ru.rennovo.client.screens.profile.main.adapter.delegates.autoPayBannerAdapterDelegate
import ru.rennovo.client.screens.profile.main.adapter.delegates.infoHeaderAdapterDelegate
import ru.rennovo.client.screens.profile.main.adapter.delegates.settingsAdapterDelegate
import ru.rennovo.client.screens.profile.main.adapter.delegates.settingsHeaderAdapterDelegate

class ProfileAdapter(itemClickedListener: ActionHandler<Action>) : DelegateListAdapter<AdapterItem>(ActionWidgetsItem) {

    /**
     * These are the actions a row can report. The action-widgets delegate sends TOP_UP, PAY_QR and
     * OPERATIONS, and the app-version delegate sends SHARE_LOGS, each with null as the third
     * argument.
     */
    enum class Action : ActionHandler.Action {
        ACTION_OPEN_SETTINGS,
        ACTION_OPEN_PAYMENT_METHODS,
        ACTION_OPEN_SUPPORT,
        ACTION_OPEN_DEVELOPER_SETTINGS,
        ACTION_TOP_UP,
        ACTION_PAY_QR,
        ACTION_OPERATIONS,
        ACTION_AUTO_PAY_BIND_CARD,
        ACTION_AUTO_PAY_SHOW_CARD,
        ACTION_AUTO_PAY_SHOW_INFO,
        ACTION_INVITE_FRIEND,
        ACTION_SHARE_LOGS
    }

    /**
     * This runs once per adapter. For each item, the delegates manager picks a registered delegate
     * whose item type matches, so every row kind placed in adapterData needs a delegate added here
     * before it can be shown.
     */
    init {
        delegatesManager
            .addDelegate(settingsAdapterDelegate(itemClickedListener))
            .addDelegate(actionWidgetsAdapterDelegate(itemClickedListener))
            .addDelegate(appVersionAdapterDelegate(itemClickedListener))
            .addDelegate(infoHeaderAdapterDelegate())
            .addDelegate(settingsHeaderAdapterDelegate(itemClickedListener))
            .addDelegate(autoPayBannerAdapterDelegate(itemClickedListener))
            .addDelegate(autoPayActiveAdapterDelegate(itemClickedListener))
    }
}
