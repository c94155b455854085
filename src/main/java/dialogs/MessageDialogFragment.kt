package dialogs

import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment that the fragment component takes for injection; it has no injected members.
 */
open class MessageDialogFragment : DialogFragment()
