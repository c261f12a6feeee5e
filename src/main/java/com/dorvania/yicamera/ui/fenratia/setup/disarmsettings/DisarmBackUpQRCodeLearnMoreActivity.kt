/*
 * Shows the disarm backup QR code learn-more screen under the same title as the backup screen. Its
 * only wired action is a done button that closes it.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings

import android.os.Bundle
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityPmBackupQrcodeLearnMoreBinding
import com.syvolin.base.ui.SimpleBarRootActivity

class DisarmBackUpQRCodeLearnMoreActivity : SimpleBarRootActivity() {

    private var binding: ActivityPmBackupQrcodeLearnMoreBinding? = null

    private fun initView() {
        binding?.btnDone?.setOnClickListener(this)
    }

    /**
     * Only the F8 id is handled here; any other id is left to the base class call above.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.F8 -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmBackupQrcodeLearnMoreBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setTitle(getString(R.string.pm_disarm_backup_qrcode_title))
        initView()
    }
}
