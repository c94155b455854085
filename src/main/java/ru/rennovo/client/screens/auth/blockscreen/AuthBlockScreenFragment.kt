/*
 * Shows a blocking screen for users who are not authorized and replaces it with the stack's normal
 * root screen once the view model reports an authorized state. Content and stack type come from
 * the AuthBlockScreenConfiguration in the arguments, set either by create or by navigation.
 * onCreate starts collecting view model events, and onViewCreated requests the initial load and
 * wires the action button to open authorization.
 */
package ru.rennovo.client.screens.auth.blockscreen

import logging.Logger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.ui.binding.ConstraintButtonBinding
import javax.inject.Inject
import mvi.SideEffect
import ru.rennovo.client.helpers.AuthHelper
import ru.rennovo.client.navigation.etc.StackType
import androidx.core.content.ContextCompat
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class AuthBlockScreenFragment : AuthBlockScreenBaseFragment<ConstraintButtonBinding>() {
    @Inject
    lateinit var authHelper: AuthHelper


    private val viewModel by viewModels<AuthBlockScreenViewModel>()
    private val args: AuthBlockScreenFragmentArgs by navArgs()


    /**
     * Other side effects are ignored.
     */
    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.instance.tag(TAG).debug("handleSideEffect() called with: sideEffect = %s", sideEffect)
        when (sideEffect) {
            is ShowAuthorizedStateScreen -> {
                replaceScreenAccordingToStackType(args.source.stackType)
            }
            is ShowAuthBlockScreen -> {
                setupScreen(requireBinding())
            }
            else -> {}
        }
    }

    private fun replaceScreenAccordingToStackType(stackType: StackType) {
        // A null screen means no navigation happens and only a debug line is logged, so the block
        // screen stays visible.
        val fragment = stackType.screen
        if (fragment != null) {
            // Cicerone's newRootScreen clears the back stack and makes this screen the only one.
            router.newRootScreen(fragment)
            return
        }
        Logger.instance.tag(TAG)
            .debug("replaceScreenAccordingToStackType() called with unsupported stack type: stackType = %s", stackType)
    }

    private fun setupListeners(binding: ConstraintButtonBinding) {
        binding.action.setOnClickListener {
            authHelper.openAuthScreen()
        }
    }

    private fun setupScreen(binding: ConstraintButtonBinding) {
        // The content is filled in only once ShowAuthBlockScreen arrives.
        binding.blockScreenRootContainer.visibility = View.VISIBLE
        // Loads the logo drawable resource
        binding.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), args.source.logo))
        // These are treated as string resource ids, so invalid values raise
        // Resources.NotFoundException.
        binding.title.setText(args.source.title)
        binding.subtitle.setText(args.source.description)
    }

    /**
     * Taken from the arguments rather than fixed, so this one fragment can serve any stack.
     */
    override val stackType: StackType
        get() = args.source.stackType

    override fun bottomMenuEnabled(): Boolean = true

    override val isUpIconVisible: Boolean get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events are collected in a coroutine tied to the STARTED state.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect { handleSideEffect(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on each view creation, so returning to this screen asks the view model to load
        // its state again.
        viewModel.initialLoad()
        setupListeners(requireBinding())
    }

    override fun updateActionBar(actionBar: ActionBar) {
        // The title is set before the parent's setup runs.
        actionBar.setTitle(args.source.screenTitle)
        super.updateActionBar(actionBar)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ConstraintButtonBinding.inflate(inflater,  container, false)

    companion object {
        private const val TAG = "AuthBlockScreenFragment"

        // Wraps the configuration in the generated args bundle that navArgs reads back, so
        // fragments built here get their arguments the same way as those reached through
        // navigation.
        fun create(authBlockScreenConfiguration: AuthBlockScreenConfiguration) =
            AuthBlockScreenFragment().apply {
                arguments = AuthBlockScreenFragmentArgs.Builder(
                    authBlockScreenConfiguration
                ).build().toBundle()
            }
    }
}
