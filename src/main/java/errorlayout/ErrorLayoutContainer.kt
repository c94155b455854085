/*
 * Shows, reveals or hides an error panel with an image, title, message and one button, placed
 * inside a given container or the fragment's own view. Settings are gathered on Builder, copied
 * once into read-only fields by the private constructor, and read only by show. The first show
 * inflates the panel; later calls fade it in or hide it, and every call that reaches the panel
 * rebinds its texts, image and button. Unless a listener is set, the button reports clicks to the
 * fragment, which must then implement ErrorLayoutCallback.
 */
package errorlayout

import logging.Logger
import mainthread.MainThreadChecker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.rennovo.client.R

class ErrorLayoutContainer private constructor(builder: Builder) {
    private val fragment: Fragment = builder.fragment
    private val buttonListener: View.OnClickListener? = builder.buttonListener
    private val layoutRes: Int = builder.layoutRes
    private val titleRes: Int = builder.titleRes
    private val messageRes: Int = builder.messageRes
    private val buttonRes: Int = builder.buttonRes
    private val imageRes: Int = builder.imageRes
    /**
     * Null means show falls back to the fragment's own view as the parent.
     */
    private val container: ViewGroup? = builder.container
    /**
     * Passed unchanged to onErrorLayoutMainButtonClick by the default button listener.
     */
    private val errorAction: Int = builder.errorAction

    interface ErrorLayoutCallback {
        /**
         * Called when the main button of the error layout is clicked.
         */
        fun onErrorLayoutMainButtonClick(view: View, errorAction: Int)
    }

    /**
     * A field left at 0 counts as unset: show then uses the default layout, keeps the existing
     * title text, hides the message and hides the button.
     */
    class Builder internal constructor(internal val fragment: Fragment, internal val container: ViewGroup?) {

        internal var imageRes: Int = 0
        internal var buttonRes: Int = 0
        internal var buttonListener: View.OnClickListener? = null
        internal var layoutRes: Int = 0
        internal var titleRes: Int = 0
        internal var messageRes: Int = 0
        internal var errorAction: Int = 0

        fun setImageRes(newImage: Int): Builder {
            this.imageRes = newImage
            return this
        }

        /**
         * Sets the text resource to be used for the main button of the error view
         * and resets its click listener.
         */
        fun setButtonRes(buttonText: Int): Builder {
            this.buttonRes = buttonText
            this.buttonListener = null
            return this
        }

        fun setMessageRes(newMessage: Int): Builder {
            this.messageRes = newMessage
            return this
        }

        /**
         * Sets the text resource to be used for the title when error is shown.
         */
        fun setTitleRes(newTitle: Int): Builder {
            this.titleRes = newTitle
            return this
        }

        /**
         * Builds a ErrorLayoutContainer instance based on the defined parameters.
         *
         * @return A ErrorLayoutContainer instance
         */
        fun build(): ErrorLayoutContainer {
            return ErrorLayoutContainer(this)
        }
    }

    companion object {
        /**
         * Creates a ErrorLayoutContainer.Builder dictating the view parameters.
         */
        fun newBuilder(fragment: Fragment, container: ViewGroup?): Builder {
            return Builder(fragment, container)
        }
    }

    /**
     * Resolved on every read, and read only inside the default click listener, so a fragment
     * lacking ErrorLayoutCallback fails when the button is clicked, not when show runs.
     */
    private val callback: ErrorLayoutCallback
        get() = this.fragment as? ErrorLayoutCallback
            ?: throw IllegalStateException("Descendants must implement ErrorLayoutCallback")

    /**
     * A null listener keeps whatever listener the button already has; a text of 0 hides the button
     * instead of setting empty text.
     */
    private fun setupButton(button: Button, text: Int, listener: View.OnClickListener?) {

        if (listener != null) {
            button.setOnClickListener(listener)
        }

        if (text != 0) {
            button.setText(text)
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
    }

    /**
     * Shows or hides [ErrorLayoutContainer] based on the `show` parameter.
     *
     * @param show true for inflating or showing the view maintained in [ErrorLayoutContainer], false for hiding
     * the view
     */
    @SuppressWarnings("ConstantConditions")
    fun show(show: Boolean) {
        Logger.log.tag("ErrorLayoutContainer").d("ErrorLayoutContainer2::show(): %s", show)
        MainThreadChecker.checkOnMainThread()
        val fragment = this.fragment ?: throw IllegalStateException("Must call newBuilder() before calling show(boolean) method")

        // An explicit container takes priority; with neither a container nor a fragment view, the
        // call does nothing.
        val root = container ?: fragment.view

        if (root != null) {

            val viewGroup: ViewGroup

            if (root is ViewGroup) {
                viewGroup = root
            } else {
                throw RuntimeException("root is not a ViewGroup")
            }

            // The lookup decides the state: found means the panel is already inflated in this
            // root, absent means it was never added.
            var errorLayout: ViewGroup? = viewGroup.findViewById<ViewGroup>(R.id.error_layout)

            // Hiding a panel that was never inflated does nothing, so show(false) before any
            // show(true) has no effect.
            if (errorLayout != null || show) {

                if (errorLayout == null) {
                    // the error layout is not inflated yet, inflating it

                    Logger.log.tag("ErrorLayoutContainer").d("show(): inflating view, must run only once")

                    val layoutRes = if (this.layoutRes != 0) this.layoutRes else R.layout.bit_error_container
                    // With a non-null root, inflate attaches the layout and returns the root
                    // itself, so the lookups below search the whole root; this first show runs no
                    // fade animation.
                    errorLayout = LayoutInflater.from(this.fragment.context).inflate(layoutRes, viewGroup) as ViewGroup
                } else if (show) {

                    // error layout already inflated, showing it

                    Logger.log.tag("ErrorLayoutContainer").d("show(): animating view with fade in animation")
                    // The fade restarts on every show(true), even when the panel is already
                    // visible.
                    errorLayout.startAnimation(AnimationUtils.loadAnimation(this.fragment.context, android.R.anim.fade_in))
                    errorLayout.visibility = View.VISIBLE
                } else {
                    Logger.log.tag("ErrorLayoutContainer").d("show(): removing error view")
                    // The bindings below still run after hiding, so a hidden panel keeps current
                    // texts.
                    errorLayout.visibility = View.GONE
                }

                val title = errorLayout.findViewById<TextView>(R.id.title)
                val message = errorLayout.findViewById<TextView>(R.id.description)
                val button = errorLayout.findViewById<Button>(R.id.button)
                val image = errorLayout.findViewById<ImageView>(R.id.image)

                image.setImageResource(imageRes)

                // The title view is optional in the layout; without it or without a title
                // resource, the existing text stays.
                if (title != null && titleRes != 0) {
                    title.setText(titleRes)
                }

                if (messageRes != 0) {
                    message.setText(messageRes)
                }

                message.visibility = if (messageRes != 0) View.VISIBLE else View.GONE

                val buttonRes = this.buttonRes
                var buttonListener = this.buttonListener

                // Default path: the click goes through callback, so a fragment implementing
                // ErrorLayoutCallback receives the clicked view and errorAction.
                if (buttonListener == null) {
                    buttonListener = View.OnClickListener { view ->
                        val containerListener = this@ErrorLayoutContainer.callback
                        containerListener.onErrorLayoutMainButtonClick(view, errorAction)
                    }
                }

                setupButton(button, buttonRes, buttonListener)
            }
        }
    }
}
