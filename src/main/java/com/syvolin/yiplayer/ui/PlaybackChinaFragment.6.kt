package com.syvolin.yiplayer.ui

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.image.ImageLoader2
import app.rx.DeviceInfo2
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel

class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener,
    com.syvolin.yiplayer.view.CameraHistorySeekBar.SeekBarListener,
    com.syvolin.yiplayer.CombinedPlayer.ControlListener, android.widget.AdapterView.OnItemClickListener,
    com.syvolin.yiplayer.view.DragSelectionAreaView.DragChangeListener {
    private var binding: FragmentPlaybackChinaBinding? = null

    private val cloudImageInfoList = java.util.ArrayList<CloudImageInfo>()
    private lateinit var cloudVideoViewModel: CloudVideoViewModel
    private var uid: String? = null
    private var fromCloud = false
    private var mDeviceInfo: DeviceInfo2? = null
    private var imageAdapter: CloudImageAdapter? = null
    private var toManageCamera = false
    private var tvToSubscribe: android.widget.TextView? = null
    private var tvPlanPurchase: android.widget.TextView? = null
    private lateinit var playerViewModel: PlayerViewModel

    private fun initView(root: View?) {
        disableButtons(false)
        binding?.cloudTempArrow?.setOnClickListener(this)
        binding?.dragSelectAreaView?.setOnDragSelectListener(this)
        binding?.rlIotBuy?.root?.setOnClickListener(this)
        binding?.ivSdAbnormalChina?.setOnClickListener(this)
        ImageLoader2.loadInside(
            context,
            "http://publicfiles.camera.example/app/images/sd_cloud.png",
            binding?.ivSdAbnormalChina,
            R.drawable.gm
        )
        binding?.layoutSeaSdCardUpsell?.llSeaBuyNow?.setOnClickListener(this)
        // True when an available cloud service exists; without live support it picks between the
        // two buy-now labels.
        toManageCamera = CloudManager.getInstance().findAvailableService2() != null
        if (userDataSource.isSupportLive) {
            binding?.layoutSeaSdCardUpsell?.tvSeaBuyNow?.text = getString(R.string.Io)
        } else {
            binding?.layoutSeaSdCardUpsell?.tvSeaBuyNow?.text =
                getString(if (toManageCamera) R.string.Z30 else R.string.Y30)
        }
        // Exactly one of each pair is visible: AI support shows the China layouts, otherwise the
        // oversea ones.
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
        binding?.layoutSdCardSmartPurchaseUpsell?.llSDSmartPurchase?.setOnClickListener(this)

        binding?.llSdcardStatus?.setOnClickListener(this)
        updateChinaNewUser()
        binding?.ivCloud?.setOnClickListener(this)
        binding?.llNewUserChina?.setOnClickListener(this)
        binding?.llNoCloudChina?.setOnClickListener(this)
        binding?.tvToBind?.setOnClickListener(this)
        tvToSubscribe = root?.findViewById(R.id.LD)
        tvToSubscribe?.setOnClickListener(this)
        tvPlanPurchase = root?.findViewById(R.id.MB)
        binding?.tvBind?.setOnClickListener(this)

        binding?.tvAll?.setOnClickListener(this)
        binding?.tvCloud?.setOnClickListener(this)
        binding?.tvSdcard?.setOnClickListener(this)

        // Assigning rather than OR-ing leaves underline as the only paint flag on these views.
        binding?.tvCancel?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.tvConfirm?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.dragSelectAreaView?.setLineColor(false)
        binding?.tvCancel?.setOnClickListener(this)
        binding?.ivDownload?.setOnClickListener(this)
        binding?.ivDownloadAnim?.setOnClickListener(this)
        binding?.tvFreeBuyCloud?.setOnClickListener(this)
        binding?.ivDelete?.setOnClickListener(this)
        // apply runs even when mDeviceInfo is null, and the null check below sends that case to
        // the else branch, which hides download, delete and the free-trial entry.
        mDeviceInfo.apply {
            // SIM-card devices qualify only with 4G cloud support; other devices only need
            // canBuyCloudServiceAll.
            if (this != null && canBuyCloudServiceAll() && (!isSupportFeature(DeviceFeature.simcardSupport) || isSupport4gCloud)) {
                showDownLoadAndDeleteEntrance(this)
                // Free-trial entry only when the device has no cloud info and the page config enables it
                if (CloudManager.getInstance().findDeviceCloudInfo(this@PlaybackChinaFragment.uid) == null && playerViewModel.showBottomYIWebView.value != true &&
                    SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false) &&
                    SecurePreferences.getDefault()
                        .getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1
                ) {
                    binding?.tvFreeBuyCloud?.visibility = View.VISIBLE
                    // The free-trial statistic is recorded only on the path that shows the entry.
                    statisticFreeBuy()
                } else {
                    binding?.tvFreeBuyCloud?.visibility = View.GONE
                }
                // Inside apply a bare this is the DeviceInfo2, so the fragment is named explicitly
                // as the listener.
                binding?.tvCloudAI?.setOnClickListener(this@PlaybackChinaFragment)
                binding?.tvCloudAI?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.Ag, 0, 0, 0)
            } else {
                binding?.ivDownload?.visibility = View.GONE
                binding?.ivDelete?.visibility = View.GONE
                binding?.tvFreeBuyCloud?.visibility = View.GONE
            }
        }


        binding?.tvConfirm?.setOnClickListener(this)


        binding?.videoSeekBar?.setMode(0)
        binding?.cameraVideoSeekBar?.setMode(0)

        binding?.recDateView?.setPositionChangeListener { i, z -> onRecDatePositionChange(i, z) }
        binding?.sdcardDateView?.setPositionChangeListener { i, z ->
            onSdcardDatePositionChange(
                i,
                z
            )
        }

        imageAdapter = CloudImageAdapter(context, cloudImageInfoList)
        binding?.cloudImageListView?.setAdapter(imageAdapter)
        // The list view shows this view whenever the adapter has no items.
        val emptyTextView = findView(R.id.dA) as TextView?
        binding?.cloudImageListView?.setEmptyView(emptyTextView)
        binding?.cloudImageListView?.setOnItemClickListener(this)
        // Skipped entirely when mDeviceInfo is null, leaving the cloud views as laid out.
        mDeviceInfo?.apply {
            if (!isSupportFeature(DeviceFeature.cloudSupport)) {
                binding?.cloudImageListView?.visibility = View.GONE
                binding?.llNoCloud?.visibility = View.GONE
                binding?.llNewUser?.visibility = View.GONE
                binding?.llCloudList?.visibility = View.GONE
            }
        }

        // With a null or empty uid, no progress, scale or record-status listeners are attached, so
        // the seek bars report nothing to this fragment.
        if (!TextUtils.isEmpty(uid)) {
            binding?.videoSeekBar?.setScaleStatsListener { t -> onScaleStats(t) }
            binding?.videoSeekBar?.setOnProgressChangeListener(this)
            binding?.cameraVideoSeekBar?.setOnProgressChangeListener(this)
            binding?.cameraVideoSeekBar?.setRecordStatusListener { onRecordStatus() }
        }
        firstInitPlayer()

        if (!fromCloud && (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true && !deviceDataSource.getDeviceListCache().isEmpty())) {
            binding?.llEdit?.visibility = View.VISIBLE
        }
        // Opened from cloud: editing stays available, but the source radio row is hidden and the
        // cloud title is shown instead.
        if (fromCloud && (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true && !deviceDataSource.getDeviceListCache().isEmpty())) {
            binding?.llEdit?.visibility = View.VISIBLE
            binding?.llRadio?.visibility = View.GONE
            setTvCloudTitleVisible(View.VISIBLE)
        }
        // Runs after both branches above, so an empty device list always leaves the edit bar
        // hidden, whatever its state before.
        if (deviceDataSource.getDeviceListCache().isEmpty()) {
            binding?.llEdit?.visibility = View.GONE
        }
        //初始化日历
        binding?.sdcardDateView?.setVideoDays(playerViewModel.cameraVideoDays)


        // Bound to viewLifecycleOwner so updates stop once the view is destroyed and no longer
        // reach a released binding.
        cloudVideoViewModel.loadingData.observe(viewLifecycleOwner) { loading -> onLoadingChanged(loading) }
        cloudVideoViewModel.deleteCloudData.observe(viewLifecycleOwner) { cloudData -> onDeleteCloudData(cloudData) }
        cloudVideoViewModel.deleteSeelctCloudData.observe(viewLifecycleOwner) { cloudData ->
            onDeleteSelectCloudData(
                cloudData
            )
        }
        playerViewModel.showBottomYIWebView.observe(viewLifecycleOwner) { aBoolean -> onShowBottomYIWebViewChanged(aBoolean) }
        // The camera seek bar starts at the current time.
        binding?.cameraVideoSeekBar?.setProgress(System.currentTimeMillis())
        binding?.ivCloudPlaybackClose?.setOnClickListener(this)
        binding?.tvOpen?.setOnClickListener(this)
        shoAlarmAIDetectionView()
    }

}
