/*
 * Picks the address the cart shows for the kind of order being placed: resolveAddress maps each
 * AddressChooserType to the saved location, the takeaway order's own address, the signed-in user's
 * client address, or none.
 */
package ru.rennovo.client.screens.order.cart

import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.data.repositories.LocationRepository

class CartAddressResolver(
    private val myLocationRepository: LocationRepository,
    private val authRepository: AuthRepository
) {

    sealed interface AddressChooserType {

        data object RestaurantOrder : AddressChooserType

        data object GroupOrderHost : AddressChooserType

        data object GroupOrderInvited : AddressChooserType

        /**
         * The only case that carries its address, which resolveAddress returns unchanged.
         */
        data class TakeawayOrder(val address: String) : AddressChooserType

        data object ObedOrderB2C : AddressChooserType

        data object ObedOrderB2B : AddressChooserType
    }

    fun resolveAddress(addressChooserType: AddressChooserType): String? = when (addressChooserType) {
        AddressChooserType.RestaurantOrder,
        AddressChooserType.GroupOrderHost,
        AddressChooserType.ObedOrderB2C -> myLocationRepository.loadSavedLocation().address
        // Invited group members get null, so callers must handle a missing address.
        AddressChooserType.GroupOrderInvited -> null
        is AddressChooserType.TakeawayOrder -> addressChooserType.address
        // A fixed fallback text is used when there is no current user or the user's clientAddress
        // is null.
        AddressChooserType.ObedOrderB2B -> authRepository.currentUser?.clientAddress ?: "Неизвестный адрес"
    }
}
