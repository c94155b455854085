package ru.rennovo.client.screens.myorders.filter;

/** Injects the dependencies of OrdersFilterFragment. */
public interface OrdersFilterFragment_GeneratedInjector {
    /**
     * Called from inject() in OrdersFilterFragmentHiltBase, at most once per fragment.
     */
    void injectOrdersFilterFragment(OrdersFilterFragment fragment);
}
