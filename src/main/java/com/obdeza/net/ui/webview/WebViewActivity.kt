/*
 * Shows one web page with JavaScript on, loading the URL from the INTENT_KEY_URI extra, or an
 * empty string when that extra is absent.
 */
package com.obdeza.net.ui.webview

import android.os.Bundle
import android.webkit.WebViewClient
import app.base.BaseActivity
import app.binding.WebViewActivityBinding

class WebViewActivity : BaseActivity() {
  companion object

  private val title: String? by lazy { intent.getStringExtra("INTENT_KEY_TITLE") }

  private val uri: String by lazy { intent.getStringExtra("INTENT_KEY_URI") ?: "" }

  private lateinit var binding: WebViewActivityBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = WebViewActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    loadWebPage()
  }

  private fun loadWebPage() {
    with(binding.webView) {
      // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to an
      // external browser.
      webViewClient = WebViewClient()

      settings.javaScriptEnabled = true

      loadUrl(uri)
    }
  }
}
