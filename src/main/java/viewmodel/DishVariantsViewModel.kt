package viewmodel

import app.viewmodel.adapter.BaseViewModel
import java.util.Objects

/** One choice of a variant group: index is the group id, id the variant's own id. */
class DishVariantsViewModel(
    val index: Int,
    val id: Int,
    val title: String,
    val checked: Boolean,
    val price: String,
) : BaseViewModel(Objects.hash(index, id, title, checked, price))
