package com.syvolin.yiplayer.ui

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.TextView
import app.image.ImageLoader2
import app.rx.DeviceInfo2
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import java.util.ArrayList

class BallPlaybackFragment : BasePlaybackFragment(), View.OnClickListener,
    CameraHistorySeekBar.OnProgressChangeListener,
    CombinedPlayer.ControlListener,
    AdapterView.OnItemClickListener,
    DragSelectionAreaView.DragChangeListener {

    private lateinit var playerViewModel: PlayerViewModel

    private var uid: String? = null
    private var mDeviceInfo: DeviceInfo2? = null
    private var binding: FragmentPlaybackChinaBinding? = null
    private var imageAdapter: CloudImageAdapter? = null
    private val cloudImageInfoList: ArrayList<CloudImageInfo> = ArrayList()
    private var onScrollListener: AbsListView.OnScrollListener? = null
    private var fromCloud = false

    private lateinit var cloudVideoViewModel: CloudVideoViewModel
    private var toManageCamera = false

    // Wires the click listeners, sets the visibility of the cloud and SD card panels
    // and starts observing the view models.
    private fun initView() {
        disableButtons(false)
        binding?.cloudTempArrow?.setOnClickListener(this)
        binding?.dragSelectAreaView?.setOnDragSelectListener(this)
        binding?.rlIotBuy?.root?.setOnClickListener(this)
        binding?.ivSdAbnormalChina?.setOnClickListener(this)
        ImageLoader2.loadInside(
            context,
            "http://files.camera.example/app/images/sd_cloud.png",
            binding?.ivSdAbnormalChina,
            R.drawable.gm
        )
        binding?.layoutSeaSdCardUpsell?.llSeaBuyNow?.setOnClickListener(this)
        // The label reads Z30 when an available cloud service exists and Y30 otherwise; the same
        // flag is kept in toManageCamera.
        toManageCamera = CloudManager.getInstance().findAvailableService2() != null
        binding?.layoutSeaSdCardUpsell?.tvSeaBuyNow?.let {
            it.text = getString(if (toManageCamera) R.string.Z30 else R.string.Y30)
        }
        // The overseas and China variants of the no-cloud and new-user panels are exclusive:
        // exactly one of each pair stays visible.
        if (userDataSource.isSupportAi) {
            binding?.llNoCloudOversea?.visibility = View.GONE
            binding?.llNoCloudChina?.visibility = View.VISIBLE
            binding?.rlIotNewUser?.visibility = View.GONE
            binding?.llNewUserChina?.visibility = View.VISIBLE
        } else {
            binding?.llNoCloudOversea?.visibility = View.VISIBLE
            binding?.llNoCloudChina?.visibility = View.GONE
            binding?.rlIotNewUser?.visibility = View.VISIBLE
            binding?.llNewUserChina?.visibility = View.GONE
        }
        binding?.llSdcardStatus?.setOnClickListener(this)
        updateChinaNewUser()
        binding?.ivCloud?.setOnClickListener(this)
        binding?.llNewUserChina?.setOnClickListener(this)
        binding?.llNoCloudChina?.setOnClickListener(this)
        binding?.tvToBind?.setOnClickListener(this)
        binding?.tvToSubscribe?.setOnClickListener(this)
        binding?.tvBind?.setOnClickListener(this)
        binding?.tvAll?.setOnClickListener(this)
        binding?.tvCloud?.setOnClickListener(this)
        binding?.tvSdcard?.setOnClickListener(this)
        binding?.tvCancel?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.tvConfirm?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.dragSelectAreaView?.setLineColor(false)
        binding?.tvCancel?.setOnClickListener(this)
        binding?.ivDownload?.setOnClickListener(this)
        binding?.ivDownloadAnim?.setOnClickListener(this)
        binding?.tvFreeBuyCloud?.setOnClickListener(this)
        binding?.ivDelete?.setOnClickListener(this)
        // Download and delete only appear for the user's own device without SIM card support. A
        // null mDeviceInfo takes the hiding branch.
        if (mDeviceInfo != null && mDeviceInfo!!.isMyDevice &&
            !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)
        ) {
            binding?.ivDownload?.visibility = View.VISIBLE
            binding?.ivDelete?.visibility = View.VISIBLE
            // The free-trial button needs all four: no cloud info for this uid, the bottom web
            // view not showing (null counts as not showing), the optimization pref set, and
            // PAGE_SHOWFREETRIAL equal to 1. statisticFreeBuy runs each time the button is shown
            // here.
            if (CloudManager.getInstance().findDeviceCloudInfo(uid) == null &&
                playerViewModel.showBottomYIWebView.value != true &&
                SecurePreferences.getDefault()
                    .getBooleanWithDefault("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false) &&
                SecurePreferences.getDefault()
                    .getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1
            ) {
                binding?.tvFreeBuyCloud?.visibility = View.VISIBLE
                statisticFreeBuy()
            } else {
                binding?.tvFreeBuyCloud?.visibility = View.GONE
            }
            binding?.tvCloudAI?.setOnClickListener(this)
            binding?.tvCloudAI?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.Ag, 0, 0, 0)
        } else {
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        }
        binding?.tvConfirm?.setOnClickListener(this)
        binding?.videoSeekBar?.mode = 0
        binding?.cameraVideoSeekBar?.mode = 0
        binding?.recDateView?.setPositionChangeListener { weekIndex, clickNumber ->
            binding?.dateText?.text = TimeUtil.getIntMonthFormat(context, weekIndex)
            // The month label follows every position change, but video days reload only when
            // clickNumber is 2 or more.
            if (clickNumber < 2) {
                return@setPositionChangeListener
            }
            updateVideoDays(weekIndex, CloudVideoInfo.TYPE_CLOUD)
        }
        binding?.sdcardDateView?.setPositionChangeListener { weekIndex, clickNumber ->
            binding?.dateText?.text = TimeUtil.getIntMonthFormat(context, weekIndex)
            if (clickNumber < 2) {
                return@setPositionChangeListener
            }
            updateVideoDays(weekIndex, CloudVideoInfo.TYPE_CAMERA)
        }
        imageAdapter = CloudImageAdapter(context, cloudImageInfoList)
        binding?.cloudImageListView?.adapter = imageAdapter
        val tvEmpty: TextView = findView(R.id.dA)
        binding?.cloudImageListView?.setEmptyView(tvEmpty)
        binding?.cloudImageListView?.setOnScrollListener(onScrollListener)
        binding?.cloudImageListView?.onItemClickListener = this
        // The comparison with false keeps the cloud lists visible when mDeviceInfo is null; only a
        // device known to lack cloud support hides them.
        if (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == false) {
            binding?.cloudImageListView?.visibility = View.GONE
            binding?.llNoCloud?.visibility = View.GONE
            binding?.llNewUser?.visibility = View.GONE
            binding?.llCloudList?.visibility = View.GONE
        }
        // With an empty or null uid, neither seek bar gets progress or scale listeners.
        if (!TextUtils.isEmpty(uid)) {
            binding?.videoSeekBar?.scaleStatsListener =
                CameraHistorySeekBar.ScaleStatsListener { state ->
                    binding?.imgReduce?.isSelected = state == CameraHistorySeekBar.STATE_NORMAL
                    binding?.imgFullScreen?.isSelected = state == CameraHistorySeekBar.STATE_FULL
                }
            binding?.videoSeekBar?.setOnProgressChangeListener(this)
            binding?.cameraVideoSeekBar?.setOnProgressChangeListener(this)
            // The listener returns true after requesting cloud creation.
            binding?.cameraVideoSeekBar?.setRecordStatusListener { cloudManagerViewModel.cloudCreateCloud(context, uid);true }
        }
        firstInitPlayer()
        // When the device cache is empty, llEdit is hidden. When the cache is non-empty but cloud
        // support is false or unknown, llEdit keeps its layout visibility.
        if (!fromCloud && mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true && !deviceDataSource.deviceListCache.isEmpty()) {
            binding?.llEdit?.visibility = View.VISIBLE
        } else if (fromCloud && mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true && !deviceDataSource.deviceListCache.isEmpty()) {
            binding?.llEdit?.visibility = View.VISIBLE
            binding?.llRadio?.visibility = View.GONE
            setTvCloudTitleVisible(View.VISIBLE)
        } else if (deviceDataSource.deviceListCache.isEmpty()) {
            binding?.llEdit?.visibility = View.GONE
        }
        binding?.sdcardDateView?.setVideoDays(playerViewModel.cameraVideoDays)

        // While loading, the controls are disabled so no delete, download or confirm starts
        // mid-request. tvConfirm and tvCloudAI toggle clickability rather than the enabled state.
        cloudVideoViewModel.loadingData.observe(this) {
            if (it) {
                binding?.progressBar?.visibility = View.VISIBLE
                binding?.tvCancel?.isEnabled = false
                binding?.tvBackToLive?.isEnabled = false
                binding?.ivDownload?.isEnabled = false
                binding?.ivDelete?.isEnabled = false
                binding?.tvConfirm?.isClickable = false
                binding?.tvCloudAI?.isClickable = false
            } else {
                binding?.progressBar?.visibility = View.GONE
                binding?.tvCancel?.isEnabled = true
                binding?.tvBackToLive?.isEnabled = true
                binding?.ivDownload?.isEnabled = true
                binding?.ivDelete?.isEnabled = true
                binding?.tvConfirm?.isClickable = true
                binding?.tvCloudAI?.isClickable = true
            }
        }

        cloudVideoViewModel.deleteCloudData.observe(this) {
            // The seek bar and SD card list are cleared only when the device cache is empty or no
            // cloud item is still selected. The cloud list is reset after every delete.
            if (deviceDataSource.deviceListCache.isEmpty() ||
                cloudVideoInfoList.none { cloudVideoInfo -> cloudVideoInfo.isSelect }
            ) {
                videoSeekBar.clearData()
                setSdcardVideoList(null)
            }
            setCloudVideoList(null)
            cloudManagerViewModel.removeFileItem(it)
        }
        // Same clearing rule as a single delete, but the whole download selection is dropped
        // instead of one item.
        cloudVideoViewModel.deleteSeelctCloudData.observe(this) { response ->
            if (deviceDataSource.deviceListCache.isEmpty() ||
                cloudVideoInfoList.none { cloudVideoInfo -> cloudVideoInfo.isSelect }
            ) {
                videoSeekBar.clearData()
                setSdcardVideoList(null)
            }
            setCloudVideoList(null)
            cloudManagerViewModel.removeDownloadSelect()
        }

        // updateHomeAiBeta runs on every change. Only a true value hides the bottom controls;
        // false does not restore them.
        playerViewModel.showBottomYIWebView.observe(this) {
            updateHomeAiBeta()
            if (it) {
                binding?.llPlaybackBottom2?.visibility = View.GONE
                binding?.llSnapshot?.visibility = View.GONE
                binding?.llShare2?.visibility = View.GONE
                binding?.llRecord2?.visibility = View.GONE
                binding?.llSwitchDefinition2?.visibility = View.GONE
                binding?.llVoice?.visibility = View.GONE
                binding?.llStreamMode?.visibility = View.GONE
                val mTVCameraYI = ivCameraControllerYI
                // Head type 2 starts the super key on the camera controller; every other type
                // starts smart cut with an empty argument.
                if (FreeTrialConstant.getCurrentShowCuttingHeadType() == 2) {
                    cloudCameraViewModel.startSuperKey(mTVCameraYI, CameraType.CLOUD, false)
                } else {
                    cloudCameraViewModel.startSmartCut(mTVCameraYI, "", CameraType.CLOUD, false)
                }
                binding?.llJzqyEntrance?.visibility = View.GONE
                binding?.ivAsrOnly?.visibility = View.GONE
            }
        }
        // The camera seek bar starts at the current time.
        binding?.cameraVideoSeekBar?.progress = System.currentTimeMillis()
        binding?.ivCloudPlaybackClose?.setOnClickListener(this)
        binding?.tvOpen?.setOnClickListener(this)
    }

}
