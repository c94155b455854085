/*
 * Holds the delivery-time filter state: the free-delivery toggle, the mutable selection and the
 * chips offered. itemId is taken from hashData over this item.
 */
package ru.rennovo.client.screens.filter.presenter.adapter.delegates

import adapter.AdapterItem
import selection.CuisineSelection
import selection.FreeDeliveryToggle

data class DeliveryTimeAdapterItem(
    val freeDelivery: FreeDeliveryToggle,
    val selectedItem: CuisineSelection<DeliveryTimeChipData>,
    val chips: List<DeliveryTimeChipData>
) : AdapterItem {
    enum class DeliveryTimeChipData (override val text: String, val value: Int) : ChipFactory.ChipData {
        ANY_TIME("В любое время", 0),
        THIRTY_MIN("До 30 мин", 30),
        SIXTY_MIN("До 60 мин", 60),
        NINETY_MIN("До 90 мин", 90),
        /**
         * The value works out to 1440 + 60 = 1500.
         */
        TOMORROW("Завтра", 24 * 60 + 60);

        /**
         * The constant name serves as the chip tag, so the delegate can turn it back into the enum
         * with valueOf.
         */
        override val tag: String
            get() = name
    }

    override val itemId: Int
        get() = this.hashData()

}
