// Stand-in for the click callback of the ru.starksoft differ library, which no registry serves.
package ru.starksoft.differ.adapter

import android.os.Bundle
import ru.starksoft.differ.adapter.viewmodel.ViewModel

fun interface OnClickListener {
    /** Returns true when the click was handled. */
    fun onClick(position: Int, viewModel: ViewModel, action: Int, extra: Bundle): Boolean
}
