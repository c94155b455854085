/*
 * Hosts a Compose UI inside the toolbar fragment base instead of an inflated layout.
 */
package developercompose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import ru.rennovo.client.screens.BaseToolbarFragment
import ru.rennovo.client.screens.developer.compose.ComposableSingletons

/**
 * The developer settings screen drawn with Compose: the content of developer/compose's
 * ComposableSingletons.
 */
class DeveloperSettingsComposeFragment : BaseToolbarFragment() {

    /**
     * A fresh ComposeView is made each time the fragment's view is created, and its content is set
     * straight away from the shared lambda.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent(ComposableSingletons.materialThemeLambda) }
}
