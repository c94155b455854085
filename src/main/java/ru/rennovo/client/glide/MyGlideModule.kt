/*
 * Sets up Glide for the whole app. URL image loads run through the OkHttp client taken from the
 * app component, so they reuse that client. Every request by default center-crops, caches on disk,
 * cross-fades drawables in and logs at debug level. Glide applies registerComponents and
 * applyOptions itself when it initialises, so neither is called from app code.
 */
package ru.rennovo.client.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream
import ru.rennovo.client.App

class MyGlideModule : AppGlideModule() {

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // replace, rather than append, makes this loader the one that turns a GlideUrl into a
        // stream, in place of Glide's default.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(App.component.okHttpClient())
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {

        // ALL keeps both the original downloaded data and the decoded, transformed result in the
        // disk cache.
        val requestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)

        builder.setDefaultTransitionOptions(
            Drawable::class.java,
            DrawableTransitionOptions.withCrossFade()
        )
            .setLogLevel(Log.DEBUG)
            .setDefaultRequestOptions(requestOptions)
    }
}
