package com.syvolin.yiplayer.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.view.AICloudIndexListView
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.event.TextHolder
import java.util.ArrayList

import javax.inject.Inject

import eventbus.RxBus

import app.rx.CameraService
import app.rx.DeviceInfo2

import kotlin.math.roundToLong

class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener
    , CameraHistorySeekBar.SeekBarListener
    , CombinedPlayer.ControlListener
    , AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var binding: FragmentPlaybackChinaBinding? = null
    private var uid: String? = null
    private var mDeviceInfo: DeviceInfo2? = null
    private var isFreeUser = false
    private var sdcardFragment: BaseFragment? = null
    private var cloudAlertFragment: BaseFragment? = null
    private var rvSDCardAlertList: AICloudIndexListView? = null
    private val sdcardImageInfoList = ArrayList<CloudImageInfo>() // sdcard告警数据


    private lateinit var playerViewModel: PlayerViewModel

    @Inject
    lateinit var deviceDataSource: CameraService


    private val sdAlertClickListener = object : BaseSdAlertFragment.SdAlertListener {
        override fun returnToPlayingService() {
        }
    }
    private val cloudAlertClickListener = object : BaseCloudAlertFragment.CloudAlertListener {
        override fun returnToPlayingService() {
        }
    }


    private fun initNewCloudAlertLayout() {
        try {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            // The fragment is created and added only once, so repeated calls never stack a second
            // copy. Nothing is committed when it already exists.
            if (cloudAlertFragment == null) {
                cloudAlertFragment = deviceDataSource.createFragment(uid!!, 3)
                cloudAlertFragment!!.setCloudAlertClickListener(cloudAlertClickListener)
                fragmentTransaction.add(R.id.w9, cloudAlertFragment!!)
                fragmentTransaction.commit()
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }




    // 根据设备信息判断是否加载SD卡告警列表
    private fun initNewSdCardLayout() {
        mDeviceInfo?.let { deviceInfo ->
            // 插卡设备仅在支持4G云时继续
            if (deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
                if (!deviceInfo.isSupport4gCloud) {
                    return
                }
            }
            // Stops when cloud service can't be bought for the device or the account lacks AI
            // support.
            if (!deviceInfo.canBuyCloudService() || !userDataSource.isSupportAi) return // 不支持AI，不显示智能告警列表，直接结束

            val cameraInterface = PlayerComponentHolder.getCameraInterface()
            val mCamera = cameraInterface.getCameraByDevice(deviceInfo)
            // Needs a known camera with device info and an SD card; otherwise no alert list is
            // shown.
            if (mCamera == null || mCamera.cameraInfo.deviceInfo == null || !playerViewModel.isHaveSdcard(deviceInfo)) {
                return  // 设备没有sd，直接结束
            }


            val alertType = if (parentFragment != null && parentFragment is PlayerFragment && (parentFragment as PlayerFragment).needShowSdCardSmartAlarm()) {
                2
            } else {
                0
            }
            // needAlertImprove() overrides the parent's choice with 4. Only types 2 and 4 load the
            // alert fragment; 0 always hides the container.
            val finalAlertType = if (needAlertImprove()) 4 else alertType
            // A card that needs formatting hides the alert area even when the type allows it.
            if (!playerViewModel.needShowSdFormat(deviceInfo) && (finalAlertType == 2 || finalAlertType == 4)) {
                binding?.flSdcardAlertContent?.visibility = View.VISIBLE
                binding?.llSdcardAlertContent?.visibility = View.GONE
                initSdCardLayoutByType(finalAlertType)
            } else {
                binding?.flSdcardAlertContent?.visibility = View.GONE
            }
        }
    }



    private fun initSdCardLayoutByType(alertType: Int) {
        try {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            // Only the first call's alertType takes effect; later calls with another type keep the
            // existing fragment.
            if (sdcardFragment == null) {
                sdcardFragment = deviceDataSource.createFragment(uid!!, alertType)
                sdcardFragment!!.setSDAlertClickListener(sdAlertClickListener)
                fragmentTransaction.add(R.id.U9, sdcardFragment!!)
                fragmentTransaction.commit()
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initSdcardAlertLayout() {
        val llSdcardAlertContent = binding?.llSdcardAlertContent ?: return
        // Builds the layout at most once, and not at all while there is no alert data.
        if (llSdcardAlertContent.childCount != 0 || sdcardImageInfoList.isEmpty()) return

        val alertLayout = LayoutInflater.from(activity).inflate(R.layout.j5, null, false)
        alertLayout.findViewById<View>(R.id.Ze).setOnClickListener {
            activity?.let {
                // The dialog is not shown on an activity that is finishing or destroyed.
                if (!it.isFinishing && !it.isDestroyed) {
                    val fragment = SDcardUpgradeCloseTipDialogFragment()
                    fragment.setOnSDcardUpgradeCloseTipListener(object : SDcardUpgradeCloseTipDialogFragment.OnSDcardUpgradeCloseTipListener {
                        override fun onViewClick() {
                            binding?.llSdcardAlertContent?.let {
                                it.removeAllViews()
                            }
                            // The key joins the account-with-area and uid, so dismissing applies
                            // to this account and device only.
                            SecurePreferences.getDefault().putBoolean("PLAYBACK_ALERT_LIST_" + userDataSource.userService.userAccountWithArea + uid, false)
                            binding?.llSdcardAlertContent?.visibility = View.GONE
                            updateSeekbarView()
                        }
                    })
                    fragment.show(it)
                }
            }
        }

        val tvUpToDate = alertLayout.findViewById<TextView>(R.id.bz)


        mDeviceInfo?.let { deviceInfo ->
            // 插卡设备不支持4G云时不可点击
            if (deviceInfo.isMyDevice && !(deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && !deviceInfo.isSupport4gCloud)) {
                tvUpToDate?.setOnClickListener {
                    val pageFlag = SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0)
                    // For a bound account the stored PAGE_SDTOSEVENDAY is ignored and the flag
                    // comes from isFreeUser alone (free 1, paid 0). A null uid is checked as an
                    // empty string.
                    val cloudPageFlag = if (userDataSource?.isAccountBound(uid ?: "") == true) {
                        if (isFreeUser) 1 else 0
                    } else {
                        pageFlag
                    }

                    // The page flag is bitwise-ANDed with PAGE_SHOWFREETRIAL, so the passed value
                    // is nonzero only where both share a set bit: 1 and 1 gives 1, while 1 and 0
                    // gives 0.
                    CloudManager.getInstance().openSdSevenDayPage("a62", uid, cloudPageFlag and SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0))

                    yiStatistic.create(BaseApplication.getInstance()).event("AI_retrieval_click").with("uid", uid ?: "").report()
                }

                tvUpToDate?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.Ag, 0, 0, 0)
            }
        }

        val tvGoUse = alertLayout.findViewById<TextView>(R.id.Zy)
        tvGoUse.setOnClickListener {
            activity?.finish()

            RxBus.getInstance().post(TextHolder(uid))
            yiStatistic.create(BaseApplication.getInstance()).event("uv_AIjiansuo_click").report()
        }

        rvSDCardAlertList = alertLayout.findViewById(R.id.ks)


        // The adapter gets its own copy, so later changes to sdcardImageInfoList do not change the
        // rows it shows.
        val data = ArrayList<CloudImageInfo>()
        data.addAll(sdcardImageInfoList)

        val adapter = CloudImageAdapter(context, data)
        rvSDCardAlertList?.adapter = adapter

        // 列表为空时显示
        val tvEmpty = findView<TextView>(R.id.dA)
        rvSDCardAlertList?.emptyView = tvEmpty

        // Rows are looked up in the live sdcardImageInfoList, not the adapter's copy. The range
        // check keeps a position past its current size from throwing.
        rvSDCardAlertList?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            if (position in 0 until sdcardImageInfoList.size) {
                val imageInfo = sdcardImageInfoList[position]
                val cameraInterface = PlayerComponentHolder.getCameraInterface()
                val item: AlertItem?
                item = cameraInterface.getRecordById(imageInfo.alertMid)
                // An alert id with no matching record is ignored and not reported.
                item?.let {
                    alertClick(item)
                    yiStatistic.create(BaseApplication.getInstance()).event("uv_AIjiansuo_click").report()
                }
            }
        }


        binding?.llSdcardAlertContent?.addView(alertLayout)
    }

    private fun initSdcardUpgradeLayout() {
        val llSdcardContent = binding?.llSdcardContent ?: return
        if (llSdcardContent.childCount != 0) return

        val inflate = LayoutInflater.from(activity).inflate(R.layout.k5, null, false)
        val tvTitle = inflate.findViewById<TextView>(R.id.qC)
        val tvSubTitle = inflate.findViewById<TextView>(R.id.sC)
        val tvSubTitle2 = inflate.findViewById<TextView>(R.id.rC)

        // The title is hidden, but its text is still set below.
        if (mDeviceInfo?.isSupportFeature(DeviceFeature.hiddenSdUse) == true) {
            tvTitle?.visibility = View.GONE
        }

        val cameraInterface = PlayerComponentHolder.getCameraInterface()
        val mCamera = cameraInterface.getCameraByDevice(mDeviceInfo!!)
        if (mCamera != null && mCamera.cameraInfo != null && mCamera.cameraInfo.deviceInfo != null) {
            val deviceInfo = mCamera.cameraInfo.deviceInfo
            val total = deviceInfo.total
            // Share of the card in use, rounded to a whole percent: total 32000 with free 8000
            // gives 24000 * 100.0 / 32000 = 75.0, shown as 75%. A total of 0 or less shows 0 and
            // never divides.
            val progress = if (total > 0) ((total - deviceInfo.free) * 100.0 / total).roundToLong() else 0L
            tvTitle.text = if (userDataSource.isSupportAi) {
                getString(R.string.VE0) + progress + "%"
            } else {
                progress.toString() + "%"
            }
        }

        val tvPurchase = inflate.findViewById<TextView>(R.id.tC)
        if (userDataSource.isSupportAi) {
            // The purchase label changes only when both stored flags equal 1.
            if (SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) == 1 && SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1) {
                tvPurchase.setText(R.string.FE0)
            }
        } else {
            tvSubTitle.setText(R.string.a30)
            tvSubTitle2.setText(R.string.Y20)
            tvPurchase.setText(if (userDataSource.isSupportLive()) R.string.Ho else R.string.Z20)
        }

        tvPurchase?.setOnClickListener {
            // Accounts with live support go to the free-trial purchase; others go to the payment
            // page, with the trial flag true only when both stored flags are 1.
            if (userDataSource.isSupportLive()) {
                CloudManager.getInstance().openFreeTrialBuy("a45")
            } else {
                CloudManager.getInstance().openPaymentPage("a45", uid, SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) == 1 && SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1)
            }
            yiStatistic.create(BaseApplication.getInstance()).event("uv_shengjiyuncunchu_click").report()
        }

        inflate.findViewById<View>(R.id.Ve).setOnClickListener {
            activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    val fragment = SDcardUpgradeCloseTipDialogFragment()
                    fragment.setOnSDcardUpgradeCloseTipListener(object : SDcardUpgradeCloseTipDialogFragment.OnSDcardUpgradeCloseTipListener {
                        override fun onViewClick() {
                            binding?.llSdcardContent?.let {
                                it.removeAllViews()
                            }
                            SecurePreferences.getDefault().putBoolean("PLAYBACK_SDCARD_SPACE_UPGRADE_" + userDataSource.userService.userAccountWithArea + uid, false)
                            yiStatistic.create(BaseApplication.getInstance()).event("uv_cunchukapian_close").report()
                        }
                    })
                    fragment.show(it)
                }
            }
        }

        binding?.llSdcardContent?.addView(inflate)
    }


}
