/*
 * Makes the Messages implementation only when the returned Lazy is first read, so an activity can
 * declare it at construction, before its content view exists.
 */
package messages

import android.app.Activity
import android.view.View
import android.widget.Toast
import ru.rennovo.client.interfaces.Messages
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.widgets.snackbar.Snackbar

/**
 * Messages of an activity: texts go to a snackbar over its content view, toasts to a toast.
 */
object MessagesDelegates {
    fun create(activity: Activity): Lazy<Messages> = lazyNone {
        object : Messages {
            override fun showErrorMessage(message: CharSequence) =
                showMessage(message, Messages.MessageType.TYPE_ERROR)

            override fun showToast(message: CharSequence) =
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()

            /**
             * Every message type, errors included, ends in this same snackbar over the content
             * view; toasts are the only other output.
             */
            override fun showMessage(message: CharSequence, messageType: Messages.MessageType) =
                Snackbar.make(activity.findViewById<View>(android.R.id.content), message, 0).show()
        }
    }
}
