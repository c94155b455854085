/*
 * Shows a web page inside a fragment, with the URL and title read from navigation arguments. The
 * arguments come either from the navigation component or from newInstance. onViewCreated sets up
 * the WebView with JavaScript, a wide viewport and zoom, installs a client that keeps each link
 * inside the same view, and loads the URL. updateActionBar puts the title in the action bar.
 */
package ru.rennovo.client.screens.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.navigation.fragment.navArgs
import app.ui.binding.WebViewBinding

@Keep
class WebViewFragment : WebViewFragmentBase<WebViewBinding>() {

    companion object {

        /**
         * @param title - заголовок
         * @param url - URL
         */
        fun newInstance(title: String?, url: String): WebViewFragment {
            return WebViewFragment().apply {
                // Packs the arguments with the generated args class, so the navArgs delegate reads
                // them the same way as after a navigation action.
                arguments = WebViewFragmentArgs.WebViewFragmentArgsBuilder(title, url).build().toBundle()
            }
        }
    }

    private val args: WebViewFragmentArgs by navArgs()

    override fun onDestroyView() {
        // Stops any page load still in progress before the view is torn down.
        requireBinding().webView.stopLoading()
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = requireBinding().webView
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        // Включаем поддержку масштабирования
        webSettings.builtInZoomControls = true
        // Включаем возможность изменения размера
        webSettings.setSupportZoom(true)
        // Устанавливаем начальный масштаб 1%
        webView.setInitialScale(1)
        webView.webViewClient = UrlOverrideClient()
        // The URL may be null; in that case nothing is loaded and the view stays empty.
        args.url?.let(webView::loadUrl)
    }

    override fun updateActionBar(actionBar: ActionBar) {
        // The title may be null, because newInstance accepts a nullable title.
        actionBar.title = args.title
        super.updateActionBar(actionBar)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): WebViewBinding {
        return WebViewBinding.inflate(inflater, container, false)
    }

    /**
     * Both overloads load the requested URL into the same view and return true, so the WebView
     * does not handle the navigation itself. Links stay inside the fragment on both older and
     * newer API levels.
     */
    private class UrlOverrideClient : WebViewClient() {

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            view.loadUrl(request.url.toString())
            return true
        }
    }
}
