/*
 * Static factory that makes a new OrderParamsFactory on every call; OrderParamsFactoryInjector
 * then gives it its dish mapper.
 */
package orderparamsdi;

import ru.rennovo.client.screens.order.params.OrderParamsFactory;

public final class OrderParamsFactoryCreator {
    private OrderParamsFactoryCreator() {}

    public static OrderParamsFactory create() {
        return new OrderParamsFactory();
    }
}
