/*
 * Shows a web page inside the app. A caller builds the launching Intent with getCallingIntent, and
 * the activity reads the URL and title back from its extras. It then sets up a WebView with
 * JavaScript and DOM storage enabled and loads the page while a progress bar tracks loading. The
 * binding created in onCreatex is shared with onActivityCreated, so onCreatex must run first or
 * the lateinit access throws.
 */
package com.welladex.mki.presentation.reusable.web_view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.welladex.mki.R
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityWebViewBinding

class WebViewActivity :BaseActivity() {
    private lateinit var binding:ActivityWebViewBinding
    var urlString = ""
    var titleValue = ""
    companion object {
        val EXTRA_URL = "EXTRA_URL"
        val EXTRA_TITLE = "EXTRA_TITLE"

        @JvmStatic
        fun getCallingIntent(activity: Activity, urlString: String, titleValue: String): Intent {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, urlString)
            intent.putExtra(EXTRA_TITLE, titleValue)
            return intent
        }
    }

    override fun getView(): Int {
        return R.layout.activity_web_view
    }

    override fun onCreatex() {
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // getStringExtra gives null for a missing key, and toString turns that into the text
        // "null" rather than leaving the field null.
        urlString = intent.getStringExtra(EXTRA_URL).toString()
        titleValue = intent.getStringExtra(EXTRA_TITLE).toString()
        title = titleValue
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.progressBar.progress = newProgress
                // Progress runs from 0 to 100: at 40 the bar shows 40 and stays visible, and only
                // at 100 is it hidden.
                if (newProgress < 100) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
        binding.webView.settings.apply {
            domStorageEnabled = true
        }
        binding.webView.loadUrl(urlString)
        println("urlString: $urlString")
    }
}
