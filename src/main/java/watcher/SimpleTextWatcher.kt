/*
 * Adapts TextWatcher so that subclasses implement one callback. The before and during hooks do
 * nothing, and afterTextChanged passes the edited Editable to onAfterTextChanged.
 */
package watcher

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that needs only the text after a change. */
abstract class SimpleTextWatcher : TextWatcher {

    abstract fun onAfterTextChanged(text: Editable)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) = onAfterTextChanged(s)
}
