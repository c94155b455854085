/*
 * Builds the navigation screens the app moves between: each public function wraps a fragment or
 * activity constructor in a screen object with a fixed key string. Every function without
 * parameters goes through cache, except activityLoginScreen, which builds an activity screen.
 * Cache keeps one screen object per key in SCREENS_CACHE and hands that same object back on later
 * calls. Every function with parameters goes through noCache, directly or through sendOrderScreen,
 * and gets a fresh screen with the arguments captured in its creator lambda. In both paths the
 * fragment is built only when createFragment runs, and the FragmentFactory passed there is
 * ignored.
 */
package ru.rennovo.client.navigation

import com.github.terrakok.cicerone.Screen
import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.math.BigDecimal
import ru.rennovo.client.App
import ru.rennovo.client.R
import ru.rennovo.client.activity.LoginActivity
import ru.rennovo.client.model.dto.OrderResultResponse
import ru.rennovo.client.model.dto.restaurant.Restaurant
import ru.rennovo.client.model.enums.Reference
import ru.rennovo.client.model.orders.OrdersRequestParams
import ru.rennovo.client.navigation.etc.ObedActivityScreen
import ru.rennovo.client.navigation.etc.ObedFragmentScreen
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.screens.auth.blockscreen.AuthBlockScreenConfiguration
import ru.rennovo.client.screens.auth.blockscreen.AuthBlockScreenFragment
import ru.rennovo.client.screens.auth.login.LoginFragment
import ru.rennovo.client.screens.auth.loginnew.LoginNewFragment
import ru.rennovo.client.screens.auth.phonenumber.PhoneNumberFragment
import ru.rennovo.client.screens.auth.recovery.presentation.PasswordRecoveryFragment
import ru.rennovo.client.screens.auth.recovery.presentation.v2.PasswordRecovery2Fragment
import ru.rennovo.client.screens.auth.registration.info.RegistrationInfoFragment
import ru.rennovo.client.screens.auth.registration.main.RegistrationFragment
import ru.rennovo.client.screens.auth.registration.success.RegistrationSuccessFragment
import ru.rennovo.client.screens.auth.scanner.LoginScannerFragment
import ru.rennovo.client.screens.auth.smscode.SmsCodeFragment
import ru.rennovo.client.screens.common.complete.CommonCompleteFragment
import ru.rennovo.client.screens.common.complete.CommonCompleteUiState
import ru.rennovo.client.screens.common.complete2.CommonComplete2Fragment
import ru.rennovo.client.screens.common.complete2.CommonComplete2UiState
import ru.rennovo.client.screens.developer.featuretoggle.FeatureToggleFragment
import ru.rennovo.client.screens.developer.main.DeveloperSettingsFragment
import ru.rennovo.client.screens.feedback.FeedbackFragment
import ru.rennovo.client.screens.feedback2.main.FeedbackMainFragment
import ru.rennovo.client.screens.feedback2.message.Feedback2Fragment
import ru.rennovo.client.screens.filter.presenter.FilterFragment
import ru.rennovo.client.screens.mylocation.edit.EditLocationFragment
import ru.rennovo.client.screens.mylocation.map.MyLocationFragment
import ru.rennovo.client.screens.myorders.details.OrderDetailsFragment
import ru.rennovo.client.screens.myorders.filter.OrdersFilterFragment
import ru.rennovo.client.screens.myorders.list.MyOrdersFragment
import ru.rennovo.client.screens.near.filter.NearFilterFragment
import ru.rennovo.client.screens.near.list.presentation.NearRestaurantsFragment
import ru.rennovo.client.screens.near.map.NearRestaurantsMapData
import ru.rennovo.client.screens.near.map.NearRestaurantsMapFragment
import ru.rennovo.client.screens.onboarding.pager.OnboardingPagerFragment
import ru.rennovo.client.screens.order.cart.ShoppingCartFragment
import ru.rennovo.client.screens.order.checkout.CheckoutFragment
import ru.rennovo.client.screens.order.checkout.complete.CheckoutCompleteFragment
import ru.rennovo.client.screens.order.checkout.payment.CheckoutSelectPaymentConfiguration
import ru.rennovo.client.screens.order.checkout.payment.CheckoutSelectPaymentFragment
import ru.rennovo.client.screens.order.gift.SelectGiftFragment
import ru.rennovo.client.screens.order.invite.GroupOrderInviteFragment
import ru.rennovo.client.screens.order.send.SendOrderFragment
import ru.rennovo.client.screens.payment.PaymentCardFragment
import ru.rennovo.client.screens.profile.common.selectcard.CommonSelectCardFragment
import ru.rennovo.client.screens.profile.common.selectcard.CommonSelectCardScreenMode
import ru.rennovo.client.screens.profile.complete.ProfileCompleteFragment
import ru.rennovo.client.screens.profile.complete.ProfileCompleteUiState
import ru.rennovo.client.screens.profile.delete.ProfileDeleteFragment
import ru.rennovo.client.screens.profile.main.ProfileFragment
import ru.rennovo.client.screens.profile.operations.presentation.OperationsFragment
import ru.rennovo.client.screens.profile.settings.ProfileSettingsFragment
import ru.rennovo.client.screens.profile.settings.ProfileSettingsViewModel
import ru.rennovo.client.screens.profile.settings.edit.ProfileSettingsEditFragment
import ru.rennovo.client.screens.profile.topup.TopUpFragment
import ru.rennovo.client.screens.restaurant.menu.RestaurantMenuFragment
import ru.rennovo.client.screens.restaurant.pager.RestaurantPagerFragment
import ru.rennovo.client.screens.restaurant.search.RestaurantMenuSearchFragment
import ru.rennovo.client.screens.reversepay.presentation.ReversePayFragment
import ru.rennovo.client.screens.webview.WebViewFragment
import developercompose.DeveloperSettingsComposeFragment
import errorlayout.BaseBindingFragment

