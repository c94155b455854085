package errorlayout

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.rennovo.client.R

class ErrorLayoutController(private val fragment: Fragment, private val destinationViewGroup: ViewGroup?) {

    /**
     * Throws if the fragment has no view or its view is not a ViewGroup.
     */
    private fun resolveDestination() = destinationViewGroup ?: fragment.view as ViewGroup

    /**
     * Looks only inside the fragment's view. Does nothing if there is no view or no matching
     * child.
     */
    private fun hideViewById(fragment : Fragment, viewId: Int) {
        if (fragment.view != null) {

            val view = fragment.view!! as? ViewGroup ?: throw IllegalStateException("root is not a ViewGroup")

            val fragmentView = view.findViewById<ViewGroup>(viewId)

            fragmentView?.visibility = View.GONE
        }
    }

    private fun showErrorIn(errorLayoutDestinationViewGroup : ViewGroup?, show: Boolean) {
        // Builds a new container on every call. The button listener stays null, so clicks reach
        // the fragment's ErrorLayoutCallback with errorAction 0.
        ErrorLayoutContainer.newBuilder(fragment, errorLayoutDestinationViewGroup)
            .setImageRes(R.drawable.ic_warning_24px)
            .setTitleRes(R.string.attention)
            .setMessageRes(R.string.msg_try_again_later)
            .setButtonRes(R.string.btn_reload)
            .build()
            .show(show)
    }


    /**
     * Shows error screen.
     * Without a destination view group the fragment's view is used, which must exist then.
     */
    fun showError() {
        showErrorIn(resolveDestination(), true)
    }

    /**
     * Hides error screen.
     *
     */
    fun hideError() {
        // Only hides the layout, so a later show reuses the inflated layout.
        hideViewById(fragment, R.id.error_layout)
    }

    /**
     * Shows or hides error screen. Does nothing while the fragment has no view.
     * Without a destination view group the fragment's view is used.
     */
    fun setErrorShown(show: Boolean) {

        // Returning early keeps resolveDestination from casting a null view.
        if (fragment.view == null) {
            return
        }

        if (show) {
            showErrorIn(resolveDestination(), true)
        } else {
            hideError()
        }

    }
}
