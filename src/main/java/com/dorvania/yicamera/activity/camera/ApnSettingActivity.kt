/*
 * Shows, edits or stages a camera's APN settings in one of three modes taken from the USER_TYPE
 * extra. View mode fetches the device's APN from the server and shows it read-only. Its button
 * opens a second copy of this activity in edit mode and waits for a result. Edit mode saves the
 * typed values per user account and sends them to the camera, and ApnSetCommandListener then
 * returns them and closes the screen. Configuration mode saves the values and hands them to a
 * confirm dialog instead of a device. The apnInfo field is the shared state that every path reads
 * and rewrites.
 */
package com.dorvania.yicamera.activity.camera

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.bean.ApnInfo
import com.dorvania.yicamera.databinding.ActivityApnSettingBinding
import com.dorvania.yicamera.db.DeviceManager
import com.dorvania.yicamera.fragment.ApnConfirmDialogFragment
import com.dorvania.yicamera.fragment.ListSelectFragment
import com.google.gson.Gson
import com.uber.autodispose.autoDispose
import com.syvolin.base.util.SecurePreferences
import com.syvolin.callspi.app.SimpleBarRootActivity
import com.syvolin.log.AntsLog
import app.api.ApiRequests
import app.rx.CommonObserver
import org.json.JSONObject

class ApnSettingActivity : SimpleBarRootActivity() {

    companion object {
        const val TAG = "ApnSettingActivity"
        /**
         * Mode codes come from the USER_TYPE extra, which defaults to TYPE_VIEW when absent; an
         * unlisted value is drawn like view mode, but its button only logs an error.
         */
        const val TYPE_EDIT = 1
        const val TYPE_CONFIGURATION = 2
        const val TYPE_VIEW = 0
        /**
         * Positions match the authType codes (0 NONE, 1 PAP, 2 CHAP, 3 PAP_CHAP), so a position
         * picked from this list is stored directly as authType.
         */
        val APN_LIST = arrayOf("NONE", "PAP", "CHAP", "PAP_CHAP")
        const val APN_TYPE_NONE = "NONE"
        const val APN_TYPE_PAP = "PAP"
        const val APN_TYPE_CHAP = "CHAP"
        const val APN_TYPE_PAP_CHAP = "PAP_CHAP"

    }