@Keep
object Screens {

    /**
     * Maps each key string to the single screen object made for it. Entries are added on first
     * request and never removed, so a cached screen lives as long as this object. Only cache
     * writes to the map, so noCache screens that share a key string, such as RestaurantMenuScreen,
     * never meet a cached entry.
     */
    private val SCREENS_CACHE = mutableMapOf<String, ObedFragmentScreen>()

    // Returns the screen stored under inputKey, creating and storing it on first use
    private fun cache(
        inputKey: String,
        needAuth: Boolean = false,
        creator: () -> Fragment,
    ): ObedFragmentScreen {
        // getOrPut runs defaultValue only when the key is absent, so the first call fixes both the
        // creator and needAuth for that key. A later call with the same key but a different
        // needAuth or creator still gets the first object back. For example, the first
        // authSmsCodeScreen() stores a screen under SmsCodeScreen, and every later call returns
        // that same instance.
        return SCREENS_CACHE.getOrPut(
            key = inputKey,
            defaultValue = {
                object : ObedFragmentScreen(inputKey, needAuth) {
                    /**
                     * The creator is called again on every createFragment, so reusing the screen
                     * object does not reuse a fragment; with constructors like LoginFragment(),
                     * each navigation gets a new one. clearContainer is not overridden here, so
                     * cached screens keep whatever value ObedFragmentScreen gives it.
                     */
                    override fun createFragment(factory: FragmentFactory): Fragment = creator()
                }
            }
        )
    }

    /**
     * Internal and deprecated. activityLoginScreen puts this cached screen into the login
     * activity's intent.
     */
    @Deprecated("New auth is coming")
    internal fun loginScreen(): ObedFragmentScreen =
        cache(inputKey = "LoginScreen") { LoginFragment() }

    /**
     * firstLaunch defaults to false and reaches newInstance only when the fragment is built, not
     * when this function runs.
     */
    fun myLocationScreen(firstLaunch: Boolean = false): ObedFragmentScreen =
        noCache("MyLocationScreen") { MyLocationFragment.newInstance(firstLaunch) }

