package com.syvolin.yiplayer.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.syvolin.base.util.SecurePreferences
import com.syvolin.callspi.app.SimpleBarRootActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import javax.inject.Inject
import log.delegate
import app.rx.AppState

/**
 * Screen for choosing the free line (0) or one of two VIP lines (1, 2). The choice is saved per
 * account under "KEY_VIP_LINE" plus userAccountWithArea.
 */
class VipIntroActivity : SimpleBarRootActivity() {

    /**
     * Index of the selected line, 0 to 2. updateStatus reloads it from CloudManager, and
     * lineSelect ignores a tap on the line it already holds.
     */
    private var line = 0

    private var tvTip: TextView? = null
    private var tvCode: TextView? = null
    private var tvNext: TextView? = null

    private var tvSignal1: TextView? = null
    private var tvSignal2: TextView? = null
    private var tvSignal3: TextView? = null


    private var tvFreeLine: TextView? = null
    private var tvVipLine1: TextView? = null
    private var tvVipLine2: TextView? = null

    @Inject
    lateinit var userDataSource: AppState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject before any click can reach lineSelect, which reads the lateinit userDataSource.
        PlayerComponentHolder.playerComponent.injectVipIntro(this)
        setContentView(R.layout.activity_vip_intro)
        initView()

    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_line_title)?.text = getString(R.string.vip_line_title) + ":"
        tvSignal1 = findView(R.id.tv_signal1)
        tvSignal2 = findView(R.id.tv_signal2)
        tvSignal3 = findView(R.id.tv_signal3)

        val setsignal = getString(R.string.signal_label) + ":"
        tvSignal1?.text = setsignal
        tvSignal2?.text = setsignal
        tvSignal3?.text = setsignal


        val vipset = getString(R.string.vip_line_label)
        tvFreeLine = findView(R.id.tv_free_line)
        tvVipLine1 = findView(R.id.tv_vip_line1)
        tvVipLine2 = findView(R.id.tv_vip_line2)
        tvVipLine1?.text = "$vipset 1"
        tvVipLine2?.text = "$vipset 2"

        tvTip = findView(R.id.tv_tip)
        tvNext = findView(R.id.tv_next)
        tvCode = findView(R.id.tv_code)

        tvFreeLine?.setOnClickListener(this)
        tvVipLine1?.setOnClickListener(this)
        tvVipLine2?.setOnClickListener(this)
        tvNext?.setOnClickListener(this)
        tvCode?.setOnClickListener(this)
        // Assigning flags replaces every paint flag with underline alone, so anti-aliasing is
        // turned back on in the next step.
        tvCode?.getPaint()?.flags = Paint.UNDERLINE_TEXT_FLAG
        tvCode?.getPaint()?.isAntiAlias = true
        // Runs again in onResume, so the first show refreshes twice.
        updateStatus()
    }


    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.tv_free_line -> {
                lineSelect(0)
            }

            R.id.tv_vip_line1 -> {
                lineSelect(1)
            }

            R.id.tv_vip_line2 -> {
                lineSelect(2)
            }

            R.id.tv_next -> {
                // The uid comes from the launching intent and is null if that extra was not
                // passed.
                CloudManager.getInstance().launchPurchase(
                    source = "a185",
                    uid = intent.getStringExtra("uid")
                )
            }

            R.id.tv_code -> {
                VerifyCodeFragment().apply {
                    setOnVerifyCodeListener(object : VerifyCodeFragment.VerifyCodeListener {
                        override fun onVerified() {
                            this@VipIntroActivity.helper.showMessage(R.string.verify_code_success)
                            // Refresh after a code is verified so the tip replaces the purchase
                            // and code entries.
                            updateStatus()
                        }

                    })
                }.show(this)
            }
        }
    }


    private fun lineSelect(line: Int) {
        // Tapping the line that is already selected leaves the screen open and saves nothing.
        if (line == this.line) {
            delegate.log("lineSelect", "line == this.line $line")
            return
        }
        // This is set before the service check. On resume, updateStatus overwrites it with
        // CloudManager's value.
        this.line = line
        when (line) {
            0 -> {
                tvFreeLine?.setSelected(true)
                tvVipLine1?.setSelected(false)
                tvVipLine2?.setSelected(false)
                // The account is part of the key, so each account keeps its own line.
                SecurePreferences.getDefault()
                    .putInt("KEY_VIP_LINE" + userDataSource.getUserService().userAccountWithArea, 0)
                // RESULT_OK tells the caller that a new line was saved.
                setResult(RESULT_OK)
                finish()
            }

            1 -> {
                // VIP lines need an active or valid cloud service; otherwise go on via the next button
                val flagStatus =
                    CloudManager.getInstance().hasActiveState() || CloudManager.getInstance()
                        .getHasValidService()
                if (flagStatus) {
                    tvFreeLine?.setSelected(false)
                    tvVipLine1?.setSelected(true)
                    tvVipLine2?.setSelected(false)
                    SecurePreferences.getDefault().putInt(
                        "KEY_VIP_LINE" + userDataSource.getUserService().userAccountWithArea,
                        1
                    )
                    setResult(RESULT_OK)
                    finish()
                } else {
                    // Without service, a VIP line tap starts the same purchase flow as the next
                    // button.
                    tvNext?.callOnClick()
                }
            }

            2 -> {
                val flagStatus =
                    CloudManager.getInstance().hasActiveState() || CloudManager.getInstance()
                        .getHasValidService()
                if (flagStatus) {
                    tvFreeLine?.setSelected(false)
                    tvVipLine1?.setSelected(false)
                    tvVipLine2?.setSelected(true)
                    SecurePreferences.getDefault().putInt(
                        "KEY_VIP_LINE" + userDataSource.getUserService().userAccountWithArea,
                        2
                    )
                    setResult(RESULT_OK)
                    finish()
                } else {
                    tvNext?.callOnClick()
                }
            }
        }
    }


    private fun updateStatus() {
        // A value outside 0 to 2 leaves all three lines unselected.
        line = CloudManager.getInstance().getVipline()
        when (line) {
            0 -> {
                tvFreeLine?.setSelected(true)
                tvVipLine1?.setSelected(false)
                tvVipLine2?.setSelected(false)
            }

            1 -> {
                tvFreeLine?.setSelected(false)
                tvVipLine1?.setSelected(true)
                tvVipLine2?.setSelected(false)
            }

            2 -> {
                tvFreeLine?.setSelected(false)
                tvVipLine1?.setSelected(false)
                tvVipLine2?.setSelected(true)
            }

        }


        // Active state wins over a valid service, and both hide purchase and code entry.
        val hasActiveState = CloudManager.getInstance().hasActiveState()
        if (hasActiveState) {
            tvNext?.setVisibility(View.GONE)
            tvTip?.setVisibility(View.VISIBLE)
            tvCode?.setVisibility(View.GONE)
            tvTip?.setText(getString(R.string.vip_tip_active))

        } else if (CloudManager.getInstance().getHasValidService()) {
            tvNext?.setVisibility(View.GONE)
            tvTip?.setVisibility(View.VISIBLE)
            tvCode?.setVisibility(View.GONE)
            tvTip?.setText(getString(R.string.vip_tip_valid_service))
        } else {
            // With neither, offer purchase and code entry and hide the tip.
            tvCode?.setVisibility(View.VISIBLE)
            tvNext?.setVisibility(View.VISIBLE)
            tvTip?.setVisibility(View.GONE)
        }
    }


    /**
     * Refresh on return so a purchase made in another screen shows up here.
     */
    override fun onResume() {
        super.onResume()
        updateStatus()
    }


}
