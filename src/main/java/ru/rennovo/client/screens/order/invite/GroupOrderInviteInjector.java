/*
 * Contract that BaseInjectFragment casts its generated component to for injection.
 */
package ru.rennovo.client.screens.order.invite;

public interface GroupOrderInviteInjector {
    void injectFragment( GroupOrderInviteFragment fragment);
}