    /**
     * A null map data argument is the default and is passed to newInstance unchanged.
     */
    fun nearRestaurantsMapScreen(nearRestaurantsMapData: NearRestaurantsMapData? = null): ObedFragmentScreen =
        noCache("NearRestaurantsMapScreen") { NearRestaurantsMapFragment.newInstance(nearRestaurantsMapData) }

    // Creates a new screen on every call
    private fun noCache(
        inputKey: String,
        needAuth: Boolean = false,
        clearContainer: Boolean = true,
        creator: () -> Fragment
    ): ObedFragmentScreen = object : ObedFragmentScreen(inputKey, needAuth) {
        // Defaults to true; commonCompleteScreen is the only caller that passes false.
        override val clearContainer: Boolean = clearContainer
        // The closure holds the caller's arguments, so every createFragment call on this screen
        // builds a fragment from the same values; factory is not used.
        override fun createFragment(factory: FragmentFactory): Fragment = creator()
    }

    /**
     * login may be null and is passed through as is.
     */
    fun passwordRecovery2Screen(login: String? = null): ObedFragmentScreen =
        noCache("PasswordRecovery2Screen") { PasswordRecovery2Fragment.newInstance(login) }

    /**
     * cuisineId defaults to 0 when the caller supplies none.
     */
    fun restaurantPagerScreen(cuisineId: Int = 0): ObedFragmentScreen =
        noCache("RestaurantPagerScreen") { RestaurantPagerFragment.newInstance(cuisineId) }

    /**
     * Created with needAuth set; price defaults to BigDecimal.ZERO.
     */
    fun topUpScreen(price: BigDecimal = BigDecimal.ZERO): ObedFragmentScreen =
        noCache("TopUpScreen", needAuth = true) { TopUpFragment.newInstance(price) }

    /**
     * Returns a plain Screen, not an ObedFragmentScreen, because it opens LoginActivity instead of
     * a fragment. It is not cached: each call makes a new activity screen whose intent carries the
     * cached loginScreen().
     */
    fun activityLoginScreen(): Screen =
        object : ObedActivityScreen("ActivityLoginScreen") {
            // The intent is built from the Context given at navigation time; the object created
            // here stores no Context of its own.
            override fun createIntent(context: Context): Intent =
                LoginActivity.createIntent(context, loginScreen())
        }

    /**
     * The three auth block screens share one fragment class and differ only in configuration and
     * key, and each key is cached separately. This configuration binds the block to
     * StackType.ORDERS.
     */
    fun authBlockScreenOrders(): ObedFragmentScreen =
        cache(inputKey = "AuthBlockScreenOrdersScreen") {
            AuthBlockScreenFragment.create(
                AuthBlockScreenConfiguration(
                    screenTitle = R.string.auth_block_title_orders,
                    logo = R.drawable.image_auth_orders,
                    title = R.string.auth_block_description_orders,
                    description = R.string.auth_block_button_orders,
                    stackType = StackType.ORDERS
                )
            )
        }

    /**
     * Same pattern for the profile block, bound to StackType.PROFILE.
     */
    fun authBlockScreenProfile(): ObedFragmentScreen =
        cache(inputKey = "AuthBlockScreenProfileScreen") {
            AuthBlockScreenFragment.create(
                AuthBlockScreenConfiguration(
                    screenTitle = R.string.auth_block_title_profile,
                    logo = R.drawable.image_auth_profile,
                    title = R.string.auth_block_description_profile,
                    description = R.string.auth_block_button_profile,
                    stackType = StackType.PROFILE
                )
            )
        }

