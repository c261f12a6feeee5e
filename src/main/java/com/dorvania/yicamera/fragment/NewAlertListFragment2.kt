package com.dorvania.yicamera.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity
import com.dorvania.yicamera.activity.message.MessageAlertVideoPlayActivity2
import com.dorvania.yicamera.activity.message.MessageAlertVideoPlayBallActivity
import com.dorvania.yicamera.adapter.AlertListAdapter2
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.alert.AlertViewModel
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.ActivityHelper
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.bean.MessageItem
import com.dorvania.yicamera.databinding.FragmentAlertListNew2Binding
import com.dorvania.yicamera.db.AlertManager
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.dialog.AiRiskSettingsDialog
import com.dorvania.yicamera.util.AlertShareUtil
import com.dorvania.yicamera.view.AlertPullToRefresh
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.AiRiskLevelManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import callback3.ResultCallback
import app.constants.TimeConstants
import eventbus.RxBus
import app.event.EnabledState
import app.rx.CommonObserver
import com.google.gson.JsonElement
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The alert page of NewAlertFragment2's pager: the stored alerts of the selected device (empty for
 * all devices) between startTime and endTime, newest first, in AlertListAdapter2. A tap on a video
 * alert downloads and plays it, a picture alert opens the player, any other alert opens live view at
 * its time. In edit mode a tap toggles the alert's selection, which the parent counts, reads,
 * deletes or shares.
 */
class NewAlertListFragment2 : BaseAlertFragment(), BaseRecyclerAdapter.OnItemClickListener {
    private var binding: FragmentAlertListNew2Binding? = null
    var adapter: AlertListAdapter2? = null
    lateinit var alertmodel: AlertViewModel
    /** The alert last tapped; a finished download plays only if it is still this one. */
    var latestAlertInfo: Alert? = null
    var selectDeviceUid: String? = ""
    /** The selected device; its JVM name leaves BaseAlertFragment's getDeviceId alone. */
    @get:JvmName("getSelectedDeviceUid")
    val deviceId: String?
        get() = selectDeviceUid
    val selectedDeviceId: String
        get() = selectDeviceUid ?: ""
    /** The visible devices by uid. */
    val deviceMap = LinkedHashMap<String, DeviceInfo>()
    var allAlertCount = 0
    var hasShowShareDeviceToast = false
    var isShowAiRiskDialog = false
    var isDelete = false
    var mIsSelectHistoryAll = false
    val choosedAlert: MutableList<Alert> = ArrayList()
    private var alertList: List<Alert> = ArrayList()
    private var mIsEdit = false
    private var mClickTime = 0L
    private var endTime = System.currentTimeMillis()
    private var startTime = endTime - TimeConstants.ALERT_HISTORY_RANGE

    /** The app's helper (the alert callbacks use its toasts), made once on the host activity. */
    private var activityHelper: ActivityHelper? = null

    val alertSize: Int
        get() = alertList.size
    val isAlertEmpty: Boolean
        get() = alertList.isEmpty()

