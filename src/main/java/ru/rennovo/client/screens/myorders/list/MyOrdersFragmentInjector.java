/*
 * Static setter that stores the given Context in a MyOrdersFragment's appContext field.
 */
package ru.rennovo.client.screens.myorders.list;

import android.content.Context;

public final class MyOrdersFragmentInjector {
    public static void injectAppContext(MyOrdersFragment myOrdersFragment, Context appContext) {
        myOrdersFragment.appContext = appContext;
    }
}
