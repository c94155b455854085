/*
 * Declares the one entry point that fills a MyOrdersFragment's dependencies.
 */
package ru.rennovo.client.screens.myorders.list;

public interface MyOrdersFragmentComponent {
    void injectMyOrdersFragment(MyOrdersFragment mMyOrdersFragment);
}
