/*
 * Lets an old list item judge itself against a new one, both for identity and for content.
 */
package diffing

import viewmodel.ViewModel2

@Deprecated("Too old")
interface ItemComparator {
  fun areItemsTheSame(viewModel: ViewModel2): Boolean
  fun areContentsTheSame(viewModel: ViewModel2): Boolean
}
