/*
 * Base for plain AndroidX fragments in the MVVM style, with the same binding, toolbar and
 * action-bar lifecycle as the other base fragments. The loading and error-layout helpers come from
 * viewLifecycleLazy, messages go through messagesDelegateOf rather than a cast of the host
 * activity, and onDestroyView clears both the binding and the toolbar. Debug preferences are read
 * from App.component when the fragment is constructed, and they can make every screen post a test
 * error message. The host activity must be an AppCompatActivity implementing RouterProvider.
 */
package ru.rennovo.client.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import errorlayout.ErrorLayoutContainer
import errorlayout.ErrorLayoutController
import loading.LoadingLayoutManager
import messages.messagesDelegateOf
import com.github.terrakok.cicerone.Router
import routing.RouterProvider
import ru.rennovo.client.App
import ru.rennovo.client.R
import ru.rennovo.client.interfaces.Messages
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.utils.viewLifecycleLazy
import app.navigation.NavigationScreen
import settings.DebugSettingsPreferences
import mainthread.MainThreadChecker

abstract class BaseMVVMFragment<VB : ViewBinding> : Fragment(), RouterProvider,
    NavigationScreen, Messages, ErrorLayoutContainer.ErrorLayoutCallback {

    /**
     * Resolved during construction, so App.component must be ready before any subclass is
     * instantiated, including when the framework recreates fragments.
     */
    private val debugSettingsPreferences: DebugSettingsPreferences =
        App.component.appPreferencesHolder().appPreferences.debugSettingsPreferences

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    open val errorLayoutDestinationViewGroup: ViewGroup? get() = null

    /**
     * Delegated to viewLifecycleLazy rather than lazyNone, unlike the other two base fragments.
     */
    protected val loadingLayoutManager
            by viewLifecycleLazy { LoadingLayoutManager() }

    /**
     * errorLayoutDestinationViewGroup is read when the delegate creates the controller, not when
     * the fragment is constructed.
     */
    protected val errorLayoutManager
            by viewLifecycleLazy { ErrorLayoutController(this, errorLayoutDestinationViewGroup) }

    protected var toolbar: Toolbar? = null
        private set

    protected val messagesDelegate: Messages by messagesDelegateOf()

    override val router: Router get() = (requireActivity() as RouterProvider).router

    override val stackType: StackType get() = StackType.COMMON

    /**
     * Public and nullable: it is null before onCreateView and after onDestroyView, and
     * requireBinding throws IllegalArgumentException in those windows.
     */
    var binding: VB? = null
        private set

    protected fun requireBinding() = requireNotNull(binding)

    open val isUpIconVisible get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getViewBinding(inflater, container)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        // The toolbar is cleared along with the binding, so neither reference outlives the view it
        // belongs to.
        binding = null
        toolbar = null
        super.onDestroyView()
    }

    /**
     * The default ignores the error layout's main button; subclasses override this to react to it.
     */
    override fun onErrorLayoutMainButtonClick(view: View, errorAction: Int) = Unit

    override fun onReselected() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingLayoutManager.attach(view)
        view.findViewById<Toolbar>(R.id.toolbar)?.let {
            toolbar = it
            (requireActivity() as AppCompatActivity).run {
                setSupportActionBar(it)
                supportActionBar?.let { actionBar ->
                    updateActionBar(actionBar)
                }
                // Tinted white after updateActionBar has set the back drawable;
                // this@BaseMVVMFragment is needed because inside run the receiver is the activity.
                this@BaseMVVMFragment.toolbar?.navigationIcon?.setTint(
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
            }
            // Debug option: show a test error message on every screen
            if(debugSettingsPreferences.isShowSnackbarOnEveryScreen){
                // Posted on the toolbar 1000 ms after each onViewCreated, so a recreated view
                // shows the test message again.
                it.postDelayed({
                    showErrorMessage("Test")
                }, 1000)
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

    override fun showErrorMessage(message: CharSequence) {
        showMessage(message, Messages.MessageType.TYPE_ERROR)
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

    open fun manageFullScreenProgress(show: Boolean) {
        loadingLayoutManager.isShown = show
    }

    override fun showMessage(message: CharSequence, messageType: Messages.MessageType) {
        messagesDelegate.showMessage(message, messageType)
    }

    override fun showToast(message: CharSequence) {
        messagesDelegate.showToast(message)
    }

    open fun showSuccessMessage(message: CharSequence) {
        showMessage(message, Messages.MessageType.TYPE_SUCCESS)
    }

    open fun toggleErrorLayout(show: Boolean) {
        // Only the toggle checks the thread; showErrorLayout and hideErrorLayout call the
        // controller directly.
        MainThreadChecker.checkOnMainThread()
        errorLayoutManager.setErrorShown(show)
    }

    open fun updateActionBar(actionBar: ActionBar) {
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back)
        // Example: with isUpIconVisible true and one back-stack entry in the activity's fragment
        // manager, the arrow shows; with zero entries it is hidden.
        actionBar.setDisplayHomeAsUpEnabled(isUpIconVisible && requireActivity().supportFragmentManager.backStackEntryCount > 0)
    }

    override fun bottomMenuEnabled(): Boolean {
        return false
    }
}
