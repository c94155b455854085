/*
 * Builds and wires the app's object graph as a tree of Dagger and Hilt components: one
 * application-wide component, a retained component per activity lifetime, and activity, fragment
 * and ViewModel components created on demand beneath it. AppComponentBuilder collects the modules
 * and creates AppComponentImpl, whose constructor fills one memoized provider field per shared
 * object. Each provider holds a numeric id and builds its object only on its first get(), by
 * switching on that id. Child components keep a reference back to AppComponentImpl and read its
 * provider fields directly, so every screen and ViewModel receives the same app-level instances.
 * Components must be built top-down (application, retained, activity, then fragment or ViewModel),
 * and each builder requires its one argument before build().
 */
package ru.rennovo.client;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.Map;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.analytics2.AnalyticsTracker;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import appdi.AppContextFactory;
import appdi.AppLogWriterFactory;
import app.di.AppModule;
import appdi.ClipboardManagerFactory;
import appdi.CommonSettingsPreferencesFactory;
import appdi.DebugSettingsPreferencesFactory;
import appdi.EventTrackerFactory;
import appdi.FeatureToggleOverridePreferencesFactory;
import appdi.IoSchedulerFactory;
import app.di.LoggingModule;
import appdi.LogsConfigFactory;
import appdi.LogsManagerFactory;
import appdi.MainHandlerFactory;
import appdi.MainSchedulerFactory;
import appdi.NetworkLogWriterFactory;
import appdi.PackageInfoFactory;
import app.di.SettingsPreferencesModule;
import appdi.TimeSourceFactory;
import app.di.UserSettingsModule;
import appdi.UserSettingsPreferencesFactory;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import app.cart.ShoppingCartModel;
import ui.restaurant.CartSummaryBuilder;
import ui.restaurant.FavoriteRepository;
import databasedi.AppDatabaseFactory;
import databasedi.CuisineDaoFactory;
import app.di2.DatabaseModule;
import databasedi.FilteredItemDaoFactory;
import databasedi.ItemDaoFactory;
import databasedi.PagedItemDaoFactory;
import databasedi.ShoppingCartDaoFactory;
import databasedi.TagDaoFactory;
import developer.DeveloperOptions;
import dialogs.MessageDialogFragment;
import dishcount.DishCountHolder;
import dishoptions.DishOptionsHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import filter.FilterRepository;
import kotlinx.serialization.json.Json;
import app.logging.FileLogTree;
import app.logging.LogsManager;
import near.data.FilterStateHolder;
import near.data.NearRestaurantsRepository;
import near.data.YandexStaticMapUrlBuilder;
import neardi.NearModule;
import neardi.NearPageSourceFactory;
import restaurant.CachedRestaurant;
import app.nearby.interactor.NearRestaurantsInteractor;
import app.nearby.mapping.EntityMapper;
import app.nearby.usecase.GetMapStaticImageUseCase;
import app.nearby.usecase.RequestNearRestaurantsFromBackendUseCase;
import app.nearby.usecase.GetNearRestaurantsCountUseCase;
import app.operation.OperationModel;
import operationsdi.OperationsModule;
import operationsdi.OperationsPageSourceFactory;
import operationusecases.OperationsLoader;
import operationusecases.OperationsObserver;
import app.order.mapping.RestaurantOrderDishMapper;
import orderparamsdi.OrderParamsFactoryCreator;
import orderparamsdi.OrderParamsFactoryInjector;
import app.paging.PagedData;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import app.recovery.PasswordRecoveryInteractor;
import remoteconfig.FirebaseRemoteConfigFactory;
import app.remoteconfig.AppConfig;
import app.restaurant2.RestaurantsModel;
import app.restaurant.BurningDotationMapper;
import app.restaurant.RestaurantItemMapper;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import reversepaydata.ReversePayRepository;
import posterminal.UnbindPosTerminalUseCase;
import posterminal.BindPosTerminalUseCase;
import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.Cicerone;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import settings.CommonSettingsPreferences;
import settings.DebugSettingsPreferences;
import settings.UserSettingsPreferences;
import time.Clock;
import features.NewCheckoutFeature;
import features.NewAuthFeature;
import haptics.VibrationHelper;
import dagger.internal.Preconditions;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import ru.rennovo.client.activity.LoginActivity;
import ru.rennovo.client.activity.LoginActivityInjector;
import ru.rennovo.client.data.repositories.AuthRepository;
import ru.rennovo.client.data.repositories.BannersRepository;
import ru.rennovo.client.data.repositories.CardPaymentRepository;
import ru.rennovo.client.data.repositories.CheckOrderRepository;
import ru.rennovo.client.data.repositories.FirebasePushTokenRetriever;
import ru.rennovo.client.data.repositories.LocationRepository;
import ru.rennovo.client.data.repositories.PopupEstimateRepository;
import ru.rennovo.client.data.repositories.PostPaymentRepository;
import ru.rennovo.client.data.repositories.StaffAddressRepository;
import ru.rennovo.client.data.repositories.SupplierMenuRepository;
import ru.rennovo.client.gpay.GooglePayRepository;
import ru.rennovo.client.helpers.AuthHelper;
import ru.rennovo.client.helpers.MapOpenHelper;
import ru.rennovo.client.managers.ExecutorProvider;
import ru.rennovo.client.managers.MyLocationManager;
import ru.rennovo.client.managers.ResourceProvider;
import ru.rennovo.client.model.GroupOrderModel2;
import ru.rennovo.client.model.GroupOrderModel;
import ru.rennovo.client.model.RestaurantMenuModel;
import ru.rennovo.client.model.OrderModel;
import ru.rennovo.client.model.PushTestModel;
import ru.rennovo.client.model.ReviewsModel;
import ru.rennovo.client.model.orders.OrdersRepository;
import ru.rennovo.client.navigation.di.module.NavigationNavigatorFactory;
import ru.rennovo.client.navigation.di.module.NavigationModule;
import ru.rennovo.client.navigation.di.module.NavigationRouterFactory;
import ru.rennovo.client.network.Api;
import ru.rennovo.client.network.ObedApi;
import ru.rennovo.client.network.di.NetworkApiFactory;
import ru.rennovo.client.network.di.CacheFactory;
import ru.rennovo.client.network.di.NetworkCacheInterceptorFactory;
import ru.rennovo.client.network.di.NetworkDefaultInterceptorFactory;
import ru.rennovo.client.network.di.HttpLoggingInterceptorFactory;
import ru.rennovo.client.network.di.AuthTokenProviderFactory;
import ru.rennovo.client.network.di.NetworkModule;
import ru.rennovo.client.network.di.ObedApiFactory;
import ru.rennovo.client.network.di.OfflineCacheInterceptorFactory;
import ru.rennovo.client.network.di.OkHttpClientFactory;
import ru.rennovo.client.network.di.NetworkLoggingInterceptorFactory;
import ru.rennovo.client.persistence.room.AppDatabase;
import ru.rennovo.client.persistence.room.CuisineDao;
import ru.rennovo.client.persistence.room.FilteredItemDao;
import ru.rennovo.client.persistence.room.ItemDao;
import ru.rennovo.client.persistence.room.PagedItemDao;
import ru.rennovo.client.persistence.room.ShoppingCartDao;
import ru.rennovo.client.persistence.room.TagDao;
import ru.rennovo.client.remote.config.RemoteConfigModule;
import ru.rennovo.client.screens.auth.blockscreen.AuthBlockScreenFragment;
import ru.rennovo.client.screens.auth.blockscreen.AuthBlockScreenFragmentInjector;
import ru.rennovo.client.screens.auth.blockscreen.AuthBlockScreenViewModel;
import ru.rennovo.client.screens.auth.login.LoginFragment;
import ru.rennovo.client.screens.auth.login.LoginViewModel;
import ru.rennovo.client.screens.auth.loginnew.LoginNewFragment;
import ru.rennovo.client.screens.auth.loginnew.LoginNewViewModel;
import ru.rennovo.client.screens.auth.phonenumber.PhoneNumberFragment;
import ru.rennovo.client.screens.auth.phonenumber.PhoneNumberViewModel;
import ru.rennovo.client.screens.auth.recovery.data.PasswordRecoveryRepositoryImpl;
import ru.rennovo.client.screens.auth.recovery.presentation.LoginValidatorMiddleware;
import ru.rennovo.client.screens.auth.recovery.presentation.PasswordRecoveryFragment;
import ru.rennovo.client.screens.auth.recovery.presentation.PasswordRecoveryReducer;
import ru.rennovo.client.screens.auth.recovery.presentation.PasswordRecoveryPresenter;
import ru.rennovo.client.screens.auth.recovery.presentation.RecoverPasswordMiddleware;
import ru.rennovo.client.screens.auth.recovery.presentation.v2.PasswordRecovery2Fragment;
import ru.rennovo.client.screens.auth.recovery.presentation.v2.PasswordRecovery2ViewModel;
import ru.rennovo.client.screens.auth.registration.info.RegistrationInfoFragment;
import ru.rennovo.client.screens.auth.registration.main.RegistrationFragment;
import ru.rennovo.client.screens.auth.registration.main.RegistrationRepository;
import ru.rennovo.client.screens.auth.registration.main.RegistrationViewModel;
import ru.rennovo.client.screens.auth.registration.success.RegistrationSuccessFragment;
import ru.rennovo.client.screens.auth.registration.success.RegistrationSuccessViewModel;
import ru.rennovo.client.screens.auth.scanner.LoginScannerFragment;
import ru.rennovo.client.screens.auth.scanner.LoginScannerViewModel;
import ru.rennovo.client.screens.auth.smscode.SmsCodeFragment;
import ru.rennovo.client.screens.auth.smscode.SmsCodeViewModel;
import ru.rennovo.client.screens.common.complete.CommonCompleteFragment;
import ru.rennovo.client.screens.common.complete.CommonCompleteViewModel;
import ru.rennovo.client.screens.common.complete.CompleteOrderHelper;
import ru.rennovo.client.screens.common.complete.CompleteOrderStateMapper;
import ru.rennovo.client.screens.common.complete2.CommonComplete2Fragment;
import ru.rennovo.client.screens.common.complete2.CommonComplete2ViewModel;
import ru.rennovo.client.screens.common.complete2.CommonCompleteStateMapper;
import ru.rennovo.client.screens.common.complete2.CompleteOrder2Helper;
import ru.rennovo.client.screens.common.sheet.CommonSheetBinder;
import ru.rennovo.client.screens.developer.featuretoggle.FeatureToggleFragment;
import ru.rennovo.client.screens.developer.featuretoggle.FeatureToggleViewModel;
import ru.rennovo.client.screens.developer.main.DeveloperSettingsFragment;
import ru.rennovo.client.screens.developer.main.DeveloperSettingsViewModel;
import ru.rennovo.client.screens.feedback.FeedbackFragment;
import ru.rennovo.client.screens.feedback.FeedbackViewModel;
import ru.rennovo.client.screens.feedback2.main.FeedbackMainFragment;
import ru.rennovo.client.screens.feedback2.main.FeedbackMainViewModel;
import ru.rennovo.client.screens.feedback2.message.Feedback2Fragment;
import ru.rennovo.client.screens.feedback2.message.Feedback2ViewModel;
import ru.rennovo.client.screens.filter.presenter.FilterFragment;
import ru.rennovo.client.screens.filter.presenter.FilterViewModel;
import ru.rennovo.client.screens.main.MainActivity;
import ru.rennovo.client.screens.main.MainViewModel;
import ru.rennovo.client.screens.mylocation.edit.EditLocationFragment;
import ru.rennovo.client.screens.mylocation.edit.EditLocationViewModel;
import ru.rennovo.client.screens.mylocation.map.MyLocationFragment;
import ru.rennovo.client.screens.mylocation.map.MyLocationFragmentInjector;
import ru.rennovo.client.screens.myorders.details.OrderDetailsFragment;
import ru.rennovo.client.screens.myorders.details.OrderDetailsViewModel;
import ru.rennovo.client.screens.myorders.filter.OrdersFilterFragment;
import ru.rennovo.client.screens.myorders.filter.OrdersFilterViewModel;
import ru.rennovo.client.screens.myorders.list.MyOrdersFragment;
import ru.rennovo.client.screens.myorders.list.MyOrdersFragmentInjector;
import ru.rennovo.client.screens.myorders.list.MyOrdersViewModel;
import ru.rennovo.client.screens.near.filter.NearFilterFragment;
import ru.rennovo.client.screens.near.filter.NearFilterViewModel;
import ru.rennovo.client.screens.near.list.presentation.NearRestaurantsFragment;
import ru.rennovo.client.screens.near.list.presentation.NearRestaurantsViewModel;
import ru.rennovo.client.screens.near.map.NearRestaurantsMapFragment;
import ru.rennovo.client.screens.near.map.NearRestaurantsMapFragmentInjector;
import ru.rennovo.client.screens.onboarding.pager.OnboardingPagerFragment;
import ru.rennovo.client.screens.onboarding.pager.OnboardingPagerViewModel;
import ru.rennovo.client.screens.order.cart.CartAddressResolver;
import ru.rennovo.client.screens.order.cart.ShoppingCartFragment;
import ru.rennovo.client.screens.order.cart.ShoppingCartViewModel;
import ru.rennovo.client.screens.order.cart.adapter.mapper.CartDishAdapterItemMapper;
import ru.rennovo.client.screens.order.checkout.CheckoutFragment;
import ru.rennovo.client.screens.order.checkout.CheckoutViewModel;
import ru.rennovo.client.screens.order.checkout.complete.CheckoutCompleteFragment;
import ru.rennovo.client.screens.order.checkout.complete.CheckoutCompleteViewModel;
import ru.rennovo.client.screens.order.checkout.payment.CheckoutSelectPaymentFragment;
import ru.rennovo.client.screens.order.checkout.payment.CheckoutSelectPaymentViewModel;
import ru.rennovo.client.screens.order.checkout.selecttime.SelectTimeDialogFragment;
import ru.rennovo.client.screens.order.checkout.selecttime.SelectTimeViewModel;
import ru.rennovo.client.screens.order.gift.SelectGiftFragment;
import ru.rennovo.client.screens.order.gift.SelectGiftViewModel;
import ru.rennovo.client.screens.order.invite.GroupOrderInviteFragment;
import ru.rennovo.client.screens.order.invite.GroupOrderInviteViewModel;
import ru.rennovo.client.screens.order.params.OrderParamsFactory;
import ru.rennovo.client.screens.order.send.SendOrderFragment;
import ru.rennovo.client.screens.payment.PaymentCardFragment;
import ru.rennovo.client.screens.payment.PaymentCardViewModel;
import ru.rennovo.client.screens.profile.common.PaymentProcessHelper;
import ru.rennovo.client.screens.profile.common.ProfileCompleteNavigator;
import ru.rennovo.client.screens.profile.common.selectcard.CommonSelectCardFragment;
import ru.rennovo.client.screens.profile.common.selectcard.CommonSelectCardViewModel;
import ru.rennovo.client.screens.profile.complete.ProfileCompleteFragment;
import ru.rennovo.client.screens.profile.complete.ProfileCompleteViewModel;
import ru.rennovo.client.screens.profile.delete.DeleteProfileRepository;
import ru.rennovo.client.screens.profile.delete.ProfileDeleteFragment;
import ru.rennovo.client.screens.profile.delete.ProfileDeleteViewModel;
import ru.rennovo.client.screens.profile.main.ProfileFragment;
import ru.rennovo.client.screens.profile.main.ProfileViewModel;
import ru.rennovo.client.screens.profile.operations.data.repositories.OperationsRepositoryImpl;
import ru.rennovo.client.screens.profile.operations.presentation.OperationsFragment;
import ru.rennovo.client.screens.profile.operations.presentation.OperationsViewModel;
import ru.rennovo.client.screens.profile.settings.ProfileSettingsFragment;
import ru.rennovo.client.screens.profile.settings.ProfileSettingsViewModel;
import ru.rennovo.client.screens.profile.settings.edit.ProfileSettingsEditFragment;
import ru.rennovo.client.screens.profile.settings.edit.ProfileSettingsEditViewModel;
import ru.rennovo.client.screens.profile.topup.TopUpFragment;
import ru.rennovo.client.screens.profile.topup.TopUpViewModel;
import ru.rennovo.client.screens.qrcode.payment.QrPaymentFragment;
import ru.rennovo.client.screens.qrcode.payment.QrPaymentViewModel;
import ru.rennovo.client.screens.restaurant.comments.CommentsSheetFragment;
import ru.rennovo.client.screens.restaurant.comments.CommentsViewModel;
import ru.rennovo.client.screens.restaurant.dish.details.DishDetailsDialogFragment;
import ru.rennovo.client.screens.restaurant.dish.details.DishDetailsAdapterInjector;
import ru.rennovo.client.screens.restaurant.dish.details.DishDetailsViewModel;
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishPriceCalculator;
import ru.rennovo.client.screens.restaurant.dish.details.etc.IngredientCounts;
import ru.rennovo.client.screens.restaurant.dish.details.etc.VariantSelections;
import ru.rennovo.client.screens.restaurant.list.RestaurantsListFragment;
import ru.rennovo.client.screens.restaurant.list.RestaurantsListViewModel;
import ru.rennovo.client.screens.restaurant.menu.RestaurantMenuFragment;
import ru.rennovo.client.screens.restaurant.menu.RestaurantMenuViewModel;
import ru.rennovo.client.screens.restaurant.pager.CuisinesRepository;
import ru.rennovo.client.screens.restaurant.pager.RestaurantPagerFragment;
import ru.rennovo.client.screens.restaurant.pager.RestaurantPagerFragmentContextSetter;
import ru.rennovo.client.screens.restaurant.pager.RestaurantPagerViewModel;
import ru.rennovo.client.screens.restaurant.search.RestaurantMenuSearchFragment;
import ru.rennovo.client.screens.restaurant.search.RestaurantMenuSearchViewModel;
import ru.rennovo.client.screens.reversepay.presentation.ReversePayFragment;
import ru.rennovo.client.screens.reversepay.presentation.ReversePayViewModel;
import ru.rennovo.client.screens.supplier.data.SuppliersRepository;
import ru.rennovo.client.screens.supplier.presentation.SuppliersListFragment;
import ru.rennovo.client.screens.supplier.presentation.SuppliersListViewModel;
import ru.rennovo.client.screens.webview.WebViewFragment;
import ru.rennovo.client.simplebus.SimpleBus;
import ru.rennovo.client.utils.AppPreferencesHolder;
import ru.rennovo.client.utils.geocoder.AdvancedGeoCoder;
import ru.rennovo.client.utils.geocoder.SuggestRepository;