    /**
     * The scanner block's configuration uses StackType.REVERSE_PAY.
     */
    fun authBlockScreenScanner(): ObedFragmentScreen =
        cache(inputKey = "AuthBlockScreenScannerScreen") {
            AuthBlockScreenFragment.create(
                AuthBlockScreenConfiguration(
                    screenTitle = R.string.auth_block_title_scanner,
                    logo = R.drawable.image_auth_scanner,
                    title = R.string.auth_block_description_scanner,
                    description = R.string.auth_block_button_scanner,
                    stackType = StackType.REVERSE_PAY
                )
            )
        }

    /**
     * The new auth flow's screens take no arguments, so each is cached by its key and built with a
     * no-argument constructor.
     */
    fun authLoginNewScreen(): ObedFragmentScreen =
        cache(inputKey = "LoginNewScreen") { LoginNewFragment() }

    fun authPhoneNumberScreen(): ObedFragmentScreen =
        cache(inputKey = "PhoneNumberScreen") { PhoneNumberFragment() }

    fun authSmsCodeScreen(): ObedFragmentScreen =
        cache(inputKey = "SmsCodeScreen") { SmsCodeFragment() }

    /**
     * Cached, unlike checkoutScreen, because its newInstance takes no arguments.
     */
    fun checkoutCompleteScreen(): ObedFragmentScreen =
        cache(inputKey = "CheckoutCompleteScreen") { CheckoutCompleteFragment.newInstance() }

    /**
     * Not cached, because each order carries its own restaurant, date and ids. sendOrderScreen
     * also returns this screen when its experiment toggle is on.
     */
    fun checkoutScreen(
        restaurant: Restaurant,
        formattedDate: String?,
        isSupplier: Boolean,
        takeaway: Boolean,
        restaurantOrSupplierId: Int,
        actionId: Int
    ): ObedFragmentScreen =
        noCache("CheckoutScreen") {
            CheckoutFragment.newInstance(
                restaurant,
                formattedDate,
                isSupplier,
                takeaway,
                restaurantOrSupplierId,
                actionId
            )
        }

    /**
     * The ResultReceiver is passed straight to the fragment. Since each call makes a fresh screen,
     * each navigation carries the receiver of the caller that requested it.
     */
    fun checkoutSelectPaymentScreen(
        selectedId: String,
        data: CheckoutSelectPaymentConfiguration,
        resultReceiver: ResultReceiver
    ): ObedFragmentScreen =
        noCache("CheckoutSelectPaymentScreen") {
            CheckoutSelectPaymentFragment.newInstance(selectedId, data, resultReceiver)
        }

    fun commonComplete2Screen(state: CommonComplete2UiState): ObedFragmentScreen =
        noCache("CommonComplete2Screen") { CommonComplete2Fragment.newInstance(state) }

    fun commonCompleteScreen(state: CommonCompleteUiState): ObedFragmentScreen =
        noCache("CommonCompleteScreen", clearContainer = false) { CommonCompleteFragment.newInstance(state) }

    /**
     * Created with needAuth set; resultReceiver may be null and is passed on unchanged.
     */
    fun commonSelectCardScreen(
        cardId: Long,
        screenMode: CommonSelectCardScreenMode,
        resultReceiver: ResultReceiver?
    ): ObedFragmentScreen =
        noCache("CommonSelectCardScreen", needAuth = true) {
            CommonSelectCardFragment.newInstance(cardId, screenMode, resultReceiver)
        }

    /**
     * The Compose and view-based developer settings have separate keys, so each has its own cached
     * screen.
     */
    fun developerSettingsComposeScreen(): ObedFragmentScreen =
        cache(inputKey = "DeveloperSettingsComposeScreen") { DeveloperSettingsComposeFragment() }

    fun developerSettingsScreen(): ObedFragmentScreen =
        cache(inputKey = "DeveloperSettingsScreen") { DeveloperSettingsFragment() }

    fun editLocationScreen(resultReceiver: ResultReceiver): ObedFragmentScreen =
        noCache("EditLocationScreen") { EditLocationFragment.newInstance(resultReceiver) }

