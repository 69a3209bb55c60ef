/*
 * Loads an HTML resource into a WebView: its inline content when it has some, otherwise its URL.
 * With neither, the web view stays empty.
 */
package com.quaderel.app.ui.event.resources.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.sephora.R

/**
 * Shows an HTML resource (ResourceHtmlDirection): its content, or its page when it has no content.
 */
class ResourceDetailsWebViewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_resource_details_web_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the "domain_model" argument is missing or of another type.
        val resource = requireArguments().getSerializable("domain_model") as ResourceDomainModel
        val webView = view.findViewById<WebView>(R.id.resource_details_web_view)
        val content = resource.content
        if (content != null) {
            // Content that is empty but not null is still loaded here, and the URL is then
            // ignored. With a null base URL, relative links in the content have no site to resolve
            // against.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        } else {
            resource.url?.let { webView.loadUrl(it) }
        }
    }
}
