/*
 * A settings screen that loads, edits and saves three AI risk level flags for the device whose uid
 * arrives in the launching intent. Each time the screen resumes, it fetches the flags through
 * AiRiskLevelManager into riskSelected, and setRiskLevelUI redraws the rows and the confirm button
 * from them. A click on a row flips one flag and redraws only that icon and the button state. The
 * confirm button either saves riskSelected through updateLevel or, when the device is neither
 * bound nor in service, starts a purchase or assistant flow. riskSelected is the shared state that
 * every drawing method reads.
 */
package com.dorvania.yicamera.activity.camera.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import config.AppConfig
import app.rx.CommonObserver
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityCameraAiRiskBinding
import com.dorvania.yicamera.util.ToastUtil
import com.google.gson.JsonElement
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.cloud.newCloud.manager.AiRiskLevelManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers

class CameraAiRiskActivity : SimpleBarRootActivity(), View.OnClickListener {

    private var binding: ActivityCameraAiRiskBinding? = null

    private var uid: String? = null

    /**
     * Index 0, 1 and 2 map to the three rows. A fetch result replaces the whole array,
     * setRiskLevelUI resets it when there is no service, and row clicks flip its entries in place.
     */
    private var riskSelected = booleanArrayOf(false, false, false)

    // Confirm stays disabled only when no level is chosen and the device passes at least one service check
    private fun checkAiRiskSettings() {
        // For example, [false, true, false] gives true, so the button is enabled whatever the
        // service state.
        var selected = riskSelected[0] || riskSelected[1] || riskSelected[2]
        if (!selected) {
            // With nothing chosen, the button is still enabled when the device is unbound and out
            // of service, because in that state the button opens the purchase flow rather than
            // saving.
            selected = !CloudManager.getInstance().isDeviceBound(uid) && !CloudManager.getInstance().isDeviceInServiceWithBind(uid)
        }

        if (selected) {
            binding?.tvAiRiskConfirm?.isEnabled = true
            binding?.tvAiRiskConfirm?.setBackgroundResource(R.drawable.Uf)
        } else {
            binding?.tvAiRiskConfirm?.isEnabled = false
            binding?.tvAiRiskConfirm?.setBackgroundResource(R.drawable.Eg)
        }
    }

