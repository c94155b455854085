/*
 * Hosts the login flow: it inflates the fragment container, switches the window to an immersive
 * layout and, on a fresh start, opens the screen passed in its intent extras as the Cicerone root.
 * Message calls are forwarded to a delegate, and the Cicerone router is wrapped with the injected
 * analytics tracker.
 */
package ru.rennovo.client.activity

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavArgsLazy
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import app.ui.binding.FragmentContainerBinding
import javax.inject.Inject
import ru.rennovo.client.R
import ru.rennovo.client.navigation.AppNavigator
import ru.rennovo.client.navigation.di.module.NavigationModule
import ru.rennovo.client.navigation.etc.ObedFragmentScreen
import ru.rennovo.core.utils.ext.lazyNone
import app.ui.window.enableImmersiveMode
import messages.MessagesDelegates
import ru.rennovo.client.interfaces.Messages

class LoginActivity : InjectableActivity(), Messages {

    private val messagesDelegate: Messages by MessagesDelegates.create(this)

    override fun showErrorMessage(message: CharSequence) = messagesDelegate.showErrorMessage(message)

    override fun showToast(message: CharSequence) = messagesDelegate.showToast(message)

    override fun showMessage(message: CharSequence, messageType: Messages.MessageType) =
        messagesDelegate.showMessage(message, messageType)

    /**
     * Parsed lazily from the intent extras, so reading it throws if the intent has no extras.
     */
    private val screenViewModel: LoginActivityArgs by NavArgsLazy(
        LoginActivityArgs::class,
        ExtrasBundleProvider(this),
    )


    @Inject lateinit var analyticsRepository: AnalyticsTracker

    private val bindingLazy = lazyNone(BindingFactory(this))

    private val binding: FragmentContainerBinding
        get() = bindingLazy.value as FragmentContainerBinding

    override fun createNavigator(): AppNavigator {
        return AppNavigator(this, R.id.main_container)
    }

    override fun createCicerone(): Cicerone<Router> {
        // Reads the injected tracker, so the Cicerone lazy must not be touched for the first time
        // before injection has happened.
        return Cicerone.create(NavigationModule.RouterWrapper(analyticsRepository))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableImmersiveMode()

        // On recreation the fragment manager restores the stack, so the root screen is set only on
        // a fresh start.
        if (savedInstanceState == null) {
            router.newRootScreen(screenViewModel.fragmentScreen)
        }
    }

    companion object {
        fun createIntent(context: Context, screen: ObedFragmentScreen): Intent {
            return Intent(context, LoginActivity::class.java)
                .apply {
                    // This assignment replaces any existing flags, and NEW_TASK lets the intent be
                    // started from a non-activity Context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtras(
                        LoginActivityArgs.Builder(screen)
                            .build()
                            .toBundle()
                    )
                }
        }
    }
}
