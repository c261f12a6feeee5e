package com.syvolin.yiplayer.ui

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.rx.DeviceInfo2

class PlaybackFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener, CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var mDeviceInfo: DeviceInfo2? = null

    private var imageAdapter: CloudImageAdapter? = null
    private var binding: FragmentPlaybackBinding? = null
    private var fromCloud = false
    private var uid: String? = null
    private var timeStamp: String? = null
    private lateinit var cloudVideoViewModel: CloudVideoViewModel
    private lateinit var playerViewModel: PlayerViewModel

    private var mIsSelectDownloadTime = false

    private var deleteVideoDay: CloudVideoDay? = null

    private var mCurrentDatePosition = 0

    private val cloudImageInfoList = java.util.ArrayList<CloudImageInfo>()

    /**
     * The key joins the account and uid, so each account and camera pair keeps its own value.
     */
    private fun getPlaybackKey() = userDataSource.userService.geAccount() + "_" + uid + "_PLAY_BACK_TO_SDCARD"

    private fun initView() {
        disableButtons(false)
        binding?.cloudTempArrow?.setOnClickListener(this);
        if (mDeviceInfo?.isOthers() == true) {
            binding?.ivEdit?.setVisibility(View.GONE);
        }

        //画选区的时间轴布局
        binding?.dragSelectAreaView?.setOnDragSelectListener(this);
        binding?.rlIotBuy?.setOnClickListener(this);
        // Each pair of layouts is toggled so that only one of the two variants is visible at a
        // time.
        if (userDataSource.isSupportAi()) {
            binding?.llNoCloudOversea?.setVisibility(View.GONE);
            binding?.llNoCloudChina?.setVisibility(View.VISIBLE);
            binding?.rlIotNewUser?.setVisibility(View.GONE);
            binding?.llNewUserChina?.setVisibility(View.VISIBLE);
        } else {
            binding?.llNoCloudOversea?.setVisibility(View.VISIBLE);
            binding?.llNoCloudChina?.setVisibility(View.GONE);
            binding?.rlIotNewUser?.setVisibility(View.VISIBLE);
            binding?.llNewUserChina?.setVisibility(View.GONE);
        }

        updateChinaNewUser()
        binding?.ivCloud?.setOnClickListener(this);
        binding?.llNewUserChina?.setOnClickListener(this);
        binding?.llNoCloudChina?.setOnClickListener(this);
        binding?.tvToBind?.setOnClickListener(this);
        binding?.tvToSubscribe?.setOnClickListener(this);
        binding?.tvBind?.setOnClickListener(this);
        binding?.tvAll?.setOnClickListener(this);
        binding?.tvCloud?.setOnClickListener(this);
        binding?.tvSdcard?.setOnClickListener(this);
        binding?.tvCancel?.getPaint()?.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding?.tvConfirm?.getPaint()?.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding?.dragSelectAreaView?.setLineColor(false);
        binding?.tvCancel?.setOnClickListener(this);
        binding?.ivEdit?.setOnClickListener(this);
        binding?.ivDownload?.setOnClickListener(this);
        binding?.ivDownloadAnim?.setOnClickListener(this);
        binding?.ivDelete?.setOnClickListener(this);
        binding?.tvConfirm?.setOnClickListener(this);

        binding?.videoSeekBar?.setMode(0)
        binding?.cameraVideoSeekBar?.setMode(0)
        binding?.recDateView?.setPositionChangeListener { index, fromTouch ->
            onCurrentDatePositionChanged(
                this,
                index,
                fromTouch
            )
        }
        binding?.sdcardDateView?.setPositionChangeListener { index, fromTouch ->
            onSdCardDatePositionChanged(
                this,
                index,
                fromTouch
            )
        }
        imageAdapter = CloudImageAdapter(context, cloudImageInfoList)
        binding?.cloudImageListView?.setAdapter(imageAdapter);
        // The list shows this view whenever the adapter has no items.
        val emptyView = findView(R.id.dA) as TextView
        binding?.cloudImageListView?.setEmptyView(emptyView)
        binding?.cloudImageListView?.setOnItemClickListener(this)

        // 不支持云存储时隐藏云端相关布局
        mDeviceInfo?.let {
            // If mDeviceInfo is null, no cloud layouts are hidden.
            if (!it.isSupportFeature(DeviceFeature.cloudSupport)) {
                binding?.cloudImageListView?.setVisibility(View.GONE);
                binding?.llNoCloud?.setVisibility(View.GONE);
                binding?.llNewUser?.setVisibility(View.GONE);
                binding?.llCloudList?.setVisibility(View.GONE);
            }
        }
        // Without a uid, the seek bars get no progress, scale or record status listeners, so
        // dragging them reports nothing.
        if (!TextUtils.isEmpty(uid)) {
            //端上缩放监听
            binding?.videoSeekBar?.setScaleStatsListener { scaleStats ->
                onScaleStatsChanged(
                    this,
                    scaleStats
                )
            }
            //端上seekbar进度条的变化监听
            binding?.videoSeekBar?.setOnProgressChangeListener(this)
            //设备端录像屏显时间变化监听
            binding?.cameraVideoSeekBar?.setOnProgressChangeListener(this)
            //设备端录像屏显时间分段监听
            binding?.cameraVideoSeekBar?.setRecordStatusListener {
                onRecordStatusRequested(
                    this
                )
            }
        }


        firstInitPlayer()

        //设备列表。没有设备
        if (fromCloud) {
            if (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true
                && !deviceDataSource.deviceListCache.isEmpty()
            ) {
                binding?.llEdit?.setVisibility(View.VISIBLE);
                binding?.llRadio?.setVisibility(View.GONE);
            } else if (deviceDataSource.deviceListCache.isEmpty()) {
                binding?.llEdit?.setVisibility(View.GONE);
            }
        } else if (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true
            && !deviceDataSource.deviceListCache.isEmpty()
        ) {
            binding?.llEdit?.setVisibility(View.VISIBLE);
        } else if (deviceDataSource.deviceListCache.isEmpty()) {
            binding?.llEdit?.setVisibility(View.GONE);
        }

        binding?.sdcardDateView?.setVideoDays(playerViewModel.cameraVideoDays)
        cloudVideoViewModel.loadingData.observe(this,
            androidx.lifecycle.Observer { o -> onLoadingChanged(this, o) })

        cloudVideoViewModel.deleteCloudData.observe(this,
            androidx.lifecycle.Observer {
                // The selection mode is cleared on success and on failure alike.
                mIsSelectDownloadTime = false
                // A non-null result means the delete succeeded. Null shows the failure message.
                if (it != null) {
                    //选择好了直接返回删除的数据item更新UI
                    playerViewModel.deleteData(mCurrentDatePosition)
                    // deleteData has already run for the current date, so the list updates even
                    // when the day is null; only the image cleanup and the toast are skipped.
                    if (deleteVideoDay == null) {
                        AntsLog.e(TAG, "delete day is null, return directly")
                        return@Observer
                    }
                    // The range covers one whole day in milliseconds: start is the day's timestamp
                    // in seconds times 1000, and end is the last second of that day. For example,
                    // timeStamp 1000 gives 1,000,000 to 87,399,000. uid!! throws if uid is null.
                    deleteCloudImageList(
                        uid!!,
                        deleteVideoDay!!.timeStamp * 1000L,
                        (deleteVideoDay!!.timeStamp + (60 * 60 * 24L) - 1) * 1000L
                    )
                    helper.L(R.string.qt0);
                } else {
                    helper.L(R.string.pt0);
                }
            })

        cloudVideoViewModel.deleteSeelctCloudData.observe(
            this,
            androidx.lifecycle.Observer { o ->
                onDeleteSelectChanged(
                    this,
                    o
                )
            })

        // The device seek bar starts at the current time in milliseconds.
        binding?.cameraVideoSeekBar?.setProgress(System.currentTimeMillis())

    }

}