    /**
     * Cached under ErrorLayoutScreen; the creator builds a BaseBindingFragment directly.
     */
    fun errorLayoutScreen(): ObedFragmentScreen =
        cache(inputKey = "ErrorLayoutScreen") { BaseBindingFragment() }

    fun featureToggleScreen(): ObedFragmentScreen =
        cache(inputKey = "FeatureToggleScreen") { FeatureToggleFragment() }

    fun feedback2Screen(): ObedFragmentScreen =
        cache(inputKey = "Feedback2Screen") { Feedback2Fragment() }

    /**
     * needAuth = false is passed explicitly but equals cache's default, so the result is the same
     * as leaving it out.
     */
    fun feedbackMainScreen(): ObedFragmentScreen =
        cache(inputKey = "FeedbackMainScreen", needAuth = false) {
            FeedbackMainFragment()
        }

    @Deprecated("New auth is coming")
    fun feedbackScreen(): ObedFragmentScreen =
        cache(inputKey = "FeedbackScreen") {
            FeedbackFragment()
        }

    fun filterScreen(): ObedFragmentScreen =
        cache(inputKey = "FilterScreen") { FilterFragment() }

    fun groupOrderInviteScreen(restaurantId: Int, editGroupOrder: Boolean): ObedFragmentScreen =
        noCache("GroupOrderInviteScreen") {
            GroupOrderInviteFragment.newInstance(restaurantId, editGroupOrder)
        }

    fun loginScannerScreen(): ObedFragmentScreen =
        cache(inputKey = "LoginScannerScreen") { LoginScannerFragment() }

    /**
     * Cached with needAuth = true. Because the first call fixes the flag, every later call returns
     * that same flagged object.
     */
    fun myOrdersScreen(): ObedFragmentScreen =
        cache(inputKey = "MyOrdersScreen", needAuth = true) { MyOrdersFragment() }

    fun nearFilterScreen(): ObedFragmentScreen =
        cache(inputKey = "NearFilterScreen") { NearFilterFragment() }

    fun nearRestaurantsScreen(): ObedFragmentScreen =
        cache(inputKey = "NearRestaurantsScreen") { NearRestaurantsFragment() }

    fun onboardingPagerScreen(): ObedFragmentScreen =
        cache(inputKey = "OnboardingPagerScreen") { OnboardingPagerFragment() }

    fun operationsScreen(): ObedFragmentScreen =
        cache(inputKey = "OperationsScreen", needAuth = true) {
            OperationsFragment()
        }

    /**
     * Every order-details screen shares the key OrderDetailsScreen whatever the id, so the key
     * alone does not tell two of them apart.
     */
    fun orderDetailsScreen(
        id: Int,
        type: Reference.OrderType,
        restaurantName: String
    ): ObedFragmentScreen =
        noCache("OrderDetailsScreen") {
            OrderDetailsFragment.newInstance(id, type, restaurantName)
        }

    /**
     * The current filter and the receiver are both captured per call and passed to newInstance.
     */
    fun ordersFilterScreen(resultReceiver: ResultReceiver, filter: OrdersRequestParams.Filter): ObedFragmentScreen =
        noCache("OrdersFilterScreen") {
            OrdersFilterFragment.newInstance(resultReceiver, filter)
        }

    fun passwordRecoveryScreen(login: String): ObedFragmentScreen =
        noCache("PasswordRecoveryScreen") { PasswordRecoveryFragment.newInstance(login) }

    /**
     * orderResultType may be null; url and closePage are passed through unchanged.
     */
    fun paymentCardScreen(
        restaurantId: Int,
        orderResultType: OrderResultResponse?,
        url: String,
        closePage: Boolean
    ): ObedFragmentScreen =
        noCache("PaymentCardScreen") {
            PaymentCardFragment.newInstance(restaurantId, orderResultType, url, closePage)
        }

    fun profileCompleteScreen(state: ProfileCompleteUiState): ObedFragmentScreen =
        noCache("ProfileCompleteScreen") { ProfileCompleteFragment.newInstance(state) }

