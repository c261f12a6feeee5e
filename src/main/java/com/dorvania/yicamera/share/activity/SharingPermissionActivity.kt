/*
 * Lets the user choose what access to grant when sharing cameras, then either sends a new link
 * invite or updates an existing share. onCreate reads the target email, share id and
 * comma-separated device uids from the intent, and checkShareRightScreenCamera sorts those devices
 * into screen and normal cameras to decide which permission panels are shown. onClick stores the
 * chosen values in shareRight and shareScreenRight. The save button sends an invite when shareId
 * is null or -1 and modifies the share otherwise. Both request paths rebuild the per-device JSON
 * first, and initErrorView restores the save button when a request fails.
 */
package com.dorvania.yicamera.share.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivitySharingPermissionBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.share.bean.SharingRightJson
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.syvolin.base.http.okhttp.exception.OkHttpException
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.SecurePreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dynamiclinks.DynamicLinksManager
import app.rx.CommonObserver
import org.json.JSONObject
import share.SharingService

class SharingPermissionActivity : SimpleBarRootActivity(), View.OnClickListener {
    private var binding: ActivitySharingPermissionBinding? = null

    /**
     * These two flags are only ever set to true by checkShareRightScreenCamera and never reset, so
     * repeated calls keep them.
     */
    private var hasNormalCamera: Boolean = false
    private var hasScreenCamera: Boolean = false

    /**
     * Set by onClick to 7 for the live-activity row and 1 for the live-only row; 7 matches the row
     * that starts selected.
     */
    private var shareRight: Int = 7
    /**
     * Set by onClick to 7, 1 or 64 for the three screen-camera rows.
     */
    private var shareScreenRight: Int = 7
    private var shareEmail: String = ""
    /**
     * getIntExtra falls back to -1 when the extra is absent, and the save handler treats null or
     * -1 as a new invite.
     */
    private var shareId: Int? = -1
    private var shareUids: String = ""
    /**
     * A JSON array of per-device rights; it is non-empty only when both camera types are being
     * shared.
     */
    private var shareRightJson: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySharingPermissionBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setTitle(getString(R.string.CUSTOMERSUPPORT_TAB_SHARE))
        // If the extra is absent, toString on the null result gives the text "null", not an empty
        // string.
        shareEmail = intent?.getStringExtra("INTENT_KEY_SHARING_EMAIL").toString()
        shareId = intent?.getIntExtra("INTENT_KEY_SHARED_ID", -1)
        shareUids = intent?.getStringExtra("INTENT_KEY_SHARING_UIDS").toString()

        binding?.llPermissionLiveActivity?.setOnClickListener(this)
        binding?.llPermissionLiveOnly?.setOnClickListener(this)
        binding?.llScreenCameraLiveActivity?.setOnClickListener(this)
        binding?.llScreenCameraLiveOnly?.setOnClickListener(this)
        binding?.llScreenCameraCallOnly?.setOnClickListener(this)
        binding?.tvBtnSave?.setOnClickListener(this)

