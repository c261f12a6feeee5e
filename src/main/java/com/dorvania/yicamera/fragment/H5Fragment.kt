package com.dorvania.yicamera.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.activity.camera.share.DeviceShareQRCodeScanActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.ActivityHelper
import com.dorvania.yicamera.base.DeviceShareManager
import com.dorvania.yicamera.base.NotificationSettings
import com.dorvania.yicamera.bean.DeviceStateMessage
import com.dorvania.yicamera.bean.LoginSession
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee
import com.dorvania.yicamera.db.DeviceShareDbManager
import com.dorvania.yicamera.db.DeviceStateManager
import com.dorvania.yicamera.db.MessageDbManager
import com.dorvania.yicamera.util.CameraPermissionHelper
import com.uber.autodispose.autoDispose
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.KeyboardListener
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.base.view.YIWebView
import com.syvolin.callspi.app.BaseFragment
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment
import com.syvolin.log.AntsLog
import app.config.CountryManager
import config.AppConfig
import log.delegate
import com.dorvania.yicamera.bean.DeviceInfo
import app.event.MineQrScanEvent
import app.event.OpenCameraEvent
import app.messages.ValueBean
import app.decision.WebBridge
import app.callback2.ResultListener
import callback3.ResultCallback
import eventbus.RxBus
import threads.ThreadUtils
import wendu.dsbridge.CompletionHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

open class H5Fragment : BaseFragment() {

    open val TAG = H5Fragment::class.java.simpleName

    private var pageNum = 0
    private val rowCount = 15
    /**
     * Fixed in seconds when the fragment is built and never refreshed, so later requests all use
     * this same upper bound.
     */
    private val end_time = System.currentTimeMillis() / 1000
    /**
     * 7948800 seconds is 92 days (92 × 86400), kept in milliseconds here, so start_time ends up
     * 7948800 seconds before end_time.
     */
    private val DURATION_3MONTH = 7948800 * 1000L
    /** 开始时间: 相对结束时间往前推3个月 */
    private var start_time = end_time - DURATION_3MONTH / 1000

    /** 判断3条未读消息是否都成功请求 */
    private val requestSync = BooleanArray(3)

    var cameraRequested = false
    var dWebView: YIWebView? = null

    var keyBoardListener: KeyboardListener? = null

    private var loadWebError = false

    var pagePath = "https://app.example/cnApph5/user/"

    private var uid: String? = null
    private var scanCodeCallback: CompletionHandler<String>? = null

    private var h5_height = 0
    private var mDeviceInfo: DeviceInfo? = null
    private var mFirstLoad = true

    companion object {
        var params: String? = ""
    }

