/*
 * Hands a phone number to the system dialer.
 */
package dialer

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the phone app's dialer with the number filled in; the user places the call.
 */
fun dial(context: Context, phoneNumber: String) {
    // NEW_TASK lets this start from a context that is not an activity; ACTION_DIAL needs no call
    // permission.
    context.startActivity(
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