    /**
     * The loading indicator is dismissed on both success and error. Results are observed on the
     * main thread because they touch views, and AutoDispose ends the subscription with
     * scopeProvider. A null uid is sent as an empty string.
     */
    private fun getAiRiskLevelConfig() {
        showLoading()
        AiRiskLevelManager.instance.fetchLevels(uid ?: "")
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<BooleanArray>() {
                override fun onNext(result: BooleanArray) {
                    // Keeps the returned array itself, so later toggles mutate it and a save sends
                    // it as it stands.
                    riskSelected = result
                    setRiskLevelUI()
                    dismissLoading()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                }
            })
    }

    /**
     * A null or empty uid returns before any loading or toast. Otherwise the current flags are
     * sent, and success and failure each show their own toast.
     */
    private fun setAiRiskLevelConfig(businessLevels: BooleanArray) {
        if (uid.isNullOrEmpty()) return
        showLoading()
        AiRiskLevelManager.instance.updateLevel(uid!!, businessLevels)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<JsonElement>() {
                override fun onNext(result: JsonElement) {
                    dismissLoading()
                    ToastUtil.showShortToast(R.string.Yx2)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    ToastUtil.showShortToast(R.string.qV1)
                }
            })
    }

    /**
     * MW marks a chosen level and NW an unchosen one; the other two row methods follow the same
     * rule.
     */
    private fun setAiRiskSettings0() {
        if (riskSelected[0]) {
            binding?.ivAiRiskSettings0?.setImageResource(R.drawable.MW)
        } else {
            binding?.ivAiRiskSettings0?.setImageResource(R.drawable.NW)
        }
    }

    private fun setAiRiskSettings1() {
        if (riskSelected[1]) {
            binding?.ivAiRiskSettings1?.setImageResource(R.drawable.MW)
        } else {
            binding?.ivAiRiskSettings1?.setImageResource(R.drawable.NW)
        }
    }

    private fun setAiRiskSettings2() {
        if (riskSelected[2]) {
            binding?.ivAiRiskSettings2?.setImageResource(R.drawable.MW)
        } else {
            binding?.ivAiRiskSettings2?.setImageResource(R.drawable.NW)
        }
    }

    /**
     * Call this only after riskSelected is set, since it ends by redrawing the icons and
     * recomputing the button from that array.
     */
    private fun setRiskLevelUI() {
        if (!CloudManager.getInstance().isDeviceBound(uid) && !CloudManager.getInstance().isDeviceInServiceWithBind(uid)) {
            // Clearing the flags makes every icon unchosen and sends checkAiRiskSettings to its
            // service test, which enables the button as a purchase entry.
            riskSelected = booleanArrayOf(false, false, false)
            binding?.aiRiskSettingsBg0?.visibility = View.VISIBLE
            binding?.aiRiskSettingsBg1?.visibility = View.VISIBLE
            binding?.aiRiskSettingsBg2?.visibility = View.VISIBLE
            binding?.llAiRiskSettings0?.isEnabled = false
            binding?.llAiRiskSettings1?.isEnabled = false
            binding?.llAiRiskSettings2?.isEnabled = false
            binding?.tvAiRiskNote?.visibility = View.VISIBLE

            // The AppConfig flag decides which service lookup picks the button text; either way, a
            // missing service gives oE1 and a found one gives w30.
            if (AppConfig.isAiHousekeeperEnabled()) {
                if (CloudManager.getInstance().findAvailableService() == null) {
                    binding?.tvAiRiskConfirm?.text = getString(R.string.oE1)
                } else {
                    binding?.tvAiRiskConfirm?.text = getString(R.string.w30)
                }
            } else {
                if (CloudManager.getInstance().findAvailableSecondaryService() == null) {
                    binding?.tvAiRiskConfirm?.text = getString(R.string.oE1)
                } else {
                    binding?.tvAiRiskConfirm?.text = getString(R.string.w30)
                }
            }
        } else {
            binding?.aiRiskSettingsBg0?.visibility = View.GONE
            binding?.aiRiskSettingsBg1?.visibility = View.GONE
            binding?.aiRiskSettingsBg2?.visibility = View.GONE
            binding?.llAiRiskSettings0?.isEnabled = true
            binding?.llAiRiskSettings1?.isEnabled = true
            binding?.llAiRiskSettings2?.isEnabled = true
            binding?.tvAiRiskNote?.visibility = View.GONE
            binding?.tvAiRiskConfirm?.text = getString(R.string.ou1)
        }

        setAiRiskSettings0()
        setAiRiskSettings1()
        setAiRiskSettings2()
        checkAiRiskSettings()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Each of the three row ids flips its own flag and then recomputes the button state, so no
        // full redraw is needed.
        if (v.id == R.id.xP) {
            riskSelected[0] = !riskSelected[0]
            setAiRiskSettings0()
            checkAiRiskSettings()
        } else if (v.id == R.id.yP) {
            riskSelected[1] = !riskSelected[1]
            setAiRiskSettings1()
            checkAiRiskSettings()
        } else if (v.id == R.id.zP) {
            riskSelected[2] = !riskSelected[2]
            setAiRiskSettings2()
            checkAiRiskSettings()
        } else if (v.id == R.id.uP) {
            startActivity(Intent(this, CameraAiRiskGuideActivity::class.java))
        } else if (v.id == R.id.sK0) {
            // Without the service the button leads to the purchase flow instead of saving
            if (!CloudManager.getInstance().isDeviceBound(uid) && !CloudManager.getInstance().isDeviceInServiceWithBind(uid)) {
                // An available secondary service takes priority over the AppConfig branch, and the
                // try-now event is reported only when none is found.
                if (CloudManager.getInstance().findAvailableSecondaryService() != null) {
                    CloudManager.getInstance().goToAiServiceOrder()
                } else {
                    if (AppConfig.isAiHousekeeperEnabled()) {
                        if (CloudManager.getInstance().findAvailableService() != null) {
                            CloudManager.getInstance().openAssistantList("a261")
                        } else {
                            CloudManager.getInstance().goToAssistantBuy("a258", uid ?: "")
                        }
                    } else {
                        CloudManager.getInstance().goToAiService(uid, "", "a222")
                    }
                    StatisticHelper.reportEvent(this, "Risk_level_setting_free_trynow_click", null)
                }
            } else {
                // Saves the same array that the row clicks have been mutating.
                setAiRiskLevelConfig(riskSelected)
                StatisticHelper.reportEvent(this, "Risk_level_setting_confirm_click", null)
            }
        }
    }

    /**
     * Only the views and listeners are set up here; loading is left to onResume so that a return
     * from the guide or purchase screens shows fresh flags.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraAiRiskBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setBackgroundColor(R.color.b7)
        setTitle(R.string.S)
        setTitleBarBackground(R.color.b7)

        // This may be null; the fetch then sends an empty string and the save does nothing.
        uid = intent.getStringExtra("uid")

        binding?.llAiRiskSettings0?.setOnClickListener(this)
        binding?.llAiRiskSettings1?.setOnClickListener(this)
        binding?.llAiRiskSettings2?.setOnClickListener(this)
        binding?.llAiRiskLearnMore?.setOnClickListener(this)
        binding?.tvAiRiskConfirm?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()

        getAiRiskLevelConfig()
    }
}
