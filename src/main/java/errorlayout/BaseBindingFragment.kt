/*
 * Supplies a plain frame binding to the MVVM base and shows the error layout once the view is
 * ready.
 */
package errorlayout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FrameContainerBinding
import ru.rennovo.client.screens.BaseMVVMFragment

/**
 * Developer test screen of the error layout: an empty frame that shows the standard error layout
 * (ErrorLayoutController) as soon as its view exists.
 */
class BaseBindingFragment : BaseMVVMFragment<FrameContainerBinding>() {

    /**
     * attachToParent is false because the fragment attaches the returned root itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FrameContainerBinding =
        FrameContainerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the base sets up the view first; it runs again whenever the view is
        // recreated.
        showErrorLayout()
    }
}