    override fun getHelper(): ActivityHelper =
        activityHelper ?: ActivityHelper(mActivity).also { activityHelper = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent's model, so the device selection is the one the other pages see.
        alertmodel = ViewModelProviders.of(parentFragment ?: this).get(AlertViewModel::class.java)
        selectDeviceUid = alertmodel.getDeviceUid().value ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAlertListNew2Binding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        adapter = AlertListAdapter2(requireActivity(), 0)
        adapter!!.setItemClickListener(this)
        b.cameraAlertList.layoutManager = LinearLayoutManager(activity)
        b.cameraAlertList.adapter = adapter
        b.alertPullToRefresh.setIsHeaderLoad(true)
        b.alertPullToRefresh.setIsFooterLoad(false)
        b.alertPullToRefresh.setPermitToRefreshNoChildView(true)
        b.alertPullToRefresh.setOnHeaderRefreshListener(object : AlertPullToRefresh.OnHeaderRefreshListener {
            override fun onHeaderRefresh(view: AlertPullToRefresh) {
                syncAlerts()
            }
        })
        b.clRiskLevel.root.setOnClickListener { showAiRiskSettingsDialog() }
        // A device asked for before the tab first opened is shown from the start.
        if (SecurePreferences.getDefault().getString("ALERT_MESSAGE_DEVICE_DID", "").isNotEmpty()) switchDevice() else updateTypeList(false)
        // As the care page beside it syncs on opening: the stored alerts show until the server's come.
        syncAlerts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Fetches the alerts added on the server since the last sync, then shows the stored list. */
    private fun syncAlerts() {
        AlertManager.getInstance().loadDeltaAlerts(AccountManager.getInstance().user.userAccount, object : ResultCallback<List<Alert>> {
            override fun onSuccess(data: List<Alert>?) {
                activity?.runOnUiThread {
                    binding?.alertPullToRefresh?.onHeaderRefreshComplete()
                    updateAlertList(false)
                }
            }

            override fun onFailure() {
                activity?.runOnUiThread { binding?.alertPullToRefresh?.onHeaderRefreshComplete() }
            }
        })
    }

    /** Rebuilds the device list and the shown alerts; showWarning scrolls back to the newest. */
    fun updateTypeList(showWarning: Boolean) {
        deviceMap.clear()
        for (info in DevicesManager.getInstance().visibleDevices) {
            deviceMap[info.UID] = info
        }
        // A device that is gone falls back to all devices.
        if (!selectDeviceUid.isNullOrEmpty() && !deviceMap.containsKey(selectDeviceUid!!)) {
            selectDeviceUid = ""
        }
        updateAlertList(showWarning)
    }

    /** Shows the stored alerts of the selection between startTime and endTime. */
    fun updateAlertList(scrollToTop: Boolean) {
        val uids = if (selectDeviceUid.isNullOrEmpty()) deviceMap.keys.toTypedArray() else arrayOf(selectDeviceUid!!)
        alertList = AlertRepo.queryAlerts(AccountManager.getInstance().user.userAccount, uids, startTime, endTime)
        val items = alertList.map { MessageItem<Any>(MessageItem.TYPE_ALERT, it) }
        adapter?.isSingle = !selectDeviceUid.isNullOrEmpty()
        adapter?.setAlertList(items, items)
        adapter?.notifyDataSetChanged()
        binding?.alertPullToRefresh?.visibility = if (alertList.isEmpty()) View.GONE else View.VISIBLE
        binding?.alertNoCamera?.visibility = if (alertList.isEmpty()) View.VISIBLE else View.GONE
        binding?.tvDeviceName?.text = deviceMap[selectDeviceUid ?: ""]?.nickName ?: getString(R.string.s10)
        if (scrollToTop) binding?.cameraAlertList?.scrollToPosition(0)
        updateAiRiskArrow()
    }

    fun getWithTime(startTime: Long, endTime: Long) {
        this.startTime = startTime
        this.endTime = endTime
        updateAlertList(true)
    }

    /**
     * Selects the device that another screen asked the alert tab to show, once. The screens name it
     * by did (the device menu) or by uid (a push).
     */
    fun switchDevice() {
        val uid = SecurePreferences.getDefault().getString("ALERT_MESSAGE_DEVICE_DID", "")
        SecurePreferences.getDefault().putString("ALERT_MESSAGE_DEVICE_DID", "")
        selectDevice(uid)
    }

    private fun selectDevice(uid: String?) {
        selectDeviceUid = DevicesManager.getInstance().findByDidOrUid(uid)?.UID ?: ""
        alertmodel.getDeviceUid().value = selectDeviceUid
        (parentFragment as? NewAlertFragment2)?.onDeviceChanged(selectDeviceUid)
        updateTypeList(true)
    }

    fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    fun setAlertListPaddingBottom(paddingBottom: Int) {
        binding?.cameraAlertList?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, paddingBottom) }
    }

    fun enableScroll(enable: Boolean, listView: View) {
        binding?.cameraAlertList?.isNestedScrollingEnabled = enable
    }

    override fun scrollY(y: Int) {
        binding?.cameraAlertList?.scrollBy(0, y)
    }

    fun showAlertListPayUpgradeEntrance(isShow: Boolean) {
        binding?.llPayUpgrade?.root?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setEdit(edit: Boolean) {
        mIsEdit = edit
        if (!edit) {
            for (alert in alertList) alert.isChoose = false
            choosedAlert.clear()
            mIsSelectHistoryAll = false
        }
        adapter?.mIsEdit = edit
        adapter?.notifyDataSetChanged()
    }

    /** Whether the shown alerts hold one from a device shared with the user, which can't be deleted. */
    fun hasShareAlert(): Boolean = alertList.any { !it.mIsMy }

    /** Selects every shown alert; isToday false also marks the whole history as chosen. */
    fun setSelectAll(isToday: Boolean) {
        mIsSelectHistoryAll = !isToday
        choosedAlert.clear()
        for (alert in alertList) {
            alert.isChoose = true
            choosedAlert.add(alert)
        }
        hasShowShareDeviceToast = hasShareAlert()
        adapter?.mIsSelectAll = true
        adapter?.notifyDataSetChanged()
    }

    /** Marks the chosen alerts read; false when none is chosen. */
    fun readChooseAlert(): Boolean {
        if (choosedAlert.isEmpty()) return false
        for (alert in choosedAlert) alert.mIsClicked = 1
        AlertRepo.saveAlerts(*choosedAlert.toTypedArray())
        RxBus.getInstance().post(EnabledState())
        updateAlertList(false)
        return true
    }

    /** Asks before deleting the chosen alerts (delete left, cancel right); DeleteAlertDialogCallback deletes them. */
    fun deleteChooseAlert() {
        if (choosedAlert.isEmpty()) return
        helper.showConfirmDialog(getString(R.string.TX), DeleteAlertDialogCallback(null, this))
    }

    fun showShareDeviceMessageDeleteToast() {
        helper.showShortToastById(R.string.m10)
    }

    /** Shares the first chosen alert's video. */
    fun shareVideo() {
        val alert = choosedAlert.firstOrNull() ?: return
        AlertShareUtil.create(requireActivity()).share(alert)
    }

    override fun onItemClick(view: View, position: Int) {
        val alert = adapter?.getItem(position)?.data as? Alert ?: return
        if (mIsEdit) {
            alert.isChoose = !alert.isChoose
            if (alert.isChoose) choosedAlert.add(alert) else choosedAlert.remove(alert)
            adapter?.notifyItemChanged(position)
            (parentFragment as? NewAlertFragment2)?.chooseMessage(mIsSelectHistoryAll, choosedAlert.size)
            return
        }
        alert.mIsClicked = 1
        AlertRepo.saveAlerts(alert)
        when {
            alert.isAlertVideoInfo -> videoClick(alert)
            alert.mCategory == Alert.yiTakePhotoPictureCategory -> pictureClick(alert)
            else -> toLivePage(alert)
        }
        adapter?.notifyItemChanged(position)
    }

    /** Downloads the alert's video (refreshing an expired address first) and plays it. */
    private fun videoClick(alert: Alert) {
        latestAlertInfo = alert
        val localPath = alert.getVideoLocalPath(requireActivity()) ?: ""
        if (alert.isCanStartDownloadVideo()) {
            mActivity.showLoading()
            alert.mDownloadTaskProgress = Alert.downloadProgressUpdatingUrl
            AlertRepo.refreshAlert(alert)
                .onErrorReturn { alert }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AlertDownloadObserver(alert, this, AlertDownloadListener(alert, this)))
        } else if (alert.mDownloadTaskProgress == Alert.downloadProgressDownloading) {
            helper.showToast(R.string.wX)
        } else if (alert.mDownloadTaskProgress == Alert.downloadProgressSucceed) {
            // A finished alert whose file is gone is downloaded again.
            if (File(localPath).exists()) {
                startPlayVideo(localPath, alert, false)
            } else {
                alert.mDownloadTaskProgress = Alert.downloadProgressDefault
                AlertRepo.saveAlerts(alert)
                videoClick(alert)
            }
        }
    }

    /** A picture alert opens the player once its address is fresh. */
    private fun pictureClick(alert: Alert) {
        val deviceRef = Ref.ObjectRef<DeviceInfo?>()
        deviceRef.element = DevicesManager.getInstance().findByUid(alert.getDeviceDid())
        if (deviceRef.element == null) {
            toLivePage(alert)
            return
        }
        mActivity.showLoading()
        AlertRepo.refreshAlert(alert)
            .onErrorReturn { alert }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AlertVideoLoadObserver(alert, this, deviceRef))
    }

    fun startPlayVideo(path: String, alert: Alert, isBallCamera: Boolean) {
        mActivity?.dismissLoading()
        if (activity == null || System.currentTimeMillis() - mClickTime < 800) return
        mClickTime = System.currentTimeMillis()
        val info = DevicesManager.getInstance().findByUid(alert.getDeviceDid())
        val intent = Intent(activity, if (isBallCamera) MessageAlertVideoPlayBallActivity::class.java else MessageAlertVideoPlayActivity2::class.java)
        intent.putExtra("path", path)
        intent.putExtra("videoInfo", path)
        intent.putExtra("alertInfo", alert)
        intent.putExtra("uid", info?.UID)
        intent.putExtra("nickname", info?.nickName)
        startActivity(intent)
    }

    /** Live view of the alert's device at the alert's time. */
    fun toLivePage(alert: Alert) {
        mActivity?.dismissLoading()
        val info = DevicesManager.getInstance().findByUid(alert.getDeviceDid()) ?: return
        toLive(info.DID, info.isSetPincode == 1, alert.getAlertTime())
    }

    /**
     * Reports a video download's first outcome per address (SUCCESS or FAILURE), and a success
     * after a failure; the latest outcome is kept under "DOWNLOAD_ALERT_VIDEO" + address.
     */
    fun downloadAlertVideoStatistic(alert: Alert, isSuccess: Boolean) {
        val url = alert.mVideoUrl
        if (TextUtils.isEmpty(url)) return
        val pre = helper.getInt("DOWNLOAD_ALERT_VIDEO$url", -1)
        if (pre == -1) {
            StatisticHelper.reportDownloadAlertVideo(activity, if (isSuccess) StatisticHelper.DownloadAlertVideoEvent.SUCCESS else StatisticHelper.DownloadAlertVideoEvent.FAILURE)
        } else if (pre == 0 && isSuccess) {
            StatisticHelper.reportDownloadAlertVideo(activity, StatisticHelper.DownloadAlertVideoEvent.SUCCESS_AFTER_FAILURE)
        }
        helper.putInt("DOWNLOAD_ALERT_VIDEO$url", if (isSuccess) 1 else 0)
    }

    private fun showAiRiskSettingsDialog() {
        val dialog = AiRiskSettingsDialog()
        dialog.setClickListener(AiRiskSettingsCallback(dialog, this))
        isShowAiRiskDialog = true
        updateAiRiskArrow()
        dialog.show(childFragmentManager, "AiRiskSettingsDialog")
    }

    /** The risk-level row's arrow points up while the settings dialog is open. */
    fun updateAiRiskArrow() {
        binding?.clRiskLevel?.riskLevelArrow?.rotation = if (isShowAiRiskDialog) 180f else 0f
    }

    /** Saves the chosen risk levels for the selected device, then shows the list again. */
    fun aiRiskConfirm(levels: BooleanArray) {
        val uid = selectedDeviceId
        if (uid.isEmpty()) return
        AiRiskLevelManager.instance.updateLevel(uid, levels)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    AiRiskLevelManager.instance.setLevels(levels)
                    updateAlertList(false)
                }
            })
    }

    /** The device's settings, where its alert notices are set. */
    fun aiRiskSettingsNotify() {
        val info = DevicesManager.getInstance().findByUid(selectedDeviceId) ?: return
        val intent = Intent()
        intent.putExtra("uid", info.UID)
        if (info.shareType == DeviceInfo.OTHERS) {
            intent.setClass(requireActivity(), CameraSharedSettingActivity::class.java)
        } else {
            intent.putExtra("is_need_pin_code", true)
            intent.setClass(requireActivity(), CameraSettingActivity::class.java)
        }
        startActivity(intent)
    }

    /** The plan page that unlocks risk levels for the selected device. */
    fun aiRiskLearnMore() {
        CloudManager.getInstance().launchPurchase("a3", selectedDeviceId)
    }
}
