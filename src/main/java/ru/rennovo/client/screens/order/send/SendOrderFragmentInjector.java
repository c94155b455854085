/*
 * Contract that BaseSendOrderInjectFragment casts its generated component to when injecting
 * SendOrderFragment.
 */
package ru.rennovo.client.screens.order.send;

public interface SendOrderFragmentInjector {
    void injectFragment( SendOrderFragment fragment);
}
