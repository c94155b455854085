/*
 * Assigns a Cicerone Router straight to a CommonSheetFragment's router field from inside the
 * fragment's own package.
 */
package ru.rennovo.client.screens.common.sheet;

import androidx.viewbinding.ViewBinding;

public final class CommonSheetBinder<VB extends ViewBinding> {
    public static <VB extends ViewBinding> void bindRouter(CommonSheetFragment<VB> fragment, com.github.terrakok.cicerone.Router router) {
        fragment.router = router;
    }
}
