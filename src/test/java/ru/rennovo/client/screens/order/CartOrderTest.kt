package ru.rennovo.client.screens.order

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.order.cart.ShoppingCartFragment
import ru.rennovo.client.screens.restaurant.clickIn
import ru.rennovo.client.screens.restaurant.digits
import ru.rennovo.client.screens.restaurant.openRestaurant
import ru.rennovo.client.screens.restaurant.withAddress

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class CartOrderTest {

    /** Logs in through AuthRepository, as the login screen does, and waits for the answer. */
    private fun login(run: AppRun, login: String = "demo@example.com", password: String = "demo123") {
        App.component.authRepository().performLogin(login, password, true).subscribe({}, {})
        run.idle(2000)
        assertTrue(App.component.authRepository().isAuthorized())
    }

    @Test
    fun userPutsDishesIntoCart() {
        AppRun().start(::withAddress).use { run ->
            login(run)
            openRestaurant(run, "Пицца Прима")
            val decor = run.activity.window.decorView
            clickIn(run, decor, "Пепперони", R.id.close_button)
            clickIn(run, decor, "Пепперони", R.id.close_button)
            clickIn(run, decor, "Минестроне", R.id.close_button)
            decor.findViewById<android.view.View>(R.id.detail_panel)!!.performClick()
            run.idle()
            assertTrue(run.activity.getCurrentFragment() is ShoppingCartFragment)
            assertTrue(run.texts().any { it.digits() == "1320" })
            // the restaurant's gift is offered from 1000 ₽
            assertTrue(run.texts().contains("Морс в подарок"))
        }
    }
}
