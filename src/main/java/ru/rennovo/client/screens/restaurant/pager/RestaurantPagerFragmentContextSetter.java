/*
 * Static helper that assigns the given Context to a RestaurantPagerFragment's appContext field.
 */
package ru.rennovo.client.screens.restaurant.pager;

import android.content.Context;

public final class RestaurantPagerFragmentContextSetter {
    public static void setContext(RestaurantPagerFragment fragment, Context context) {
        fragment.appContext = context;
    }
}
