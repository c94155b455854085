package ru.rennovo.client.screens.myorders.details;

/** Injects the dependencies of OrderDetailsFragment. */
public interface OrderDetailsFragment_GeneratedInjector {
    /**
     * Called from inject() in OrderDetailsFragmentHiltBase, at most once per fragment.
     */
    void injectOrderDetailsFragment(OrderDetailsFragment fragment);
}
