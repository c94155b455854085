package ru.rennovo.client.screens.order.send

import java.text.SimpleDateFormat
import java.util.Locale

class SendOrderPresenter : SendOrderOldPresenter() {

    /**
     * SimpleDateFormat is not thread-safe. Keep use on one thread.
     */
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }

    private val timeFormat by lazy { SimpleDateFormat("HH:mm:ss", Locale.getDefault()) }
}
