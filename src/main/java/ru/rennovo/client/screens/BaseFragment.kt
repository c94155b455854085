/*
 * Base for deprecated Moxy MVP fragments: it inflates a subclass-supplied view binding for each
 * view lifetime, turns a view with id R.id.toolbar into the host activity's support action bar,
 * and forwards loading, error-layout, message and routing calls to helpers or to the host
 * activity. The host activity must be an AppCompatActivity that also implements Messages and
 * RouterProvider, because messages, router and the toolbar setup cast requireActivity() to those
 * types. The binding is readable only between onCreateView and onDestroyView.
 */
package ru.rennovo.client.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.arellomobile.mvp.MvpAppCompatFragment
import errorlayout.ErrorLayoutController
import loading.LoadingLayoutManager
import mainthread.MainThreadChecker.checkOnMainThread
import com.github.terrakok.cicerone.Router
import routing.RouterProvider
import ru.rennovo.client.R
import ru.rennovo.client.interfaces.Messages
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.core.utils.ext.lazyNone
import app.navigation.NavigationScreen

@Deprecated(message = "Use Mvi or MVVM fragments")
abstract class BaseFragment<VB : ViewBinding> : MvpAppCompatFragment(), RouterProvider,
    NavigationScreen, Messages {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the views
     * after they are destroyed.
     */
    private var _binding: VB? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView or after onDestroyView.
     */
    protected val binding get() = requireNotNull(_binding)

    /**
     * Becomes true at the end of onViewCreated, after the loading layout and toolbar are set up.
     */
    protected var isViewCreated: Boolean = false
        private set

    /**
     * Returning false hides the back arrow in updateActionBar even when the back stack has
     * entries.
     */
    open val isUpIconVisible get() = true

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    open val errorLayoutDestinationViewGroup: ViewGroup? get() = null

    /**
     * Created once on first use and kept for the fragment's whole life; onViewCreated attaches it
     * to each new root view.
     */
    private val loadingLayoutManager by lazyNone { LoadingLayoutManager() }
    /**
     * Cast on first use and cached, so a host activity that does not implement Messages fails with
     * ClassCastException at the first message.
     */
    private val messages by lazyNone { requireActivity() as Messages }

    /**
     * errorLayoutDestinationViewGroup is read only once, when this controller is first created, so
     * an override must return its final value by then.
     */
    protected val errorLayoutManager by lazyNone {
        ErrorLayoutController(this, errorLayoutDestinationViewGroup)
    }

    protected var toolbar: Toolbar? = null
        private set

    /**
     * Looked up from the host activity on every access, so it throws if the fragment is not
     * attached.
     */
    override val router: Router get() = (requireActivity() as RouterProvider).router

    override val stackType: StackType get() = StackType.COMMON

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opts into options-menu callbacks before the superclass creation logic runs.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getViewBinding(inflater, container)
            .also { _binding = it }
            .root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onReselected() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingLayoutManager.attach(view)
        // Layouts without a view of id R.id.toolbar skip the action bar setup entirely.
        view.findViewById<Toolbar>(R.id.toolbar)?.let {
            toolbar = it
            (requireActivity() as AppCompatActivity).run {
                // Must run before supportActionBar is read, so that the action bar passed to
                // updateActionBar wraps this toolbar.
                setSupportActionBar(it)
                supportActionBar?.let { actionBar ->
                    updateActionBar(actionBar)
                }
            }
        }
        isViewCreated = true
    }

    open fun hideErrorLayout() {
        errorLayoutManager.hideError()
    }

    open fun hideFullScreenProgress() {
        loadingLayoutManager.hide()
    }

    open fun manageFullScreenProgress(show: Boolean) {
        loadingLayoutManager.isShown = show
    }

    open fun showErrorLayout() {
        errorLayoutManager.showError()
    }

    override fun showErrorMessage(message: CharSequence) {
        showMessage(message, Messages.MessageType.TYPE_ERROR)
    }

    override fun showMessage(message: CharSequence, messageType: Messages.MessageType) {
        messages.showMessage(message, messageType)
    }

    override fun showToast(message: CharSequence) {
        messages.showToast(message)
    }

    open fun showFullScreenProgress() {
        loadingLayoutManager.show()
    }

    open fun showFullScreenProgress(viewGroup: ViewGroup) {
        loadingLayoutManager.show(viewGroup)
    }

    open fun showMessage(message: CharSequence) {
        showMessage(message, Messages.MessageType.TYPE_INFO)
    }

    open fun showSuccessMessage(message: CharSequence) {
        showMessage(message, Messages.MessageType.TYPE_SUCCESS)
    }

    open fun toggleErrorLayout(show: Boolean) {
        // Only this toggle checks the thread; showErrorLayout and hideErrorLayout do not.
        checkOnMainThread()
        errorLayoutManager.setErrorShown(show)
    }

    open fun updateActionBar(actionBar: ActionBar) {
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back)
        // The arrow shows only when isUpIconVisible is true and the activity's fragment manager
        // has entries: with 0 entries it stays hidden, and with 2 entries and the default true it
        // is shown.
        actionBar.setDisplayHomeAsUpEnabled(isUpIconVisible && requireActivity().supportFragmentManager.backStackEntryCount > 0)
    }

    override fun bottomMenuEnabled(): Boolean {
        return false
    }
}
