/*
 * Injection method that Hilt_DishDetailsDialogFragment.inject calls on its component, passing the
 * fragment.
 */
package ru.rennovo.client.screens.restaurant.dish.details;

public interface DishDetailsDialogFragmentComponent {
  void injectDishDetailsDialogFragment(DishDetailsDialogFragment fragment);
}
