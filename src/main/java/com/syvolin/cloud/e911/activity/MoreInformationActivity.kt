/*
 * Offers two links for the E911 service, one to disconnect and one to the FAQ. Each tap first
 * reports a named statistics event through EventReporter. It then opens H5Activity, passing under
 * the "path" extra a URL that appParams.buildUrl builds from a CloudUrls entry. Injection in
 * onCreate happens before super.onCreate, so both injected fields are set before any click can
 * arrive.
 */
package com.syvolin.cloud.e911.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.cloud.CloudUrls
import app.e911.E911Bootstrap
import app.rx.EventReporter
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClActivityMoreInformationBinding
import di.AppParams
import javax.inject.Inject

class MoreInformationActivity : SimpleBarRootActivity() {

    private var binding: ClActivityMoreInformationBinding? = null
    @Inject
    lateinit var appParams: AppParams
    @Inject
    lateinit var yiStatistic: EventReporter

    override fun onCreate(savedInstanceState: Bundle?) {
        E911Bootstrap.e911Component.injectMoreInformationActivity(this)
        super.onCreate(savedInstanceState)
        binding = ClActivityMoreInformationBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(R.string.e911_more_information)
        // Both views route to onClick, which tells them apart by view id.
        binding?.tvDisconnect?.setOnClickListener(this)
        binding?.tvFaq?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_disconnect -> {
                // The event is reported before the page opens, so it is sent even if the page
                // never loads.
                yiStatistic.create(this).setEventName("e911_information_disconnect").report()
                startActivity(
                    Intent(this, H5Activity::class.java).putExtra(
                        "path",
                        appParams.buildUrl(CloudUrls.e911Disconnect)
                    )
                )
            }
            R.id.tv_faq -> {
                yiStatistic.create(this).setEventName("e911_information_faq").report()
                startActivity(
                    Intent(this, H5Activity::class.java).putExtra(
                        "path",
                        appParams.buildUrl(CloudUrls.e911Faq)
                    )
                )

            }
        }
    }

}
