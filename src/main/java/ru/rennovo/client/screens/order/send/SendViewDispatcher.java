/*
 * Records each call made on the order-sending screen's view as a command object and forwards the
 * call to the attached views. Each view method wraps its arguments in a matching inner event and
 * gives it to mViewCommands.beforeApply. The queue then keeps, replaces or drops the event
 * according to the strategy class the event passed to its super constructor. Events hold their
 * arguments in final public fields, and apply() replays them on a view. Four strategies appear:
 * AddToEnd for progress and the send button, AddToEndSingle for the adapter list,
 * OneExecutionState for the dialogs, and Skip for messages, toasts and payment resolution.
 */
package ru.rennovo.client.screens.order.send;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import ru.rennovo.client.interfaces.Messages;
import ru.rennovo.client.model.dto.ControlOrderResponse;
import ru.rennovo.client.screens.dialogs.DateChooseDialog;
import ru.rennovo.client.screens.dialogs.DateChooseDialogNew;
import ru.rennovo.client.screens.order.common.PaymentModel;
import viewmodel.ViewModel2;

/**
 * Wraps each view call in a command and forwards it to the attached views.
 */
public class SendViewDispatcher extends MvpViewState<SendOrderView> implements SendOrderView {

    /**
     * Every view method here follows the same order. It builds an event holding the arguments and
     * passes it to mViewCommands.beforeApply first. Then it calls the method on each view in mViews and calls mViewCommands.afterApply last.
     * With a null or empty set, only mViewCommands.beforeApply runs.
     */
    @Override
    public void openSelectPaymentDialog(List<PaymentModel> payments, List<PaymentModel> otherPayments, PaymentModel selectedPayment) {
        // Under OneExecutionStateStrategy in Moxy, the queue drops this command in afterApply.
        // That step runs only when at least one view was present. So a payment dialog requested
        // while no view is attached stays queued and opens when the next view attaches.
        OpenSelectPaymentDialogEvent event = new OpenSelectPaymentDialogEvent(payments,otherPayments,selectedPayment);
        mViewCommands.beforeApply(event);
        Set<SendOrderView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.mViews.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.openSelectPaymentDialog(payments,otherPayments,selectedPayment);
            }
            mViewCommands.afterApply(event);
        }

    }

    /**
     * Uses AddToEndStrategy, the same class as sendButtonEnabled, unlike the dialog and message events.
     */
    @Override
    public void progress(boolean inProgress) {
        // AddToEndStrategy keeps every progress command. Calling progress(true) and then
        // progress(false) queues both, and a view that attaches later replays them in that order
        // and ends with progress off.
        ProgressEvent event = new ProgressEvent(inProgress);
        mViewCommands.beforeApply(event);
        Set<SendOrderView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.mViews.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.progress(inProgress);
            }
            mViewCommands.afterApply(event);
        }

    }

    /**
     * The queue grows by one command per call, so a view that attaches later replays each enable
     * and disable in turn and ends in the state given last.
     */
    @Override
    public void sendButtonEnabled(boolean enabled) {
        SendButtonEnabledEvent event = new SendButtonEnabledEvent(enabled);
        mViewCommands.beforeApply(event);
        Set<SendOrderView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.mViews.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.sendButtonEnabled(enabled);
            }
            mViewCommands.afterApply(event);
        }

    }

    /**
     * The Calendar array and the three-Integer callback go to each view as given. The dispatcher
     * itself never invokes the callback.
     */
    @Override
    public void showDateDialog(Calendar[] calendars, Function3<? super Integer, ? super Integer, ? super Integer, Unit> onDateSelected) {
        ShowDateDialogEvent event = new ShowDateDialogEvent(calendars,onDateSelected);
        mViewCommands.beforeApply(event);
        Set<SendOrderView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.mViews.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.showDateDialog(calendars,onDateSelected);
            }
            mViewCommands.afterApply(event);
        }

    }

    /**
     * SkipStrategy keeps nothing in the queue. An error sent while no view is attached is never
     * shown later, and it reaches only the views present at the moment of the call.
     */
    @Override
    public void showErrorMessage(CharSequence error) {
        ShowErrorMessageEvent event = new ShowErrorMessageEvent(error);
        mViewCommands.beforeApply(event);
        Set<SendOrderView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.mViews.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.showErrorMessage(error);
            }
            mViewCommands.afterApply(event);
        }

    }

    /**
     * Message and type travel in one ShowMessageEvent, so a view receives them as a pair. Like
     * errors, a message sent with no view attached is dropped.
     */
    @Override
    public void showMessage(CharSequence message, Messages.MessageType type) {
        ShowMessageEvent event = new ShowMessageEvent(message,type);
        mViewCommands.beforeApply(event);
        Set<SendOrderView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.mViews.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.showMessage(message,type);
            }
            mViewCommands.afterApply(event);
        }

    }

    /**
     * As a one-execution command it waits in the queue while no view is attached. It leaves the
     * queue once it has been applied to the views present.
     */
    @Override
    public void showTimeDialog(DateChooseDialog.OnItemClickListenerDateChoose onItemClickListenerDateChoose,  ControlOrderResponse.Desc desc) {
        ShowTimeDialogEvent event = new ShowTimeDialogEvent(onItemClickListenerDateChoose,desc);
        mViewCommands.beforeApply(event);
        Set<SendOrderView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.mViews.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.showTimeDialog(onItemClickListenerDateChoose, desc);
            }
            mViewCommands.afterApply(event);
        }

    }

    /**
     * The items array is held by reference in the event. Writes made to it before a delayed
     * apply() are therefore seen by the view.
     */
    @Override
    public void showTimeDialogSimple(DateChooseDialogNew.OnItemSelectedListener onItemSelectedListener, String[] items) {
        ShowTimeDialogSimpleEvent event = new ShowTimeDialogSimpleEvent(onItemSelectedListener,items);
        mViewCommands.beforeApply(event);
        Set<SendOrderView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.mViews.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.showTimeDialogSimple(onItemSelectedListener, items);
            }
            mViewCommands.afterApply(event);
        }

    }

    /**
     * Toasts use SkipStrategy, so a view that attaches after the call does not see the toast.
     */
    @Override
    public void showToast(CharSequence message) {
        ShowToastEvent event = new ShowToastEvent(message);
        mViewCommands.beforeApply(event);
        Set<SendOrderView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.mViews.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.showToast(message);
            }
            mViewCommands.afterApply(event);
        }

    }

    /**
     * The Play services task and requestCode pass through unchanged. With SkipStrategy, a call
     * made while no view is attached is lost, and no view starts resolution for that task.
     */
    @Override
    public void startPaymentResolution(Task<PaymentData> task, int requestCode) {
        StartPaymentResolutionEvent event = new StartPaymentResolutionEvent(task,requestCode);
        mViewCommands.beforeApply(event);
        Set<SendOrderView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.mViews.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.startPaymentResolution(task,requestCode);
            }
            mViewCommands.afterApply(event);
        }

    }

    /**
     * AddToEndSingleStrategy replaces any earlier updateAdapter command in the queue. After calls
     * with lists A, B and C, a newly attached view receives only C. The list itself is passed by
     * reference.
     */
    @Override
    public void updateAdapter( List<ViewModel2> items) {
        UpdateAdapterEvent event = new UpdateAdapterEvent(items);
        mViewCommands.beforeApply(event);
        Set<SendOrderView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.mViews.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.updateAdapter(items);
            }
            mViewCommands.afterApply(event);
        }

    }

    /**
     * Each event passes, as its first super argument, the exact name of the SendOrderView method
     * that its apply() calls. All ten events keep this match.
     */
    public class ProgressEvent extends ViewCommand<SendOrderView> {
        public final boolean inProgress;

        ProgressEvent(boolean inProgress) {
            super("progress", AddToEndStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(SendOrderView mvpView) {
            mvpView.progress(this.inProgress);
        }
    }


    /**
     * Stores the enabled flag for replay. Its AddToEndStrategy means every instance stays in the
     * queue.
     */
    public class SendButtonEnabledEvent extends ViewCommand<SendOrderView> {
        public final boolean enabled;

        SendButtonEnabledEvent(boolean enabled) {
            super("sendButtonEnabled", AddToEndStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SendOrderView mvpView) {
            mvpView.sendButtonEnabled(this.enabled);
        }
    }


    /**
     * The Calendar array is held by reference, so later writes to its elements also change what
     * apply() passes on.
     */
    public class ShowDateDialogEvent extends ViewCommand<SendOrderView> {
        public final Calendar[] calendars;

        public final Function3<? super Integer, ? super Integer, ? super Integer, Unit> onDateSelected;

        ShowDateDialogEvent(Calendar[] calendars, Function3<? super Integer, ? super Integer, ? super Integer, Unit> onDateSelected) {
            super("showDateDialog", OneExecutionStateStrategy.class);
            this.calendars = calendars;
            this.onDateSelected = onDateSelected;
        }

        @Override
        public void apply(SendOrderView mvpView) {
            mvpView.showDateDialog(this.calendars,this.onDateSelected);
        }
    }


    /**
     * Carries the listener and desc to showTimeDialog. Under OneExecutionStateStrategy it runs
     * once on the views present, then leaves the queue.
     */
    public class ShowTimeDialogEvent extends ViewCommand<SendOrderView> {
        public final DateChooseDialog.OnItemClickListenerDateChoose listener;

        public final ru.rennovo.client.model.dto.ControlOrderResponse.Desc desc;

        ShowTimeDialogEvent(DateChooseDialog.OnItemClickListenerDateChoose listener, ControlOrderResponse.Desc desc) {
            super("showTimeDialog", OneExecutionStateStrategy.class);
            this.listener = listener;
            this.desc = desc;
        }

        @Override
        public void apply(SendOrderView mvpView) {
            mvpView.showTimeDialog(this.listener,this.desc);
        }
    }


    /**
     * Holds the listener and the item array for the simpler time dialog, with the same
     * one-execution handling as the other dialogs.
     */
    public class ShowTimeDialogSimpleEvent extends ViewCommand<SendOrderView> {
        public final DateChooseDialogNew.OnItemSelectedListener listener;

        public final String[] items;

        ShowTimeDialogSimpleEvent(DateChooseDialogNew.OnItemSelectedListener listener, String[] items) {
            super("showTimeDialogSimple", OneExecutionStateStrategy.class);
            this.listener = listener;
            this.items = items;
        }

        @Override
        public void apply(SendOrderView mvpView) {
            mvpView.showTimeDialogSimple(this.listener, this.items);
        }
    }


    /**
     * Carries only the error text. With SkipStrategy it is not kept for views that attach later.
     */
    public class ShowErrorMessageEvent extends ViewCommand<SendOrderView> {
        public final CharSequence error;

        ShowErrorMessageEvent(CharSequence error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SendOrderView mvpView) {
            mvpView.showErrorMessage(this.error);
        }
    }


    /**
     * Holds the toast text. It is handled like the error event and never stored.
     */
    public class ShowToastEvent extends ViewCommand<SendOrderView> {
        public final CharSequence message;

        ShowToastEvent(CharSequence message) {
            super("showToast", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SendOrderView mvpView) {
            mvpView.showToast(this.message);
        }
    }


    /**
     * Holds both payment lists and the preselected model as given. Nothing here checks that
     * selectedPayment belongs to either list.
     */
    public class OpenSelectPaymentDialogEvent extends ViewCommand<SendOrderView> {
        public final List<PaymentModel> payments;

        public final List<PaymentModel> otherPayments;

        public final PaymentModel selectedPayment;

        OpenSelectPaymentDialogEvent(List<PaymentModel> payments, List<PaymentModel> otherPayments, PaymentModel selectedPayment) {
            super("openSelectPaymentDialog", OneExecutionStateStrategy.class);
            this.payments = payments;
            this.otherPayments = otherPayments;
            this.selectedPayment = selectedPayment;
        }

        @Override
        public void apply(SendOrderView mvpView) {
            mvpView.openSelectPaymentDialog(this.payments,this.otherPayments, this.selectedPayment);
        }
    }


    /**
     * Holds the adapter item list. Its strategy makes it the only updateAdapter command kept at a
     * time.
     */
    public class UpdateAdapterEvent extends ViewCommand<SendOrderView> {
        public final List<ViewModel2> items;

        UpdateAdapterEvent( List<ViewModel2> items) {
            super("updateAdapter", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SendOrderView mvpView) {
            mvpView.updateAdapter(this.items);
        }
    }


    /**
     * Holds the payment task and request code for the view's startPaymentResolution call. Like the
     * toast and message events, it passes SkipStrategy.
     */
    public class StartPaymentResolutionEvent extends ViewCommand<SendOrderView> {
        public final Task<PaymentData> task;

        public final int requestCode;

        StartPaymentResolutionEvent(Task<PaymentData> task, int requestCode) {
            super("startPaymentResolution", SkipStrategy.class);
            this.task = task;
            this.requestCode = requestCode;
        }

        @Override
        public void apply(SendOrderView mvpView) {
            mvpView.startPaymentResolution(this.task,this.requestCode);
        }
    }


    /**
     * Pairs the message text with its Messages.MessageType so apply() passes both in one call.
     */
    public class ShowMessageEvent extends ViewCommand<SendOrderView> {
        public final CharSequence message;

        public final Messages.MessageType type;

        ShowMessageEvent(CharSequence message, Messages.MessageType type) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
            this.type = type;
        }

        @Override
        public void apply(SendOrderView mvpView) {
            mvpView.showMessage(this.message,this.type);
        }
    }
}
