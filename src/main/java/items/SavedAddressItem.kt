package items

import app.viewmodel.adapter.BaseViewModel
import java.util.Objects

/** A saved delivery address in the address search list. */
class SavedAddressItem(
    val id: Int,
    val title: String,
    val subtitle: String,
    val latitude: Double,
    val longitude: Double,
    val city: String,
    val street: String,
    val building: String,
) : BaseViewModel(Objects.hash(id, title, latitude, longitude))
