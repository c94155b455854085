/*
 * Tells the MVP library how to fill SendOrderFragment's presenter field. getPresenterFields lists
 * one binding, which creates a new SendOrderPresenter on request and assigns it into the fragment.
 */
package ru.rennovo.client.screens.order.send;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SendOrderPresenterBinder extends PresenterBinder<SendOrderFragment> {
    @Override
    public List<PresenterField<SendOrderFragment>> getPresenterFields() {
        List<PresenterField<SendOrderFragment>> binders = new ArrayList<PresenterField<SendOrderFragment>>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<SendOrderFragment> {

        public PresenterBinding() {
            // Describes the field named presenter as a LOCAL presenter with no tag, of type
            // SendOrderPresenter.
            super("presenter", PresenterType.LOCAL, null, SendOrderPresenter.class);
        }

        @Override
        public void bind(SendOrderFragment target, MvpPresenter presenter) {
            target.presenter = (SendOrderPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SendOrderFragment delegator) {
            // The delegator is not consulted; each call builds a fresh presenter.
            return new SendOrderPresenter();
        }
    }
}
