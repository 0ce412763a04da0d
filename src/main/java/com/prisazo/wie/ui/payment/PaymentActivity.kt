/*
 * Shows a payment page in a WebView and reports the outcome to the calling activity through
 * setResult. On bindView the intent extras are read first, then the WebView is set up and loaded,
 * then back handling is wired. The WebViewClient stores the URL of each finished page in
 * previousUrl. When the next navigation starts after a page whose URL contains "success", the
 * activity returns RESULT_OK with the success extra and finishes. Back presses walk the WebView
 * history first and only end with RESULT_CANCELED once no history is left.
 */
package com.prisazo.wie.ui.payment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.databinding.ActivityPaymentBinding

class PaymentActivity : BaseActivity<ActivityPaymentBinding>(ActivityPaymentBinding::inflate), View.OnClickListener {
    companion object {
        const val BUNDLE_PAYMENT_URL = "bundle_payment_url"
        const val BUNDLE_PAYMENT_TITLE = "bundle_payment_title"
        const val BUNDLE_PAYMENT_COLOR = "bundle_payment_color"
        const val PAYMENT_SUCCESS = "success"
        const val PAYMENT_FAILED = "failed"
        const val BUNDLE_PAYMENT_RESULT = "bundle_payment_result"
    }

    private var paymentUrl = "https://payments.example/page/pricing"
    private var paymentColor = "#014cff"

    private fun getBundleData() {

        paymentUrl = intent.getStringExtra(BUNDLE_PAYMENT_URL) ?: ""
        // A color extra that is present but empty gets the same default as a missing one.
        paymentColor = intent.getStringExtra(BUNDLE_PAYMENT_COLOR) ?: "#014cff"
        if (paymentColor.isEmpty()) {
            paymentColor = "#014cff"
        }
        binding.tvTitle.text = intent.getStringExtra(BUNDLE_PAYMENT_TITLE) ?: ""
    }

    /**
     * URL of the last page that finished loading, or null before the first one finishes;
     * shouldOverrideUrlLoading reads it to decide whether the flow has succeeded.
     */
    private var previousUrl: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadThePaymentPage() {

        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true


        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar is shown on every progress update and hidden at 100, so each new page
                // load shows it again.
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.progress = newProgress
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE

                }
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {

            // Once the last finished page was the success page, the next navigation ends the payment flow
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // This is a plain substring test on the previous page's URL, so a page at
                // .../payment/success?id=1 qualifies, while the URL being requested now is never
                // inspected.
                if (previousUrl!=null && previousUrl?.contains(PAYMENT_SUCCESS) == true) {
                    val resultIntent = Intent()
                    resultIntent.putExtra(BUNDLE_PAYMENT_RESULT, PAYMENT_SUCCESS)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                    return true
                }
                // Returning false lets the WebView load the request itself.
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Stored after the page finishes so that the next navigation request sees this
                // page as the previous one.
                previousUrl = url
            }
        }

        binding.webView.loadUrl(paymentUrl)
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        onBackPressedDispatcher.addCallback(this) {
            // System back and the toolbar button both land here: they step back through pages
            // while the WebView has history, and cancel only on the first page.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
            }
        }
    }

    /**
     * getBundleData must run before loadThePaymentPage, because it sets the paymentUrl that gets
     * loaded.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        getBundleData()
        loadThePaymentPage()
        setListeners()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnBack.id -> {
                // Sends the button through the dispatcher so it runs the same callback registered
                // in setListeners.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
