/*
 * Shows the invite link after registration. onCreate collects the view model's state while the
 * fragment is started: it toggles the progress bar, puts the link in the title text and shows a
 * toast when a new link arrives. onViewCreated tints the spinner, wires the cover image and the
 * action button to leave through the router, wires the badge image to share the title text, and
 * then plays the entry animation. A back press leaves the same way.
 */
package ru.rennovo.client.screens.auth.registration.success

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.core.content.ContextCompat
import app.ui.binding.CoordinatorProgressBinding
import navigation.BackPressHandler
import ru.rennovo.client.R
import ru.rennovo.core.utils.ext.shareText
import app.ui.window.KeyboardUtils
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class RegistrationSuccessFragment :
    HiltRegistrationSuccessBaseFragment<CoordinatorProgressBinding>(),
    BackPressHandler {
    /**
     * Created lazily, so the first read of vm.state in onCreate builds it, and its init then
     * starts the invite request.
     */
    private val vm: RegistrationSuccessViewModel by viewModels()
    /**
     * One listener is shared by the cover image and the action button; the Boolean returned by
     * exit is ignored here.
     */
    private val closeOnClickListener = View.OnClickListener { exit() }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): CoordinatorProgressBinding =
        CoordinatorProgressBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().run {
            // SRC_IN keeps the spinner's shape but paints it in the given colour, whatever colour
            // the drawable has.
            progressBar.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(view.context, R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            coverImage.setOnClickListener(closeOnClickListener)
            actionButton.setOnClickListener(closeOnClickListener)
            badgeImage.setOnClickListener { shareInviteCode() }
        }
        // Runs on every view creation, so a recreated view replays the animation.
        animateIn()
    }

    // Fades the header in while the container is scaled up over the screen, then hides the container
    private fun animateIn() {
        // The fade starts at 400 ms and ends at 700 ms, which is when the scaling ends.
        val fadeIn = ObjectAnimator.ofFloat(binding?.headerLayout, "alpha", 0f, 1f).apply {
            startDelay = 400
            duration = 300
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Called when the delayed fade actually begins, not when the set starts.
                    KeyboardUtils.showViews(binding?.headerLayout)
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        // The container grows from 1x to 80x between 100 ms and 700 ms.
        val scaleX = ObjectAnimator.ofFloat(binding?.container, "scaleX", 1f, 80f).apply {
            startDelay = 100
            duration = 600
        }
        val scaleY = ObjectAnimator.ofFloat(binding?.container, "scaleY", 1f, 80f).apply {
            startDelay = 100
            duration = 600
        }
        AnimatorSet().apply {
            // with() starts all three together, and each keeps its own startDelay.
            play(scaleX).with(scaleY).with(fadeIn)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The binding can be null if the view was destroyed before the set ends, and
                    // ?. then skips the hide.
                    binding?.container?.isVisible = false
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection happens only while the fragment is at least STARTED, so no state is pushed to
        // the views when it is stopped.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            vm.state.collect(::handelState)
        }
    }

    /**
     * Returns true so that onBackPressed reports the press as handled.
     */
    private fun exit(): Boolean {
        router.exit()
        return true
    }

    override fun onBackPressed(): Boolean = exit()

    private fun handelState(state: RegistrationSuccessUiState) {
        binding?.run {
            progressBar.isVisible = state.progress
            // The view model copies every received url to the clipboard
            if (state.url != null && titleText.text != state.url) {
                showToast("Ссылка скопирована в буфер обмена")
            }
            titleText.text = state.url
        }
    }

    private fun shareInviteCode() {
        context?.run {
            // Shares whatever the title shows at tap time.
            shareText(requireBinding().titleText.text)
        }
    }
}
