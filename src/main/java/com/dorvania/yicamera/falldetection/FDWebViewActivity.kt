/*
 * Shows the fall detection installation guide PDF in a WebView with JavaScript enabled. The PDF
 * loads through Google's embedded document viewer, with the PDF address passed as its url
 * parameter.
 */
package com.dorvania.yicamera.falldetection

import android.annotation.SuppressLint
import android.os.Bundle
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityFdWebviewBinding
import com.syvolin.base.ui.SimpleBarRootActivity

class FDWebViewActivity : SimpleBarRootActivity() {
    private var binding: ActivityFdWebviewBinding? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFdWebviewBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        title = getString(R.string.fall_detection_installation_guide)
        // Enabled for the viewer page; the SetJavaScriptEnabled lint warning is suppressed on
        // onCreate for this call.
        binding?.webview?.settings?.setJavaScriptEnabled(true);
        val pdf: String =
            "https://s3.us-east-1.wasabisys.com/vendorcare/22.07.05.VendorCare_Installation_Guide.pdf"
        val url = "https://drive.google.com/viewerng/viewer?embedded=true&url=$pdf"
        binding?.webview?.loadUrl(url)
    }
}
