/*
 * Base fragment for MVP screens that wires up view binding, a loading overlay, an error layout and
 * an optional toolbar. Subclasses supply the binding through getViewBinding, and onCreateView
 * stores it. onViewCreated then attaches the loading manager to the root view. If a view with the
 * toolbar id exists, onViewCreated makes it the activity's support action bar. Routing comes from
 * the hosting activity, which must implement RouterProvider.
 */
package ru.rennovo.client.base.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.navigation.NavigationScreen
import androidx.viewbinding.ViewBinding
import errorlayout.ErrorLayoutController
import loading.LoadingLayoutManager
import mainthread.MainThreadChecker
import messages.messagesDelegateOf
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.R
import ru.rennovo.client.interfaces.Messages
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.core.mvp.BaseMvpFragment2
import ru.rennovo.core.mvp.MvpPresenter
import routing.RouterProvider
import ru.rennovo.core.utils.ext.lazyNone

abstract class BaseMvpFragment<VB : ViewBinding, VS, P : MvpPresenter<*, *, VS>> : BaseMvpFragment2<VB, VS, P>(),
    RouterProvider, NavigationScreen {

    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    protected lateinit var binding: VB
        private set

    /**
     * Flips to true at the end of onViewCreated and is never reset in this class.
     */
    private var _isViewCreated = false
    protected val isViewCreated: Boolean
        get() = _isViewCreated

    private val loadingLayoutManager by lazyNone { LoadingLayoutManager() }
    protected val messagesDelegate: Messages by messagesDelegateOf()
    /**
     * Created on first use, so any getErrorLayoutDestinationViewGroup override must be ready by
     * then; null is passed when it is not overridden.
     */
    protected val errorLayoutManager: ErrorLayoutController by lazyNone {
        ErrorLayoutController(this, getErrorLayoutDestinationViewGroup())
    }

    private var _toolbar: Toolbar? = null

    protected val toolbar: Toolbar?
        get() = _toolbar

    /**
     * Casts the activity on each read; this throws if the fragment is detached or the activity is
     * not a RouterProvider.
     */
    override val router: Router
        get() = (requireActivity() as RouterProvider).router

    override val stackType: StackType
        get() = StackType.COMMON

    override fun bottomMenuEnabled(): Boolean = false

    override fun onReselected(): Boolean = false

    open fun getErrorLayoutDestinationViewGroup(): ViewGroup? = null

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opts into options-menu callbacks before the superclass create runs.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingLayoutManager.attach(view)
        view.findViewById<Toolbar>(R.id.toolbar)?.let {
            _toolbar = it
            // This cast fails if the host is not an AppCompatActivity.
            val activity = requireActivity() as AppCompatActivity
            activity.setSupportActionBar(it)
            it.setNavigationIcon(R.drawable.ic_arrow_back)
            activity.supportActionBar?.let { toolbarActionBar ->
                updateActionBar(toolbarActionBar)
            }
        }
        _isViewCreated = true
    }

    open fun isUpIconVisible(): Boolean = true

    open fun showErrorLayout() {
        errorLayoutManager.showError()
    }

    open fun hideErrorLayout() {
        errorLayoutManager.hideError()
    }

    open fun updateActionBar(actionBar: ActionBar) {
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        // The up arrow shows only when enabled and the activity's back stack holds at least one
        // entry; e.g. a count of 0 hides it.
        actionBar.setDisplayHomeAsUpEnabled(isUpIconVisible() && requireActivity().supportFragmentManager.backStackEntryCount > 0)
    }

    open fun manageFullScreenProgress(visible: Boolean) {
        loadingLayoutManager.isShown = visible
    }

    open fun showFullScreenProgress() {
        loadingLayoutManager.show()
    }

    open fun showFullScreenProgress(container: ViewGroup) {
        loadingLayoutManager.show(container)
    }

    open fun hideFullScreenProgress() {
        loadingLayoutManager.hide()
    }

    open fun toggleErrorLayout(show: Boolean) {
        // Enforces main-thread use before the error views are touched.
        MainThreadChecker.checkOnMainThread()
        errorLayoutManager.setErrorShown(show)
    }
}
