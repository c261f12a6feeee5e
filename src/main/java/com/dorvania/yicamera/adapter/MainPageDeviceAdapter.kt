/*
 * Shows the main page's cameras as horizontally laid-out cards: name, shared badge, cloud status
 * icon, cover image, an online/offline or PIN overlay and a dismissible header. setData replaces
 * the list. Each onBindViewData then wires four button listeners before bindDevice sizes and fills
 * the card. loadCoverImage picks the cover by falling back from the device snapshot to the newest
 * alert thumbnail (local file, then server) and then to the default cover. Image loading, toasts,
 * dialogs and navigation all go through mMainActivity, which setActivity must fill before binding
 * or clicks, since many paths dereference it with !!; gotoAlerts also casts it to MainActivity.
 */
package com.dorvania.yicamera.adapter

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity
import com.dorvania.yicamera.activity.camera.share.DeviceShareActivity
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.bean.YiEvent
import com.dorvania.yicamera.share.activity.SharingActivity
import com.dorvania.yicamera.util.AppDateUtil
import com.dorvania.yicamera.util.GlideUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.TopCenterCropTransformation
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.callspi.app.BaseActivity
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import app.alert.AlertImageLoader
import app.config.AppConfig2
import app.config.CountryManager
import app.event.PlayerStopEvent
import app.rx.CommonObserver
import eventbus.RxBus
import app.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

class MainPageDeviceAdapter : BaseRecyclerAdapter() {
    private val TAG: String = "MainPageDeviceAdapter"
    /**
     * Host screen used as the Glide context, for toasts and dialogs, and to start activities; the
     * nested AlertThumbnailSubscriber reads it through its adapter reference.
     */
    @JvmField var mMainActivity: BaseActivity? = null
    /**
     * Backing list for getItemCount, getItemData and every click handler; positions index straight
     * into it.
     */
    private var deviceList: MutableList<DeviceInfo> = mutableListOf()
    /**
     * Keyed by device uid; set to true when a card's close button is tapped. setData does not
     * clear it, so a dismissed header stays hidden across refreshes while this adapter lives.
     */
    private var babyHeaderCloseMap: HashMap<String, Boolean> = hashMapOf()

    /**
     * 设置设备列表数据
     */
    fun setData(list: List<DeviceInfo>) {
        // The caller's items are copied, so later changes to the caller's list do not show until
        // setData is called again; the full notify rebinds every card.
        deviceList.clear()
        deviceList.addAll(list)
        notifyDataSetChanged()
    }

    fun setActivity(activity: BaseActivity?) {
        mMainActivity = activity
    }

