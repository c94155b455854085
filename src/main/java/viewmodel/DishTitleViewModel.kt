package viewmodel

import app.viewmodel.adapter.BaseViewModel
import java.util.Objects

/** A section title in the dish details list. */
class DishTitleViewModel(val title: String) : BaseViewModel(Objects.hash(title))
