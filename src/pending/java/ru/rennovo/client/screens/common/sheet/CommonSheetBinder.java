package ru.rennovo.client.screens.common.sheet;

public final class CommonSheetBinder<VB extends s1.a_2> {
    /**
     * Writes the router straight into the field; a later call replaces it.
     */
    public static <VB extends s1.a_2> void bindRouter(CommonSheetFragment<VB> fragment, Y8.a_2 router) {
        fragment.router = router;
    }
}