    /**
     * 切换到告警消息页面
     */
    fun gotoAlerts(info: DeviceInfo) {
        // Any exception, including a failed cast when the host is not a MainActivity, is caught
        // and only printed.
        try {
            // Nothing happens, not even the statistic, when no activity has been set.
            mMainActivity?.let {
                StatisticHelper.onClick(it, StatisticHelper.ClickEvent.CAMERA_LIST_MESSAGE)
                // AP-mode devices get a toast and no tab switch; the click statistic above is
                // still recorded.
                if (info.isApMode) {
                    mMainActivity?.helper?.showShortToastById(R.string.sensor_no_operation)
                    return
                }
                // Playback is stopped before the tab changes.
                RxBus.getInstance().post(PlayerStopEvent())
                var mainActivity: MainActivity = mMainActivity as MainActivity
                // The device's DID is stored before the tab switch, under the key the alert page's
                // device selection is saved with.
                SecurePreferences.getDefault().putString("ALERT_MESSAGE_DEVICE_DID", info.DID)
                // The tab is checked and its change handler is then called directly with a null
                // group.
                mainActivity.checkTab(R.id.alertMessageRadio)
                mainActivity.onCheckedChanged(null, R.id.alertMessageRadio)
                mainActivity.showAlertMessageRedPoint()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 绑定单个设备项，设置相关 View 信息
     */
    private fun bindDevice(holder: AntsViewHolder?, position: Int) {
        try {
            // A null holder binds nothing.
            if (holder != null) {
                //设置父布局宽度
                var isShowMoreDevice = itemCount == 1
                val params =
                    holder.itemView.layoutParams as RecyclerView.LayoutParams?

                if (params != null) {
                    if (isShowMoreDevice) {
                        params.width = DisplayUtils.getShorterSide(holder.itemView.context) - (DisplayUtils.dpToPxInt(15f, BaseApplication.getInstance()) * 2)
                    } else {
                        // 设备item宽度
                        val DEVICE_ITEM_WIDTH = DisplayUtils.getShorterSide(holder.itemView.context) - DisplayUtils.dpToPxInt(40f, BaseApplication.getInstance())
                        params.width = DEVICE_ITEM_WIDTH
                    }
                }
                // 设置第一项的左边距
                if (params != null) {
                    // Only the first card gets the 15dp left margin; every other card gets 0.
                    params.leftMargin = if (position == 0) DisplayUtils.dpToPxInt(15f, BaseApplication.getInstance()) else 0 // 设置距离左边的距离
                }
                holder.itemView.layoutParams = params // 设置item布局参数

                // An out-of-range position throws here and ends in the catch below, leaving the
                // card partly bound.
                val info: DeviceInfo = deviceList[position]

                // 设置共享机身图标
                holder.getView(R.id.imgShared)?.visibility = if (info.isMyDevice) View.GONE else View.VISIBLE
                // 设置机身名称
                holder.getTextView(R.id.tvDeviceName)?.text = info.nickName

                // 设置云服务状态图标
                val cloudInfo = CloudManager.getInstance().findDeviceCloudInfo(info.UID)
                // The in-service icon needs all three: cloud info found, bound and in service; any
                // other case shows the not-in-service icon.
                if (cloudInfo != null && cloudInfo.hasBind() && cloudInfo.isInService()) {
                    holder.getImageView(R.id.itemCloud)?.setImageResource(R.drawable.cloud_settings_in_service_49)
                }else{
                    holder.getImageView(R.id.itemCloud)?.setImageResource(R.drawable.ic_cloud_settings_not_in_service_49)
                }

                // 设置设备图片
                if (info.isMyDevice || !info.isCallOnly) {
                    // With a PIN set, only the blurred snapshot is shown, or the default
                    // background if that file is missing.
                    if (info.isSetPincode == 1) {
                        val path = info.lastBlurDeviceSnapPath
                        val file = File(path)
                        if (file.exists()) {
                            val options: RequestOptions =
                                RequestOptions().placeholder(R.drawable.bg_alert_default)
                                    .error(R.drawable.bg_alert_default).centerCrop()
                            GlideUtils.displayWithOptions(mMainActivity, path, holder.getImageView(R.id.itemImage), options , null)
                        } else {
                            holder.getImageView(R.id.itemImage).setImageResource(R.drawable.bg_alert_default)
                        }


                    } else {
                        // Without a PIN the normal cover is loaded and any stored PIN freeze state
                        // and fingerprint PIN for this uid are reset, on every bind.
                        loadCoverImage(info, holder.getImageView(R.id.itemImage))
                        // 清除该设备的PIN码冻结状态和指纹密码
                        cleanCameraPinCode(info.UID)
                    }
                } else {
                    Logger.info(TAG, "ignore pincode")
                    GlideUtils.displayCenterCrop(mMainActivity, R.drawable.img_device_cover_default, holder.getImageView(R.id.itemImage))
                }
                // Three overlay states: online with PIN shows a light 0x19000000 tint with a lock
                // icon and the online-password text; online without PIN hides the overlay; offline
                // shows a darker tint with the off icon.
                if (info.online) {
                    if (info.isSetPincode == 1) {
                        holder?.getView(R.id.vPassword)?.setBackgroundColor(0x19000000)
                        holder?.getView(R.id.vPassword)?.visibility = View.VISIBLE
                        holder?.getImageView(R.id.itemPasswordImg)?.setImageResource(R.drawable.ic_lock_80_b)
                        holder?.getTextView(R.id.onlineStatusTextView)?.visibility = View.VISIBLE
                        holder?.getTextView(R.id.onlineStatusTextView)?.setText(R.string.online_password)
                    } else {
                        holder?.getView(R.id.vPassword)?.visibility = View.GONE
                    }
                } else {
                    // 0x80000000 is too large for an Int literal, so it is a Long; toInt() keeps
                    // the same bits as the signed ARGB int for half-opaque black.
                    holder?.getView(R.id.vPassword)?.setBackgroundColor(0x80000000.toInt())
                    holder?.getView(R.id.vPassword)?.visibility = View.VISIBLE

                    holder?.getImageView(R.id.itemPasswordImg)?.setImageResource(R.drawable.ic_off_24_w)
                    holder?.getTextView(R.id.onlineStatusTextView)?.visibility = View.VISIBLE
                    // The guard checks isH18OrM20Mi and that lastOnlineTime is not -1; the text
                    // then formats offlineTime. Otherwise the plain offline string is shown.
                    if (!info.isH18OrM20Mi && info.lastOnlineTime != -1L) {
                        // This chain runs on every offline bind whatever the locale's format. A
                        // lowercase suffix is upper-cased first, and only the last two steps add
                        // the leading space, so "10:30pm" becomes "10:30 PM".
                        val offLineTime: String = AppDateUtil.formatDateTime(info.offlineTime).replace("pm", "PM", ignoreCase = false)
                            .replace("am", "AM", ignoreCase = false)
                            .replace("PM", " PM", ignoreCase = false)
                            .replace("AM", " AM", ignoreCase = false)
                        // Example: the offline label, a space, then "10:30 PM".
                        holder?.getTextView(R.id.onlineStatusTextView)?.text = mMainActivity!!.getString(R.string.device_offline_time) +" " +  offLineTime
                    } else {
                        holder?.getTextView(R.id.onlineStatusTextView)?.setText(R.string.device_offline)
                    }

                }

                // A device with no map entry counts as not closed.
                var closed = babyHeaderCloseMap.get(info.uid)
                if (closed == null)
                    closed = false
                // The header shows only for isPhone devices the user owns, with no pending IPC
                // update, and not dismissed; deviceList[position] is the same item as info.
                if (info.isPhone && deviceList[position].isMyDevice && !info.isIpcNeedUpdate && !closed)
                    holder?.getView(R.id.baby_header)?.visibility = View.VISIBLE
                else
                    holder?.getView(R.id.baby_header)?.visibility = View.GONE

                // Listeners are replaced on every bind and capture this bind's info, so a recycled
                // view acts on its current device.
                holder?.getView(R.id.baby_header_content)?.setOnClickListener {
                    CloudManager.getInstance().openFeaturePage(info.uid)
                };

                // Closing hides the header at once and records the uid, so later binds keep it
                // hidden.
                holder?.getView(R.id.close_button)?.setOnClickListener {
                    holder?.getView(R.id.baby_header)?.visibility = View.GONE
                    babyHeaderCloseMap.put(info.uid, true)
                };

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置机身封面图
     */
    fun loadCoverImage(deviceInfo: DeviceInfo, imageView: ImageView?) {
        // Fallback order: existing snapshot file, then for non-mix-ball cameras the newest alert's
        // thumbnail (local, then server), then the default cover.
        var strLastDeviceSnapPath = deviceInfo.showLastDeviceSnapPath()
        AntsLog.d(TAG, "---- strLastDeviceSnapPath = $strLastDeviceSnapPath")

        val file = File(strLastDeviceSnapPath)
        val defaultOptions = RequestOptions().error(R.drawable.img_device_cover_default).dontAnimate()
        // Mix-ball cameras get a top-aligned crop with no disk caching; others a center crop. Both
        // show the default cover on error, with no animation.
        val options = if (deviceInfo.isMixBallCamera) {
            defaultOptions.transform(TopCenterCropTransformation()).diskCacheStrategy(DiskCacheStrategy.NONE)
        } else {
            defaultOptions.centerCrop()
        }
        if (file.exists()) {
            GlideUtils.displayWithOptions(mMainActivity, strLastDeviceSnapPath, imageView, options, null)
        } else {
            // 无截图时显示默认图
            if (deviceInfo.isMixBallCamera) {
                // Mix-ball cameras without a snapshot skip the alert lookup and show the default
                // cover.
                GlideUtils.displayCenterCrop(mMainActivity, R.drawable.img_device_cover_default, imageView)
                return
            }

            // A missing DAO throws here; inside bindDevice that is caught, but direct callers of
            // this public method see the exception.
            val alertDao = AlertRepo.getAlertDao()!!
            val userAccount = AccountManager.getInstance().user.userAccount
            val device_id = deviceInfo.uid
            // Only the device's newest video alert not yet expired is queried, and the first
            // element of the result is used.
            val list = alertDao.selectLastAlertByDevice(userAccount, device_id, Alert.getAllAlertCategories(), System.currentTimeMillis())
            // Only the first returned alert is used; an empty or null result gives the default
            // cover.
            if (list != null && list.size > 0) {
                val alert = list[0]
                var alertImage: String? = alert.getVideoThumbnailLocalPath(mMainActivity!!)
                // The cached thumbnail is used only when its path is non-empty and the file
                // exists; otherwise it is fetched, with isMixBallCamera passed as fitStart.
                if (!TextUtils.isEmpty(alertImage) && File(alertImage).exists()) {
                    GlideUtils.displayWithOptions(mMainActivity, alertImage, imageView, options, null)
                } else {
                    loadAlertImageFromServer(null, alert, imageView, deviceInfo.isMixBallCamera)
                }
            } else {
                GlideUtils.displayCenterCrop(mMainActivity, R.drawable.img_device_cover_default, imageView)
            }
        }
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }

    override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
        // Each lambda reads deviceList at click time, using the position captured when this view
        // was bound.
        holder?.getView(R.id.itemAlert)?.setOnClickListener {
            gotoAlerts(deviceList[position])
        }
        holder?.getView(R.id.itemSetting)?.setOnClickListener {
            gotoSettings(deviceList[position])
        }
        holder?.getView(R.id.itemShare)?.setOnClickListener {
            shareCamera(deviceList[position])
        }
        holder?.getView(R.id.itemCloud)?.setOnClickListener {
            gotoCloudSettings(deviceList[position])
        }
        // 设置机身项
        bindDevice(holder, position)
    }

    /**
     * 返回指定位置的设备数据
     */
    override fun getItemData(position: Int): Any {
        return deviceList[position]
    }

    /**
     * 从服务器加载告警缩略图
     */
    private fun loadAlertImageFromServer(strLastDeviceSnapPath: String?, info: Alert, imageView: ImageView?, fitStart: Boolean) {
        // Without a URL password pair nothing is loaded, and the view keeps whatever it showed.
        val passwordImage = info.getVideoThumbnailUrlPassword()
        if (passwordImage != null) {
            val imgPassword = passwordImage.first
            val imgKey = passwordImage.second
            val file = info.getVideoThumbnailLocalPath(mMainActivity!!)
            // An expired alert is refreshed first and drawn on the main thread by the subscriber;
            // a current one is loaded directly, with the default cover as the fallback image.
            if (info.isExpire) {
                Log.d("AlertViewHolder", " update alert: + " + info.mId)
                AlertRepo.refreshAlert(info)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AlertThumbnailSubscriber(imageView, info, this, fitStart))
            } else {
                var imageLoader = AlertImageLoader(info.alert_id)
                imageLoader.loadImage(mMainActivity, imgPassword, imgKey, file, imageView, info, R.drawable.img_device_cover_default, NoOpLoadListener(), fitStart)
            }
        }
    }

    /**
     * 打开云服务页面
     */
    fun gotoCloudSettings(info: DeviceInfo) {
        // Example path: not AP mode, not 4G, can buy oversea, no cloud info, no available service,
        // free-trial flag on and no SIM-card feature, so openFreeTrialBuy("a2") runs.
        try {
            if (info.isApMode) {
                mMainActivity!!.helper.showShortToastById(R.string.sensor_no_operation)
                return
            }
            // 4G devices only get an explanatory dialog.
            if (info.isSupport4G) {
                mMainActivity!!.helper.showMessageDialogById(R.string.sdcard_status_4G, null)
            } else if (!info.canBuyCloudServiceOversea()) {
                if (!info.hasViewPermission()) {
                    mMainActivity!!.helper.showMessageDialogById(R.string.cloud_permissions, null)
                } else {
                    goToCloud(info)
                }
            } else {
                val cloudInfo: DeviceCloudInfo? = CloudManager.getInstance().findDeviceCloudInfo(info.UID)
                // A bound, in-service device goes straight to its cloud page.
                if (cloudInfo != null && cloudInfo.isInService() && cloudInfo.hasBind()) {
                    goToCloud(info)
                } else {
                    StatisticHelper.reportEvent(mMainActivity, YiEvent.cloudChannel_deviceCard.value, null)
                    // With no available service, one of two statistics is reported by the
                    // purchase-notice flag, then free trial, the default cloud page or the
                    // purchase flow is opened, in that order of preference.
                    if (CloudManager.getInstance().findAvailableService2() == null) {
                        if (CloudManager.getInstance().needsPurchaseNotice()) {
                            StatisticHelper.reportEvent(mMainActivity, "cloudPurchase_visit", null)
                        } else {
                            StatisticHelper.reportEvent(mMainActivity, "YiPage_CloudList_click", null)
                        }

                        if (canShowFreeTrailBtn(info)) {
                            CloudManager.getInstance().openFreeTrialBuy("a2")
                        } else if (AppConfig2.isGooglePayGuideEnabled()) {
                            CloudManager.getInstance().openDefaultCloud("a2", info.uid)
                        } else {
                            CloudManager.getInstance().launchPurchase("a2", info.uid)
                        }
                    } else {
                        // With an available service: outside China an upgrade opens VIP
                        // management, otherwise the management screen opens; in China the
                        // repurchase page opens.
                        if (!CountryManager.isChinaCountry()) {
                            if (CloudManager.getInstance().shouldShowUpgrade()) {
                                CloudManager.getInstance().openVipManage()
                            } else
                                mMainActivity!!.toActivity(CloudManagementActivity::class.java)
                        } else {
                            CloudManager.getInstance().openRepurchase(info.uid)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }

    /**
     * 打开设备设置页面
     */
    fun gotoSettings(info: DeviceInfo) {
        try {
            // The click is counted before the AP-mode check, so blocked taps are counted too.
            StatisticHelper.onClick(mMainActivity, StatisticHelper.ClickEvent.CAMERA_LIST_SETTING)
            if (info.isApMode) {
                mMainActivity!!.helper.showShortToastById(R.string.sensor_no_operation)
                return
            }
            val intent = Intent()
            intent.putExtra("uid", info.UID)
            // Devices shared by others open the shared settings screen; all others open full
            // settings with is_need_pin_code set.
            if (info.shareType == DeviceInfo.OTHERS) {
                intent.setClass(mMainActivity!!, CameraSharedSettingActivity::class.java)
            } else {
                intent.putExtra("is_need_pin_code", true)
                intent.setClass(mMainActivity!!, CameraSettingActivity::class.java)
            }
            mMainActivity!!.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 打开分享页面
     */
    fun shareCamera(info: DeviceInfo) {
        // China or SEA users open the per-device share page with the uid; others open the general
        // sharing page without a uid. Both count the click, plus a first-share event when
        // shareCount is 0.
        if (CountryManager.isChinaOrSea()) {
            val it = Intent(mMainActivity, DeviceShareActivity::class.java)
            it.putExtra("uid", info.UID)
            mMainActivity!!.startActivity(it)

            StatisticHelper.onClick(mMainActivity, StatisticHelper.ClickEvent.CAMERA_LIST_SHARE)
            if (info.shareCount == 0) {
                StatisticHelper.reportShareClick(mMainActivity, StatisticHelper.ShareClickEvent.SHARE)
            }
        } else {
            val it = Intent(mMainActivity, SharingActivity::class.java)
            mMainActivity!!.startActivity(it)

            StatisticHelper.onClick(mMainActivity, StatisticHelper.ClickEvent.CAMERA_LIST_SHARE)
            if (info.shareCount == 0) {
                StatisticHelper.reportShareClick(mMainActivity, StatisticHelper.ShareClickEvent.SHARE)
            }
        }
    }

    /**
     * True only when the config flag is on, info is non-null, the oversea service can be bought
     * and the device lacks SIM-card support.
     */
    private fun canShowFreeTrailBtn(info: DeviceInfo?) =
        AppConfig2.isFreeTrialButtonShown() && info != null && info.canBuyCloudServiceOversea()
                && !info.isSupportFeature(DeviceFeature.simcardSupport)


    /**
     * 创建设备项的ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AntsViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.view_device_item, parent, false)
        return AntsViewHolder(view)
    }


    /**
     * Receives the refreshed alert. The URL password comes from the new alert, while the local
     * path and loader id come from the alert passed in.
     */
    private class AlertThumbnailSubscriber(private val view: ImageView?, private val alert: Alert, adapter: MainPageDeviceAdapter, fitStart: Boolean) : CommonObserver<Alert>() {
        private val adapter: MainPageDeviceAdapter
        private val fitStart: Boolean

        override fun onNext(newAlert: Alert) {
            val passwordImage = newAlert.getVideoThumbnailUrlPassword()
            // A refreshed alert without a password, or a null view, loads nothing.
            if (passwordImage == null || view == null) {
                return
            }
            val imgPassword = passwordImage.first
            val imgKey = passwordImage.second
            val file = alert.getVideoThumbnailLocalPath(adapter.mMainActivity!!)
            var imageLoader = AlertImageLoader(alert.alert_id)
            imageLoader.loadImage(adapter.mMainActivity, imgPassword, imgKey, file, view, newAlert, R.drawable.img_device_cover_default, NoOpAlertLoadListener(), fitStart)
        }

        /**
         * Load results are ignored, so a failed load leaves only the default cover image.
         */
        private class NoOpAlertLoadListener : AlertImageLoader.LoadCallback {
            override fun onSuccess() {}
            override fun onFailure() {}
        }

        /**
         * Copies the constructor arguments into the fields declared above.
         */
        init {
            this.adapter = adapter
            this.fitStart = fitStart
        }
    }



    /**
     * Ignores both outcomes; the loader's default drawable is the only failure display.
     */
    private class NoOpLoadListener : AlertImageLoader.LoadCallback {
        override fun onSuccess() {}
        override fun onFailure() {}
    }

    private fun goToCloud(info: DeviceInfo) {
        // The route path depends on the server region; both navigate with request code 2002 from
        // the host activity.
        if(CountryManager.isChinaServer()){
            ARouter.getInstance().build("/cloud_china/my", "neutral").withString("uid", info.UID).navigation(mMainActivity, 2002)
        }else {
            ARouter.getInstance().build("/cloud/my", "neutral").withString("uid", info.UID).navigation(mMainActivity, 2002)
        }
    }

    private fun cleanCameraPinCode(uid: String) {
        // Defaults: one try and a -1 start time mean no freeze is recorded.
        val freeze_try_times = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + uid, 1)
        val freeze_time_start = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + uid, -1)
        var fingerprintPinCode = SecurePreferences.getDefault().getString("PINCODE_FINGERPRINT" + uid)

        // A stored fingerprint PIN for this uid is removed when it is non-empty.
        if (!TextUtils.isEmpty(fingerprintPinCode)) {
            SecurePreferences.getDefault().remove("PINCODE_FINGERPRINT" + uid)
        }
        // Resets only when a freeze state exists. Example: 3 tries and start -1 are written back
        // as 1 and -1; an already default state causes no write.
        if (freeze_time_start >= 0 || freeze_try_times > 1) {
            SecurePreferences.getDefault().putLong("freeze_time_start" + uid, -1)
            SecurePreferences.getDefault().putInt("freeze_try_times" + uid, 1)
        }
    }
}
