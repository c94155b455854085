/*
 * An empty final class that declares no fields or methods.
 */
package ru.rennovo.client.screens.myorders.filter;

public final class OrdersFilterFragmentModule {
}
