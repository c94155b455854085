/*
 * Gives access to a Cicerone Router, which navigates between screens.
 */
package routing

import com.github.terrakok.cicerone.Router

interface RouterProvider {
    val router: Router
}
