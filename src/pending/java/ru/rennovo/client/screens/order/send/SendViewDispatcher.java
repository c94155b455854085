package ru.rennovo.client.screens.order.send;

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
import v7.ViewModel2;

/**
 * Wraps each view call in a command and forwards it to the attached views.
 */
public class SendViewDispatcher extends L1.a_2<SendOrderView> implements SendOrderView {

    /**
     * Every view method here follows the same order. It builds an event holding the arguments and
     * passes it to a.b first. Then it calls the method on each view in this.b and calls a.a last.
     * With a null or empty set, only a.b runs.
     */
    @Override
    public void openSelectPaymentDialog(List<PaymentModel> payments, List<PaymentModel> otherPayments, PaymentModel selectedPayment) {
        // The lists and the selected payment are held by reference, so later changes by the caller
        // also show in the event.
        OpenSelectPaymentDialogEvent event = new OpenSelectPaymentDialogEvent(payments,otherPayments,selectedPayment);
        a.b(event);
        Set<SendOrderView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.b.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.openSelectPaymentDialog(payments,otherPayments,selectedPayment);
            }
            // Reached only when at least one view is attached and every view call returned without
            // throwing.
            a.a(event);
        }

    }

    /**
     * Uses M1.b_2, the same class as sendButtonEnabled, unlike the dialog and message events.
     */
    @Override
    public void progress(boolean inProgress) {
        ProgressEvent event = new ProgressEvent(inProgress);
        a.b(event);
        Set<SendOrderView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.b.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.progress(inProgress);
            }
            a.a(event);
        }

    }

    @Override
    public void sendButtonEnabled(boolean enabled) {
        SendButtonEnabledEvent event = new SendButtonEnabledEvent(enabled);
        a.b(event);
        Set<SendOrderView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.b.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.sendButtonEnabled(enabled);
            }
            a.a(event);
        }

    }

    /**
     * The callback is passed through unchanged and gets three Integer values. This dispatcher
     * never calls it itself.
     */
    @Override
    public void showDateDialog(Calendar[] calendars, Function3<? super Integer, ? super Integer, ? super Integer, Unit> onDateSelected) {
        ShowDateDialogEvent event = new ShowDateDialogEvent(calendars,onDateSelected);
        a.b(event);
        Set<SendOrderView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.b.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.showDateDialog(calendars,onDateSelected);
            }
            a.a(event);
        }

    }

    @Override
    public void showErrorMessage(CharSequence error) {
        ShowErrorMessageEvent event = new ShowErrorMessageEvent(error);
        a.b(event);
        Set<SendOrderView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.b.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.showErrorMessage(error);
            }
            a.a(event);
        }

    }

    /**
     * Message and type travel together, so a replayed ShowMessageEvent keeps its original type.
     */
    @Override
    public void showMessage(CharSequence message, Messages.MessageType type) {
        ShowMessageEvent event = new ShowMessageEvent(message,type);
        a.b(event);
        Set<SendOrderView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.b.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.showMessage(message,type);
            }
            a.a(event);
        }

    }

    @Override
    public void showTimeDialog(DateChooseDialog.OnItemClickListenerDateChoose onItemClickListenerDateChoose,  ControlOrderResponse.Desc desc) {
        ShowTimeDialogEvent event = new ShowTimeDialogEvent(onItemClickListenerDateChoose,desc);
        a.b(event);
        Set<SendOrderView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.b.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.showTimeDialog(onItemClickListenerDateChoose, desc);
            }
            a.a(event);
        }

    }

    @Override
    public void showTimeDialogSimple(DateChooseDialogNew.OnItemSelectedListener onItemSelectedListener, String[] items) {
        ShowTimeDialogSimpleEvent event = new ShowTimeDialogSimpleEvent(onItemSelectedListener,items);
        a.b(event);
        Set<SendOrderView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.b.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.showTimeDialogSimple(onItemSelectedListener, items);
            }
            a.a(event);
        }

    }

    @Override
    public void showToast(CharSequence message) {
        ShowToastEvent event = new ShowToastEvent(message);
        a.b(event);
        Set<SendOrderView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.b.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.showToast(message);
            }
            a.a(event);
        }

    }

    /**
     * The requestCode reaches each view exactly as given, and the event keeps the same value.
     */
    @Override
    public void startPaymentResolution(F3.j_2<PaymentData> task, int requestCode) {
        StartPaymentResolutionEvent event = new StartPaymentResolutionEvent(task,requestCode);
        a.b(event);
        Set<SendOrderView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.b.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.startPaymentResolution(task,requestCode);
            }
            a.a(event);
        }

    }

    /**
     * The item list is not copied. The event and every view share one list instance.
     */
    @Override
    public void updateAdapter( List<ViewModel2> items) {
        UpdateAdapterEvent event = new UpdateAdapterEvent(items);
        a.b(event);
        Set<SendOrderView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator iterator = this.b.iterator();
            while(iterator.hasNext()) {
                SendOrderView view = (SendOrderView)iterator.next();
                view.updateAdapter(items);
            }
            a.a(event);
        }

    }

    /**
     * Each event passes, as its first super argument, the exact name of the SendOrderView method
     * that its a() calls. All ten events keep this match.
     */
    public class ProgressEvent extends L1.b_2<SendOrderView> {
        public final boolean inProgress;

        ProgressEvent(boolean inProgress) {
            super("progress", M1.b_2.class);
            this.inProgress = inProgress;
        }

        /**
         * Calls the view again with the value captured at construction, not a current one.
         */
        @Override
        public void a(SendOrderView mvpView) {
            mvpView.progress(this.inProgress);
        }
    }


    public class SendButtonEnabledEvent extends L1.b_2<SendOrderView> {
        public final boolean enabled;

        SendButtonEnabledEvent(boolean enabled) {
            super("sendButtonEnabled", M1.b_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(SendOrderView mvpView) {
            mvpView.sendButtonEnabled(this.enabled);
        }
    }


    /**
     * The Calendar array is held by reference, so later writes to its elements also change what
     * a() passes on.
     */
    public class ShowDateDialogEvent extends L1.b_2<SendOrderView> {
        public final Calendar[] calendars;

        public final Function3<? super Integer, ? super Integer, ? super Integer, Unit> onDateSelected;

        ShowDateDialogEvent(Calendar[] calendars, Function3<? super Integer, ? super Integer, ? super Integer, Unit> onDateSelected) {
            super("showDateDialog", M1.c_2.class);
            this.calendars = calendars;
            this.onDateSelected = onDateSelected;
        }

        @Override
        public void a(SendOrderView mvpView) {
            mvpView.showDateDialog(this.calendars,this.onDateSelected);
        }
    }


    /**
     * The field is named listener, while the dispatcher method calls the same argument
     * onItemClickListenerDateChoose.
     */
    public class ShowTimeDialogEvent extends L1.b_2<SendOrderView> {
        public final DateChooseDialog.OnItemClickListenerDateChoose listener;

        public final ru.rennovo.client.model.dto.ControlOrderResponse.Desc desc;

        ShowTimeDialogEvent(DateChooseDialog.OnItemClickListenerDateChoose listener, ControlOrderResponse.Desc desc) {
            super("showTimeDialog", M1.c_2.class);
            this.listener = listener;
            this.desc = desc;
        }

        @Override
        public void a(SendOrderView mvpView) {
            mvpView.showTimeDialog(this.listener,this.desc);
        }
    }


    public class ShowTimeDialogSimpleEvent extends L1.b_2<SendOrderView> {
        public final DateChooseDialogNew.OnItemSelectedListener listener;

        public final String[] items;

        ShowTimeDialogSimpleEvent(DateChooseDialogNew.OnItemSelectedListener listener, String[] items) {
            super("showTimeDialogSimple", M1.c_2.class);
            this.listener = listener;
            this.items = items;
        }

        @Override
        public void a(SendOrderView mvpView) {
            mvpView.showTimeDialogSimple(this.listener, this.items);
        }
    }


    public class ShowErrorMessageEvent extends L1.b_2<SendOrderView> {
        public final CharSequence error;

        ShowErrorMessageEvent(CharSequence error) {
            super("showErrorMessage", M1.d_2.class);
            this.error = error;
        }

        @Override
        public void a(SendOrderView mvpView) {
            mvpView.showErrorMessage(this.error);
        }
    }


    public class ShowToastEvent extends L1.b_2<SendOrderView> {
        public final CharSequence message;

        ShowToastEvent(CharSequence message) {
            super("showToast", M1.d_2.class);
            this.message = message;
        }

        @Override
        public void a(SendOrderView mvpView) {
            mvpView.showToast(this.message);
        }
    }


    public class OpenSelectPaymentDialogEvent extends L1.b_2<SendOrderView> {
        public final List<PaymentModel> payments;

        public final List<PaymentModel> otherPayments;

        public final PaymentModel selectedPayment;

        OpenSelectPaymentDialogEvent(List<PaymentModel> payments, List<PaymentModel> otherPayments, PaymentModel selectedPayment) {
            super("openSelectPaymentDialog", M1.c_2.class);
            this.payments = payments;
            this.otherPayments = otherPayments;
            this.selectedPayment = selectedPayment;
        }

        @Override
        public void a(SendOrderView mvpView) {
            mvpView.openSelectPaymentDialog(this.payments,this.otherPayments, this.selectedPayment);
        }
    }


    public class UpdateAdapterEvent extends L1.b_2<SendOrderView> {
        public final List<ViewModel2> items;

        UpdateAdapterEvent( List<ViewModel2> items) {
            super("updateAdapter", M1.a_2.class);
            this.items = items;
        }

        @Override
        public void a(SendOrderView mvpView) {
            mvpView.updateAdapter(this.items);
        }
    }


    /**
     * Holds the payment task and request code for the view's startPaymentResolution call. Like the
     * toast and message events, it passes M1.d_2.
     */
    public class StartPaymentResolutionEvent extends L1.b_2<SendOrderView> {
        public final F3.j_2<PaymentData> task;

        public final int requestCode;

        StartPaymentResolutionEvent(F3.j_2<PaymentData> task, int requestCode) {
            super("startPaymentResolution", M1.d_2.class);
            this.task = task;
            this.requestCode = requestCode;
        }

        @Override
        public void a(SendOrderView mvpView) {
            mvpView.startPaymentResolution(this.task,this.requestCode);
        }
    }


    public class ShowMessageEvent extends L1.b_2<SendOrderView> {
        public final CharSequence message;

        public final Messages.MessageType type;

        ShowMessageEvent(CharSequence message, Messages.MessageType type) {
            super("showMessage", M1.d_2.class);
            this.message = message;
            this.type = type;
        }

        @Override
        public void a(SendOrderView mvpView) {
            mvpView.showMessage(this.message,this.type);
        }
    }
}
