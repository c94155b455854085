package viewmodel

import app.viewmodel.adapter.BaseViewModel
import java.util.Objects

/** An add-on with its counter: index is the ingredient id, range the allowed counts. */
class DishIngredientsViewModel(
    val index: Int,
    val range: IntRange,
    val title: String,
    val price: String,
    val count: Int,
) : BaseViewModel(Objects.hash(index, range, title, price, count))
