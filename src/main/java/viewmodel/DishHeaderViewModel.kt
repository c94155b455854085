package viewmodel

import app.viewmodel.adapter.BaseViewModel
import java.util.Objects

/** The dish details header: photo, name, description, portion and calories. */
class DishHeaderViewModel(
    val image: String?,
    val title: String,
    val description: String?,
    val portionAndCalories: String?,
) : BaseViewModel(Objects.hash(image, title, description, portionAndCalories))
