/*
 * Lets the component inject a SuppliersListFragment; SuppliersListFragmentBase casts its component
 * to this interface.
 */
package ru.rennovo.client.screens.supplier.presentation;

public interface SuppliersListFragmentInjector {

    void injectFragment(SuppliersListFragment suppliersListFragment);
}
