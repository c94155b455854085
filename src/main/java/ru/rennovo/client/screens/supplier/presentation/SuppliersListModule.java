/*
 * Declares an empty final class with no fields or methods.
 */
package ru.rennovo.client.screens.supplier.presentation;

public final class SuppliersListModule {
}
