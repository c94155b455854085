/*
 * Shows the profile settings screen: profile fields and gender chips are drawn from the view
 * model's state flow, and taps, chip choices, date picks, logout and delete confirmations go back
 * to the view model. In onCreate, state and side effects are collected through
 * repeatOnLifecycleCoroutine at STARTED. Click and change listeners are wired in onViewCreated.
 * Each state emission rewrites every field and rebuilds the chips from scratch. Side effects show
 * error or success messages, and confirming deletion moves the router to the delete screen.
 */
package ru.rennovo.client.screens.profile.settings

import logging.Logger
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import databinding.FragmentProfileSettingsBinding
import com.google.android.material.chip.Chip
import ru.rennovo.client.R
import mvi.SideEffect
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.screens.common.dialogs.MaterialDialogFactory.showMaterialDialog
import ru.rennovo.client.screens.filter.presenter.adapter.delegates.ChipFactory
import ru.rennovo.client.utils.PhoneNumberFormatTextWatcher
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import mainthread.MainThreadChecker

@Keep
class ProfileSettingsFragment : ProfileSettingsFragmentBase<FragmentProfileSettingsBinding>() {
    companion object {
        private const val TAG = "ProfileSettingsFragment"
    }

    /**
     * The view model comes from the viewModels delegate, so it is scoped to this fragment and
     * survives configuration changes.
     */
    private val viewModel by viewModels<ProfileSettingsViewModel>()

    override val stackType: StackType
        get() = StackType.PROFILE

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileSettingsBinding = FragmentProfileSettingsBinding.inflate(inflater, container, false)

    override fun bottomMenuEnabled(): Boolean = false

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle(R.string.settings)
        super.updateActionBar(actionBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection runs only while the fragment is at least STARTED. A fragment reaches that
        // state after onViewCreated, so handleState can call requireBinding safely.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.uiState.collect { handleState(state = it) }
        }
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.sideEffects.collect { handleSideEffect(sideEffect = it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireBinding()) {
            // The watcher also runs when handleState assigns phone.text, so server values get the
            // same formatting as typed input.
            phone.addTextChangedListener(
                PhoneNumberFormatTextWatcher(),
            )
            logout.setOnClickListener {
                showMaterialDialog(
                    title = "Вы точно хотите выйти из\u00a0профиля?",
                    action1Text = "Назад",
                    action2Text = "Выйти",
                ) {
                    viewModel.logout()
                }
            }
            deleteProfile.setOnClickListener {
                showMaterialDialog(
                    title = "Вы точно хотите удалить профиль Shop.example?",
                    message = "Вы\u00a0всегда можете вернуться, пройдя регистрацию заново",
                    action1Text = "Назад",
                    action2Text = "Удалить",
                ) {
                    openDeleteScreen()
                }
            }
            // Each chip's tag string is passed to GenderChipData.valueOf, so every tag must
            // exactly match an enum constant name.
            genderChips.setOnCheckedStateChangeListener { group, ids ->
                val id = ids.first()
                viewModel.onGenderSelected(
                    ProfileSettingsUiState.GenderChipData.valueOf(group.findViewById<Chip>(id).tag.toString())
                )
            }
            birthDate.setOnClickListener {
                // The date is read from the flow's replay cache, which is null before the first
                // emission. In that case the picker opens on 1 January 2000. For a stored month of
                // 3 (March), the picker index is 2. The callback adds 1 back, so picking March
                // again sends month = 3.
                val uiState = viewModel.uiState.replayCache.firstOrNull()
                val birthDate = uiState?.birthDate
                // DatePickerDialog uses zero-based months
                DatePickerDialog(
                    ContextThemeWrapper(requireActivity(), R.style.CustomDatePickerTheme),
                    { _, year, month, dayOfMonth ->
                        viewModel.onBirthDateSelected(
                            year = year,
                            month = month + 1,
                            day = dayOfMonth,
                        )
                    },
                    birthDate?.year ?: 2000,
                    (birthDate?.month ?: 1) - 1,
                    birthDate?.day ?: 1,
                ).show()
            }
            // Each text field opens editing through the view model rather than editing in place.
            // The field is chosen by its EditType.
            lastName.setOnClickListener {
                viewModel.onEditField(ProfileSettingsViewModel.EditType.TYPE_LAST_NAME)
            }
            firstName.setOnClickListener {
                viewModel.onEditField(ProfileSettingsViewModel.EditType.TYPE_FIRST_NAME)
            }
            phone.setOnClickListener {
                viewModel.onEditField(ProfileSettingsViewModel.EditType.TYPE_PHONE)
            }
            email.setOnClickListener {
                viewModel.onEditField(ProfileSettingsViewModel.EditType.TYPE_EMAIL)
            }
        }
    }

    /**
     * Called for every state emission. It overwrites all fields and the chip group, so the view
     * keeps no state of its own between emissions.
     */
    private fun handleState(state: ProfileSettingsUiState) {
        Logger.withTag(TAG).d("handleState() called with: state = %s", state)
        MainThreadChecker.checkOnMainThread()
        with(requireBinding()) {
            lastName.text = state.lastName
            firstName.text = state.firstName
            phone.text = state.phone
            email.text = state.email
            birthDate.text = state.birthDate?.text
            fillGenderChips(this, state.genderChips, state.selectedGender)
        }
    }

    private fun fillGenderChips(
        binding: FragmentProfileSettingsBinding,
        genderChips: List<ProfileSettingsUiState.GenderChipData>,
        selectedGender: ProfileSettingsUiState.GenderChipData?,
    ) {
        // Clearing the group first keeps repeated emissions from adding duplicate chips.
        binding.genderChips.removeAllViews()
        genderChips.forEach {
            binding.genderChips.addView(
                with(ChipFactory) { binding.genderChips.context.createChip(it) }.apply {
                    // A null selectedGender leaves every chip unchecked.
                    isChecked = it == selectedGender
                },
            )
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.withTag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect)
        // Only ErrorSideEffect and SuccessSideEffect lead to a message. The when is a statement,
        // so any other SideEffect passes through with no effect.
        when (sideEffect) {
            is ErrorSideEffect -> showErrorMessage(sideEffect.message)
            is SuccessSideEffect -> showSuccessMessage(sideEffect.message)
        }
    }

    /**
     * In this file it is reached only from the confirm action of the delete dialog.
     */
    private fun openDeleteScreen() {
        router.navigateTo(Screens.profileDeleteScreen())
    }
}