/**
 * Outer holder with no state of its own. Every component and builder class inside it is private,
 * so the graph is reachable only through builder() and the builder and component interfaces handed
 * out from there.
 */
public final class DaggerAppComponent {
    /**
     * Returns a fresh builder on every call. Two builders never share modules or singletons, so
     * building twice yields two unrelated graphs, each with its own copy of every memoized object.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Collects the eleven modules the application component needs. Only the
     * ApplicationContextModule can be supplied from outside; build() fills the other ten with
     * default instances.
     */
    public static final class AppComponentBuilder {
        /**
         * All module fields start null. The ten without a setter are assigned only inside build(),
         * and contextModule is assigned only by applicationContextModule(...).
         */
        private AppModule appModule;
        private ApplicationContextModule contextModule;
        private UserSettingsModule userSettingsModule;
        private LoggingModule loggingModule;
        private NavigationModule navigationModule;
        private NearModule nearModule;
        private NetworkModule networkModule;
        private OperationsModule operationsModule;
        private SettingsPreferencesModule settingsPreferencesModule;
        private RemoteConfigModule remoteConfigModule;
        private DatabaseModule databaseModule;

        /**
         * Stores the one mandatory module. Preconditions.checkNotNull throws NullPointerException
         * at once for a null argument, so the failure points at this call rather than at build().
         * Calling it twice keeps only the second module.
         */
        public AppComponentBuilder applicationContextModule(ApplicationContextModule module) {
            contextModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Defaulted modules are written back into the builder fields. Calling build() twice on one
         * builder therefore passes the same module objects both times, but each call still creates
         * a new AppComponentImpl with its own set of singletons.
         */
        public AppComponent build() {
            if (appModule == null) {
                appModule = new AppModule();
            }
            // Throws IllegalStateException when applicationContextModule(...) was never called.
            // The check comes after appModule has been defaulted, so a failed build leaves that
            // field set, and a retry after setting the context module reuses that same module.
            Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
            if (userSettingsModule == null) {
                userSettingsModule = new UserSettingsModule();
            }
            if (loggingModule == null) {
                loggingModule = new LoggingModule();
            }
            if (navigationModule == null) {
                navigationModule = new NavigationModule();
            }
            if (nearModule == null) {
                nearModule = new NearModule();
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (operationsModule == null) {
                operationsModule = new OperationsModule();
            }
            if (settingsPreferencesModule == null) {
                settingsPreferencesModule = new SettingsPreferencesModule();
            }
            if (remoteConfigModule == null) {
                remoteConfigModule = new RemoteConfigModule();
            }
            if (databaseModule == null) {
                databaseModule = new DatabaseModule();
            }
            // Every argument is non-null at this point: ten modules were defaulted above, and
            // contextModule passed the requirement check.
            return new AppComponentImpl(appModule, contextModule, userSettingsModule, loggingModule, navigationModule,
                    nearModule, networkModule, operationsModule, settingsPreferencesModule, remoteConfigModule,
                    databaseModule);
        }

        /**
         * Private constructor, so builders come only from DaggerAppComponent.builder().
         */
        private AppComponentBuilder() {}
    }

    /**
     * Application-wide component. It keeps one memoized provider per shared object and a reference
     * to each module. Child components reach into its package-visible provider fields directly, so
     * they always receive the same instances that the public accessor methods return.
     */
    private static final class AppComponentImpl extends BaseScreenHolder {
        /**
         * Provider fields are filled by the initialize methods during construction and read lazily
         * afterwards. Each switching provider reads the field itself at get() time, not a copy
         * taken earlier, so a provider may depend on a field that is assigned later in
         * construction.
         */
        Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
        Provider<SuggestRepository> suggestRepositoryProvider;
        Provider<AppConfig> remoteConfigProvider;
        Provider<ClipboardManager> clipboardManagerProvider;
        Provider<OkHttpClient> okHttpClientProvider;
        Provider<ItemDao> itemDaoProvider;
        Provider<ObedApi> obedApiProvider;
        Provider<FilteredItemDao> filteredItemDaoProvider;
        Provider<Json> jsonConverterProvider;
        Provider<GroupOrderModel> activeOrdersModelProvider;
        Provider<Api> apiProvider;
        Provider<MapOpenHelper> mapOpenHelperProvider;
        Provider<AppDatabase> appDatabaseProvider;
        Provider<Clock> timeSourceProvider;
        Provider<RestaurantOrderDishMapper> orderParamsMapperProvider;
        Provider<OrdersRepository> ordersRepositoryProvider;
        Provider<OrderParamsFactory> orderParamsFactoryProvider;
        Provider<NearRestaurantsInteractor> nearMapLoaderProvider;
        Provider<OrderModel> orderModelProvider;
        Provider<YandexStaticMapUrlBuilder> nearSortStateProvider;
        Provider<GroupOrderModel2> groupOrderModelProvider;
        Provider<GetMapStaticImageUseCase> nearParamsBuilderProvider;
        Provider<ShoppingCartDao> shoppingCartDaoProvider;
        Provider<GetNearRestaurantsCountUseCase> nearRestaurantsObserverProvider;
        Provider<IngredientCounts> ingredientCountsProvider;
        Provider<EntityMapper> nearItemMapperProvider;
        Provider<VariantSelections> variantSelectionsProvider;
        Provider<PagedData<OperationModel>> operationsPageSourceProvider;
        Provider<DishPriceCalculator> dishPriceCalculatorProvider;
        Provider<OperationsRepositoryImpl> operationsRepositoryImplProvider;
        /**
         * Holds the single ShoppingCartModel of this component. CompleteOrderHelper,
         * CompleteOrder2Helper, CartSummaryBuilder and many ViewModels are all given this same
         * object, so any state it keeps is common to all of them.
         */
        Provider<ShoppingCartModel> cartManagerProvider;
        Provider<OperationsLoader> operationsLoaderProvider;
        /**
         * One Handler from MainHandlerFactory, shared by AuthRepository and by the
         * DeveloperSettings, LoginScanner and ShoppingCart ViewModels.
         */
        Provider<Handler> handlerProvider;
        Provider<OperationsObserver> operationsObserverProvider;
        Provider<UserSettingsPreferences> userSettingsPreferencesProvider;
        Provider<PasswordRecoveryRepositoryImpl> passwordRecoveryRepositoryImplProvider;
        Provider<FirebasePushTokenRetriever> firebasePushTokenRetrieverProvider;
        /**
         * This field and ioSchedulerProvider have the same type and differ only by field and id
         * (84 here, 44 there). RecoverPasswordMiddleware takes both, so the argument order in case
         * 86 alone decides which scheduler fills which parameter.
         */
        Provider<Scheduler> mainSchedulerProvider;
        Provider<FavoriteRepository> catalogRepositoryProvider;
        Provider<PasswordRecoveryReducer> passwordRecoveryReducerProvider;
        Provider<AuthRepository> authRepositoryProvider;
        Provider<PasswordRecoveryInteractor> passwordRecoveryInteractorProvider;
        Provider<NewAuthFeature> featureTogglesProvider;
        Provider<RecoverPasswordMiddleware> recoverPasswordMiddlewareProvider;
        Provider<AuthHelper> authHelperProvider;
        Provider<LoginValidatorMiddleware> loginValidatorMiddlewareProvider;
        Provider<AdvancedGeoCoder> advancedGeoCoderProvider;
        Provider<DeleteProfileRepository> deleteProfileRepositoryProvider;
        Provider<ExecutorProvider> executorProviderProvider;
        Provider<PostPaymentRepository> postPaymentRepositoryProvider;
        Provider<GooglePayRepository> googlePayRepositoryProvider;
        Provider<RegistrationRepository> registrationRepositoryProvider;
        Provider<LocationRepository> locationRepositoryProvider;
        Provider<RestaurantMenuModel> menuModelProvider;
        Provider<CardPaymentRepository> cardPaymentRepositoryProvider;
        Provider<SupplierMenuRepository> supplierMenuRepositoryProvider;
        Provider<TagDao> tagDaoProvider;
        Provider<CartSummaryBuilder> catalogCartHelperProvider;
        Provider<Scheduler> ioSchedulerProvider;
        Provider<CuisineDao> cuisineDaoProvider;
        Provider<FilterRepository> filterRepositoryProvider;
        Provider<CuisinesRepository> cuisinesRepositoryProvider;
        Provider<StaffAddressRepository> staffAddressRepositoryProvider;
        Provider<BannersRepository> bannersRepositoryProvider;
        Provider<MyLocationManager> myLocationManagerProvider;
        Provider<RestaurantItemMapper> restaurantsListHelperProvider;
        Provider<CompleteOrderStateMapper> completeOrderStateMapperProvider;
        Provider<BurningDotationMapper> restaurantsListFormatterProvider;
        Provider<NewCheckoutFeature> experimentTogglesProvider;
        Provider<ReversePayRepository> reversePayRepositoryProvider;
        Provider<CompleteOrderHelper> completeOrderHelperProvider;
        Provider<BindPosTerminalUseCase> createReversePaymentProvider;
        Provider<FilterStateHolder> nearFilterStateProvider;
        Provider<UnbindPosTerminalUseCase> checkReversePaymentProvider;
        Provider<PagedItemDao> pagedItemDaoProvider;
        Provider<CommonCompleteStateMapper> commonCompleteStateMapperProvider;
        /**
         * Memoized Context from AppContextFactory (id 4). Many cases instead call
         * ApplicationContextModule_ProvideContextFactory.provideContext on the context module each
         * time they build; this component does not cache that second path.
         */
        Provider<Context> contextProvider;
        Provider<PagedData<CachedRestaurant>> nearPageSourceProvider;
        Provider<CompleteOrder2Helper> completeOrder2HelperProvider;
        Provider<AnalyticsTracker> analyticsProvider;
        Provider<NearRestaurantsRepository> nearRestaurantsRepositoryProvider;
        Provider<CartDishAdapterItemMapper> cartDishAdapterItemMapperProvider;
        Provider<NavigationModule.RouterWrapper> routerWrapperProvider;
        Provider<RequestNearRestaurantsFromBackendUseCase> nearRestaurantsLoaderProvider;
        Provider<CartAddressResolver> cartAddressResolverProvider;
        Provider<Cicerone<Router>> routerHolderProvider;
        Provider<DishOptionsHolder> dishOptionsHolderProvider;
        Provider<restaurant.mapper.RestaurantItemMapper> suppliersHelperProvider;
        Provider<Router> appRouterProvider;
        Provider<VibrationHelper> eventTrackerProvider;
        Provider<SimpleBus> simpleBusProvider;
        Provider<CheckOrderRepository> checkOrderRepositoryProvider;
        Provider<PackageInfo> packageInfoProvider;
        Provider<ReviewsModel> reviewsModelProvider;
        Provider<AppPreferencesHolder> appPreferencesHolderProvider;
        Provider<PopupEstimateRepository> popupEstimateRepositoryProvider;
        Provider<NetworkModule.DefaultInterceptor> defaultInterceptorProvider;
        Provider<ResourceProvider> resourceProviderProvider;
        Provider<NetworkModule.ErrorInterceptor> responseInterceptorProvider;
        Provider<PaymentProcessHelper> paymentProcessHelperProvider;
        Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
        Provider<PushTestModel> pushTestModelProvider;
        Provider<Cache> cacheProvider;
        Provider<DeveloperOptions> developerOptionsProvider;
        Provider<NetworkModule.OfflineCacheInterceptor> offlineCacheInterceptorProvider;
        Provider<ProfileCompleteNavigator> profileCompleteNavigatorProvider;
        Provider<NetworkModule.CacheInterceptor> cacheInterceptorProvider;
        Provider<DishCountHolder> dishCountHolderProvider;
        /**
         * Self-reference passed to every switching provider and child builder. A field initializer
         * runs before the constructor body, so it is already set when the initialize methods pass
         * it on.
         */
        private final AppComponentImpl appComponentImpl = this;
        /**
         * Module references that cases and accessor methods pass to module factories at get()
         * time. They are assigned in the constructor before any provider wrapper exists.
         */
        private final NavigationModule navigationModule;
        private final AppModule appModule;
        private final ApplicationContextModule contextModule;
        private final NetworkModule networkModule;
        private final LoggingModule loggingModule;
        private final RemoteConfigModule remoteConfigModule;
        private final DatabaseModule databaseModule;
        private final UserSettingsModule userSettingsModule;
        private final SettingsPreferencesModule settingsPreferencesModule;
        private final NearModule nearModule;
        private final OperationsModule operationsModule;

        /**
         * Stores the modules first, then wires every provider. Nothing is built here: the
         * initialize methods only create wrappers, so construction is cheap and every object is
         * created on its first request.
         */
        AppComponentImpl(AppModule appModuleParam, ApplicationContextModule contextModuleParam,
                UserSettingsModule userSettingsModuleParam, LoggingModule loggingModuleParam,
                NavigationModule navigationModuleParam, NearModule nearModuleParam, NetworkModule networkModuleParam,
                OperationsModule operationsModuleParam, SettingsPreferencesModule settingsPreferencesModuleParam,
                RemoteConfigModule remoteConfigModuleParam, DatabaseModule databaseModuleParam) {
            navigationModule = navigationModuleParam;
            appModule = appModuleParam;
            contextModule = contextModuleParam;
            networkModule = networkModuleParam;
            loggingModule = loggingModuleParam;
            remoteConfigModule = remoteConfigModuleParam;
            databaseModule = databaseModuleParam;
            userSettingsModule = userSettingsModuleParam;
            settingsPreferencesModule = settingsPreferencesModuleParam;
            nearModule = nearModuleParam;
            operationsModule = operationsModuleParam;
            // The five initialize calls only assign wrappers, so their order relative to each
            // other does not matter. They must all finish before any provider's get() runs, and
            // they do, because nothing in this constructor calls get().
            initialize(appModuleParam, contextModuleParam, userSettingsModuleParam, loggingModuleParam,
                    navigationModuleParam, nearModuleParam, networkModuleParam, operationsModuleParam,
                    settingsPreferencesModuleParam, remoteConfigModuleParam, databaseModuleParam);
            initialize2(appModuleParam, contextModuleParam, userSettingsModuleParam, loggingModuleParam,
                    navigationModuleParam, nearModuleParam, networkModuleParam, operationsModuleParam,
                    settingsPreferencesModuleParam, remoteConfigModuleParam, databaseModuleParam);
            initialize3(appModuleParam, contextModuleParam, userSettingsModuleParam, loggingModuleParam,
                    navigationModuleParam, nearModuleParam, networkModuleParam, operationsModuleParam,
                    settingsPreferencesModuleParam, remoteConfigModuleParam, databaseModuleParam);
            initialize4(appModuleParam, contextModuleParam, userSettingsModuleParam, loggingModuleParam,
                    navigationModuleParam, nearModuleParam, networkModuleParam, operationsModuleParam,
                    settingsPreferencesModuleParam, remoteConfigModuleParam, databaseModuleParam);
            initialize5(appModuleParam, contextModuleParam, userSettingsModuleParam, loggingModuleParam,
                    navigationModuleParam, nearModuleParam, networkModuleParam, operationsModuleParam,
                    settingsPreferencesModuleParam, remoteConfigModuleParam, databaseModuleParam);
        }

        private void initialize(AppModule appModuleParam, ApplicationContextModule contextModuleParam,
                UserSettingsModule userSettingsModuleParam, LoggingModule loggingModuleParam,
                NavigationModule navigationModuleParam, NearModule nearModuleParam, NetworkModule networkModuleParam,
                OperationsModule operationsModuleParam, SettingsPreferencesModule settingsPreferencesModuleParam,
                RemoteConfigModule remoteConfigModuleParam, DatabaseModule databaseModuleParam) {
            // DoubleCheck.provider wraps each switching provider with thread-safe double-checked
            // locking. The first get() runs that id's case once, and every later get() returns the
            // same object for the life of this component.
            contextProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 4));
            analyticsProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 3));
            routerWrapperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 2));
            routerHolderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 1));
            // Id 0 is the app Router, and its first get() builds a chain. Id 0 needs
            // routerHolderProvider (id 1), which needs routerWrapperProvider (id 2), which needs
            // analyticsProvider (id 3), which needs contextProvider (id 4), so five objects come
            // into being from one call.
            appRouterProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 0));
            simpleBusProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 5));
            packageInfoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 9));
            appPreferencesHolderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 10));
            // defaultInterceptorProvider (id 8) reads contextProvider, packageInfoProvider (id 9)
            // and appPreferencesHolderProvider (id 10). Ids need not follow assignment order; each
            // only has to be unique per binding and match a case in the switch.
            defaultInterceptorProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 8));
            responseInterceptorProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 11));
            httpLoggingInterceptorProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 12));
            cacheProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 13));
            offlineCacheInterceptorProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 14));
            cacheInterceptorProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 15));
            firebaseRemoteConfigProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 17));
            remoteConfigProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 16));
            // The first get() of the OkHttpClient (id 7) fetches ids 4, 8, 10, 11, 12, 13, 14, 15
            // and 16. Id 8 then pulls id 9, id 16 pulls id 17, and id 12 calls networkLogWriter(),
            // so one request for the client creates eleven other bindings.
            okHttpClientProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 7));
            // ObedApi (id 6) and Api (id 18) both take the one OkHttpClient object built by id 7
            // and the same AppPreferencesHolder (id 10). Anything configured on that client
            // applies to both API objects.
            obedApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 6));
            jsonConverterProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 19));
            apiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 18));
            appDatabaseProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 20));
            orderParamsMapperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 23));
            // OrderParamsFactory (id 22) is created by OrderParamsFactoryCreator.create() and then
            // given its mapper (id 23) through injectOrderParamsFactory before the memoized value
            // is returned. Every holder therefore sees a factory whose mapper is already set.
            orderParamsFactoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 22));
            // OrderModel (id 21) takes ObedApi (id 6) and the factory (id 22). The ShoppingCart,
            // Checkout, MyOrders, OrderDetails and SuppliersList ViewModels all receive this one
            // instance.
            orderModelProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 21));
            // GroupOrderModel2 (id 24) uses both API clients, ObedApi (id 6) and Api (id 18).
            groupOrderModelProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 24));
        }

        private void initialize2(AppModule appModuleParam, ApplicationContextModule contextModuleParam,
                UserSettingsModule userSettingsModuleParam, LoggingModule loggingModuleParam,
                NavigationModule navigationModuleParam, NearModule nearModuleParam, NetworkModule networkModuleParam,
                OperationsModule operationsModuleParam, SettingsPreferencesModule settingsPreferencesModuleParam,
                RemoteConfigModule remoteConfigModuleParam, DatabaseModule databaseModuleParam) {
            // ShoppingCartDao (id 26) comes from the memoized AppDatabase (id 20) via
            // ShoppingCartDaoFactory. TagDao, PagedItemDao, ItemDao, FilteredItemDao and
            // CuisineDao are all taken from that same database object.
            shoppingCartDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 26));
            // IngredientCounts (id 28) and VariantSelections (id 29) are single shared objects.
            // DishPriceCalculator, DishOptionsHolder and DishDetailsViewModel all receive the same
            // two instances, so whatever one of them records through these objects the others
            // read.
            ingredientCountsProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 28));
            variantSelectionsProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 29));
            dishPriceCalculatorProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 27));
            // ShoppingCartModel (id 25) needs ids 26, 19, 27 and 3. Id 27 in turn needs 19, 28 and
            // 29, so the first cart request also creates the price calculator and both selection
            // holders.
            cartManagerProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 25));
            handlerProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 32));
            userSettingsPreferencesProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 33));
            firebasePushTokenRetrieverProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 34));
            catalogRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 35));
            // AuthRepository (id 31) takes nine dependencies: an uncached Context, the Handler,
            // SimpleBus, UserSettingsPreferences, both API clients, the push token retriever,
            // FavoriteRepository and analytics. Its first get() therefore also builds the whole
            // OkHttpClient chain.
            authRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 31));
            featureTogglesProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 36));
            // AuthHelper (id 30) is assigned after AuthRepository (id 31), but assignment order is
            // irrelevant here. What matters is that case 30 fetches ids 0, 31 and 36 when get()
            // runs.
            authHelperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 30));
            advancedGeoCoderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 37));
            executorProviderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 38));
            googlePayRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 39));
            locationRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 40));
            cardPaymentRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 41));
            tagDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 43));
            ioSchedulerProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 44));
            // FilterRepository (id 42) reads itemDaoProvider, which is only assigned in
            // initialize3. This works because case 42 reads that field when get() runs, after
            // construction has completed.
            filterRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 42));
            staffAddressRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 45));
            myLocationManagerProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 46));
            completeOrderStateMapperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 48));
            experimentTogglesProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 49));
            // CompleteOrderHelper (id 47) combines the router, CompleteOrderStateMapper (id 48),
            // the shared cart (id 25), analytics and NewCheckoutFeature (id 49).
            // CheckoutViewModel, PaymentCardViewModel and ShoppingCartViewModel all hold this one
            // helper.
            completeOrderHelperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 47));
        }

        private void initialize3(AppModule appModuleParam, ApplicationContextModule contextModuleParam,
                UserSettingsModule userSettingsModuleParam, LoggingModule loggingModuleParam,
                NavigationModule navigationModuleParam, NearModule nearModuleParam, NetworkModule networkModuleParam,
                OperationsModule operationsModuleParam, SettingsPreferencesModule settingsPreferencesModuleParam,
                RemoteConfigModule remoteConfigModuleParam, DatabaseModule databaseModuleParam) {
            // FilterStateHolder (id 50) is one shared object. NearFilterViewModel,
            // NearRestaurantsViewModel and NearRestaurantsMapFragment all receive the same
            // instance, so any state it holds is common to these screens.
            nearFilterStateProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 50));
            pagedItemDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 53));
            nearPageSourceProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 54));
            // NearRestaurantsRepository (id 52) is used by three bindings: ids 51, 74 and 77. The
            // loader, the interactor and the count use case therefore all work on one repository,
            // which holds the PagedData from id 54.
            nearRestaurantsRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 52));
            nearRestaurantsLoaderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 51));
            dishOptionsHolderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 55));
            eventTrackerProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 56));
            checkOrderRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 57));
            reviewsModelProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 58));
            popupEstimateRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 59));
            resourceProviderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 61));
            paymentProcessHelperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 60));
            pushTestModelProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 62));
            // DeveloperOptions (id 63) calls commonSettingsPreferences() and
            // debugSettingsPreferences(), which are not cached. It receives whatever those
            // factories return at that moment, and is itself built only once because id 63 is
            // memoized.
            developerOptionsProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 63));
            profileCompleteNavigatorProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 64));
            // DishCountHolder (id 65) takes no arguments. DoubleCheck alone makes it a single
            // object, which every DishDetailsViewModel receives.
            dishCountHolderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 65));
            suggestRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 66));
            clipboardManagerProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 67));
            itemDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 68));
            filteredItemDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 69));
            // activeOrdersModelProvider holds a GroupOrderModel (id 70), a different type from
            // groupOrderModelProvider, which holds GroupOrderModel2 (id 24). Field names do not
            // follow the type names here, so check the declared type before wiring a new consumer.
            activeOrdersModelProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 70));
            mapOpenHelperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 71));
            timeSourceProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 72));
            ordersRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 73));
            // nearMapLoaderProvider holds a NearRestaurantsInteractor (id 74), built from the
            // shared near repository and the IO scheduler.
            nearMapLoaderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 74));
        }

        private void initialize4(AppModule appModuleParam, ApplicationContextModule contextModuleParam,
                UserSettingsModule userSettingsModuleParam, LoggingModule loggingModuleParam,
                NavigationModule navigationModuleParam, NearModule nearModuleParam, NetworkModule networkModuleParam,
                OperationsModule operationsModuleParam, SettingsPreferencesModule settingsPreferencesModuleParam,
                RemoteConfigModule remoteConfigModuleParam, DatabaseModule databaseModuleParam) {
            // nearParamsBuilderProvider (id 75, a GetMapStaticImageUseCase) needs
            // nearSortStateProvider (id 76, a YandexStaticMapUrlBuilder) and
            // locationRepositoryProvider (id 40).
            nearSortStateProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 76));
            nearParamsBuilderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 75));
            nearRestaurantsObserverProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 77));
            nearItemMapperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 78));
            operationsPageSourceProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 81));
            // OperationsRepositoryImpl (id 80) is shared by OperationsLoader (id 79) and
            // OperationsObserver (id 82). Its PagedData (id 81) is the same object
            // OperationsViewModel receives, so the loader, the observer and the screen all hold
            // one page source.
            operationsRepositoryImplProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 80));
            operationsLoaderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 79));
            operationsObserverProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 82));
            passwordRecoveryRepositoryImplProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 83));
            // Main-thread Scheduler from MainSchedulerFactory (id 84). It is read by
            // PasswordRecoveryPresenter and by RecoverPasswordMiddleware.
            mainSchedulerProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 84));
            passwordRecoveryReducerProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 85));
            passwordRecoveryInteractorProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 87));
            // Password recovery chain: RecoverPasswordMiddleware (id 86) needs
            // PasswordRecoveryInteractor (id 87), which needs PasswordRecoveryRepositoryImpl (id
            // 83). The same repository instance also reaches PasswordRecovery2ViewModel directly.
            recoverPasswordMiddlewareProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 86));
            loginValidatorMiddlewareProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 88));
            deleteProfileRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 89));
            postPaymentRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 90));
            registrationRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 91));
            menuModelProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 92));
            supplierMenuRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 93));
            catalogCartHelperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 94));
            cuisineDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 96));
            // CuisinesRepository (id 95) needs CuisineDao (id 96) from the shared database. The
            // RestaurantPager and RestaurantsList ViewModels share this repository.
            cuisinesRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 95));
            bannersRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 97));
            // These two fields hold a RestaurantItemMapper (id 98) and a BurningDotationMapper (id
            // 99). Both are passed only to RestaurantsListViewModel.
            restaurantsListHelperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 98));
            restaurantsListFormatterProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 99));
        }

        private void initialize5(AppModule appModuleParam, ApplicationContextModule contextModuleParam,
                UserSettingsModule userSettingsModuleParam, LoggingModule loggingModuleParam,
                NavigationModule navigationModuleParam, NearModule nearModuleParam, NetworkModule networkModuleParam,
                OperationsModule operationsModuleParam, SettingsPreferencesModule settingsPreferencesModuleParam,
                RemoteConfigModule remoteConfigModuleParam, DatabaseModule databaseModuleParam) {
            // Ids 100 to 107 are handled by provideFrom100. BindPosTerminalUseCase (id 100) and
            // UnbindPosTerminalUseCase (id 102) share one ReversePayRepository (id 101).
            reversePayRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 101));
            createReversePaymentProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 100));
            checkReversePaymentProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 102));
            commonCompleteStateMapperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 104));
            // CompleteOrder2Helper (id 103) uses CommonCompleteStateMapper (id 104) together with
            // the router, cart and analytics.
            completeOrder2HelperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 103));
            cartDishAdapterItemMapperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 105));
            cartAddressResolverProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 106));
            // suppliersHelperProvider holds restaurant.mapper.RestaurantItemMapper (id 107).
            // Despite sharing a simple name, it is a different class from the RestaurantItemMapper
            // at id 98, and only SuppliersListViewModel uses it.
            suppliersHelperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 107));
        }

        /**
         * Completes an OrderParamsFactory by setting its mapper to the shared
         * RestaurantOrderDishMapper (id 23). Only case 22 calls this, so the memoized factory is
         * fully set before any holder receives it.
         */
        private OrderParamsFactory injectOrderParamsFactory(OrderParamsFactory factory) {
            OrderParamsFactoryInjector.injectMapper(factory, orderParamsMapperProvider.get());
            return factory;
        }

        /**
         * Not memoized: each call invokes the factory again with the shared AppPreferencesHolder.
         * DeveloperOptions and each DeveloperSettingsViewModel call it separately.
         */
        DebugSettingsPreferences debugSettingsPreferences() {
            return DebugSettingsPreferencesFactory.provide(settingsPreferencesModule, appPreferencesHolderProvider.get());
        }

        /**
         * Also uncached. It is called by MapOpenHelper, DeveloperOptions, and each new
         * NearRestaurants, OnboardingPager and DeveloperSettings ViewModel; all those results wrap
         * the same AppPreferencesHolder.
         */
        CommonSettingsPreferences commonSettingsPreferences() {
            return CommonSettingsPreferencesFactory.provide(settingsPreferencesModule,
                    appPreferencesHolderProvider.get());
        }

        /**
         * Called only from case 12. Because id 12 is memoized, this method runs at most once per
         * component.
         */
        FileLogTree networkLogWriter() {
            return NetworkLogWriterFactory.provide(loggingModule, contextProvider.get());
        }

        /**
         * Called by logsManager() on every call, so each LogsManager request also asks the factory
         * for a log writer again.
         */
        FileLogTree appLogWriter() {
            return AppLogWriterFactory.provide(loggingModule, contextProvider.get());
        }

        /**
         * Called from case 36, case 49 and each FeatureToggleViewModel creation. Each call goes to
         * the factory with the memoized Context.
         */
        SharedPreferences featureToggleOverridePreferences() {
            return FeatureToggleOverridePreferencesFactory.provide(settingsPreferencesModule, contextProvider.get());
        }

        /**
         * App needs no member injection from this component, so this method does nothing.
         */
        @Override
        public void inject(App app) {}

        /**
         * The accessors below mostly return memoized instances, so code that fetches objects
         * through the component interface gets the same objects that injected classes receive.
         */
        @Override
        public Json jsonConverter() {
            return jsonConverterProvider.get();
        }

        @Override
        public Cicerone<Router> routerHolder() {
            return routerHolderProvider.get();
        }

        @Override
        public AuthHelper authHelper() {
            return authHelperProvider.get();
        }

        /**
         * Unlike most accessors, this one is not memoized. Every call goes to LogsManagerFactory
         * again, with a new appLogWriter() call and a new LogsConfigFactory call; this component
         * caches none of these results.
         */
        @Override
        public LogsManager logsManager() {
            return LogsManagerFactory.provide(loggingModule, contextProvider.get(), appLogWriter(),
                    LogsConfigFactory.provide(loggingModule));
        }

        @Override
        public AppPreferencesHolder appPreferencesHolder() {
            return appPreferencesHolderProvider.get();
        }

        @Override
        public StaffAddressRepository staffAddressRepository() {
            return staffAddressRepositoryProvider.get();
        }

        @Override
        public ShoppingCartModel cartManager() {
            return cartManagerProvider.get();
        }

        @Override
        public AnalyticsTracker analytics() {
            return analyticsProvider.get();
        }

        @Override
        public AdvancedGeoCoder advancedGeoCoder() {
            return advancedGeoCoderProvider.get();
        }

        /**
         * Returns an empty set because no binding contributes a value to it.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        @Override
        public AppConfig remoteConfig() {
            return remoteConfigProvider.get();
        }

        @Override
        public GroupOrderModel2 groupOrderModel() {
            return groupOrderModelProvider.get();
        }

        @Override
        public GooglePayRepository googlePayRepository() {
            return googlePayRepositoryProvider.get();
        }

        @Override
        public AuthRepository authRepository() {
            return authRepositoryProvider.get();
        }

        @Override
        public OrderModel orderModel() {
            return orderModelProvider.get();
        }

        @Override
        public CardPaymentRepository cardPaymentRepository() {
            return cardPaymentRepositoryProvider.get();
        }

        @Override
        public ObedApi obedApi() {
            return obedApiProvider.get();
        }

        @Override
        public ExecutorProvider executorProvider() {
            return executorProviderProvider.get();
        }

        @Override
        public MyLocationManager myLocationManager() {
            return myLocationManagerProvider.get();
        }

        @Override
        public CompleteOrderHelper completeOrderHelper() {
            return completeOrderHelperProvider.get();
        }

        @Override
        public OkHttpClient okHttpClient() {
            return okHttpClientProvider.get();
        }

        @Override
        public NewCheckoutFeature experimentToggles() {
            return experimentTogglesProvider.get();
        }

        @Override
        public Api api() {
            return apiProvider.get();
        }

        @Override
        public LocationRepository locationRepository() {
            return locationRepositoryProvider.get();
        }

        /**
         * Returns a new builder on each call. The caller must set savedStateHandleHolder before
         * build(), and each build yields a separate retained component with its own lifecycle
         * object.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new RetainedComponentBuilderImpl(appComponentImpl);
        }

        /**
         * A single class stands in for every app-level binding. The id selects which constructor
         * or factory get() runs, and the component reference supplies the dependencies, fetched
         * through the component's memoized providers.
         */
        private static final class AppSwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl component;
            /**
             * Ids 0 to 107 have cases. Any other value is accepted at construction and fails with
             * AssertionError only when get() runs.
             */
            private final int id;

            AppSwitchingProvider(AppComponentImpl component, int id) {
                this.component = component;
                this.id = id;
            }

            /**
             * Each case fetches its dependencies through other providers, so the first get() of
             * one id can build a whole chain. A cycle among these cases would recurse until the
             * stack overflows. The (T) casts are unchecked, so a field declared with the wrong
             * type for its id fails only later, with ClassCastException where the value is used.
             */
            private T provideBelow100() {
                switch (id) {
                    // Cases 0 to 4 form the navigation chain. Each reads the next one through its
                    // memoized provider, so however many screens ask for the Router, the
                    // RouterWrapper and the Cicerone holder are each built once.
                    case 0:
                        return (T) NavigationNavigatorFactory.provideNavigator(component.navigationModule,
                                component.routerHolderProvider.get());
                    case 1:
                        return (T) NavigationRouterFactory.provideRouterHolder(component.navigationModule,
                                component.routerWrapperProvider.get());
                    case 2:
                        return (T) new NavigationModule.RouterWrapper(component.analyticsProvider.get());
                    case 3:
                        return (T) new AnalyticsTracker(component.contextProvider.get());
                    // Id 4 turns the context module's Application into the app Context via
                    // AppContextFactory. Many cases depend on this memoized value, so it is built
                    // once however many bindings use it.
                    case 4:
                        return (T) AppContextFactory.provide(component.appModule,
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.contextModule));
                    case 5:
                        return (T) new SimpleBus(component.contextProvider.get());
                    // ObedApi takes the shared OkHttpClient and AppPreferencesHolder. The first
                    // ObedApi request therefore triggers the full client chain described at
                    // okHttpClientProvider.
                    case 6:
                        return (T) ObedApiFactory.provideObedApi(component.networkModule, component.okHttpClientProvider.get(),
                                component.appPreferencesHolderProvider.get());
                    // The OkHttpClient factory receives every interceptor, the Cache and the
                    // AppConfig at once. The AppConfig passed is the memoized one from id 16,
                    // which is the same object the feature-toggle classes hold.
                    case 7:
                        return (T) OkHttpClientFactory.provideOkHttpClient(component.networkModule, component.contextProvider.get(),
                                component.defaultInterceptorProvider.get(), component.responseInterceptorProvider.get(),
                                component.httpLoggingInterceptorProvider.get(), component.cacheProvider.get(),
                                component.offlineCacheInterceptorProvider.get(),
                                component.cacheInterceptorProvider.get(), component.appPreferencesHolderProvider.get(),
                                component.remoteConfigProvider.get());
                    // The default interceptor takes the Context, PackageInfo and
                    // AppPreferencesHolder. All three are memoized, so the interceptor and other
                    // consumers share them.
                    case 8:
                        return (T) NetworkDefaultInterceptorFactory.provideDefaultInterceptor(component.networkModule,
                                component.contextProvider.get(), component.packageInfoProvider.get(),
                                component.appPreferencesHolderProvider.get());
                    case 9:
                        return (T) PackageInfoFactory.provide(component.appModule, component.contextProvider.get());
                    case 10:
                        // One AppPreferencesHolder built from the memoized Context.
                        // UserSettingsPreferences (id 33) and the uncached debug and common
                        // settings methods all wrap this one holder.
                        return (T) new AppPreferencesHolder(component.contextProvider.get());
                    case 11:
                        return (T) NetworkLoggingInterceptorFactory.provideLoggingInterceptor(component.networkModule);
                    case 12:
                        // The HTTP logging interceptor is given the result of networkLogWriter().
                        // Since id 12 is memoized, that writer is requested once per component on
                        // this path.
                        return (T) HttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(component.networkModule,
                                component.networkLogWriter());
                    case 13:
                        return (T) CacheFactory.provideCache(component.networkModule, component.contextProvider.get());
                    case 14:
                        return (T) OfflineCacheInterceptorFactory.provideOfflineCacheInterceptor(component.networkModule,
                                component.contextProvider.get());
                    case 15:
                        return (T) NetworkCacheInterceptorFactory.provideCacheInterceptor(component.networkModule);
                    // AppConfig (id 16) wraps the FirebaseRemoteConfig from id 17. MainViewModel
                    // receives that raw FirebaseRemoteConfig directly while feature classes
                    // receive AppConfig, but both are backed by the same Firebase object.
                    case 16:
                        return (T) new AppConfig(component.firebaseRemoteConfigProvider.get());
                    case 17:
                        return (T) FirebaseRemoteConfigFactory.provide(component.remoteConfigModule);
                    // Api (id 18) takes the shared OkHttpClient, AppPreferencesHolder and the
                    // value from jsonConverterProvider (id 19).
                    case 18:
                        return (T) NetworkApiFactory.provideApi(component.networkModule, component.okHttpClientProvider.get(),
                                component.appPreferencesHolderProvider.get(), component.jsonConverterProvider.get());
                    case 19:
                        return (T) AuthTokenProviderFactory.provideAuthTokenProvider(component.networkModule);
                    // The AppDatabase (id 20) is built once per component from the memoized
                    // Context. Every DAO case below asks its factory for a DAO from this one
                    // instance.
                    case 20:
                        return (T) AppDatabaseFactory.provide(component.databaseModule, component.contextProvider.get());
                    case 21:
                        return (T) new OrderModel(component.obedApiProvider.get(),
                                component.orderParamsFactoryProvider.get());
                    // Case 22 builds a plain OrderParamsFactory and then completes it through
                    // injectOrderParamsFactory. Without that step, its mapper would stay unset for
                    // every holder of the memoized factory.
                    case 22:
                        return (T) component.injectOrderParamsFactory(OrderParamsFactoryCreator.create());
                    case 23:
                        return (T) new RestaurantOrderDishMapper(component.jsonConverterProvider.get());
                    case 24:
                        return (T) new GroupOrderModel2(component.obedApiProvider.get(), component.apiProvider.get());
                    // ShoppingCartModel takes the cart DAO, the value from jsonConverterProvider,
                    // the shared DishPriceCalculator and analytics. It is memoized, so every
                    // consumer sees one cart.
                    case 25:
                        return (T) new ShoppingCartModel(component.shoppingCartDaoProvider.get(),
                                component.jsonConverterProvider.get(), component.dishPriceCalculatorProvider.get(),
                                component.analyticsProvider.get());
                    case 26:
                        return (T) ShoppingCartDaoFactory.provide(component.databaseModule,
                                component.appDatabaseProvider.get());
                    // DishPriceCalculator takes the shared IngredientCounts and VariantSelections,
                    // so its computations read the same selection objects that
                    // DishDetailsViewModel and DishOptionsHolder hold.
                    case 27:
                        return (T) new DishPriceCalculator(component.jsonConverterProvider.get(),
                                component.ingredientCountsProvider.get(), component.variantSelectionsProvider.get());
                    // Cases 28 and 29 take no dependencies; only memoization makes them shared.
                    // Without the DoubleCheck wrappers, each consumer would get its own separate
                    // instance.
                    case 28:
                        return (T) new IngredientCounts();
                    case 29:
                        return (T) new VariantSelections();
                    // AuthHelper combines the app Router, AuthRepository and NewAuthFeature. It is
                    // shared by RestaurantMenu, RestaurantsList and ShoppingCart ViewModels and by
                    // AuthBlockScreenFragment.
                    case 30:
                        return (T) new AuthHelper(component.appRouterProvider.get(),
                                component.authRepositoryProvider.get(), component.featureTogglesProvider.get());
                    // AuthRepository receives an uncached Context from the context module rather
                    // than contextProvider (id 4); the two are separate bindings.
                    case 31:
                        return (T) new AuthRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule),
                                component.handlerProvider.get(), component.simpleBusProvider.get(),
                                component.userSettingsPreferencesProvider.get(), component.obedApiProvider.get(),
                                component.apiProvider.get(), component.firebasePushTokenRetrieverProvider.get(),
                                component.catalogRepositoryProvider.get(), component.analyticsProvider.get());
                    case 32:
                        return (T) MainHandlerFactory.provide(component.appModule);
                    case 33:
                        return (T) UserSettingsPreferencesFactory.provide(component.userSettingsModule,
                                component.appPreferencesHolderProvider.get());
                    // FirebasePushTokenRetriever, ExecutorProvider and the other no-argument cases
                    // still go through DoubleCheck, so each is built once per component.
                    case 34:
                        return (T) new FirebasePushTokenRetriever();
                    case 35:
                        return (T) new FavoriteRepository(component.apiProvider.get());
                    // NewAuthFeature (id 36) and NewCheckoutFeature (id 49) each combine AppConfig
                    // with a separate call to featureToggleOverridePreferences(). Each
                    // FeatureToggleViewModel receives both features plus a further call of its own
                    // to that method.
                    case 36:
                        return (T) new NewAuthFeature(component.remoteConfigProvider.get(),
                                component.featureToggleOverridePreferences());
                    case 37:
                        return (T) new AdvancedGeoCoder(component.contextProvider.get(),
                                component.okHttpClientProvider.get());
                    case 38:
                        return (T) new ExecutorProvider();
                    case 39:
                        return (T) new GooglePayRepository(component.contextProvider.get());
                    case 40:
                        return (T) new LocationRepository(component.appPreferencesHolderProvider.get());
                    case 41:
                        return (T) new CardPaymentRepository(component.apiProvider.get(), component.obedApiProvider.get(),
                                component.simpleBusProvider.get(), component.okHttpClientProvider.get());
                    // FilterRepository takes ObedApi, ItemDao (id 68) and the IO scheduler (id
                    // 44). It is shared by the Filter, RestaurantPager, RestaurantsList and
                    // SuppliersList ViewModels.
                    case 42:
                        return (T) new FilterRepository(component.obedApiProvider.get(), component.itemDaoProvider.get(),
                                component.ioSchedulerProvider.get());
                    case 43:
                        return (T) TagDaoFactory.provide(component.databaseModule, component.appDatabaseProvider.get());
                    case 44:
                        return (T) IoSchedulerFactory.provide(component.appModule);
                    case 45:
                        return (T) new StaffAddressRepository(component.appDatabaseProvider.get(),
                                component.apiProvider.get());
                    case 46:
                        return (T) new MyLocationManager(component.contextProvider.get());
                    case 47:
                        return (T) new CompleteOrderHelper(component.appRouterProvider.get(),
                                component.completeOrderStateMapperProvider.get(), component.cartManagerProvider.get(),
                                component.analyticsProvider.get(), component.experimentTogglesProvider.get());
                    case 48:
                        return (T) new CompleteOrderStateMapper(component.contextProvider.get());
                    case 49:
                        return (T) new NewCheckoutFeature(component.remoteConfigProvider.get(),
                                component.featureToggleOverridePreferences());
                    case 50:
                        return (T) new FilterStateHolder();
                    // The near-restaurants loader (id 51) and interactor (id 74) both wrap
                    // NearRestaurantsRepository (id 52) and the IO scheduler (id 44), so they act
                    // on one repository.
                    case 51:
                        return (T) new RequestNearRestaurantsFromBackendUseCase(component.nearRestaurantsRepositoryProvider.get(),
                                component.ioSchedulerProvider.get());
                    case 52:
                        return (T) new NearRestaurantsRepository(component.apiProvider.get(),
                                component.filteredItemDaoProvider.get(), component.nearPageSourceProvider.get());
                    case 53:
                        return (T) PagedItemDaoFactory.provide(component.databaseModule,
                                component.appDatabaseProvider.get());
                    // NearPageSourceFactory depends only on the NearModule. The PagedData it
                    // returns is memoized and handed both to NearRestaurantsRepository and to
                    // NearRestaurantsViewModel, so they hold the same object.
                    case 54:
                        return (T) NearPageSourceFactory.provide(component.nearModule);
                    case 55:
                        return (T) new DishOptionsHolder(component.ingredientCountsProvider.get(),
                                component.variantSelectionsProvider.get());
                    case 56:
                        return (T) EventTrackerFactory.provide(component.appModule, component.contextProvider.get());
                    case 57:
                        return (T) new CheckOrderRepository(component.obedApiProvider.get());
                    case 58:
                        return (T) new ReviewsModel(component.apiProvider.get());
                    case 59:
                        return (T) new PopupEstimateRepository(component.apiProvider.get(),
                                component.authRepositoryProvider.get());
                    // PaymentProcessHelper (id 60) reads the router, ResourceProvider (id 61) and
                    // CardPaymentRepository (id 41). It is shared by CommonSelectCardViewModel and
                    // TopUpViewModel.
                    case 60:
                        return (T) new PaymentProcessHelper(component.appRouterProvider.get(),
                                component.resourceProviderProvider.get(), component.cardPaymentRepositoryProvider.get());
                    case 61:
                        return (T) new ResourceProvider(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
                    case 62:
                        return (T) new PushTestModel(component.apiProvider.get());
                    // DeveloperOptions mixes one memoized dependency, UserSettingsPreferences (id
                    // 33), with objects from two uncached methods, commonSettingsPreferences() and
                    // debugSettingsPreferences().
                    case 63:
                        return (T) new DeveloperOptions(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule),
                                component.commonSettingsPreferences(), component.userSettingsPreferencesProvider.get(),
                                component.debugSettingsPreferences());
                    case 64:
                        return (T) new ProfileCompleteNavigator(component.appRouterProvider.get(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
                    case 65:
                        return (T) new DishCountHolder();
                    case 66:
                        return (T) new SuggestRepository(component.okHttpClientProvider.get(),
                                component.jsonConverterProvider.get());
                    case 67:
                        return (T) ClipboardManagerFactory.provide(component.appModule, component.contextProvider.get());
                    case 68:
                        return (T) ItemDaoFactory.provide(component.databaseModule, component.appDatabaseProvider.get());
                    case 69:
                        return (T) FilteredItemDaoFactory.provide(component.databaseModule,
                                component.appDatabaseProvider.get());
                    // Id 70 builds a GroupOrderModel with ObedApi and the IO scheduler.
                    // MainViewModel and MyOrdersViewModel get it through
                    // activeOrdersModelProvider.
                    case 70:
                        return (T) new GroupOrderModel(component.obedApiProvider.get(),
                                component.ioSchedulerProvider.get());
                    // MapOpenHelper takes the uncached context-module Context, the router, and a
                    // fresh commonSettingsPreferences() result. It is memoized, so that settings
                    // object is requested only once for it.
                    case 71:
                        return (T) new MapOpenHelper(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule),
                                component.appRouterProvider.get(), component.commonSettingsPreferences());
                    case 72:
                        return (T) TimeSourceFactory.provide(component.appModule);
                    case 73:
                        return (T) new OrdersRepository(component.obedApiProvider.get());
                    // NearRestaurantsInteractor and RequestNearRestaurantsFromBackendUseCase take
                    // the same two arguments in the same order but are separate bindings with
                    // separate ids.
                    case 74:
                        return (T) new NearRestaurantsInteractor(component.nearRestaurantsRepositoryProvider.get(),
                                component.ioSchedulerProvider.get());
                    case 75:
                        return (T) new GetMapStaticImageUseCase(component.locationRepositoryProvider.get(),
                                component.nearSortStateProvider.get());
                    case 76:
                        return (T) new YandexStaticMapUrlBuilder();
                    case 77:
                        return (T) new GetNearRestaurantsCountUseCase(component.nearRestaurantsRepositoryProvider.get());
                    case 78:
                        return (T) new EntityMapper();
                    // OperationsLoader (id 79) and OperationsObserver (id 82) both read
                    // operationsRepositoryImplProvider, so they share one repository object.
                    case 79:
                        return (T) new OperationsLoader(component.operationsRepositoryImplProvider.get(),
                                component.ioSchedulerProvider.get());
                    case 80:
                        return (T) new OperationsRepositoryImpl(component.obedApiProvider.get(),
                                component.apiProvider.get(), component.operationsPageSourceProvider.get());
                    case 81:
                        return (T) OperationsPageSourceFactory.provide(component.operationsModule);
                    case 82:
                        return (T) new OperationsObserver(component.operationsRepositoryImplProvider.get());
                    case 83:
                        return (T) new PasswordRecoveryRepositoryImpl(component.obedApiProvider.get());
                    case 84:
                        return (T) MainSchedulerFactory.provide(component.appModule);
                    case 85:
                        return (T) new PasswordRecoveryReducer();
                    // The main scheduler (id 84) is passed second and the IO scheduler (id 44)
                    // third. Both have type Scheduler, so swapping them would still compile.
                    case 86:
                        return (T) new RecoverPasswordMiddleware(component.passwordRecoveryInteractorProvider.get(),
                                component.mainSchedulerProvider.get(), component.ioSchedulerProvider.get());
                    case 87:
                        return (T) new PasswordRecoveryInteractor(component.passwordRecoveryRepositoryImplProvider.get());
                    case 88:
                        return (T) new LoginValidatorMiddleware(component.ioSchedulerProvider.get());
                    case 89:
                        return (T) new DeleteProfileRepository(component.apiProvider.get(),
                                component.ioSchedulerProvider.get());
                    case 90:
                        return (T) new PostPaymentRepository(component.apiProvider.get());
                    case 91:
                        return (T) new RegistrationRepository(component.apiProvider.get());
                    case 92:
                        return (T) new RestaurantMenuModel(component.obedApiProvider.get());
                    case 93:
                        return (T) new SupplierMenuRepository(component.obedApiProvider.get());
                    // CartSummaryBuilder takes the uncached context-module Context and the shared
                    // cart (id 25). The RestaurantMenu and RestaurantMenuSearch ViewModels both
                    // use it.
                    case 94:
                        return (T) new CartSummaryBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule),
                                component.cartManagerProvider.get());
                    case 95:
                        return (T) new CuisinesRepository(component.apiProvider.get(),
                                component.cuisineDaoProvider.get());
                    case 96:
                        return (T) CuisineDaoFactory.provide(component.databaseModule,
                                component.appDatabaseProvider.get());
                    case 97:
                        return (T) new BannersRepository(component.apiProvider.get(), component.analyticsProvider.get(),
                                component.userSettingsPreferencesProvider.get());
                    // Id 98 passes AuthRepository and then FavoriteRepository. The similarly named
                    // mapper at id 107 takes them in the opposite order, matching its own
                    // constructor.
                    case 98:
                        return (T) new RestaurantItemMapper(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule),
                                component.authRepositoryProvider.get(), component.catalogRepositoryProvider.get());
                    case 99:
                        return (T) new BurningDotationMapper(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
                    // get() never sends ids of 100 or more here, so this default is reached by an
                    // id below 100 with no case. Ids from -99 to -1 also land here, because
                    // integer division gives them group 0.
                    default:
                        throw new AssertionError(id);
                }
            }

            /**
             * Handles the hundreds group. Ids 100 to 107 have cases, and any id from 108 to 199
             * falls through to the default AssertionError.
             */
            private T provideFrom100() {
                switch (id) {
                    case 100:
                        return (T) new BindPosTerminalUseCase(component.reversePayRepositoryProvider.get());
                    case 101:
                        return (T) new ReversePayRepository(component.apiProvider.get());
                    case 102:
                        return (T) new UnbindPosTerminalUseCase(component.reversePayRepositoryProvider.get());
                    // CompleteOrder2Helper resembles id 47 but uses CommonCompleteStateMapper (id
                    // 104) and takes no NewCheckoutFeature.
                    case 103:
                        return (T) new CompleteOrder2Helper(component.appRouterProvider.get(),
                                component.commonCompleteStateMapperProvider.get(), component.cartManagerProvider.get(),
                                component.analyticsProvider.get());
                    case 104:
                        return (T) new CommonCompleteStateMapper(component.contextProvider.get());
                    case 105:
                        return (T) new CartDishAdapterItemMapper(component.jsonConverterProvider.get());
                    case 106:
                        return (T) new CartAddressResolver(component.locationRepositoryProvider.get(),
                                component.authRepositoryProvider.get());
                    // restaurant.mapper.RestaurantItemMapper is written with its full name because
                    // the simple name RestaurantItemMapper is already imported for id 98.
                    case 107:
                        return (T) new restaurant.mapper.RestaurantItemMapper(component.contextProvider.get(),
                                component.catalogRepositoryProvider.get(), component.authRepositoryProvider.get());
                    default:
                        throw new AssertionError(id);
                }
            }

            // Ids are split by hundreds across two switch methods.
            @Override
            public T get() {
                // Integer division picks the group. For example, id 42 gives 0 and goes to
                // provideBelow100, id 107 gives 1 and goes to provideFrom100, and id 250 gives 2
                // and throws here. Java division truncates toward zero, so id -5 also gives 0 and
                // fails in provideBelow100's default.
                int group = id / 100;
                if (group != 0) {
                    if (group != 1) {
                        throw new AssertionError(id);
                    }
                    return provideFrom100();
                }
                return provideBelow100();
            }
        }
    }

    /**
     * Component tied to an activity's retained scope. It holds only its lifecycle provider and
     * reaches app-level objects through appComponentImpl.
     */
    private static final class RetainedComponentImpl extends BaseFragment2 {
        Provider<ActivityRetainedLifecycle> retainedLifecycleProvider;
        private final RetainedComponentImpl retainedComponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        RetainedComponentImpl(AppComponentImpl appComponentImpl, SavedStateHandleHolder savedStateHolder) {
            this.appComponentImpl = appComponentImpl;
            initialize(savedStateHolder);
        }

        /**
         * The lifecycle is memoized per retained component. All activity components built from
         * this one see the same ActivityRetainedLifecycle, while a different retained component
         * gets its own.
         */
        private void initialize(SavedStateHandleHolder savedStateHolder) {
            retainedLifecycleProvider = DoubleCheck.provider(
                    new RetainedSwitchingProvider<>(appComponentImpl, retainedComponentImpl, 0));
        }

        /**
         * Each call returns a new builder bound to this retained component; an activity must be
         * supplied before build().
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilderImpl(appComponentImpl, retainedComponentImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return retainedLifecycleProvider.get();
        }

        /**
         * Switching provider with a single case, id 0, which asks Hilt's lifecycle module factory
         * for an ActivityRetainedLifecycle.
         */
        private static final class RetainedSwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;
            private final RetainedComponentImpl retainedComponentImpl;
            private final int id;

            RetainedSwitchingProvider(AppComponentImpl appComponentImpl, RetainedComponentImpl retainedComponentImpl,
                    int id) {
                this.appComponentImpl = appComponentImpl;
                this.retainedComponentImpl = retainedComponentImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // Any id other than 0 fails with AssertionError when get() runs, not when the
                // provider is created.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Per-ViewModel component, built for each Hilt ViewModel request with that ViewModel's
     * SavedStateHandle. Its providers create ViewModels and pull their dependencies from the
     * application component, so ViewModels share app-level objects but are never shared
     * themselves.
     */
    private static final class ViewModelComponentImpl extends BaseHolder {
        Provider<MyOrdersViewModel> myOrdersViewModelProvider;
        Provider<NearRestaurantsViewModel> nearRestaurantsViewModelProvider;
        Provider<OnboardingPagerViewModel> onboardingPagerViewModelProvider;
        Provider<OperationsViewModel> operationsViewModelProvider;
        Provider<OrderDetailsViewModel> orderDetailsViewModelProvider;
        Provider<OrdersFilterViewModel> ordersFilterViewModelProvider;
        Provider<PasswordRecovery2ViewModel> passwordRecovery2ViewModelProvider;
        Provider<PasswordRecoveryPresenter> passwordRecoveryViewModelProvider;
        Provider<PaymentCardViewModel> paymentCardViewModelProvider;
        Provider<PhoneNumberViewModel> phoneNumberViewModelProvider;
        Provider<ProfileCompleteViewModel> profileCompleteViewModelProvider;
        Provider<ProfileDeleteViewModel> profileDeleteViewModelProvider;
        Provider<ProfileSettingsEditViewModel> profileSettingsEditViewModelProvider;
        Provider<ProfileSettingsViewModel> profileSettingsViewModelProvider;
        Provider<ProfileViewModel> profileViewModelProvider;
        Provider<QrPaymentViewModel> qrPaymentViewModelProvider;
        Provider<RegistrationSuccessViewModel> registrationSuccessViewModelProvider;
        Provider<RegistrationViewModel> registrationViewModelProvider;
        Provider<RestaurantMenuSearchViewModel> restaurantMenuSearchViewModelProvider;
        Provider<RestaurantMenuViewModel> restaurantMenuViewModelProvider;
        Provider<RestaurantPagerViewModel> restaurantPagerViewModelProvider;
        Provider<RestaurantsListViewModel> restaurantsListViewModelProvider;
        Provider<ReversePayViewModel> reversePayViewModelProvider;
        Provider<SelectGiftViewModel> selectGiftViewModelProvider;
        Provider<SelectTimeViewModel> selectTimeViewModelProvider;
        Provider<ShoppingCartViewModel> shoppingCartViewModelProvider;
        Provider<SmsCodeViewModel> smsCodeViewModelProvider;
        Provider<SuppliersListViewModel> suppliersListViewModelProvider;
        Provider<TopUpViewModel> topUpViewModelProvider;
        Provider<AuthBlockScreenViewModel> authBlockScreenViewModelProvider;
        Provider<CheckoutCompleteViewModel> checkoutCompleteViewModelProvider;
        Provider<CheckoutSelectPaymentViewModel> checkoutSelectPaymentViewModelProvider;
        Provider<CheckoutViewModel> checkoutViewModelProvider;
        Provider<CommentsViewModel> commentsViewModelProvider;
        Provider<CommonComplete2ViewModel> commonComplete2ViewModelProvider;
        Provider<CommonCompleteViewModel> commonCompleteViewModelProvider;
        Provider<CommonSelectCardViewModel> commonSelectCardViewModelProvider;
        Provider<DeveloperSettingsViewModel> developerSettingsViewModelProvider;
        Provider<DishDetailsViewModel> dishDetailsViewModelProvider;
        Provider<EditLocationViewModel> editLocationViewModelProvider;
        Provider<FeatureToggleViewModel> featureToggleViewModelProvider;
        Provider<Feedback2ViewModel> feedback2ViewModelProvider;
        Provider<FeedbackMainViewModel> feedbackMainViewModelProvider;
        Provider<FeedbackViewModel> feedbackViewModelProvider;
        Provider<FilterViewModel> filterViewModelProvider;
        Provider<NearFilterViewModel> nearFilterViewModelProvider;
        Provider<GroupOrderInviteViewModel> groupOrderInviteViewModelProvider;
        Provider<LoginNewViewModel> loginNewViewModelProvider;
        Provider<LoginScannerViewModel> loginScannerViewModelProvider;
        Provider<LoginViewModel> loginViewModelProvider;
        Provider<MainViewModel> mainViewModelProvider;
        private final ViewModelComponentImpl viewModelComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final RetainedComponentImpl retainedComponentImpl;
        /**
         * The SavedStateHandle of the ViewModel being built. Only SuppliersListViewModel (id 49)
         * receives it.
         */
        private final SavedStateHandle savedStateHandle;

        /**
         * Provider ids 0 to 50 are spread over three initialize methods. As in the app component,
         * they only create wrappers, and nothing is built until a map entry's provider is called.
         */
        ViewModelComponentImpl(AppComponentImpl appComponentImpl, RetainedComponentImpl retainedComponentImpl,
                SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
            this.savedStateHandle = savedStateHandle;
            initialize(savedStateHandle, viewModelLifecycle);
            initialize2(savedStateHandle, viewModelLifecycle);
            initialize3(savedStateHandle, viewModelLifecycle);
        }

        private void initialize(SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycle) {
            // These providers are not wrapped in DoubleCheck, so every get() runs its case again
            // and returns a new ViewModel. The dependencies it fetches from appComponentImpl are
            // the memoized shared ones.
            authBlockScreenViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 0);
            checkoutCompleteViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl,
                    retainedComponentImpl, viewModelComponentImpl, 1);
            checkoutSelectPaymentViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl,
                    retainedComponentImpl, viewModelComponentImpl, 2);
            checkoutViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 3);
            commentsViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 4);
            commonComplete2ViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 5);
            commonCompleteViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 6);
            commonSelectCardViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl,
                    retainedComponentImpl, viewModelComponentImpl, 7);
            developerSettingsViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl,
                    retainedComponentImpl, viewModelComponentImpl, 8);
            dishDetailsViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 9);
            editLocationViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 10);
            featureToggleViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 11);
            feedback2ViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 12);
            feedbackMainViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 13);
            feedbackViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 14);
            filterViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 15);
            nearFilterViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 16);
            groupOrderInviteViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl,
                    retainedComponentImpl, viewModelComponentImpl, 17);
            loginNewViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 18);
            loginScannerViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 19);
            loginViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 20);
            mainViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 21);
            myOrdersViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 22);
            nearRestaurantsViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 23);
            onboardingPagerViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 24);
        }

        private void initialize2(SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycle) {
            operationsViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 25);
            orderDetailsViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 26);
            ordersFilterViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 27);
            passwordRecovery2ViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl,
                    retainedComponentImpl, viewModelComponentImpl, 28);
            passwordRecoveryViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl,
                    retainedComponentImpl, viewModelComponentImpl, 29);
            paymentCardViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 30);
            phoneNumberViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 31);
            profileCompleteViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 32);
            profileDeleteViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 33);
            profileSettingsEditViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl,
                    retainedComponentImpl, viewModelComponentImpl, 34);
            profileSettingsViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 35);
            profileViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 36);
            qrPaymentViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 37);
            registrationSuccessViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl,
                    retainedComponentImpl, viewModelComponentImpl, 38);
            registrationViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 39);
            restaurantMenuSearchViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl,
                    retainedComponentImpl, viewModelComponentImpl, 40);
            restaurantMenuViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 41);
            restaurantPagerViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 42);
            restaurantsListViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 43);
            reversePayViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 44);
            selectGiftViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 45);
            selectTimeViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 46);
            shoppingCartViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 47);
            smsCodeViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 48);
            suppliersListViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 49);
        }

        private void initialize3(SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycle) {
            topUpViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, retainedComponentImpl,
                    viewModelComponentImpl, 50);
        }

        /**
         * Maps each ViewModel class name to its provider. LazyClassKeyMap lets callers look
         * entries up by Class while the keys stay strings. buildOrThrow throws
         * IllegalArgumentException if two constants resolve to the same name. The 51 entries match
         * provider ids 0 to 50.
         */
        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            return (Map) LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(51)
                    .put(ru.rennovo.client.screens.auth.blockscreen.AuthBlockScreenViewModelName.viewModelClassName,
                            authBlockScreenViewModelProvider)
                    .put(ru.rennovo.client.screens.order.checkout.complete.CheckoutCompleteViewModelNames.viewModelClassName,
                            checkoutCompleteViewModelProvider)
                    .put(ru.rennovo.client.screens.order.checkout.payment.CheckoutSelectPaymentViewModelNames.viewModelClassName,
                            checkoutSelectPaymentViewModelProvider)
                    .put(ru.rennovo.client.screens.order.checkout.CheckoutViewModelNames.viewModelClassName,
                            checkoutViewModelProvider)
                    .put(ru.rennovo.client.screens.restaurant.comments.CommentsViewModelKey.className,
                            commentsViewModelProvider)
                    .put(ru.rennovo.client.screens.common.complete2.CommonComplete2ViewModel.class.getName(),
                            commonComplete2ViewModelProvider)
                    .put(ru.rennovo.client.screens.common.complete.CommonCompleteViewModelName.name,
                            commonCompleteViewModelProvider)
                    .put(ru.rennovo.client.screens.profile.common.selectcard.CommonSelectCardViewModelKey.viewModelClassName,
                            commonSelectCardViewModelProvider)
                    .put(ru.rennovo.client.screens.developer.main.DeveloperSettingsViewModelClassName.viewModelClassName,
                            developerSettingsViewModelProvider)
                    .put(ru.rennovo.client.screens.restaurant.dish.details.DishDetailsViewModelKey.className,
                            dishDetailsViewModelProvider)
                    .put(ru.rennovo.client.screens.mylocation.edit.EditLocationViewModelName.viewModelClassName,
                            editLocationViewModelProvider)
                    .put(ru.rennovo.client.screens.developer.featuretoggle.FeatureToggleViewModelClassName.viewModelClassName,
                            featureToggleViewModelProvider)
                    .put(ru.rennovo.client.screens.feedback2.message.Feedback2ViewModelName.viewModelClassName,
                            feedback2ViewModelProvider)
                    .put(ru.rennovo.client.screens.feedback2.main.FeedbackMainViewModelName.viewModelClassName,
                            feedbackMainViewModelProvider)
                    .put(ru.rennovo.client.screens.feedback.FeedbackViewModelName.viewModelClassName, feedbackViewModelProvider)
                    .put(ru.rennovo.client.screens.filter.presenter.FilterViewModelName.viewModelClassName,
                            filterViewModelProvider)
                    .put(ru.rennovo.client.screens.near.filter.NearFilterViewModelKeys.viewModelClassName,
                            nearFilterViewModelProvider)
                    .put(ru.rennovo.client.screens.order.invite.GroupOrderInviteViewModelKey.viewModelClassName,
                            groupOrderInviteViewModelProvider)
                    .put(ru.rennovo.client.screens.auth.loginnew.LoginNewViewModelNameConstants.viewModelClassName,
                            loginNewViewModelProvider)
                    .put(ru.rennovo.client.screens.auth.scanner.LoginScannerViewModelClassName.className,
                            loginScannerViewModelProvider)
                    .put(ru.rennovo.client.screens.auth.login.LoginViewModelName.viewModelClassName, loginViewModelProvider)
                    .put(ru.rennovo.client.screens.main.MainViewModelName.viewModelClassName, mainViewModelProvider)
                    .put(ru.rennovo.client.screens.myorders.list.MyOrdersViewModelKeys.viewModelClassName,
                            myOrdersViewModelProvider)
                    .put(ru.rennovo.client.screens.near.list.presentation.NearRestaurantsViewModelKeys.viewModelClassName,
                            nearRestaurantsViewModelProvider)
                    .put(ru.rennovo.client.screens.onboarding.pager.OnboardingPagerViewModelLookup.viewModelClassName,
                            onboardingPagerViewModelProvider)
                    .put(ru.rennovo.client.screens.profile.operations.presentation.OperationsViewModelNameA.viewModelClassName,
                            operationsViewModelProvider)
                    .put(ru.rennovo.client.screens.myorders.details.OrderDetailsViewModelKeys.viewModelClassName,
                            orderDetailsViewModelProvider)
                    .put(ru.rennovo.client.screens.myorders.filter.OrdersFilterViewModelKeys.viewModelClassName,
                            ordersFilterViewModelProvider)
                    .put(ru.rennovo.client.screens.auth.recovery.presentation.v2.PasswordRecovery2ViewModelNameConstants.viewModelClassName,
                            passwordRecovery2ViewModelProvider)
                    .put(ru.rennovo.client.screens.auth.recovery.presentation.PasswordRecoveryViewModelNameConstants.viewModelClassName,
                            passwordRecoveryViewModelProvider)
                    .put(ru.rennovo.client.screens.payment.PaymentCardViewModelKeys.viewModelKey,
                            paymentCardViewModelProvider)
                    .put(ru.rennovo.client.screens.auth.phonenumber.PhoneNumberViewModelNameConstants.viewModelClassName,
                            phoneNumberViewModelProvider)
                    .put(ru.rennovo.client.screens.profile.complete.ProfileCompleteViewModel.class.getName(),
                            profileCompleteViewModelProvider)
                    .put(ru.rennovo.client.screens.profile.delete.ProfileDeleteViewModelNameA.viewModelClassName,
                            profileDeleteViewModelProvider)
                    .put(ru.rennovo.client.screens.profile.settings.edit.ProfileSettingsEditViewModel.class.getName(),
                            profileSettingsEditViewModelProvider)
                    .put(ru.rennovo.client.screens.profile.settings.ProfileSettingsViewModelNameA.viewModelClassName,
                            profileSettingsViewModelProvider)
                    .put(ru.rennovo.client.screens.profile.main.ProfileViewModelNameA.viewModelClassName, profileViewModelProvider)
                    .put(ru.rennovo.client.screens.qrcode.payment.QrPaymentViewModelKey.className,
                            qrPaymentViewModelProvider)
                    .put(ru.rennovo.client.screens.auth.registration.success.RegistrationSuccessViewModelClassName.className,
                            registrationSuccessViewModelProvider)
                    .put(ru.rennovo.client.screens.auth.registration.main.RegistrationViewModelClassName.className,
                            registrationViewModelProvider)
                    .put(ru.rennovo.client.screens.restaurant.search.RestaurantMenuSearchViewModelClassNames.viewModelClassName,
                            restaurantMenuSearchViewModelProvider)
                    .put(ru.rennovo.client.screens.restaurant.menu.RestaurantMenuViewModelClassName.viewModelClassName,
                            restaurantMenuViewModelProvider)
                    .put(ru.rennovo.client.screens.restaurant.pager.RestaurantPagerViewModelClassNames.viewModelClassName,
                            restaurantPagerViewModelProvider)
                    .put(ru.rennovo.client.screens.restaurant.list.RestaurantsListViewModelClassName.viewModelClassName,
                            restaurantsListViewModelProvider)
                    .put(ru.rennovo.client.screens.reversepay.presentation.ReversePayViewModelKeys.viewModelClassName,
                            reversePayViewModelProvider)
                    .put(ru.rennovo.client.screens.order.gift.SelectGiftViewModel.class.getName(),
                            selectGiftViewModelProvider)
                    .put(ru.rennovo.client.screens.order.checkout.selecttime.SelectTimeViewModelName.className,
                            selectTimeViewModelProvider)
                    .put(ru.rennovo.client.screens.order.cart.ShoppingCartViewModelLookup.viewModelClassName,
                            shoppingCartViewModelProvider)
                    .put(ru.rennovo.client.screens.auth.smscode.SmsCodeViewModel.class.getName(), smsCodeViewModelProvider)
                    .put(ru.rennovo.client.screens.supplier.presentation.SuppliersListViewModelKeys.viewModelClassName,
                            suppliersListViewModelProvider)
                    .put(ru.rennovo.client.screens.profile.topup.TopUpViewModelClassLookup.className, topUpViewModelProvider)
                    .buildOrThrow());
        }

        /**
         * No ViewModel here uses assisted injection, so the assisted map is empty.
         */
        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }

        /**
         * Not memoized: each call creates a new RestaurantsModel over the shared ObedApi.
         * RestaurantsListViewModel and SuppliersListViewModel each get their own, and case 49
         * calls this once for its single argument.
         */
        RestaurantsModel restaurantsRepository() {
            return new RestaurantsModel(appComponentImpl.obedApiProvider.get());
        }

        /**
         * Builds a new SuppliersRepository from the shared ObedApi and AuthRepository on every
         * call; only SuppliersListViewModel asks for one.
         */
        SuppliersRepository suppliersRepository() {
            return new SuppliersRepository(appComponentImpl.obedApiProvider.get(),
                    appComponentImpl.authRepositoryProvider.get());
        }

        /**
         * Creates ViewModels by id. It keeps all three component references but reads the
         * per-ViewModel component only in cases 43 and 49.
         */
        private static final class ViewModelSwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;
            private final RetainedComponentImpl retainedComponentImpl;
            private final ViewModelComponentImpl viewModelComponentImpl;
            private final int id;

            ViewModelSwitchingProvider(AppComponentImpl appComponentImpl, RetainedComponentImpl retainedComponentImpl,
                    ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.retainedComponentImpl = retainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // Local alias for the application component; all dependencies below come from it
                // except the ones taken from viewModelComponentImpl.
                AppComponentImpl app = appComponentImpl;
                switch (id) {
                    // Case numbers follow the ids assigned in the initialize methods, so id 0 is
                    // AuthBlockScreen and id 50 is TopUp. Changing a case's id requires changing
                    // the matching field assignment too, or the map will serve the wrong ViewModel
                    // type.
                    case 0:
                        return (T) new AuthBlockScreenViewModel(app.authRepositoryProvider.get());
                    case 1:
                        return (T) new CheckoutCompleteViewModel(app.eventTrackerProvider.get());
                    case 2:
                        return (T) new CheckoutSelectPaymentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.appRouterProvider.get(), app.authRepositoryProvider.get());
                    // CheckoutViewModel takes thirteen dependencies, all app-level singletons
                    // except the uncached Context. Two checkout screens therefore share the same
                    // cart, order models and payment repositories.
                    case 3:
                        return (T) new CheckoutViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.appRouterProvider.get(), app.authRepositoryProvider.get(),
                                app.cartManagerProvider.get(), app.groupOrderModelProvider.get(),
                                app.orderModelProvider.get(), app.googlePayRepositoryProvider.get(),
                                app.userSettingsPreferencesProvider.get(), app.staffAddressRepositoryProvider.get(),
                                app.checkOrderRepositoryProvider.get(), app.locationRepositoryProvider.get(),
                                app.cardPaymentRepositoryProvider.get(), app.completeOrderHelperProvider.get());
                    case 4:
                        return (T) new CommentsViewModel(app.reviewsModelProvider.get());
                    case 5:
                        return (T) new CommonComplete2ViewModel(app.eventTrackerProvider.get());
                    case 6:
                        return (T) new CommonCompleteViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.popupEstimateRepositoryProvider.get(), app.eventTrackerProvider.get());
                    case 7:
                        return (T) new CommonSelectCardViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.authRepositoryProvider.get(), app.appRouterProvider.get(),
                                app.analyticsProvider.get(), app.paymentProcessHelperProvider.get());
                    // DeveloperSettingsViewModel gets fresh results of debugSettingsPreferences(),
                    // commonSettingsPreferences() and logsManager() on each creation, alongside
                    // memoized objects such as the AppDatabase and the Handler.
                    case 8:
                        return (T) new DeveloperSettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.appRouterProvider.get(), app.eventTrackerProvider.get(),
                                app.locationRepositoryProvider.get(), app.pushTestModelProvider.get(),
                                app.debugSettingsPreferences(), app.userSettingsPreferencesProvider.get(),
                                app.commonSettingsPreferences(), app.developerOptionsProvider.get(), app.logsManager(),
                                app.appDatabaseProvider.get(), app.handlerProvider.get(),
                                app.profileCompleteNavigatorProvider.get());
                    // DishDetailsViewModel receives the shared IngredientCounts and
                    // VariantSelections both directly and inside DishOptionsHolder and
                    // DishPriceCalculator. The holder, the calculator and the ViewModel itself
                    // therefore all refer to the same two objects.
                    case 9:
                        return (T) new DishDetailsViewModel(app.dishOptionsHolderProvider.get(),
                                app.ingredientCountsProvider.get(), app.variantSelectionsProvider.get(),
                                app.dishCountHolderProvider.get(), app.dishPriceCalculatorProvider.get(),
                                app.cartManagerProvider.get());
                    case 10:
                        return (T) new EditLocationViewModel(app.appRouterProvider.get(),
                                app.staffAddressRepositoryProvider.get(), app.suggestRepositoryProvider.get(),
                                app.advancedGeoCoderProvider.get());
                    case 11:
                        return (T) new FeatureToggleViewModel(app.featureToggleOverridePreferences(),
                                app.featureTogglesProvider.get(), app.experimentTogglesProvider.get());
                    case 12:
                        return (T) new Feedback2ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.apiProvider.get(), app.authRepositoryProvider.get(),
                                app.routerWrapperProvider.get(), app.logsManager());
                    // FeedbackMainViewModel, like the other feedback and login ViewModels, takes a
                    // fresh logsManager() result rather than a shared one.
                    case 13:
                        return (T) new FeedbackMainViewModel(app.logsManager(), app.analyticsProvider.get());
                    case 14:
                        return (T) new FeedbackViewModel(app.apiProvider.get(), app.authRepositoryProvider.get(),
                                app.logsManager(), app.analyticsProvider.get());
                    case 15:
                        return (T) new FilterViewModel(app.appRouterProvider.get(), app.filterRepositoryProvider.get());
                    case 16:
                        return (T) new NearFilterViewModel(app.appRouterProvider.get(),
                                app.nearFilterStateProvider.get());
                    case 17:
                        return (T) new GroupOrderInviteViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.appRouterProvider.get(), app.groupOrderModelProvider.get(),
                                app.cartManagerProvider.get(), app.clipboardManagerProvider.get());
                    case 18:
                        return (T) new LoginNewViewModel(app.authRepositoryProvider.get(), app.analyticsProvider.get(),
                                app.resourceProviderProvider.get());
                    case 19:
                        return (T) new LoginScannerViewModel(app.authRepositoryProvider.get(),
                                app.resourceProviderProvider.get(), app.handlerProvider.get());
                    case 20:
                        return (T) new LoginViewModel(app.authRepositoryProvider.get(), app.analyticsProvider.get(),
                                app.logsManager(), app.resourceProviderProvider.get());
                    // MainViewModel takes seventeen arguments. These include the raw
                    // FirebaseRemoteConfig (id 17) rather than the AppConfig wrapper, the Clock
                    // from TimeSourceFactory (id 72), and a fresh logsManager() result.
                    case 21:
                        return (T) new MainViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.appRouterProvider.get(), app.locationRepositoryProvider.get(),
                                app.simpleBusProvider.get(), app.cartManagerProvider.get(),
                                app.authRepositoryProvider.get(), app.googlePayRepositoryProvider.get(),
                                app.pagedItemDaoProvider.get(), app.tagDaoProvider.get(),
                                app.executorProviderProvider.get(), app.logsManager(),
                                app.activeOrdersModelProvider.get(), app.userSettingsPreferencesProvider.get(),
                                app.mapOpenHelperProvider.get(), app.packageInfoProvider.get(),
                                app.firebaseRemoteConfigProvider.get(), app.timeSourceProvider.get());
                    case 22:
                        return (T) new MyOrdersViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.appRouterProvider.get(), app.orderModelProvider.get(),
                                app.groupOrderModelProvider.get(), app.pagedItemDaoProvider.get(),
                                app.ordersRepositoryProvider.get(), app.activeOrdersModelProvider.get());
                    // NearRestaurantsViewModel gets the shared FilterStateHolder and near use
                    // cases. It also gets the same PagedData object that NearRestaurantsRepository
                    // holds.
                    case 23:
                        return (T) new NearRestaurantsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.appRouterProvider.get(), app.locationRepositoryProvider.get(),
                                app.nearFilterStateProvider.get(), app.commonSettingsPreferences(),
                                app.nearMapLoaderProvider.get(), app.nearParamsBuilderProvider.get(),
                                app.nearRestaurantsObserverProvider.get(), app.nearRestaurantsLoaderProvider.get(),
                                app.authRepositoryProvider.get(), app.nearItemMapperProvider.get(),
                                app.nearPageSourceProvider.get(), app.analyticsProvider.get());
                    case 24:
                        return (T) new OnboardingPagerViewModel(app.analyticsProvider.get(),
                                app.locationRepositoryProvider.get(), app.mapOpenHelperProvider.get(),
                                app.commonSettingsPreferences());
                    case 25:
                        return (T) new OperationsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.appRouterProvider.get(), app.operationsLoaderProvider.get(),
                                app.operationsObserverProvider.get(), app.operationsPageSourceProvider.get());
                    case 26:
                        return (T) new OrderDetailsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.orderModelProvider.get(), app.locationRepositoryProvider.get(),
                                app.authRepositoryProvider.get(), app.ordersRepositoryProvider.get());
                    case 27:
                        return (T) new OrdersFilterViewModel(app.appRouterProvider.get());
                    case 28:
                        return (T) new PasswordRecovery2ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.appRouterProvider.get(), app.authRepositoryProvider.get(),
                                app.passwordRecoveryRepositoryImplProvider.get());
                    // PasswordRecoveryPresenter is registered under a ViewModel key, so a new one
                    // is created per request like the others. Its reducer and both middlewares are
                    // memoized app-level objects shared across presenter instances.
                    case 29:
                        return (T) new PasswordRecoveryPresenter(app.mainSchedulerProvider.get(),
                                app.passwordRecoveryReducerProvider.get(), app.recoverPasswordMiddlewareProvider.get(),
                                app.loginValidatorMiddlewareProvider.get());
                    case 30:
                        return (T) new PaymentCardViewModel(app.cardPaymentRepositoryProvider.get(),
                                app.completeOrderHelperProvider.get(), app.analyticsProvider.get(),
                                app.profileCompleteNavigatorProvider.get());
                    case 31:
                        return (T) new PhoneNumberViewModel(app.authRepositoryProvider.get());
                    case 32:
                        return (T) new ProfileCompleteViewModel(app.eventTrackerProvider.get());
                    case 33:
                        return (T) new ProfileDeleteViewModel(app.routerWrapperProvider.get(),
                                app.deleteProfileRepositoryProvider.get(), app.authRepositoryProvider.get());
                    case 34:
                        return (T) new ProfileSettingsEditViewModel(app.appRouterProvider.get());
                    case 35:
                        return (T) new ProfileSettingsViewModel(app.authRepositoryProvider.get(),
                                app.appRouterProvider.get());
                    case 36:
                        return (T) new ProfileViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.appRouterProvider.get(), app.apiProvider.get(), app.authRepositoryProvider.get(),
                                app.analyticsProvider.get(), app.logsManager(), app.postPaymentRepositoryProvider.get());
                    case 37:
                        return (T) new QrPaymentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.apiProvider.get(), app.appRouterProvider.get(), app.simpleBusProvider.get(),
                                app.resourceProviderProvider.get());
                    case 38:
                        return (T) new RegistrationSuccessViewModel(app.apiProvider.get(),
                                app.clipboardManagerProvider.get());
                    case 39:
                        return (T) new RegistrationViewModel(app.authRepositoryProvider.get(),
                                app.registrationRepositoryProvider.get(), app.analyticsProvider.get());
                    case 40:
                        return (T) new RestaurantMenuSearchViewModel(app.appRouterProvider.get(),
                                app.menuModelProvider.get(), app.dishPriceCalculatorProvider.get(),
                                app.cartManagerProvider.get(), app.supplierMenuRepositoryProvider.get(),
                                app.analyticsProvider.get(), app.catalogCartHelperProvider.get());
                    case 41:
                        return (T) new RestaurantMenuViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.appRouterProvider.get(), app.dishPriceCalculatorProvider.get(),
                                app.groupOrderModelProvider.get(), app.authHelperProvider.get(),
                                app.cartManagerProvider.get(), app.menuModelProvider.get(),
                                app.supplierMenuRepositoryProvider.get(), app.locationRepositoryProvider.get(),
                                app.catalogRepositoryProvider.get(), app.analyticsProvider.get(),
                                app.catalogCartHelperProvider.get());
                    case 42:
                        return (T) new RestaurantPagerViewModel(app.authRepositoryProvider.get(),
                                app.cuisinesRepositoryProvider.get(), app.locationRepositoryProvider.get(),
                                app.filterRepositoryProvider.get(), app.userSettingsPreferencesProvider.get());
                    // RestaurantsListViewModel is one of two cases that call into
                    // viewModelComponentImpl; it gets a new RestaurantsModel from
                    // restaurantsRepository().
                    case 43:
                        return (T) new RestaurantsListViewModel(app.appRouterProvider.get(),
                                app.authHelperProvider.get(), app.filterRepositoryProvider.get(),
                                viewModelComponentImpl.restaurantsRepository(), app.locationRepositoryProvider.get(),
                                app.analyticsProvider.get(), app.catalogRepositoryProvider.get(),
                                app.cuisinesRepositoryProvider.get(), app.bannersRepositoryProvider.get(),
                                app.authRepositoryProvider.get(), app.restaurantsListHelperProvider.get(),
                                app.restaurantsListFormatterProvider.get(), app.userSettingsPreferencesProvider.get());
                    case 44:
                        return (T) new ReversePayViewModel(app.createReversePaymentProvider.get(),
                                app.checkReversePaymentProvider.get(), app.appRouterProvider.get(),
                                app.resourceProviderProvider.get());
                    case 45:
                        return (T) new SelectGiftViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.appRouterProvider.get(), app.resourceProviderProvider.get(),
                                app.authRepositoryProvider.get(), app.cartManagerProvider.get(),
                                app.checkOrderRepositoryProvider.get());
                    case 46:
                        return (T) new SelectTimeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule));
                    // ShoppingCartViewModel takes seventeen dependencies. They include both
                    // complete-order helpers (ids 47 and 103) and RestaurantOrderDishMapper (id
                    // 23), which is also the mapper set on the shared OrderParamsFactory.
                    case 47:
                        return (T) new ShoppingCartViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule),
                                app.appRouterProvider.get(), app.resourceProviderProvider.get(),
                                app.authRepositoryProvider.get(), app.cartManagerProvider.get(),
                                app.groupOrderModelProvider.get(), app.orderModelProvider.get(),
                                app.handlerProvider.get(), app.locationRepositoryProvider.get(),
                                app.simpleBusProvider.get(), app.completeOrderHelperProvider.get(),
                                app.completeOrder2HelperProvider.get(), app.orderParamsMapperProvider.get(),
                                app.cartDishAdapterItemMapperProvider.get(), app.cartAddressResolverProvider.get(),
                                app.checkOrderRepositoryProvider.get(), app.authHelperProvider.get());
                    // SmsCodeViewModel takes no dependencies, yet it is still created through this
                    // map like every other ViewModel.
                    case 48:
                        return (T) new SmsCodeViewModel();
                    // SuppliersListViewModel is the only case that uses the SavedStateHandle. It
                    // calls restaurantsRepository() and suppliersRepository(), each yielding a new
                    // object for this ViewModel.
                    case 49:
                        return (T) new SuppliersListViewModel(viewModelComponentImpl.savedStateHandle,
                                app.appRouterProvider.get(), app.orderModelProvider.get(),
                                viewModelComponentImpl.suppliersRepository(), app.locationRepositoryProvider.get(),
                                app.cartManagerProvider.get(), app.filterRepositoryProvider.get(),
                                app.catalogRepositoryProvider.get(), app.suppliersHelperProvider.get(),
                                viewModelComponentImpl.restaurantsRepository());
                    case 50:
                        return (T) new TopUpViewModel(app.appRouterProvider.get(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule), app.authRepositoryProvider.get(),
                                app.cardPaymentRepositoryProvider.get(), app.analyticsProvider.get(),
                                app.profileCompleteNavigatorProvider.get(), app.paymentProcessHelperProvider.get());
                    // Ids outside 0 to 50 throw AssertionError; the initialize methods assign
                    // exactly these 51 ids.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-activity component. It adds no bindings of its own; it injects LoginActivity, supplies
     * the ViewModel factory plumbing and hands out fragment component builders.
     */
    private static final class ActivityComponentImpl extends ClientBase {
        private final ActivityComponentImpl activityComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        ActivityComponentImpl(AppComponentImpl appComponentImpl, RetainedComponentImpl retainedComponentImpl,
                Activity activity) {
            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
        }

        /**
         * Passes the memoized AnalyticsTracker (id 3) to LoginActivityInjector.injectRouter and
         * returns the same activity.
         */
        private LoginActivity injectLoginActivityMembers(LoginActivity activity) {
            LoginActivityInjector.injectRouter(activity, appComponentImpl.analyticsProvider.get());
            return activity;
        }

        /**
         * Each call builds a new key map from viewModelKeys() and a new
         * ViewModelComponentBuilderImpl tied to this activity's retained component, and hands both
         * to Hilt's factory creator. ViewModels created this way share app-level objects.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(),
                    new ViewModelComponentBuilderImpl(appComponentImpl, retainedComponentImpl));
        }

        /**
         * MainActivity needs no member injection from this component, so this method does nothing.
         */
        @Override
        public void inject(MainActivity activity) {}

        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivityMembers(activity);
        }

        /**
         * Returns a new builder on each call, bound to this activity. A fragment must be set
         * before build(), or build() throws IllegalStateException.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilderImpl(appComponentImpl, retainedComponentImpl, activityComponentImpl);
        }

        /**
         * Keys are class names meant to match getHiltViewModelMap's keys, though read from
         * different holder classes; a ViewModel resolves only when both constants name the same
         * class. Every flag call here runs again on each getHiltInternalFactoryFactory() call,
         * including calls delegated from fragments. buildOrThrow rejects duplicate names with
         * IllegalArgumentException.
         */
        public Map<Class<?>, Boolean> viewModelKeys() {
            return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(51)
                    .put(ru.rennovo.client.screens.auth.blockscreen.AuthBlockScreenViewModelTag.viewModelClassName,
                            ru.rennovo.client.screens.auth.blockscreen.AuthBlockScreenFeature.isEnabled())
                    .put(ru.rennovo.client.screens.order.checkout.complete.CheckoutCompleteViewModelRegistry.viewModelClassName,
                            ru.rennovo.client.screens.order.checkout.complete.CheckoutCompleteFeatureFlags.isEnabled())
                    .put(ru.rennovo.client.screens.order.checkout.payment.CheckoutSelectPaymentViewModelRegistry.viewModelClassName,
                            ru.rennovo.client.screens.order.checkout.payment.CheckoutSelectPaymentFeatureFlags.isEnabled())
                    .put(ru.rennovo.client.screens.order.checkout.CheckoutViewModelRegistry.viewModelClassName,
                            ru.rennovo.client.screens.order.checkout.CheckoutFeatureFlags.isEnabled())
                    .put(ru.rennovo.client.screens.restaurant.comments.CommentsViewModelRef.className,
                            ru.rennovo.client.screens.restaurant.comments.FeatureFlags.isEnabled())
                    .put(ru.rennovo.client.screens.common.complete2.CommonComplete2ViewModel.class.getName(),
                            ru.rennovo.client.screens.common.complete2.CommonComplete2Config.isEnabled())
                    .put(ru.rennovo.client.screens.common.complete.CommonCompleteViewModelNameAlt.name,
                            ru.rennovo.client.screens.common.complete.CommonCompleteConfig.isEnabled())
                    .put(ru.rennovo.client.screens.profile.common.selectcard.CommonSelectCardViewModelName.viewModelClassName,
                            ru.rennovo.client.screens.profile.common.selectcard.CommonSelectCardFeatureFlags.isFeatureEnabled())
                    .put(ru.rennovo.client.screens.developer.main.DeveloperSettingsViewModelNames.viewModelClassName,
                            ru.rennovo.client.screens.developer.main.DeveloperSettingsFlags.isEnabled())
                    .put(ru.rennovo.client.screens.restaurant.dish.details.DishDetailsViewModelRef.className,
                            ru.rennovo.client.screens.restaurant.dish.details.DishDetailsFeatureFlags.isEnabled())
                    .put(ru.rennovo.client.screens.mylocation.edit.EditLocationViewModelRef.viewModelClassName,
                            ru.rennovo.client.screens.mylocation.edit.EditLocationFlags.isEnabled())
                    .put(ru.rennovo.client.screens.developer.featuretoggle.FeatureToggleViewModelNames.viewModelClassName,
                            ru.rennovo.client.screens.developer.featuretoggle.FeatureToggleFlags.isEnabled())
                    .put(ru.rennovo.client.screens.feedback2.message.Feedback2ViewModelTag.viewModelClassName,
                            ru.rennovo.client.screens.feedback2.message.Feedback2Features.isEnabled())
                    .put(ru.rennovo.client.screens.feedback2.main.FeedbackMainViewModelTag.viewModelClassName,
                            ru.rennovo.client.screens.feedback2.main.FeedbackMainFeatures.isEnabled())
                    .put(ru.rennovo.client.screens.feedback.FeedbackViewModelTag.viewModelClassName,
                            ru.rennovo.client.screens.feedback.FeedbackFeatures.isEnabled())
                    .put(ru.rennovo.client.screens.filter.presenter.FilterViewModelTag.viewModelClassName,
                            ru.rennovo.client.screens.filter.presenter.FilterFeatures.isEnabled())
                    .put(ru.rennovo.client.screens.near.filter.NearFilterViewModelNames.viewModelClassName,
                            ru.rennovo.client.screens.near.filter.NearFilterFeatureFlags.isEnabled())
                    .put(ru.rennovo.client.screens.order.invite.GroupOrderInviteViewModelTag.viewModelClassName,
                            ru.rennovo.client.screens.order.invite.GroupOrderInviteFlags.isEnabled())
                    .put(ru.rennovo.client.screens.auth.loginnew.LoginNewViewModelNameHolder.viewModelClassName,
                            ru.rennovo.client.screens.auth.loginnew.LoginNewFlags.isEnabled())
                    .put(ru.rennovo.client.screens.auth.scanner.LoginScannerViewModelClassNameHolder.className,
                            ru.rennovo.client.screens.auth.scanner.LoginScannerFlags.isEnabled())
                    .put(ru.rennovo.client.screens.auth.login.LoginViewModelTag.viewModelClassName,
                            ru.rennovo.client.screens.auth.login.LoginFeature.isEnabled())
                    .put(ru.rennovo.client.screens.main.MainViewModelRef.viewModelClassName,
                            ru.rennovo.client.screens.main.MainScreenFlags.isEnabled())
                    .put(ru.rennovo.client.screens.myorders.list.MyOrdersViewModelNames.viewModelClassName,
                            ru.rennovo.client.screens.myorders.list.MyOrdersFeatureFlags.isEnabled())
                    .put(ru.rennovo.client.screens.near.list.presentation.NearRestaurantsViewModelNames.viewModelClassName,
                            ru.rennovo.client.screens.near.list.presentation.NearRestaurantsFeatureFlags.isEnabled())
                    .put(ru.rennovo.client.screens.onboarding.pager.OnboardingPagerViewModelNames.viewModelClassName,
                            ru.rennovo.client.screens.onboarding.pager.OnboardingPagerFeatures.isEnabled())
                    .put(ru.rennovo.client.screens.profile.operations.presentation.OperationsViewModelNameB.viewModelClassName,
                            ru.rennovo.client.screens.profile.operations.presentation.OperationsFlags.isEnabled())
                    .put(ru.rennovo.client.screens.myorders.details.OrderDetailsViewModelLookup.viewModelClassName,
                            ru.rennovo.client.screens.myorders.details.OrderDetailsFeatureFlags.isEnabled())
                    .put(ru.rennovo.client.screens.myorders.filter.OrdersFilterViewModelLookup.viewModelClassName,
                            ru.rennovo.client.screens.myorders.filter.OrdersFilterFeatureFlags.isEnabled())
                    .put(ru.rennovo.client.screens.auth.recovery.presentation.v2.PasswordRecovery2ViewModelNameHolder.viewModelClassName,
                            ru.rennovo.client.screens.auth.recovery.presentation.v2.PasswordRecovery2Flags.isEnabled())
                    .put(ru.rennovo.client.screens.auth.recovery.presentation.PasswordRecoveryViewModelNameHolder.viewModelClassName,
                            ru.rennovo.client.screens.auth.recovery.presentation.PasswordRecoveryFlags.isEnabled())
                    .put(ru.rennovo.client.screens.payment.PaymentCardViewModelNames.viewModelClassName,
                            ru.rennovo.client.screens.payment.PaymentFeatures.isCardPaymentEnabled())
                    .put(ru.rennovo.client.screens.auth.phonenumber.PhoneNumberViewModelNameHolder.viewModelClassName,
                            ru.rennovo.client.screens.auth.phonenumber.PhoneNumberFlags.isEnabled())
                    .put(ru.rennovo.client.screens.profile.complete.ProfileCompleteViewModel.class.getName(),
                            ru.rennovo.client.screens.profile.complete.ProfileCompleteFeatureFlags.isFeatureEnabled())
                    .put(ru.rennovo.client.screens.profile.delete.ProfileDeleteViewModelNameB.viewModelClassName,
                            ru.rennovo.client.screens.profile.delete.ProfileDeleteFlags.isEnabled())
                    .put(ru.rennovo.client.screens.profile.settings.edit.ProfileSettingsEditViewModel.class.getName(),
                            ru.rennovo.client.screens.profile.settings.edit.ProfileSettingsEditFeatures.isEnabled())
                    .put(ru.rennovo.client.screens.profile.settings.ProfileSettingsViewModelNameB.viewModelClassName,
                            ru.rennovo.client.screens.profile.settings.ProfileSettingsFlags.isEnabled())
                    .put(ru.rennovo.client.screens.profile.main.ProfileViewModelNameB.viewModelClassName,
                            ru.rennovo.client.screens.profile.main.ProfileFlags.isEnabled())
                    .put(ru.rennovo.client.screens.qrcode.payment.QrPaymentViewModelRef.className,
                            ru.rennovo.client.screens.qrcode.payment.FeatureFlags.isEnabled())
                    .put(ru.rennovo.client.screens.auth.registration.success.RegistrationSuccessViewModelClassNameHolder.className,
                            ru.rennovo.client.screens.auth.registration.success.RegistrationSuccessFlags.isEnabled())
                    .put(ru.rennovo.client.screens.auth.registration.main.RegistrationViewModelClassNameHolder.className,
                            ru.rennovo.client.screens.auth.registration.main.RegistrationFlags.isEnabled())
                    .put(ru.rennovo.client.screens.restaurant.search.RestaurantMenuSearchViewModelKeys.viewModelKey,
                            ru.rennovo.client.screens.restaurant.search.RestaurantMenuSearchFeatureFlags.isEnabled())
                    .put(ru.rennovo.client.screens.restaurant.menu.RestaurantMenuViewModelKey.viewModelClassName,
                            ru.rennovo.client.screens.restaurant.menu.RestaurantMenuEnabledFlag.isEnabled())
                    .put(ru.rennovo.client.screens.restaurant.pager.RestaurantPagerViewModelKeys.viewModelKey,
                            ru.rennovo.client.screens.restaurant.pager.RestaurantPagerFeatureFlags.isEnabled())
                    .put(ru.rennovo.client.screens.restaurant.list.RestaurantsListViewModelKey.viewModelClassName,
                            ru.rennovo.client.screens.restaurant.list.RestaurantsListEnabledFlag.isEnabled())
                    .put(ru.rennovo.client.screens.reversepay.presentation.ReversePayViewModelNames.viewModelClassName,
                            ru.rennovo.client.screens.reversepay.presentation.ReversePayFeatureFlags.isFeatureEnabled())
                    .put(ru.rennovo.client.screens.order.gift.SelectGiftViewModel.class.getName(),
                            ru.rennovo.client.screens.order.gift.SelectGiftFlags.isEnabled())
                    .put(ru.rennovo.client.screens.order.checkout.selecttime.SelectTimeViewModelRef.className,
                            ru.rennovo.client.screens.order.checkout.selecttime.SelectTimeFlags.isEnabled())
                    .put(ru.rennovo.client.screens.order.cart.ShoppingCartViewModelNames.viewModelClassName,
                            ru.rennovo.client.screens.order.cart.ShoppingCartFeatures.isEnabled())
                    .put(ru.rennovo.client.screens.auth.smscode.SmsCodeViewModel.class.getName(),
                            ru.rennovo.client.screens.auth.smscode.SmsCodeConfig.isEnabled())
                    .put(ru.rennovo.client.screens.supplier.presentation.SuppliersListViewModelNames.viewModelClassName,
                            ru.rennovo.client.screens.supplier.presentation.SuppliersListFeatureFlags.isFeatureEnabled())
                    .put(ru.rennovo.client.screens.profile.topup.TopUpViewModelTargetLookup.className,
                            ru.rennovo.client.screens.profile.topup.TopUpFeatures.isEnabled())
                    .buildOrThrow());
        }
    }

    /**
     * Per-fragment component. It creates nothing itself and only sets members on the few fragment
     * types handled by the helpers below, using app-level providers.
     */
    private static final class FragmentComponentImpl extends ScreenComponent {
        private final FragmentComponentImpl fragmentComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final RetainedComponentImpl retainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        FragmentComponentImpl(AppComponentImpl appComponentImpl, RetainedComponentImpl retainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, Fragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        /**
         * Gives AuthBlockScreenFragment the shared AuthHelper (id 30).
         */
        private AuthBlockScreenFragment injectAuthBlockScreenFragmentMembers(AuthBlockScreenFragment fragment) {
            AuthBlockScreenFragmentInjector.injectAuthHelper(fragment, appComponentImpl.authHelperProvider.get());
            return fragment;
        }

        /**
         * CommentsSheetFragment, DishDetailsDialogFragment, QrPaymentFragment and
         * SelectTimeDialogFragment all receive the same app Router (id 0) through
         * CommonSheetBinder.bindRouter.
         */
        private CommentsSheetFragment injectCommentsSheetFragmentMembers(CommentsSheetFragment fragment) {
            CommonSheetBinder.bindRouter(fragment, appComponentImpl.appRouterProvider.get());
            return fragment;
        }

        /**
         * Binds the router first, then sets the shared DishOptionsHolder (id 55) as the adapter
         * data source. This is the same object DishDetailsViewModel receives.
         */
        private DishDetailsDialogFragment injectDishDetailsDialogFragmentMembers(DishDetailsDialogFragment fragment) {
            CommonSheetBinder.bindRouter(fragment, appComponentImpl.appRouterProvider.get());
            DishDetailsAdapterInjector.setAdapterDataSource(fragment,
                    appComponentImpl.dishOptionsHolderProvider.get());
            return fragment;
        }

        /**
         * Sets the shared LocationRepository (id 40), the same instance the near map fragment and
         * many ViewModels hold.
         */
        private MyLocationFragment injectMyLocationFragmentMembers(MyLocationFragment fragment) {
            MyLocationFragmentInjector.injectMyLocationRepository(fragment,
                    appComponentImpl.locationRepositoryProvider.get());
            return fragment;
        }

        /**
         * MyOrdersFragment gets the memoized Context from id 4, not the uncached context-module
         * Context.
         */
        private MyOrdersFragment injectMyOrdersFragmentMembers(MyOrdersFragment fragment) {
            MyOrdersFragmentInjector.injectAppContext(fragment, appComponentImpl.contextProvider.get());
            return fragment;
        }

        /**
         * Sets four members in turn, all from memoized app-level providers: AppDatabase,
         * LocationRepository, FilterStateHolder and the near-restaurants loader. The
         * FilterStateHolder is the same one the near filter and list ViewModels hold.
         */
        private NearRestaurantsMapFragment injectNearRestaurantsMapFragmentMembers(
                NearRestaurantsMapFragment fragment) {
            NearRestaurantsMapFragmentInjector.injectAppDatabase(fragment, appComponentImpl.appDatabaseProvider.get());
            NearRestaurantsMapFragmentInjector.injectMyLocationRepository(fragment,
                    appComponentImpl.locationRepositoryProvider.get());
            NearRestaurantsMapFragmentInjector.injectNearFilterRepository(fragment,
                    appComponentImpl.nearFilterStateProvider.get());
            NearRestaurantsMapFragmentInjector.injectRequestNearRestaurantsFromBackendUseCase(fragment,
                    appComponentImpl.nearRestaurantsLoaderProvider.get());
            return fragment;
        }

        /**
         * Binds the shared app Router through the same helper used by the other sheet fragments.
         */
        private QrPaymentFragment injectQrPaymentFragmentMembers(QrPaymentFragment fragment) {
            CommonSheetBinder.bindRouter(fragment, appComponentImpl.appRouterProvider.get());
            return fragment;
        }

        /**
         * RestaurantPagerFragment is the only fragment given the uncached context-module Context
         * instead of contextProvider (id 4).
         */
        private RestaurantPagerFragment injectRestaurantPagerFragmentMembers(RestaurantPagerFragment fragment) {
            RestaurantPagerFragmentContextSetter.setContext(fragment,
                    ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.contextModule));
            return fragment;
        }

        /**
         * Binds the shared app Router; SelectTimeViewModel itself takes only a Context.
         */
        private SelectTimeDialogFragment injectSelectTimeDialogFragmentMembers(SelectTimeDialogFragment fragment) {
            CommonSheetBinder.bindRouter(fragment, appComponentImpl.appRouterProvider.get());
            return fragment;
        }

        /**
         * Fragments with an empty inject method get no members from this component. The override
         * is required because the component interface declares it.
         */
        @Override
        public void injectNearRestaurantsFragment(NearRestaurantsFragment fragment) {}

        @Override
        public void injectRegistrationFragment(RegistrationFragment fragment) {}

        @Override
        public void inject(PhoneNumberFragment fragment) {}

        @Override
        public void injectFragment(CheckoutCompleteFragment fragment) {}

        @Override
        public void inject(OperationsFragment fragment) {}

        @Override
        public void inject(PasswordRecoveryFragment fragment) {}

        @Override
        public void injectFeedbackFragment(FeedbackFragment fragment) {}

        @Override
        public void inject(ProfileCompleteFragment fragment) {}

        /**
         * One of nine inject methods with a body; each delegates to the matching private helper
         * above.
         */
        @Override
        public void inject(MyLocationFragment fragment) {
            injectMyLocationFragmentMembers(fragment);
        }

        @Override
        public void injectCommentsSheetFragment(CommentsSheetFragment fragment) {
            injectCommentsSheetFragmentMembers(fragment);
        }

        @Override
        public void injectFeedbackMainFragment(FeedbackMainFragment fragment) {}

        @Override
        public void injectOrderDetailsFragment(OrderDetailsFragment fragment) {}

        @Override
        public void injectFragment(SuppliersListFragment fragment) {}

        @Override
        public void injectMyOrdersFragment(MyOrdersFragment fragment) {
            injectMyOrdersFragmentMembers(fragment);
        }

        @Override
        public void injectFilterFragment(FilterFragment fragment) {}

        @Override
        public void injectFeedback2Fragment(Feedback2Fragment fragment) {}

        @Override
        public void inject(RestaurantPagerFragment fragment) {
            injectRestaurantPagerFragmentMembers(fragment);
        }

        @Override
        public void injectSelectGiftFragment(SelectGiftFragment fragment) {}

        @Override
        public void injectCommonComplete2Fragment(CommonComplete2Fragment fragment) {}

        @Override
        public void injectOrdersFilterFragment(OrdersFilterFragment fragment) {}

        @Override
        public void injectRegistrationSuccessFragment(RegistrationSuccessFragment fragment) {}

        @Override
        public void injectFragment(OnboardingPagerFragment fragment) {}

        @Override
        public void injectFragment(ShoppingCartFragment fragment) {}

        @Override
        public void inject(ProfileSettingsFragment fragment) {}

        @Override
        public void injectNearFilterFragment(NearFilterFragment fragment) {}

        @Override
        public void injectRestaurantMenuFragment(RestaurantMenuFragment fragment) {}

        /**
         * Fragments reuse their activity's factory, so every call goes back to
         * ActivityComponentImpl and rebuilds the key map there.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponentImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void inject(AuthBlockScreenFragment fragment) {
            injectAuthBlockScreenFragmentMembers(fragment);
        }

        @Override
        public void injectFeatureToggleFragment(FeatureToggleFragment fragment) {}

        @Override
        public void injectDeveloperSettingsFragment(DeveloperSettingsFragment fragment) {}

        @Override
        public void injectFragment(CheckoutSelectPaymentFragment fragment) {}

        @Override
        public void injectRegistrationInfoFragment(RegistrationInfoFragment fragment) {}

        @Override
        public void injectQrPaymentFragment(QrPaymentFragment fragment) {
            injectQrPaymentFragmentMembers(fragment);
        }

        @Override
        public void injectFragment(ReversePayFragment fragment) {}

        @Override
        public void inject(EditLocationFragment fragment) {}

        @Override
        public void injectFragment(GroupOrderInviteFragment fragment) {}

        @Override
        public void injectFragment(CheckoutFragment fragment) {}

        @Override
        public void inject(ProfileSettingsEditFragment fragment) {}

        @Override
        public void injectSmsCodeFragment(SmsCodeFragment fragment) {}

        @Override
        public void injectLoginScannerFragment(LoginScannerFragment fragment) {}

        @Override
        public void injectNearRestaurantsMapFragment(NearRestaurantsMapFragment fragment) {
            injectNearRestaurantsMapFragmentMembers(fragment);
        }

        @Override
        public void injectDishDetailsDialogFragment(DishDetailsDialogFragment fragment) {
            injectDishDetailsDialogFragmentMembers(fragment);
        }

        @Override
        public void inject(CommonSelectCardFragment fragment) {}

        @Override
        public void injectFragment(SendOrderFragment fragment) {}

        @Override
        public void injectFragment(PaymentCardFragment fragment) {}

        @Override
        public void injectLoginFragment(LoginFragment fragment) {}

        @Override
        public void inject(TopUpFragment fragment) {}

        @Override
        public void injectSelectTimeFragment(SelectTimeDialogFragment fragment) {
            injectSelectTimeDialogFragmentMembers(fragment);
        }

        @Override
        public void inject(ProfileFragment fragment) {}

        @Override
        public void injectFragment(WebViewFragment fragment) {}

        @Override
        public void inject(LoginNewFragment fragment) {}

        @Override
        public void inject(PasswordRecovery2Fragment fragment) {}

        @Override
        public void injectMessageDialogFragment(MessageDialogFragment fragment) {}

        @Override
        public void inject(ProfileDeleteFragment fragment) {}

        @Override
        public void injectRestaurantsListFragment(RestaurantsListFragment fragment) {}

        @Override
        public void injectCommonCompleteFragment(CommonCompleteFragment fragment) {}

        @Override
        public void inject(RestaurantMenuSearchFragment fragment) {}
    }

    /**
     * Both setters must be called before build(). A missing value throws IllegalStateException at
     * build(), and a null argument throws NullPointerException at the setter.
     */
    private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final AppComponentImpl appComponentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        /**
         * build() reads whatever was set last, so two builds without new setter calls create two
         * ViewModel components sharing one SavedStateHandle.
         */
        @Override
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(appComponentImpl, retainedComponentImpl, savedStateHandle,
                    viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
            viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        /**
         * Private constructor: only ActivityComponentImpl.getHiltInternalFactoryFactory creates
         * these, each bound to one app component and one retained component.
         */
        private ViewModelComponentBuilderImpl(AppComponentImpl appComponentImpl,
                RetainedComponentImpl retainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
        }
    }

    /**
     * Builds fragment components for one activity. The fragment must be set first, and every
     * component it builds keeps references to the same app, retained and activity components.
     */
    private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        private Fragment fragment;
        private final AppComponentImpl appComponentImpl;
        private final RetainedComponentImpl retainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        /**
         * Throws IllegalStateException if fragment(...) was never called. The fragment itself is
         * passed to the component but only its type matters for which inject method callers use.
         */
        @Override
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponentImpl, retainedComponentImpl, activityComponentImpl, fragment);
        }

        /**
         * Rejects null with NullPointerException immediately; a second call replaces the stored
         * fragment.
         */
        @Override
        public FragmentComponentBuilderImpl fragment(Fragment value) {
            fragment = Preconditions.checkNotNull(value);
            return this;
        }

        private FragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
                RetainedComponentImpl retainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }
    }

    /**
     * Builds activity components under one retained component; the activity must be set before
     * build().
     */
    private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        private Activity activity;
        private final AppComponentImpl appComponentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        @Override
        public ActivityComponentBuilderImpl activity(Activity value) {
            activity = Preconditions.checkNotNull(value);
            return this;
        }

        /**
         * Throws IllegalStateException when activity(...) was never called; otherwise returns a
         * new ActivityComponentImpl on every call.
         */
        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponentImpl, retainedComponentImpl, activity);
        }

        private ActivityComponentBuilderImpl(AppComponentImpl appComponentImpl,
                RetainedComponentImpl retainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
        }
    }

    /**
     * Builds retained components for the application component. Each one gets its own memoized
     * ActivityRetainedLifecycle.
     */
    private static final class RetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHolder;
        private final AppComponentImpl appComponentImpl;

        /**
         * Throws IllegalStateException if savedStateHandleHolder(...) was never called; each
         * successful call creates a new retained component.
         */
        @Override
        public ActivityRetainedComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHolder, SavedStateHandleHolder.class);
            return new RetainedComponentImpl(appComponentImpl, savedStateHolder);
        }

        /**
         * Rejects null with NullPointerException at once; calling it again replaces the stored
         * holder.
         */
        @Override
        public RetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder holder) {
            savedStateHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        private RetainedComponentBuilderImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }
}
