/*
 * Field injection for OrderParamsFactory: it writes the dish mapper straight into its field, so it
 * must run after creation and before the factory uses the mapper.
 */
package orderparamsdi;

import app.order.mapping.RestaurantOrderDishMapper;
import ru.rennovo.client.screens.order.params.OrderParamsFactory;

public final class OrderParamsFactoryInjector {
    private OrderParamsFactoryInjector() {}

    public static void injectMapper(OrderParamsFactory instance, RestaurantOrderDishMapper mapper) {
        instance.restaurantOrderDishMapper = mapper;
    }
}
