/*
 * Empty final class that declares no fields, constructors or methods.
 */
package ru.rennovo.client.screens.restaurant.dish.details;

public final class DishDetailsDialogFragmentDirections {
}
