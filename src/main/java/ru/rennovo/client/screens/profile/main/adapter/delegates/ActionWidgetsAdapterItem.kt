package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.AdapterItem

/*
* data class - означает, что класс используется только для хранения данных.
*/

data class ActionWidgetsAdapterItem(
    val topUpVisible: Boolean,
    val qrPayVisible: Boolean
) : AdapterItem {
    override val itemId: Int
        get() = hashData()
}
