/*
 * Builds the list adapter for the developer settings screen. The constructor takes one action
 * handler and passes it to six adapter delegates, each of which renders its own kind of list item
 * and reports taps through that handler. The nested enum lists every action a row can report, so
 * the owner of the handler can switch on these values. Items reach the delegates through the
 * inherited list adapter, and its delegate manager asks each registered delegate whether it
 * accepts an item.
 */
package ru.rennovo.client.screens.developer.main.adapter

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.developer.main.adapter.delegates.buttonsAdapterDelegate
import ru.rennovo.client.screens.developer.main.adapter.delegates.commonAdapterDelegate
import ru.rennovo.client.screens.developer.main.adapter.delegates.locationAdapterDelegate
import ru.rennovo.client.screens.developer.main.adapter.delegates.logsAdapterDelegate
import ru.rennovo.client.screens.developer.main.adapter.delegates.pushAdapterDelegate
import ru.rennovo.client.screens.developer.main.adapter.delegates.versionAdapterDelegate

/**
 * ActionWidgetsItem goes straight to the base list adapter, while every row layout comes from the
 * delegates registered below.
 */
class DeveloperSettingsAdapter(
    clickListener: ActionHandler<AdapterAction>,
) : DelegateListAdapter<AdapterItem>(ActionWidgetsItem) {

    enum class AdapterAction : ActionHandler.Action {
        ACTION_CLEAR_LOCATION,
        ACTION_CLEAR_DB_CACHE,
        ACTION_SEND_LOGS,
        ACTION_VIBRATE,
        ACTION_SEND_PUSH,
        ACTION_THROW_EXCEPTION,
        ACTION_CHUCK_CHECKBOX,
        ACTION_PROBLEMS_BANNER_CHECKBOX,
        ACTION_ONBOARDING_CHECKBOX,
        ACTION_SNACKBAR_CHECKBOX,
        ACTION_SELECT_SERVER,
        ACTION_OPEN_SUCCESS_SCREEN,
        ACTION_OPEN_SUCCESS2_SCREEN,
        ACTION_OPEN_ERROR_SCREEN,
        ACTION_OPEN_TOP_UP_SUCCESS,
        ACTION_OPEN_TOP_UP_FAILED,
        ACTION_OPEN_CARD_BINDING_SUCCESS,
        ACTION_OPEN_CARD_BINDING_FAILED,
        ACTION_OPEN_FEATURE_TOGGLES,
        ACTION_OPEN_NEW_AUTH_SCREEN,
        ACTION_OPEN_NEW_AUTH_SCREEN_LOGIN_PASS,
        ACTION_OPEN_NEW_AUTH_SCREEN_PHONE_NUMBER,
        ACTION_OPEN_NEW_AUTH_SCREEN_SCANNER,
        ACTION_OPEN_NEW_AUTH_SCREEN_SMS_CODE,
        ACTION_OPEN_NEW_AUTH_BLOCK_SCREEN_ORDERS,
        ACTION_OPEN_NEW_AUTH_BLOCK_SCREEN_SCANNER,
        ACTION_OPEN_NEW_AUTH_BLOCK_SCREEN_PROFILE,
    }

    /**
     * Registration runs in init so the delegates exist before the first item is bound, and the
     * same handler instance is shared by all six, so one callback receives actions from every row
     * type.
     */
    init {
        delegatesManager
            .addDelegate(pushAdapterDelegate(clickListener))
            .addDelegate(logsAdapterDelegate(clickListener))
            .addDelegate(commonAdapterDelegate(clickListener))
            .addDelegate(locationAdapterDelegate(clickListener))
            .addDelegate(versionAdapterDelegate(clickListener))
            .addDelegate(buttonsAdapterDelegate(clickListener))
    }
}
