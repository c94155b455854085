/*
 * A bottom bar built on the Material transient bar, with a message, an optional action button and
 * custom padding. Factory.make finds a parent by walking up from the given view, inflates the
 * content layout under an AppCompat theme, and builds the bar with that layout as both its content
 * and its animation callback. After construction, the setters write straight into the content
 * layout's message and action views. When the base bar reports that it is shown, onViewShown
 * resets the content padding.
 */
package ru.rennovo.core.widgets.snackbar

import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.BaseTransientBottomBar
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.rennovo.core.utils.ext.dpToPx
import ru.rennovo.core.widgets.LayoutIds

/**
 * The constructor is private, so instances come only from Factory.make, which supplies a parent
 * and a content layout it has already checked.
 */
class Snackbar private constructor(
    context: Context,
    parent: ViewGroup,
    content: View,
    manageInsets: Boolean,
    contentViewCallback: ru.rennovo.core.widgets.snackbar.ContentViewCallback
) : BaseTransientBottomBar<Snackbar>(
    context,
    parent,
    content,
    contentViewCallback
) {
    private val accessibilityManager: AccessibilityManager =
        (parent.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
    /**
     * Set by setAction: true only while a visible action with a listener is attached.
     */
    private var hasAction: Boolean = false
    private var extraBottomPadding = 0
    /**
     * Padding applied to the top and bottom of the content when the bar is shown.
     */
    private var extraPadding = 2.dpToPx()

    /**
     * Hooks the shown event so padding is applied after the bar has been laid out and shown, not
     * at construction.
     */
    init {
        addCallback(object : BaseCallback<Snackbar>() {
            override fun onShown(transientBottomBar: Snackbar) = onViewShown()
        })
    }

    /**
     * Both blocks write the bottom padding; the second runs last, so whenever extraPadding is
     * positive it wins, and top and bottom end up equal to extraPadding while left and right are
     * kept.
     */
    fun onViewShown() {
        if (extraBottomPadding > 0) {
            val contentLayout = getContentLayout()
            contentLayout.setPadding(
                contentLayout.getPaddingLeft(),
                contentLayout.getPaddingTop(),
                contentLayout.getPaddingRight(),
                extraBottomPadding
            )
        }

        if (extraPadding > 0) {
            val contentLayout = getContentLayout()
            contentLayout.setPadding(
                contentLayout.getPaddingLeft(),
                extraPadding,
                contentLayout.getPaddingRight(),
                extraPadding
            )
        }
    }

    /**
     * Resolves the string resource with the bar's context, then delegates to the text overload.
     */
    fun setAction(resId: Int, listener: View.OnClickListener?): Snackbar {
        return setAction(context.getText(resId), listener)
    }

    /**
     * Empty text or a null listener counts as removing the action: the button is hidden and its
     * listener cleared. Otherwise the caller's listener is wrapped so the bar dismisses itself
     * after that listener returns.
     */
    fun setAction(text: CharSequence?, listener: View.OnClickListener?): Snackbar {
        val actionButton = getActionButton()
        if (TextUtils.isEmpty(text) || listener == null) {
            actionButton.visibility = View.GONE
            actionButton.setOnClickListener(null)
            hasAction = false
        } else {
            hasAction = true
            actionButton.visibility = View.VISIBLE
            actionButton.text = text
            actionButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener.onClick(view)
                    // Now dismiss the Snackbar
                    dispatchDismiss(1)
                }
            })
        }
        return this
    }

    /**
     * Writes into the content layout's message view and returns this so calls can be chained.
     */
    fun setText2(message: CharSequence): Snackbar {
        getMessageTextView().text = message
        return this
    }

    fun setMaxLines2(maxLines: Int): Snackbar {
        getMessageTextView().maxLines = maxLines
        return this
    }

    companion object Factory {
        private val singleThemeAttr: IntArray =
            intArrayOf(MaterialR.attr.snackbarButtonStyle)

        /**
         * Index 0 is the button style and index 1 is the text view style, and
         * hasRequiredThemeAttrs reads them in that order.
         */
        private val themeAttrs: IntArray =
            intArrayOf(MaterialR.attr.snackbarButtonStyle, MaterialR.attr.snackbarTextViewStyle)

        /**
         * Climbs from the view toward the root. A CoordinatorLayout or the content FrameLayout is
         * returned at once. Each other FrameLayout overwrites the fallback, so the outermost one
         * wins. Example: view in FrameLayout A, inside FrameLayout B, under a LinearLayout root,
         * gives B. A null view returns null.
         */
        private fun findSuitableParent(view: View?): ViewGroup? {
            var view = view
            var fallback: ViewGroup? = null
            do {
                if (view is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    return view
                } else if (view is FrameLayout) {
                    if (view.getId() == android.R.id.content) {
                        // If we've hit the decor content view, then we didn't find a
                        // CoL in the
                        // hierarchy, so use it.
                        return view
                    } else {
                        // It's not the content view but we'll use it as our
                        // fallback
                        fallback = view
                    }
                }

                if (view != null) {
                    // Else, we will loop and crawl up the view hierarchy and
                    // try
                    // to find a parent
                    val parent = view.getParent()
                    // At the top, the parent is not a View, so the walk stops here.
                    view = if (parent is View) parent else null
                }
            } while (view != null)

            // If we reach here then we didn't find a CoL or a suitable content
            // view so we'll fallback
            return fallback
        }

        /**
         * getResourceId returns the -1 default when the theme does not define the attribute, so
         * both attributes must resolve for the result to be true. The TypedArray is recycled
         * before returning.
         */
        @SuppressLint("ResourceType")
        private fun hasRequiredThemeAttrs(context: Context): Boolean {
            val array: TypedArray = context.obtainStyledAttributes(themeAttrs)
            val hasBacgroundTextColor =
                array.getResourceId(0, -1) != -1
            val hasPopTextColor =
                array.getResourceId(1, -1) != -1
            array.recycle()
            return hasBacgroundTextColor && hasPopTextColor
        }


        /**
         * Resolves the text from the view's own resources, then takes the text path.
         */
        fun make(view: View, resId: Int, duration: Int, manageInsets: Boolean = false): Snackbar {
            return make(
                view,
                view.getResources().getText(resId),
                duration,
                manageInsets
            )
        }

        fun make(
            view: View,
            text: CharSequence,
            duration: Int,
            manageInsets: Boolean = false
        ): Snackbar {
            // A null context makes makeSnackbar use the parent's context.
            return makeSnackbar(null, view, text, duration, manageInsets)
        }

        /**
         * Throws IllegalStateException when no parent is found. Otherwise it builds the bar with
         * its text and duration set.
         */
        private fun makeSnackbar(
            context: Context?, view: View?,
            text: CharSequence, duration: Int, manageInsets: Boolean
        ): Snackbar {
            val parent = findSuitableParent(view)
            if (parent == null) {
                throw IllegalStateException(
                    "No suitable parent found from the given view. Please provide a valid view."
                )
            }

            val context1 = context ?: parent.context

            // Wrapping in Theme_AppCompat makes the inflated views resolve their style attributes
            // against that theme.
            var context: Context = ContextThemeWrapper(
                context1,
                MaterialR.style.Theme_AppCompat
            )

            val style = hasRequiredThemeAttrs(context)
            val inflater = LayoutInflater.from(context)
            // Inflate the content with the themed context
            val content = inflater.inflate(
                LayoutIds.secondId,
                parent,
                false
            ) as SnackbarContentLayout

            // The same layout is passed as content and as the callback that runs its fade
            // animations.
            val snackbar = Snackbar(context, parent, content, manageInsets, content)
            snackbar.setText2(text)
            snackbar.setDuration(duration)

            return snackbar
        }
    }

    /**
     * Expects the base bar's view to hold the content layout as its first child.
     */
    private fun getContentLayout(): SnackbarContentLayout {
        return view.getChildAt(0) as SnackbarContentLayout
    }

    private fun getActionButton(): Button {
        return getContentLayout().actionView
    }

    private fun getMessageTextView(): TextView {
        return getContentLayout().messageView
    }

}
