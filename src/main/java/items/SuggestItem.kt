package items

import app.viewmodel.adapter.BaseViewModel
import java.util.Objects

/** A geocoder suggestion in the address search list. */
class SuggestItem(
    val id: Int,
    val text: String,
) : BaseViewModel(Objects.hash(id, text))
