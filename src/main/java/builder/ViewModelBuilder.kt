/*
 * Single-method callback that fills a ViewModelRegistry; as a fun interface it accepts a Kotlin
 * lambda.
 */
package builder

import app.viewmodel.adapter.ViewModelRegistry

interface ViewModelBuilder {
    /**
     * Fills the registry with the rows of one list build.
     */
    fun interface OnBuildAdapterListener {
        fun buildViewModelList(viewModelReused: ViewModelRegistry)
    }
}
