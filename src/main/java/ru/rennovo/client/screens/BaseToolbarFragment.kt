/*
 * Supplies a fragment base that takes its router from the hosting activity and, once its view
 * exists, installs a layout toolbar as the activity's support action bar before passing that bar
 * to updateActionBar for per-screen tweaks. The host must be an AppCompatActivity that also
 * implements RouterProvider, otherwise the casts throw.
 */
package ru.rennovo.client.screens

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.navigation.NavigationScreen
import routing.RouterProvider
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.R
import ru.rennovo.client.navigation.etc.StackType

abstract class BaseToolbarFragment : Fragment(), RouterProvider, NavigationScreen {

    /**
     * Resolved through the activity on every read, so it only works while the fragment is
     * attached.
     */
    override val router: Router
        get() = (requireActivity() as RouterProvider).router
    override val stackType: StackType
        get() = StackType.COMMON

    override fun bottomMenuEnabled(): Boolean = false

    private var toolbar: Toolbar? = null
    private var viewCreated: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(false)
        super.onCreate(savedInstanceState)
    }

    override fun onReselected(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layouts without a view of id toolbar skip action bar setup entirely, leaving the
        // activity's existing bar untouched.
        view.findViewById<Toolbar>(R.id.toolbar)?.let {
            toolbar = it
            (requireActivity() as AppCompatActivity).apply {
                setSupportActionBar(toolbar)
                // The hook runs only if the activity reports a support action bar after
                // setSupportActionBar.
                supportActionBar?.let { supportActionBar ->
                    updateActionBar(supportActionBar)
                }
            }
        }
        viewCreated = true
    }

    /**
     * Overrides that call super keep the back icon setup.
     */
    open fun updateActionBar(actionBar: ActionBar) {
        actionBar.apply {
            setHomeAsUpIndicator(R.drawable.ic_back)
            // The up icon is only shown when there is a back stack entry to return to
            setDisplayHomeAsUpEnabled(isUpIconVisible() && requireActivity().supportFragmentManager.backStackEntryCount > 0)
        }
    }

    /**
     * With true and two back stack entries the up icon shows; with zero entries it stays hidden
     * either way.
     */
    open fun isUpIconVisible(): Boolean = true
}
