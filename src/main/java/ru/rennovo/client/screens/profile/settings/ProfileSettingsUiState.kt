/*
 * Immutable snapshot of the profile settings screen: loading and input flags, name and contact
 * text, the gender chips with the current pick, and an optional birth date.
 */
package ru.rennovo.client.screens.profile.settings

import ru.rennovo.client.screens.filter.presenter.adapter.delegates.ChipFactory

data class ProfileSettingsUiState(
    val loading: Boolean = false,
    val inputEnabled: Boolean = false,
    val lastName: String = "",
    val firstName: String = "",
    val phone: String = "",
    val email: String = "",
    val genderChips: List<GenderChipData> = GenderChipData.entries,
    val selectedGender: GenderChipData? = null,
    val birthDate: BirthDate? = null
) {

    /**
     * Keeps the display text alongside the numeric year, month and day.
     */
    data class BirthDate(
        val text: String,
        val year: Int,
        val month: Int,
        val day: Int
    )

    enum class GenderChipData(override val text: String, val value: Int) : ChipFactory.ChipData {

        UNKNOWN("Не указан", 0),
        MALE("Мужской", 1),
        FEMALE("Женский", 2);

        /**
         * The chip tag is the constant name, e.g. "MALE", while value carries its numeric code.
         */
        override val tag: String get() = name
    }
}
