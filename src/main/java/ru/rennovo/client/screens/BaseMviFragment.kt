/*
 * Base for MVI screens: the fragment itself is the MviView, and a subclass-supplied ViewBinder
 * connects it to the MVI logic. The binder is bound with the saved state in every onViewCreated,
 * writes its state in onSaveInstanceState, and is unbound only in onDestroy. As a result, bind can
 * run several times, once per recreated view, while unbind runs once per fragment. It shares the
 * toolbar, loading and error-layout helpers with the other base fragments, but it does not
 * implement Messages or call setHasOptionsMenu; instead it exposes messagesDelegate to subclasses.
 */
package ru.rennovo.client.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import errorlayout.ErrorLayoutController
import loading.LoadingLayoutManager
import mainthread.MainThreadChecker.checkOnMainThread
import messages.messagesDelegateOf
import app.mvi.MviAction
import app.mvi.MviView
import app.mvi.ViewBinder
import com.github.terrakok.cicerone.Router
import routing.RouterProvider
import ru.rennovo.client.R
import ru.rennovo.client.interfaces.Messages
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.core.mvi.State
import ru.rennovo.core.utils.ext.lazyNone
import app.navigation.NavigationScreen

abstract class BaseMviFragment<VB : ViewBinding, A : MviAction, S : State>
    : Fragment(), MviView<A, S>, RouterProvider, NavigationScreen {

    private var _binding: VB? = null
    /**
     * Throws IllegalArgumentException outside the window from onCreateView to onDestroyView.
     */
    protected val binding get() = requireNotNull(_binding)

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    open val errorLayoutDestinationViewGroup: ViewGroup? get() = null

    private val loadingLayoutManager by lazyNone { LoadingLayoutManager() }
    protected val messagesDelegate: Messages by messagesDelegateOf()

    /**
     * errorLayoutDestinationViewGroup is read once, when the controller is first used, and the
     * controller then lives as long as the fragment.
     */
    protected val errorLayoutManager by lazyNone {
        ErrorLayoutController(this, errorLayoutDestinationViewGroup)
    }

    protected var toolbar: Toolbar? = null
        private set

    override val router: Router get() = (requireActivity() as RouterProvider).router

    override val stackType: StackType get() = StackType.COMMON

    open val isUpIconVisible get() = true

    /**
     * Read in onViewCreated, onSaveInstanceState and onDestroy, so it must be available before the
     * first view is created.
     */
    abstract val mviBinder: ViewBinder<A, S>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getViewBinding(inflater, container)
            .also { _binding = it }
            .root
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, once per fragment instance, even though bind may have run
        // for several views.
        mviBinder.unbind()
        super.onDestroy()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onReselected() = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Called after super, so the binder adds its entries to the same bundle the framework has
        // already filled.
        mviBinder.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound before the loading layout and toolbar are set up; it receives the bundle that
        // saveState wrote into, and null on first creation.
        mviBinder.bind(this, savedInstanceState)
        loadingLayoutManager.attach(view)

        // Layouts without R.id.toolbar skip the action bar setup.
        view.findViewById<Toolbar>(R.id.toolbar)?.let {
            toolbar = it
            (requireActivity() as AppCompatActivity).run {
                setSupportActionBar(it)
                supportActionBar?.let { actionBar ->
                    updateActionBar(actionBar)
                }
            }
        }
    }

    open fun hideErrorLayout() {
        errorLayoutManager.hideError()
    }

    open fun hideFullScreenProgress() {
        loadingLayoutManager.hide()
    }

    open fun showErrorLayout() {
        errorLayoutManager.showError()
    }

    open fun showFullScreenProgress() {
        loadingLayoutManager.show()
    }

    open fun showFullScreenProgress(viewGroup: ViewGroup) {
        loadingLayoutManager.show(viewGroup)
    }

    open fun manageFullScreenProgress(show: Boolean) {
        loadingLayoutManager.isShown = show
    }

    open fun toggleErrorLayout(show: Boolean) {
        // Only the toggle checks the thread; the show and hide variants do not.
        checkOnMainThread()
        errorLayoutManager.setErrorShown(show)
    }

    open fun updateActionBar(actionBar: ActionBar) {
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back)
        // Example: with the default isUpIconVisible and an empty activity back stack, the arrow is
        // hidden; with one or more entries, it is shown.
        actionBar.setDisplayHomeAsUpEnabled(isUpIconVisible && requireActivity().supportFragmentManager.backStackEntryCount > 0)
    }

    override fun bottomMenuEnabled(): Boolean {
        return false
    }
}
