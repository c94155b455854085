package viewmodels

import androidx.annotation.ColorInt
import app.viewmodel.adapter.BaseViewModel

/** A row of the my-orders list: id, type and restaurant open the order's details. */
class OrderViewModel(
    contentHashCode: Int,
    val id: Int,
    val orderType: String,
    val restaurantName: String,
    val firstValue: String,
    val secondValue: String,
    val thirdValue: String,
    val fourthValue: String,
    @ColorInt val fourthValueColor: Int,
) : BaseViewModel(contentHashCode)