    fun profileDeleteScreen(): ObedFragmentScreen =
        cache(inputKey = "ProfileDeleteScreen", needAuth = true) { ProfileDeleteFragment() }

    fun profileScreen(): ObedFragmentScreen =
        cache(inputKey = "ProfileScreen", needAuth = true) { ProfileFragment() }

    /**
     * needAuth = false is given explicitly here, whereas profileSettingsScreen is cached with
     * needAuth = true.
     */
    fun profileSettingsEditScreen(
        editType: ProfileSettingsViewModel.EditType,
        value: String,
        resultReceiver: ResultReceiver
    ): ObedFragmentScreen =
        noCache("ProfileSettingsEditScreen", needAuth = false) {
            ProfileSettingsEditFragment.newInstance(editType, value, resultReceiver)
        }

    fun profileSettingsScreen(): ObedFragmentScreen =
        cache(inputKey = "ProfileSettingsScreen", needAuth = true) {
            ProfileSettingsFragment()
        }

    @Deprecated("New auth is coming")
    fun registrationInfoScreen(): ObedFragmentScreen =
        cache(inputKey = "RegistrationInfoScreen") { RegistrationInfoFragment() }

    @Deprecated("New auth is coming")
    fun registrationScreen(): ObedFragmentScreen =
        cache(inputKey = "RegistrationScreen") { RegistrationFragment() }

    @Deprecated("New auth is coming")
    fun registrationSuccessScreen(): ObedFragmentScreen =
        cache(inputKey = "RegistrationSuccessScreen") { RegistrationSuccessFragment() }

    /**
     * The screen object is cached under RestaurantMenuScreen without error. Its creator calls
     * error(), however, so createFragment on it throws IllegalStateException with the message
     * shown. The overloads that take arguments reuse the same key string but go through noCache,
     * so they never read or replace this entry.
     */
    fun restaurantMenuScreen(): ObedFragmentScreen =
        cache(inputKey = "RestaurantMenuScreen") {
            error("Unknown screenState 0")
        }

    /**
     * The nine values go to create by position. Several are Int or Boolean, so swapping two would
     * still compile; the order here must match create's parameter order.
     */
    fun restaurantMenuSearchScreen(
        restaurant: Restaurant,
        restaurantId: Int,
        isSupplier: Boolean,
        takeaway: Boolean,
        isMyGroupOrder: Boolean,
        supplierOrderId: Int,
        groupOrderId: Int,
        formattedDate: String?,
        orderDate: Long
    ): ObedFragmentScreen =
        noCache("RestaurantMenuSearchScreen") {
            RestaurantMenuSearchFragment.create(
                restaurant,
                restaurantId,
                isSupplier,
                takeaway,
                isMyGroupOrder,
                supplierOrderId,
                groupOrderId,
                formattedDate,
                orderDate
            )
        }

    /**
     * Cached with needAuth = true, like the other account-bound screens such as profileScreen and
     * operationsScreen.
     */
    fun reversePayScreen(): ObedFragmentScreen =
        cache(inputKey = "ReversePayScreen", needAuth = true) { ReversePayFragment() }

    /**
     * Created with needAuth set; restaurantId, actionId and the receiver are captured per call.
     */
    fun selectGiftScreen(
        restaurantId: Int,
        actionId: Int,
        resultReceiver: ResultReceiver
    ): ObedFragmentScreen =
        noCache("SelectGiftScreen", needAuth = true) {
            SelectGiftFragment.newInstance(restaurantId, actionId, resultReceiver)
        }

