package ru.rennovo.client.model

import com.google.gson.annotations.SerializedName
import ru.rennovo.client.model.core.dto.PostData

/** Params of OpenApi/CheckObedBalance: the supplier menu and the order being changed. */
class CheckObedBalanceParams(
    @SerializedName("id_menu") private val menuId: Int,
    @SerializedName("id_order") private val orderId: Int,
) : PostData.Params()