    private var binding: ActivityApnSettingBinding ?= null
    private var type = TYPE_VIEW
    /**
     * Public so ApnSetCommandListener can put the edited values into the result; onActivityResult
     * sets it to null if the returned intent lacks APN_INFO.
     */
    var apnInfo: ApnInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApnSettingBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        type = intent.getIntExtra("USER_TYPE", TYPE_VIEW)
        // An APN passed in by the caller takes precedence over the locally saved draft.
        if (intent.hasExtra("APN_INFO")) {
            apnInfo = intent.getSerializableExtra("APN_INFO") as ApnInfo?
        } else {
            // The draft is keyed by the signed-in user's account, so each account keeps one draft;
            // view mode skips it and starts from an empty ApnInfo that the server response fills.
            if (type != TYPE_VIEW) {
                try {
                    apnInfo = Gson().fromJson(
                        SecurePreferences.getDefault().getStringWithDefault(
                            "APN_INFO" + AccountManager.getInstance().getUser()
                                .getUserAccountWithArea(), ""
                        ), ApnInfo::class.java
                    )
                } catch (e: Exception) {
                    // A failed parse is only printed, which leaves apnInfo null so the next step
                    // creates an empty one.
                    e.printStackTrace()
                }
            }
            if (apnInfo == null) {
                apnInfo = ApnInfo()
            }
        }
        if (type == TYPE_VIEW) {
            showLoading()
            // initView runs only after the request ends, on both success and error; autoDispose
            // ties the subscription to this activity's lifecycle.
            ApiRequests.getApnInfo(intent.getStringExtra("uid"))
                .autoDispose(scopeProvider)
                .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(result: JSONObject) {
                    dismissLoading()
                    // Without a data object the fields keep their values; a missing key reads as
                    // an empty string or 0 through optString and optInt.
                    val data = result.optJSONObject("data")
                    if (data != null) {
                        apnInfo?.apn = data.optString("apn")
                        apnInfo?.userName = data.optString("name")
                        apnInfo?.password = data.optString("password")
                        apnInfo?.authType = data.optInt("type")
                    }
                    initView()
                }

                override fun onError(e: Throwable) {
                    dismissLoading()
                    initView()
                }
            })
        } else {
            initView()
        }
    }

    private fun initView() {
        // Edit and configuration modes show editable fields and an action button, while every
        // other type shows the values as read-only text.
        if (type == TYPE_CONFIGURATION || type == TYPE_EDIT) {
            binding?.etApn?.setText(apnInfo?.apn)
            binding?.etUser?.setText(apnInfo?.userName)
            binding?.etPass?.setText(apnInfo?.password)
            binding?.etApn?.visibility = View.VISIBLE
            binding?.etUser?.visibility = View.VISIBLE
            binding?.etPass?.visibility = View.VISIBLE
            binding?.tvButton?.text = getString(R.string.J90)
            binding?.tvButton?.setTextColor(resources.getColor(R.color.Ny))
            binding?.tvButton?.setBackgroundResource(R.drawable.hm)
            setTitle(if (type == TYPE_EDIT) getString(R.string.c90) else getString(R.string.X80))
        } else {
            binding?.tvApn?.text = apnInfo?.apn
            binding?.tvUser?.text = apnInfo?.userName
            binding?.tvPass?.text = apnInfo?.password
            binding?.tvApn?.visibility = View.VISIBLE
            binding?.tvUser?.visibility = View.VISIBLE
            binding?.tvPass?.visibility = View.VISIBLE
            setTitle(getString(R.string.c90))
        }
        // The type label is set before any listener is attached, so the initial authType shows
        // even if the list is never opened.
        updateType()
        binding?.tvType?.setOnClickListener {
            // Only editable modes open the selector, and the keyboard is hidden first so it does
            // not cover the list.
            if (type != TYPE_VIEW) {
                try {
                    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        binding?.tvType?.windowToken, 0
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                ListSelectFragment().apply {
                    // The current authType, or 0 when unset, preselects its entry.
                    setData(
                        apnInfo?.authType ?: 0,
                        APN_LIST.toList(),
                        this@ApnSettingActivity.getString(R.string.X90)
                    )
                    // The chosen position becomes authType directly, which relies on APN_LIST's
                    // order.
                    setItemClickListener { _, position ->
                        apnInfo?.authType = position
                        updateType()
                        dismissAllowingStateLoss()
                    }
                    show(supportFragmentManager, "listSelectFragment")
                }
            }
        }
        // View mode opens an editor, edit mode sends the values to the camera, and configuration
        // mode hands them to a confirm dialog.
        binding?.tvButton?.setOnClickListener {
            when (type) {
                TYPE_VIEW -> {
                    val intent = Intent(this, ApnSettingActivity::class.java)
                    // 1 is TYPE_EDIT. The uid is forwarded so the editor can find the device, and
                    // the edited APN comes back through onActivityResult.
                    intent.putExtra("USER_TYPE", 1)
                    intent.putExtra("APN_INFO", apnInfo)
                    intent.putExtra("uid", getIntent().getStringExtra("uid"))
                    startActivityForResult(intent, 0)
                }
                TYPE_EDIT -> {
                    try {
                        showLoading()
                        // Recreated if null so the typed values have an object to go into.
                        if (apnInfo == null) {
                            apnInfo = ApnInfo()
                        }
                        apnInfo?.apn = "${binding?.etApn?.text}"
                        apnInfo?.userName = "${binding?.etUser?.text}"
                        apnInfo?.password = "${binding?.etPass?.text}"
                        // The draft is saved under the same per-account key that onCreate reads,
                        // and this happens before the device is contacted.
                        SecurePreferences.getDefault().putString(
                            "APN_INFO" + AccountManager.getInstance().getUser()
                                .getUserAccountWithArea(), Gson().toJson(apnInfo)
                        )
                        // Any exception from the device lookup or camera creation lands in the
                        // catch below, which clears the loading state and shows the same error
                        // toast.
                        val device =
                            DeviceManager.getInstance().findByUid(intent.getStringExtra("uid"))
                        val commandHelper =
                            CameraFactory.getAntsCameraForDevice(device.toP2PDevice())?.commandHelper
                        // With no command helper only the toast shows, and the safe call below
                        // skips setApnInfo.
                        if (commandHelper == null) {
                            dismissLoading()
                            helper.showToast(getString(R.string.oa2))
                        }
                        // The listener finishes this screen on success and keeps it open on error;
                        // a null authType is sent as 0, which is NONE.
                        commandHelper?.setApnInfo(
                            apnInfo?.apn, apnInfo?.userName, apnInfo?.password,
                            apnInfo?.authType ?: 0, ApnSetCommandListener(this, device)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dismissLoading()
                        helper.showToast(getString(R.string.oa2))
                    }
                }
                TYPE_CONFIGURATION -> {
                    // Configuration mode saves the draft the same way as edit mode but contacts no
                    // device.
                    apnInfo?.apn = "${binding?.etApn?.text}"
                    apnInfo?.userName = "${binding?.etUser?.text}"
                    apnInfo?.password = "${binding?.etPass?.text}"
                    SecurePreferences.getDefault().putString(
                        "APN_INFO" + AccountManager.getInstance().getUser()
                            .getUserAccountWithArea(), Gson().toJson(apnInfo)
                    )
                    ApnConfirmDialogFragment().run {
                        arguments = Bundle().apply {
                            // The confirm dialog receives apnInfo as a Serializable argument under
                            // the same APN_INFO key.
                            putSerializable("APN_INFO", apnInfo)
                        }
                        show(supportFragmentManager, "apnConfirmDialogFragment")
                    }
                }
                else -> AntsLog.e(TAG, "type error")
            }
        }
    }

    // Unknown auth types leave the shown text unchanged
    private fun updateType() {
        when (apnInfo?.authType) {
            null, 0 -> binding?.tvType?.text = APN_TYPE_NONE
            1 -> binding?.tvType?.text = APN_TYPE_PAP
            2 -> binding?.tvType?.text = APN_TYPE_CHAP
            3 -> binding?.tvType?.text = APN_TYPE_PAP_CHAP
        }
    }

    /**
     * Receives the editor's result from the view-mode button and refreshes the read-only text and
     * the type label; a cancelled edit leaves everything unchanged.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            apnInfo = data?.getSerializableExtra("APN_INFO") as ApnInfo?
            updateType()
            binding?.tvApn?.text = apnInfo?.apn
            binding?.tvUser?.text = apnInfo?.userName
            binding?.tvPass?.text = apnInfo?.password
        }
    }
}
