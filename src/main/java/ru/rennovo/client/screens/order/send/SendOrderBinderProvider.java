/*
 * Gives the MVP library this screen's view state: each getViewState call builds a new
 * SendViewDispatcher.
 */
package ru.rennovo.client.screens.order.send;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SendOrderBinderProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SendViewDispatcher();
    }
}