    /**
     * The toggle is read on every call, so the choice follows its current state. When isEnabled is
     * true, the result is checkoutScreen's screen, keyed CheckoutScreen. When it is false, the
     * result is a SendOrderFragment screen keyed SendOrderScreen. Both branches receive the same
     * six arguments in the same order.
     */
    fun sendOrderScreen(
        restaurant: Restaurant,
        formattedDate: String?,
        isSupplier: Boolean,
        takeaway: Boolean,
        restaurantOrSupplierId: Int,
        actionId: Int
    ): ObedFragmentScreen =
        if (App.component.experimentToggles().isEnabled) {
            checkoutScreen(
                restaurant,
                formattedDate,
                isSupplier,
                takeaway,
                restaurantOrSupplierId,
                actionId
            )
        } else {
            noCache(
                "SendOrderScreen"
            ) {
                SendOrderFragment.newInstance(
                    restaurant,
                    formattedDate,
                    isSupplier,
                    takeaway,
                    restaurantOrSupplierId,
                    actionId
                )
            }
        }

    /**
     * Keyed ShoppingCart2Screen. The ten values pass to newInstance by position, so their order
     * must match its parameter list.
     */
    fun shoppingCartScreen(
        restaurant: Restaurant,
        openInviteColleagues: Boolean,
        groupOrderInvitedId: Int,
        isSupplier: Boolean,
        takeaway: Boolean,
        formattedDate: String?,
        timeInMillis: Long,
        restaurantOrSupplierId: Int,
        isMyGroupOrder: Boolean,
        supplierOrderId: Int
    ): ObedFragmentScreen =
        noCache("ShoppingCart2Screen") {
            ShoppingCartFragment.newInstance(
                restaurant,
                openInviteColleagues,
                groupOrderInvitedId,
                isSupplier,
                takeaway,
                formattedDate,
                timeInMillis,
                restaurantOrSupplierId,
                isMyGroupOrder,
                supplierOrderId
            )
        }

    /**
     * Created with needAuth set; title may be null, url may not.
     */
    fun webViewScreen(title: String?, url: String): ObedFragmentScreen =
        noCache("WebViewScreen", needAuth = true) {
            WebViewFragment.newInstance(title, url)
        }

    /**
     * All five restaurantMenuScreen overloads return screens keyed RestaurantMenuScreen and differ
     * only in which RestaurantMenuFragment factory the creator calls; this one calls
     * createForHash.
     */
    fun restaurantMenuScreen(hash: String): ObedFragmentScreen =
        noCache("RestaurantMenuScreen") { RestaurantMenuFragment.createForHash(hash) }

    /**
     * Builds through createForRestaurant from a restaurant object and a cuisine id.
     */
    fun restaurantMenuScreen(restaurant: Restaurant, cuisineId: Int): ObedFragmentScreen =
        noCache("RestaurantMenuScreen") { RestaurantMenuFragment.createForRestaurant(restaurant, cuisineId) }

    /**
     * Used when a date, a time in milliseconds and a supplier order id are known. formattedDate is
     * non-null here, unlike in checkoutScreen.
     */
    fun restaurantMenuScreen(
        restaurant: Restaurant,
        cuisineId: Int,
        formattedDate: String,
        isSupplier: Boolean,
        timeMills: Long,
        supplierOrderId: Int
    ): ObedFragmentScreen =
        noCache("RestaurantMenuScreen") {
            RestaurantMenuFragment.createForSupplierOrder(
                restaurant,
                cuisineId,
                formattedDate,
                isSupplier,
                timeMills,
                supplierOrderId
            )
        }

    /**
     * Calls createForOrder without isMyOrder, so that value is left to createForOrder's own
     * handling.
     */
    fun restaurantMenuScreen(restaurantId: Int, groupOrderId: Int, message: String): ObedFragmentScreen =
        noCache("RestaurantMenuScreen") {
            RestaurantMenuFragment.createForOrder(restaurantId, groupOrderId, message)
        }

    /**
     * Same as the overload above, but passes isMyOrder through explicitly.
     */
    fun restaurantMenuScreen(
        restaurantId: Int,
        groupOrderId: Int,
        message: String,
        isMyOrder: Boolean
    ): ObedFragmentScreen =
        noCache("RestaurantMenuScreen") {
            RestaurantMenuFragment.createForOrder(restaurantId, groupOrderId, message, isMyOrder)
        }

}
