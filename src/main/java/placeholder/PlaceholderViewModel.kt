package placeholder

import app.viewmodel.adapter.BaseViewModel

/**
 * The last row of a paged list while more pages remain: shown by LoadingViewHolder.
 */
class PlaceholderViewModel(id: Int) : BaseViewModel(id)