    private fun registerRx() {
        RxBus.getInstance().toObservable(ValueBean::class.java).observeOn(AndroidSchedulers.mainThread()).autoDispose(scopeProvider).subscribe {
            // The value is passed on only if a scan callback is pending.
            scanCodeCallback?.complete(it.value)
            delegate.debug("---------------------- it.result = ${it.value}")
        }

        RxBus.getInstance().toObservable(MineQrScanEvent::class.java).observeOn(AndroidSchedulers.mainThread()).autoDispose(scopeProvider).subscribe {
            if (!PermissionUtil.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
                (helper as ActivityHelper).showDialog(R.string.Vr0, R.string.W22, R.string.uy2, R.string.YG0, CameraPermissionSettingsListener(this))
            } else {
                // The scanner is started only from an activity that is neither finishing nor
                // destroyed.
                if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                    requireActivity().startActivity(Intent(activity, DeviceShareQRCodeScanActivity::class.java))
                }
            }
        }
    }

    /**
     * 网络访问设备分享的消息
     */
    private fun requestDeviceShareMessage() {
        DeviceShareManager.getInstance().getInvitationsByInvitee(object : DeviceShareManager.ResultCallback<List<InvitationInfoInvitee>> {
            override fun onResult(success: Boolean, code: Int, data: List<InvitationInfoInvitee>?) {
                if (success) {
                    updateDeviceShareMsgDB(data)
                }
                // Set even when the request fails, so one failed source does not block the
                // combined red-dot update.
                requestSync[0] = true
                setMessageStatus()
            }
        })
    }

    /**
     * 网络访问设备状态的消息
     */
    private fun requestDeviceStateMessage() {
        // Both outcomes only mark slot 2 as done. The result list is not read here.
        DeviceStateManager.syncDeviceStates(object : ResultCallback<List<DeviceStateMessage>> {
            override fun onFailure() {
                requestSync[2] = true
                setMessageStatus()
            }
            override fun onSuccess(result: List<DeviceStateMessage>) {
                requestSync[2] = true
                setMessageStatus()
            }
        })
    }

    /**
     * 网络访问用户登录的消息
     */
    private fun requestUserLoginMessage() {
        // Offset and end of the current page. For example, pageNum 2 asks for rows 30 to 45. A
        // full page of 15 fetches the next page. A shorter page or a null list ends the paging.
        NotificationSettings.getInstance().getLoginInfos("", start_time, end_time, pageNum * rowCount, rowCount * (pageNum + 1), object : NotificationSettings.ResultCallback<List<LoginSession>> {
            override fun onResult(success: Boolean, code: Int, data: List<LoginSession>?) {
                // On failure requestSync[1] stays false, so setMessageStatus does not pass its
                // check for this round.
                if (success) {
                    if (data != null) {
                        if (data.size < rowCount) {
                            // Only the short, final page is written here. Earlier full pages only
                            // move pageNum forward.
                            MessageDbManager.getInstance().getMessageDao().insertOrUpdateDevices(data)
                            requestSync[1] = true
                            setMessageStatus()
                        } else {
                            pageNum++
                            requestUserLoginMessage()
                        }
                    } else {
                        requestSync[1] = true
                        setMessageStatus()
                    }
                }
            }
        })
    }

    private fun setMessageStatus() {
        // Slots are 0 for share invitations, 1 for login sessions and 2 for device states. Nothing
        // runs until all three have reported back.
        if (requestSync[0] && requestSync[1] && requestSync[2]) {
            // Database reads run off the main thread. Only the red-dot update is posted back to
            // the UI thread.
            ThreadUtils.execute {
                val list = ArrayList<InvitationInfoInvitee>()
                val allInvitations = DeviceShareDbManager.getInstance().getAllInvitations()
                for (invitationInfoInvitee in allInvitations) {
                    if (invitationInfoInvitee.read == 0)
                        list.add(invitationInfoInvitee)
                }
                val isShowShareMsg = list.size > 0
                val latestMessage = MessageDbManager.getInstance().messageDao.getLatestLoginMessage(AccountManager.getInstance().user.userAccount)
                // A login message counts only when the newest stored session has statusCode 0.
                val isShowLoginMsg = (latestMessage != null && latestMessage.statusCode == 0)
                val isShowDeviceStateMsg = DeviceStateManager.hasCloudDevice()
                activity?.runOnUiThread {
                    showRedDot(isShowShareMsg || isShowLoginMsg || isShowDeviceStateMsg)
                    if (activity != null && activity is MainActivity) {
                        (activity as MainActivity).setMessageStatus(isShowShareMsg || isShowLoginMsg || isShowDeviceStateMsg)
                    }
                }
            }
        }
    }

    private fun updateDeviceShareMsgDB(listInvitationInfoInvitee: List<InvitationInfoInvitee>?) {
        ThreadUtils.execute {
            // A null list leaves the stored invitations untouched. An empty list clears them all.
            if (listInvitationInfoInvitee != null) {
                val localInvitationList = DeviceShareDbManager.getInstance().getAllInvitations()
                for (i in listInvitationInfoInvitee.indices) {
                    val id = listInvitationInfoInvitee[i]?.id
                    // Invitations that are null or not in state 1 are stored as read.
                    if (listInvitationInfoInvitee[i] == null || listInvitationInfoInvitee[i]!!.state != 1)
                        listInvitationInfoInvitee[i]?.read = 1

                    for (j in localInvitationList.indices) {
                        if (id == localInvitationList[j].id) {
                            // A state-1 invitation that is already stored keeps its local read
                            // flag, so it is not marked unread again.
                            if (listInvitationInfoInvitee[i] != null && listInvitationInfoInvitee[i]!!.state == 1)
                                listInvitationInfoInvitee[i]?.read = localInvitationList[j].read
                        }
                    }
                }
                // The whole table is replaced by the server list, so stored invitations missing
                // from it are dropped.
                DeviceShareDbManager.getInstance().deleteAllInvitations()
                DeviceShareDbManager.getInstance().insertInvitations(listInvitationInfoInvitee)
            }
        }
    }

    open fun checkMessageStatus() {
        // Flags are cleared before the new requests start, so results from an earlier round cannot
        // complete this one.
        requestSync[0] = false
        requestSync[1] = false
        requestSync[2] = false
        requestDeviceStateMessage()
        requestDeviceShareMessage()
        val instance = MessageDbManager.getInstance()
        val messageDao = instance.messageDao
        if (messageDao != null) {
            val time = messageDao.getNextLoginTime(AccountManager.getInstance().user.userAccount)
            // Only a positive stored login time replaces the start, so paging fetches sessions
            // after the last stored one. Otherwise the 92-day window stays.
            start_time = if (time > 0) time else start_time
        }
        requestUserLoginMessage()
    }

    open fun init() {
        dWebView?.loadUrl(pagePath)
    }

    override fun onDestroy() {
        keyBoardListener?.release()
        // Set to null after destroy, so the later safe calls on dWebView do nothing.
        dWebView?.destroy()
        dWebView = null
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The message state is checked again each time the fragment is shown, as well as in
            // onResume.
            checkMessageStatus()
        }
    }

    open fun onPageFinished() {

    }

    override fun onResume() {
        super.onResume()
        checkMessageStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagePath = if (CountryManager.isTestServer()) {
            "https://sh-test-h5.example/cnApph5/user/"
        } else {
            "https://app.example/cnApph5/user/"
        }
        dWebView = findView(R.id.ij) as YIWebView?
        dWebView?.let { it.addJavascriptObject(it.jsApi, null) }
        dWebView?.setIJavascriptListener(object : WebBridge {
            override fun sendEvent(any: Any) {
                activity?.runOnUiThread {
                    // Loading is shown only while the fragment is attached, resumed and visible.
                    if (isResumed && isVisible && isAdded)
                        showLoading()
                }
            }

            override fun postAny(any: Any) {
                if ("google".contains("google") || !CountryManager.isChinaServer()) {
                    ARouter.getInstance().build("/cloud/webview").withString("path", any.toString()).navigation(activity, 10)
                } else {
                    ARouter.getInstance().build("/task/attend").withString("path", any.toString()).navigation(activity, 10)
                }
            }

            override fun notifyAny(any: Any) {
                activity?.runOnUiThread { dismissLoading() }
            }

            override fun setProgress(progress: Int) {
                AntsLog.d(TAG, "------------------------------onProgressChanged = $progress")
            }

            override fun onError(errMsg: String) {
                AntsLog.d(TAG, "------------------------------ onReceivedError : errMsg = $errMsg")
                loadWebError = true
            }

            override fun getJsonResult(any: Any) = JSONObject()
                    .toString()


            override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {}


            override fun openPage(param: String) {}

            override fun setTitle(title: String?) {}

            override fun callWithCallback(any: Any, callback: CompletionHandler<String>) {
                if (!PermissionUtil.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
                    (helper as ActivityHelper).showDialog(R.string.Vr0, R.string.W22, R.string.uy2, R.string.YG0, CameraPermissionDialogListener())
                } else {
                    RxBus.getInstance().post(OpenCameraEvent())
                }
            }

            override fun callAsync(any: Any, callback: CompletionHandler<String>) {}

            override fun finish() {

            }

            override fun openUrl(param: String) {
            }

            override fun showToast(any: String) {
                // Stored in the companion object, so every instance of this fragment shares it,
                // and serializeAny returns it.
                params = any
            }

            override fun showLoading(param: String) {
                try {
                    // Parses the input only as a JSON check. Invalid input throws and no dialog is
                    // shown. The dialog uses the shared params, not this input.
                    JSONObject(param)
                    ChinaPurchaseDialogFragment.newInstance("a59", params)
                            .show(activity)
                } catch (e: Exception) {

                }
            }

            override fun setWebViewHeight(height: Int) {

            }

            override fun onPageFinished() {
                AntsLog.d(TAG, "------------------------------webview pageFinished")
            }

            /*
             * 是否支持这个方法, 根据jsApi中有无同名方法
             */
            override fun resolveMethod(method: String): String {
                // Answers "1" or "0" as text for the page, not a boolean.
                return isSupport(method)
            }

            override fun openFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
            }

            override fun serializeAny(any: Any): String {
                return params ?: ""
            }

        })
        init()
    }

    private class CameraPermissionSettingsListener internal constructor(private val fragment: H5Fragment) : DialogClickListener {

        override fun onLeftClick(baseDialogFragment: SimpleDialogFragment) {
            // Records that a camera permission request started from this fragment.
            fragment.cameraRequested = true
            CameraPermissionHelper.requestCameraPermission(fragment.requireActivity())
        }

        override fun onRightClick(baseDialogFragment: SimpleDialogFragment) {}
    }

    private class CameraPermissionDialogListener : DialogClickListener {

        override fun onLeftClick(baseDialogFragment: SimpleDialogFragment) {
            RxBus.getInstance().post(OpenCameraEvent())
        }

        override fun onRightClick(baseDialogFragment: SimpleDialogFragment) {}
    }

    private val permissionArray = arrayOf(Manifest.permission.CAMERA)
    private val permissionRequestListener: ResultListener = object : ResultListener {
        override fun onResult(requestCode: Int, deniedList: List<String>) {}

        override fun onError(requestCode: Int) {
            // The scanner opens only for request code 104 while the activity is still alive.
            if (requestCode == 104 && activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
                activity!!.startActivity(Intent(activity, DeviceShareQRCodeScanActivity::class.java))
            }
        }
    }

    //判断jsApi是否有该方法, 支持返回"1", 不支持返回"0"
    fun isSupport(method: String): String {
        var isSupport = "0";
        try {
            if(dWebView!=null&&dWebView?.jsApi!=null&&dWebView?.jsApi?.javaClass?.methods!=null)
                // Reflection covers public methods, inherited ones included. A name match with any
                // overload counts. Any reflection error leaves the answer at "0".
                for (m in dWebView?.jsApi?.javaClass?.methods!!) {
                    if (m!!.name == method) {
                        isSupport = "1";
                        break
                    }
                }
        } catch (e: Exception) {
            delegate.i("reflect error $e")
        }
        return isSupport
    }

    /**
     * h5页面加载异常时, 刷新页面
     */
    fun refreshWebview() {
        if (!isAdded || activity == null)
            return
        if (loadWebError) {
            // The flag is cleared before reloading, so a new onError can set it again.
            loadWebError = false
            dWebView?.loadUrl(pagePath)
        }
    }


    fun showRedDot(show: Boolean) {
        // The page receives 1 or 0 through the "dealWithNotice" handler.
        dWebView?.callHandler("dealWithNotice", arrayOf(if (show) 1 else 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing in onCreate lets autoDispose end both subscriptions with this fragment's
        // scope.
        registerRx()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return try {
            inflater.inflate(R.layout.Pj, container, false)
        } catch (e: Exception) {
            // A failed inflate returns no view. The fragment then gets no onViewCreated, and
            // dWebView stays null.
            null
        }
    }
}
