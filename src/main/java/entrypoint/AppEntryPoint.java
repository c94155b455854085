/*
 * Declares accessors only: the implementing component decides how each object is built and whether
 * repeated calls return the same instance. None of the methods takes arguments or depends on
 * another being called first.
 */
package entrypoint;

import app.analytics2.AnalyticsTracker;
import app.cart.ShoppingCartModel;
import app.logging.LogsManager;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Router;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import ru.rennovo.client.data.repositories.CardPaymentRepository;
import ru.rennovo.client.data.repositories.LocationRepository;
import ru.rennovo.client.data.repositories.StaffAddressRepository;
import ru.rennovo.client.gpay.GooglePayRepository;
import ru.rennovo.client.helpers.AuthHelper;
import ru.rennovo.client.managers.MyLocationManager;
import ru.rennovo.client.model.GroupOrderModel2;
import ru.rennovo.client.model.OrderModel;
import ru.rennovo.client.network.Api;
import ru.rennovo.client.screens.common.complete.CompleteOrderHelper;
import ru.rennovo.client.utils.geocoder.AdvancedGeoCoder;

import features.NewCheckoutFeature;

/**
 * App-wide objects that code outside the graph reads through App.component.
 */
public interface AppEntryPoint {

    Json jsonConverter();

    /**
     * Returns the Cicerone holder, not a Router; callers take the router or the navigator holder
     * from it.
     */
    Cicerone<Router> routerHolder();

    AuthHelper authHelper();

    LogsManager logsManager();

    StaffAddressRepository staffAddressRepository();

    ShoppingCartModel cartManager();

    AnalyticsTracker analytics();

    AdvancedGeoCoder advancedGeoCoder();

    GroupOrderModel2 groupOrderModel();

    GooglePayRepository googlePayRepository();

    OrderModel orderModel();

    CardPaymentRepository cardPaymentRepository();

    MyLocationManager myLocationManager();

    CompleteOrderHelper completeOrderHelper();

    OkHttpClient okHttpClient();

    /**
     * The new checkout toggle; its isEnabled prefers a developer override and otherwise asks
     * Remote Config.
     */
    NewCheckoutFeature experimentToggles();

    Api api();

    LocationRepository locationRepository();
}
