package messages

import androidx.fragment.app.Fragment
import ru.rennovo.client.interfaces.Messages
import ru.rennovo.core.utils.ext.lazyNone

/**
 * Messages shown through the host activity, which must implement Messages.
 */
fun Fragment.messagesDelegateOf(): Lazy<Messages> = lazyNone { requireActivity() as Messages }
