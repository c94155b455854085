/*
 * Shows a completion screen whose icon, title, message, optional close label and optional rate-us
 * prompt come from a CommonCompleteUiState in the navigation arguments. onCreate passes that state
 * to the view model and collects the view model's state flow, and handleState fills the views on
 * each emission. Since handleState reads the binding, collection started in onCreate relies on the
 * view existing once the fragment reaches STARTED, which happens after onViewCreated.
 * onViewCreated makes the icon and the close text exit the router, then starts the entry
 * animation.
 */
package ru.rennovo.client.screens.common.complete

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import app.ui.binding.ProfileCardBinding
import logging.Logger
import rating.RateUsHelper
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.di.module.NavigationModule
import ru.rennovo.core.utils.ext.setTextOrGone
import app.ui.window.KeyboardUtils.showViews
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class CommonCompleteFragment : CommonCompleteFragmentBase<ProfileCardBinding>() {

    private val viewModel: CommonCompleteViewModel by viewModels()
    private val args by navArgs<CommonCompleteFragmentArgs>()

    companion object {
        private const val TAG = "CommonCompleteFragment"

        // Builds the same argument bundle that navArgs reads back, so the given state reaches
        // onCreate.
        fun newInstance(commonCompleteUiState: CommonCompleteUiState) =
            CommonCompleteFragment().apply {
                arguments = CommonCompleteFragmentArgs.Builder(commonCompleteUiState).build().toBundle()
            }

        private fun onRatingConfirmed(
            bar: RatingBar,
            dialog: MaterialDialog,
            fragment: CommonCompleteFragment,
            view: View
        ) {
            val rating = bar.rating
            // The dialog is dismissed on both branches; for example, 4.0 stars calls
            // RateUsHelper.rateApp, while 3.5 starts a new screen chain at the feedback screen.
            if (rating >= 4) {
                RateUsHelper.rateApp(dialog.context)
            } else {
                (fragment.router as NavigationModule.RouterWrapper).newScreenChain(Screens.feedbackScreen())
            }
            dialog.dismiss()
        }

        private fun onRatingChanged(button: Button, bar: RatingBar, f: Float, z: Boolean) {
            // Confirm stays disabled at 0 stars and is enabled from the first half star (0.5).
            button.isEnabled = f > 0.0f
        }
    }

    /**
     * Does nothing if the binding is null. The set starts all three animators together, so each
     * one's own delay sets its timing: the frame scales from 100 ms to 700 ms, and the header
     * fades in from 400 ms to 700 ms.
     */
    private fun animateIn() {
        binding?.also { binding ->
            val alphaHeaderAnim = ObjectAnimator.ofFloat(binding.header, "alpha", 0.0f, 1.0f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // The header is made visible only when its fade begins, after its 400 ms
                        // delay.
                        showViews(binding.header)
                    }
                })
                startDelay = 400
                duration = 300
            }

            // Scaling to 80 times its size makes the frame cover the screen before it is hidden.
            val scaleXAnim = ObjectAnimator.ofFloat(binding.commonCompleteAnimatedFrameLayout, "scaleX", 1.0f, 80.0f).apply {
                startDelay = 100
                duration = 600
            }
            val scaleYAnim = ObjectAnimator.ofFloat(binding.commonCompleteAnimatedFrameLayout, "scaleY", 1.0f, 80.0f).apply {
                startDelay = 100
                duration = 600
            }

            val animSet = AnimatorSet().apply {
                play(scaleXAnim).with(scaleYAnim).with(alphaHeaderAnim)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    // Android also calls onAnimationEnd after a cancel, so the frame is hidden and
                    // enableVibration runs even if the animation is interrupted.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.commonCompleteAnimatedFrameLayout.visibility = View.GONE
                        viewModel.enableVibration()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
                start()
            }
        }
    }

    private fun handleState(state: CommonCompleteUiState) {
        Logger.tag(TAG).log("handleState() called with: state = %s", state)
        val binding = requireBinding()
        binding.avatar.setImageResource(state.icon)
        binding.footerText.setText(state.title)
        binding.subtitleText.setText(state.message)
        binding.commonCompleteCloseTextView.setTextOrGone(state.closeButtonText)
        // Show the rate-us dialog after a 1 second delay
        if (state.showRateUs) binding.avatar.postDelayed({ showRateUs() }, 1000)
    }

    private fun showRateUs() {
        // If the fragment is detached by the time the delay ends, no prompt is shown.
        activity?.let { viewModel.showRateUs(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the collector is set up, so the view model holds the navigation state first.
        viewModel.setUiState(args.commonCompleteUiState)
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.state.collect(::handleState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        binding.primaryButton.setOnClickListener {
        }
        // One listener is shared, so tapping the icon or the close text does the same thing.
        val clickListener = View.OnClickListener {
            router.exit()
        }
        binding.icon.setOnClickListener(clickListener)
        binding.commonCompleteCloseTextView.setOnClickListener(clickListener)

        // Runs on every view creation, including when the fragment returns from the back stack.
        animateIn()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ProfileCardBinding.inflate(inflater, container, false)
}
