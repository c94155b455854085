/*
 * An empty final class that declares no fields or methods.
 */
package ru.rennovo.client.screens.myorders.details;

public final class OrderDetailsFragmentModule {
}