        // Runs after the listeners are set and before any tap, so this first build of the JSON
        // uses the default rights of 7 and 7.
        checkShareRightScreenCamera()

    }

    private fun checkShareRightScreenCamera() {
        try {
            // Uids are trimmed for lookup but stored untrimmed in json.uid, and a uid with no
            // matching device is skipped without setting either flag. For example, "A,B" with A a
            // screen camera and B a normal one gives [{A, shareScreenRight}, {B, shareRight}] and
            // shows both panels.
            val array = shareUids.split(",")
            val shareRightList: ArrayList<SharingRightJson> = arrayListOf()
            for (uid in array) {
                val deviceInfo = DevicesManager.getInstance().findByUid(uid.trim())
                if (null != deviceInfo) {
                    val json = SharingRightJson()
                    json.uid = uid
                    if (deviceInfo.isScreenCamera) {
                        hasScreenCamera = true
                        json.shareRight = shareScreenRight
                    } else {
                        hasNormalCamera = true
                        json.shareRight = shareRight
                    }
                    shareRightList.add(json)
                }
            }
            // A per-device permission list is only sent when both camera types are shared
            if (hasNormalCamera && hasScreenCamera) {
                binding?.tvScreenCameraNote?.visibility = View.VISIBLE
                binding?.cvScreenCamera?.visibility = View.VISIBLE
                binding?.tvPermissionNote?.visibility = View.VISIBLE
                binding?.cvPermission?.visibility = View.VISIBLE
                shareRightJson = Gson().toJson(shareRightList)
            } else if (hasScreenCamera) {
                binding?.tvScreenCameraNote?.visibility = View.GONE
                binding?.cvScreenCamera?.visibility = View.VISIBLE
                binding?.tvPermissionNote?.visibility = View.GONE
                binding?.cvPermission?.visibility = View.GONE
                shareRightJson = ""
            } else {
                binding?.tvScreenCameraNote?.visibility = View.GONE
                binding?.cvScreenCamera?.visibility = View.GONE
                binding?.tvPermissionNote?.visibility = View.GONE
                binding?.cvPermission?.visibility = View.VISIBLE
                shareRightJson = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The string emitted for event 0 becomes the link passed to sendSharingInvite. On error, -1
     * falls through to the generic message in initErrorView.
     */
    private fun createDynamicLink() {
        DynamicLinksManager.instance.observeEvent(0)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<String>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    initErrorView(-1)
                }

                override fun onNext(dRL: String) {
                    sendSharingInvite(dRL)
                }
            })
    }

    private fun doSharingInvite() {
        // Reuses a link cached under this key and asks for a new one only when it is empty.
        val dRL = SecurePreferences.getDefault().getString("DYNAMIC_LINKS0")
        if (TextUtils.isEmpty(dRL)) {
            createDynamicLink()
        } else {
            sendSharingInvite(dRL!!)
        }
    }

    /**
     * Reverses the save-button swap made in onClick, then picks a specific message for three known
     * codes and the generic one for any other.
     */
    private fun initErrorView(errorCode: Int) {
        binding?.tvBtnSaving?.isEnabled = true
        binding?.tvBtnSaving?.visibility = View.GONE
        binding?.tvBtnSave?.text = getText(R.string.CONFIRM)
        binding?.tvBtnSave?.visibility = View.VISIBLE

        when (errorCode) {
            41413 -> getHelper().showMessage(R.string.SHARING_ERROR_CODE_41413)
            41414 -> getHelper().showMessage(R.string.SHARING_ERROR_CODE_41414)
            54007 -> getHelper().showMessage(R.string.SHARING_ERROR_CODE_54007)

            else -> {
                getHelper().showMessage(R.string.COMMON_ERROR)
            }
        }
    }

    private fun modifyInvitePermission() {

        // Both onNext and onError dismiss this loading indicator.
        showLoading()

        // Rebuilds the JSON so that rights picked in onClick after onCreate are sent. The flags
        // only stay true, so the visibility it sets is unchanged.
        if (hasScreenCamera && hasNormalCamera) {
            checkShareRightScreenCamera()
        }

        // Sends shareScreenRight when only screen cameras are shared, otherwise shareRight. For
        // example, only screen cameras with call-only chosen sends 64.
        SharingService.shared
            .shareToUsers(shareId!!, shareUids, if (hasScreenCamera && !hasNormalCamera) shareScreenRight else shareRight, shareRightJson)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(jsonObject: JSONObject) {
                    dismissLoading()
                    val code = jsonObject.optInt("code", -1)

                    // 20000 is the success code here. The screen then returns RESULT_OK with the
                    // intent it was started with.
                    if (code == 20000) {
                        getHelper().showShortToast(getString(R.string.SHARING_MODIFY_PERMISSION_SUCCESS))
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        initErrorView(code)
                    }
                }

                override fun onError(e: Throwable) {
                    dismissLoading()
                    if (e is OkHttpException) {
                        initErrorView(e.ecode)
                    }
                }
            })
    }

    private fun sendSharingInvite(dynamicLinks: String) {

        if (hasScreenCamera && hasNormalCamera) {
            checkShareRightScreenCamera()
        }

        // The same right selection and JSON apply as in modifyInvitePermission, plus the link, the
        // invitee email and the constant 3.
        SharingService.shared
            .shareByLink(dynamicLinks, if (hasScreenCamera && !hasNormalCamera) shareScreenRight else shareRight, shareEmail, 3, shareUids, shareRightJson)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(jsonObject: JSONObject) {
                    dismissLoading()
                    val code = jsonObject.optInt("code", -1)

                    if (code == 20000) {
                        getHelper().showShortToast(getString(R.string.SHARING_INVITE_SUCCESS))
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        initErrorView(code)
                    }
                }

                override fun onError(e: Throwable) {
                    dismissLoading()
                    if (e is OkHttpException) {
                        initErrorView(e.ecode)
                    }
                }
            })
    }

    /**
     * A single handler serves the five option rows and the save button. Each row group marks its
     * own choice as selected and clears its siblings.
     */
    override fun onClick(v: View?) {

        when (v!!.id) {
            R.id.ll_permission_live_activity -> {
                shareRight = 7
                binding?.ivPermissionLiveActivity?.setImageResource(R.drawable.shape_common_white_circle_selector)
                binding?.ivPermissionLiveOnly?.setImageResource(R.drawable.shape_common_white_circle_normal)
            }

            R.id.ll_permission_live_only -> {
                shareRight = 1
                binding?.ivPermissionLiveActivity?.setImageResource(R.drawable.shape_common_white_circle_normal)
                binding?.ivPermissionLiveOnly?.setImageResource(R.drawable.shape_common_white_circle_selector)
            }

            R.id.ll_screen_camera_live_activity -> {
                shareScreenRight = 7
                binding?.ivScreenCameraLiveActivity?.setImageResource(R.drawable.shape_common_white_circle_selector)
                binding?.ivScreenCameraLiveOnly?.setImageResource(R.drawable.shape_common_white_circle_normal)
                binding?.ivScreenCameraCallOnly?.setImageResource(R.drawable.shape_common_white_circle_normal)
            }

            R.id.ll_screen_camera_live_only -> {
                shareScreenRight = 1
                binding?.ivScreenCameraLiveActivity?.setImageResource(R.drawable.shape_common_white_circle_normal)
                binding?.ivScreenCameraLiveOnly?.setImageResource(R.drawable.shape_common_white_circle_selector)
                binding?.ivScreenCameraCallOnly?.setImageResource(R.drawable.shape_common_white_circle_normal)
            }

            R.id.ll_screen_camera_call_only -> {
                // The call-only row exists only for screen cameras, so 64 never reaches
                // shareRight.
                shareScreenRight = 64
                binding?.ivScreenCameraLiveActivity?.setImageResource(R.drawable.shape_common_white_circle_normal)
                binding?.ivScreenCameraLiveOnly?.setImageResource(R.drawable.shape_common_white_circle_normal)
                binding?.ivScreenCameraCallOnly?.setImageResource(R.drawable.shape_common_white_circle_selector)
            }

            R.id.tv_btn_save -> {
                // The save button is hidden behind a disabled saving label until initErrorView or
                // finish ends the request.
                binding?.tvBtnSaving?.isEnabled = false
                binding?.tvBtnSaving?.visibility = View.VISIBLE
                binding?.tvBtnSave?.text = ""
                binding?.tvBtnSave?.visibility = View.GONE

                // A missing share id means there is no share to modify, so a link invite is sent
                // instead.
                if (null == shareId || shareId == -1) {
                    doSharingInvite()
                } else {
                    modifyInvitePermission()
                }
            }
        }
    }

}
