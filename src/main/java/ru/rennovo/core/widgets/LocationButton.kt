/*
 * A FrameLayout that inflates its own child layout and can switch into a loading state that shows
 * a progress bar.
 */
package ru.rennovo.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

class LocationButton(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private var imageView: ImageView? = null
    private var progressBar: ProgressBar? = null

    init {
        inflateViews()
    }

    private fun inflateViews() {
        val root = LayoutInflater.from(context).inflate(
            LayoutIds.firstId,
            this,
            true
        )

        imageView = root.findViewById(WidgetIds.firstId)
        progressBar = root.findViewById(WidgetIds.secondId)
    }

    fun setProgress(loading: Boolean) {
        progressBar?.visibility = if (loading) VISIBLE else GONE
        // While loading, the button is also disabled; only the progress bar's visibility changes,
        // and the image is left as it is.
        isEnabled = !loading
    }

}
