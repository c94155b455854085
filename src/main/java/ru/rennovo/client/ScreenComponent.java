/*
 * Gathers the fragment-level component contract into one abstract type. It has no body and only
 * implements interfaces: Hilt's FragmentComponent, the fragment view model factory entry point,
 * GeneratedComponent, and one injector or component interface per screen. The screens cover auth,
 * common completion screens, developer settings, feedback, filters, location, orders, nearby
 * restaurants, onboarding, cart and checkout, payment, profile, QR payment, restaurants, reverse
 * pay, suppliers and web view. Because the class is abstract, every method those interfaces
 * declare is left to a concrete subclass, and any instance can be cast to any single screen's
 * interface.
 */
package ru.rennovo.client;

import ru.rennovo.client.screens.profile.settings.ProfileSettingsFragmentInjector;
import ru.rennovo.client.screens.restaurant.pager.RestaurantPagerFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Adding a screen's interface to this list makes this type assignable to it, and removing one
 * breaks every cast from the component to that interface. Most entries are written with full
 * package names. ProfileSettingsFragmentInjector and RestaurantPagerFragmentInjector come from the
 * imports, and injector.FragmentScreenInjector lives outside the ru.rennovo.client packages.
 * Entries end in Injector, Component or _GeneratedInjector, but all are treated alike here, as
 * plain interfaces to implement. If two listed interfaces declare methods with the same signature
 * but different return types, the class will not compile, so a new entry must not clash with
 * existing ones.
 */
public abstract class ScreenComponent implements dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent,
        ru.rennovo.client.screens.auth.blockscreen.AuthBlockScreenInjector,
        ru.rennovo.client.screens.auth.login.LoginFragmentInjector,
        ru.rennovo.client.screens.auth.loginnew.LoginNewFragmentComponent,
        ru.rennovo.client.screens.auth.phonenumber.PhoneNumberFragmentComponent,
        ru.rennovo.client.screens.auth.recovery.presentation.PasswordRecoveryFragmentComponent,
        ru.rennovo.client.screens.auth.recovery.presentation.v2.PasswordRecovery2FragmentComponent,
        ru.rennovo.client.screens.auth.registration.info.RegistrationInfoComponent,
        ru.rennovo.client.screens.auth.registration.main.RegistrationComponent,
        ru.rennovo.client.screens.auth.registration.success.RegistrationSuccessComponent,
        ru.rennovo.client.screens.auth.scanner.LoginScannerComponent,
        ru.rennovo.client.screens.auth.smscode.SmsCodeFragmentInjector,
        ru.rennovo.client.screens.common.complete.CommonCompleteFragmentInjector,
        ru.rennovo.client.screens.common.complete2.CommonComplete2FragmentInjector, injector.FragmentScreenInjector,
        ru.rennovo.client.screens.developer.featuretoggle.FeatureToggleComponent,
        ru.rennovo.client.screens.developer.main.DeveloperSettingsComponent,
        ru.rennovo.client.screens.feedback.FeedbackFragmentInjector,
        ru.rennovo.client.screens.feedback2.main.FeedbackMainInjector,
        ru.rennovo.client.screens.feedback2.message.Feedback2Injector,
        ru.rennovo.client.screens.filter.presenter.FilterInjector,
        ru.rennovo.client.screens.mylocation.edit.EditLocationFragmentComponent,
        ru.rennovo.client.screens.mylocation.map.MyLocationFragmentComponent,
        ru.rennovo.client.screens.myorders.details.OrderDetailsFragment_GeneratedInjector,
        ru.rennovo.client.screens.myorders.filter.OrdersFilterFragment_GeneratedInjector,
        ru.rennovo.client.screens.myorders.list.MyOrdersFragmentComponent,
        ru.rennovo.client.screens.near.filter.NearFilterFragmentComponent,
        ru.rennovo.client.screens.near.list.presentation.NearRestaurantsFragmentComponent,
        ru.rennovo.client.screens.near.map.NearRestaurantsMapFragmentComponent,
        ru.rennovo.client.screens.onboarding.pager.OnboardingPagerComponent,
        ru.rennovo.client.screens.order.cart.ShoppingCartFragmentComponent,
        ru.rennovo.client.screens.order.checkout.CheckoutFragmentComponent,
        ru.rennovo.client.screens.order.checkout.complete.CheckoutCompleteFragmentComponent,
        ru.rennovo.client.screens.order.checkout.payment.CheckoutSelectPaymentComponent,
        ru.rennovo.client.screens.order.checkout.selecttime.SelectTimeInjector,
        ru.rennovo.client.screens.order.gift.SelectGiftInjector,
        ru.rennovo.client.screens.order.invite.GroupOrderInviteInjector,
        ru.rennovo.client.screens.order.send.SendOrderFragmentInjector,
        ru.rennovo.client.screens.payment.PaymentCardFragmentComponent,
        ru.rennovo.client.screens.profile.common.selectcard.CommonSelectCardFragmentComponent,
        ru.rennovo.client.screens.profile.complete.ProfileCompleteFragmentComponent,
        ru.rennovo.client.screens.profile.delete.ProfileDeleteFragmentInjector,
        ru.rennovo.client.screens.profile.main.ProfileFragmentInjector,
        ru.rennovo.client.screens.profile.operations.presentation.OperationsFragmentInjector,
        ProfileSettingsFragmentInjector,
        ru.rennovo.client.screens.profile.settings.edit.ProfileSettingsEditFragmentComponent,
        ru.rennovo.client.screens.profile.topup.TopUpFragmentComponent,
        ru.rennovo.client.screens.qrcode.payment.QrPaymentFragmentComponent,
        ru.rennovo.client.screens.restaurant.comments.CommentsSheetFragmentComponent,
        ru.rennovo.client.screens.restaurant.dish.details.DishDetailsDialogFragmentComponent,
        ru.rennovo.client.screens.restaurant.list.RestaurantsListFragment_GeneratedInjector,
        ru.rennovo.client.screens.restaurant.menu.RestaurantMenuFragment_GeneratedInjector, RestaurantPagerFragmentInjector,
        ru.rennovo.client.screens.restaurant.search.RestaurantMenuSearchFragmentInjector,
        ru.rennovo.client.screens.reversepay.presentation.ReversePayFragmentInjector,
        ru.rennovo.client.screens.supplier.presentation.SuppliersListFragmentInjector,
        ru.rennovo.client.screens.webview.WebViewFragmentInjector {
}
