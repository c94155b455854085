/*
 * Base for bottom-sheet fragments whose layout comes from a subclass-supplied ViewBinding and
 * which share error-layout controls. onCreateView calls getViewBinding and returns its root, and
 * onViewCreated then calls expandDialog to open the sheet. The show, hide and toggle methods all
 * forward to one ErrorLayoutController built from this fragment and
 * errorLayoutDestinationViewGroup.
 */
package ru.rennovo.client.screens.common.sheet

import messages.messagesDelegateOf
import com.github.terrakok.cicerone.Router
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import errorlayout.ErrorLayoutContainer
import errorlayout.ErrorLayoutController
import ru.rennovo.client.interfaces.Messages
import ru.rennovo.core.utils.ext.lazyNone
import androidx.viewbinding.ViewBinding

@Keep
abstract class CommonSheetFragment<VB : ViewBinding> : RoundedBottomSheetDialog(),
    ErrorLayoutContainer.ErrorLayoutCallback {

    protected val messagesDelegate: Messages by messagesDelegateOf()
    /**
     * The controller takes whatever view group errorLayoutDestinationViewGroup returns when this
     * initializer runs, so a subclass override must be ready by then.
     */
    protected val errorLayoutManager by lazyNone { ErrorLayoutController(this, errorLayoutDestinationViewGroup) }

    /**
     * Null unless a subclass overrides it to name the container for the error layout.
     */
    open val errorLayoutDestinationViewGroup: ViewGroup?
        get() = null

    /**
     * Assigned only in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB
        private set

    /**
     * Never set here, so it must be assigned from outside before any use.
     */
    lateinit var router: Router

    open fun hideErrorLayout() = errorLayoutManager.hideError()

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onErrorLayoutMainButtonClick(view: View, errorAction: Int) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the dialog and its sheet view already exist when the peek height is
        // set.
        expandDialog()
    }

    open fun showErrorLayout() = errorLayoutManager.showError()

    open fun toggleErrorLayout(show: Boolean) =
        errorLayoutManager.setErrorShown(show)
}
