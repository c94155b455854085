package ru.rennovo.client;

import ru.rennovo.client.screens.profile.settings.ProfileSettingsFragmentInjector;
import ru.rennovo.client.screens.restaurant.pager.RestaurantPagerFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Fragment-level component type. It implements the injector interface of every listed screen
 * fragment, along with Hilt's fragment component, the view model factory entry point and
 * injector.FragmentScreenInjector. A single component of this type can therefore inject any of
 * these fragments. A fragment whose injector interface is not in this list cannot be injected
 * through this type, so a new screen's injector must be added here.
 */
public abstract class ScreenComponent implements dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent,
        ru.rennovo.client.screens.auth.blockscreen.BlockScreenFragmentInjector,
        ru.rennovo.client.screens.auth.login.LoginFragmentInjector,
        ru.rennovo.client.screens.auth.loginnew.LoginNewFragmentInjector,
        ru.rennovo.client.screens.auth.phonenumber.PhoneNumberFragmentInjector,
        ru.rennovo.client.screens.auth.recovery.presentation.RecoveryFragmentInjector,
        ru.rennovo.client.screens.auth.recovery.presentation.v2.RecoveryV2FragmentInjector,
        ru.rennovo.client.screens.auth.registration.info.RegistrationInfoFragmentInjector,
        ru.rennovo.client.screens.auth.registration.main.RegistrationMainFragmentInjector,
        ru.rennovo.client.screens.auth.registration.success.RegistrationSuccessFragmentInjector,
        ru.rennovo.client.screens.auth.scanner.ScannerFragmentInjector,
        ru.rennovo.client.screens.auth.smscode.SmsCodeFragmentInjector,
        ru.rennovo.client.screens.common.complete.CompleteFragmentInjector,
        ru.rennovo.client.screens.common.complete2.Complete2FragmentInjector, injector.FragmentScreenInjector,
        ru.rennovo.client.screens.developer.featuretoggle.FeatureToggleFragmentInjector,
        ru.rennovo.client.screens.developer.main.DeveloperFragmentInjector,
        ru.rennovo.client.screens.feedback.FeedbackFragmentInjector,
        ru.rennovo.client.screens.feedback2.main.Feedback2MainFragmentInjector,
        ru.rennovo.client.screens.feedback2.message.Feedback2MessageFragmentInjector,
        ru.rennovo.client.screens.filter.presenter.FilterFragmentInjector,
        ru.rennovo.client.screens.mylocation.edit.MyLocationEditFragmentInjector,
        ru.rennovo.client.screens.mylocation.map.MyLocationMapFragmentInjector,
        ru.rennovo.client.screens.myorders.details.MyOrderDetailsFragmentInjector,
        ru.rennovo.client.screens.myorders.filter.MyOrdersFilterFragmentInjector,
        ru.rennovo.client.screens.myorders.list.MyOrdersListFragmentInjector,
        ru.rennovo.client.screens.near.filter.NearFilterFragmentInjector,
        ru.rennovo.client.screens.near.list.presentation.NearListFragmentInjector,
        ru.rennovo.client.screens.near.map.NearMapFragmentInjector,
        ru.rennovo.client.screens.onboarding.pager.OnboardingPagerFragmentInjector,
        ru.rennovo.client.screens.order.cart.CartFragmentInjector,
        ru.rennovo.client.screens.order.checkout.CheckoutFragmentInjector,
        ru.rennovo.client.screens.order.checkout.complete.CheckoutCompleteFragmentInjector,
        ru.rennovo.client.screens.order.checkout.payment.CheckoutPaymentFragmentInjector,
        ru.rennovo.client.screens.order.checkout.selecttime.SelectTimeFragmentInjector,
        ru.rennovo.client.screens.order.gift.GiftFragmentInjector,
        ru.rennovo.client.screens.order.invite.InviteFragmentInjector,
        ru.rennovo.client.screens.order.send.SendOrderFragmentInjector,
        ru.rennovo.client.screens.payment.PaymentFragmentInjector,
        ru.rennovo.client.screens.profile.common.selectcard.SelectCardFragmentInjector,
        ru.rennovo.client.screens.profile.complete.ProfileCompleteFragmentInjector,
        ru.rennovo.client.screens.profile.delete.ProfileDeleteFragmentInjector,
        ru.rennovo.client.screens.profile.main.ProfileMainFragmentInjector,
        ru.rennovo.client.screens.profile.operations.presentation.OperationsFragmentInjector,
        ProfileSettingsFragmentInjector,
        ru.rennovo.client.screens.profile.settings.edit.ProfileSettingsEditFragmentInjector,
        ru.rennovo.client.screens.profile.topup.TopUpFragmentInjector,
        ru.rennovo.client.screens.qrcode.payment.QrPaymentFragmentInjector,
        ru.rennovo.client.screens.restaurant.comments.CommentsFragmentInjector,
        ru.rennovo.client.screens.restaurant.dish.details.DishDetailsFragmentInjector,
        ru.rennovo.client.screens.restaurant.list.RestaurantListFragmentInjector,
        ru.rennovo.client.screens.restaurant.menu.RestaurantMenuFragmentInjector, RestaurantPagerFragmentInjector,
        ru.rennovo.client.screens.restaurant.search.RestaurantSearchFragmentInjector,
        ru.rennovo.client.screens.reversepay.presentation.ReversePayFragmentInjector,
        ru.rennovo.client.screens.supplier.presentation.SupplierFragmentInjector,
        ru.rennovo.client.screens.webview.WebViewFragmentInjector {
}
