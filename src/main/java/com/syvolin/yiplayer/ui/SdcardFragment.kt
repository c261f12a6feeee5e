/*
 * Shows a camera's SD-card history as a date strip, a time seek bar and a list of alert events for
 * the chosen day, and turns user input into seeks on the shared PlayerViewModel. The view model
 * calls back through the ControlListener methods to push video days, seek bar events and playback
 * progress, which are applied on the handler. Picking a date asks the camera for that day's alerts
 * through AlertEventsCallback inside an Observable, whose result replaces cloudImageInfoList. Seek
 * bar changes are debounced: the seek runs one second after the last change, and playback progress
 * is kept off the bar for three seconds.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.SeekBarEvent
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.AntsCameraManage
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentSdcardBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class SdcardFragment : BaseFragment(), CameraHistorySeekBar.ProgressListener,
    CombinedPlayer.ControlListener , AdapterView.OnItemClickListener{
    internal val TAG = "SdcardFragment"

    private var binding: FragmentSdcardBinding? = null
    private var mAntsCamera: AntsCamera? = null
    private val mVideoDays = java.util.ArrayList<CloudVideoDay>()
    private val RECORD_HALF_TIME = 5 * 60 * 1000L //5分钟前后
    private val DELETE_HALF_TIME = 30 * 60 * 1000L //30分钟前后
    private var uid: String? = null

    private val DOWNLOAD_VIDEO_MIN_SIZE = 70 * 1024 * 1024L

    @Inject
    lateinit
    var deviceDataSource: CameraService
    private var cameraSeekBarInited = false
    private var timeStamp: String? = null
    private var mIsRecord = false
    /**
     * Index into the date view's day list for the day shown; set by the date listener and
     * setCameraEvents, read by onProgressChanged.
     */
    private var sdCurrentDatePostion = 0
    private val ONE_HOUR_MILLI_SECONDS = 3600 * 1000L

    private lateinit var imageAdapter: CloudImageAdapter
    /**
     * Backing list of the alert adapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private val cloudImageInfoList: MutableList<CloudImageInfo> = ArrayList()
    private var mIsViewDragging: Boolean = false
    private var compositeDisposable = CompositeDisposable()
    private var initSeektime = 0L
    private var mDeviceInfo: DeviceInfo2? = null
    private lateinit var playerViewModel: PlayerViewModel
    private var firstInit = false

    private var canAutoSetSdSeekBarTime = true    //标志是否需要自动设置SeekBar的时间,seek  除外
    /**
     * Latest seek bar time; mSeekRunnable reads it only when it runs, so a burst of changes seeks
     * to the last value alone.
     */
    private var mSeekTime: Long = 0
    private val mSeekRunnable = Runnable {
        doSeekExec(mSeekTime)
    }

    companion object {
        fun newInstance(uid: String): SdcardFragment {
            val bundle = Bundle()
            bundle.putString("uid", uid)
            val fragment = SdcardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 30 days is 2,592,000,000 ms.
     */
    private val INVALID_TIME_DIFF = 30 * 24 * 60 * 60 * 1000L //无效的时间差,ms为单位,此时间差属于无效事件

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlayerComponentHolder.playerComponent.injectSdcard(this)
        // Scoped to the parent fragment, so the PlayerViewModel is shared with it; registering as
        // control listener routes setCameraEvents, setProgress and the other callbacks here.
        playerViewModel = ViewModelProviders.of(parentFragment!!).get(PlayerViewModel::class.java)
        playerViewModel.setControlListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        PlayerComponentHolder.playerComponent.injectSdcard(this)
        uid = arguments?.getString("uid")
        // Without a uid no device or camera is resolved, so mDeviceInfo and mAntsCamera stay null
        // and the seek and alert paths that check them do nothing.
        if (!TextUtils.isEmpty(uid)) {
            val findDevice = deviceDataSource.findDevice(uid!!)
            mDeviceInfo = findDevice
            if (mDeviceInfo != null) {
                mAntsCamera = AntsCameraManage.getAntsCamera(PlayerComponentHolder.cameraInterface.getP2PDevice(mDeviceInfo!!))
            }
        }
        binding = FragmentSdcardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Posted by onProgressChanged three seconds after the last user seek, so that playback
     * progress may move the seek bar again.
     */
    private val mResetCanAutoSetSdSeekBarTimeRunnable = Runnable {
        canAutoSetSdSeekBarTime = true
    }

    private fun checkSdStatus() {
        // With no device or no SD card, the status text replaces the date strip, seek bar and
        // empty text.
        if (mDeviceInfo != null && playerViewModel.isHaveSdcard(mDeviceInfo!!)) {
            binding?.tvStatus?.visibility = View.GONE
            binding?.sdcardDateView?.visibility = View.VISIBLE
            binding?.cameraVideoSeekBar?.visibility = View.VISIBLE
        } else {
            binding?.tvStatus?.visibility = View.VISIBLE
            binding?.sdcardDateView?.visibility = View.GONE
            binding?.cameraVideoSeekBar?.visibility = View.GONE
            binding?.tvEmpty?.visibility = View.GONE
        }
    }

    private fun doSeek(time: Long) {
        if (mDeviceInfo == null) {
            return
        }
        AntsLog.d("PlayerFragment", "seek to:" + DateUtil2.formatClock(time))
        // The seek bar works in local milliseconds; the device gets a tick converted according to
        // whether it runs in UTC.
        val tick = DateUtil2.localToDeviceTick(time, mDeviceInfo!!.isUtc)
        playerViewModel.seekToWithDay(tick)
    }

    //选中时间点后，调用该方法来进行seek逻辑
    private fun doSeekExec(time: Long) {
        if (mIsViewDragging) {
            return
        }
        doSeek(time)
        //如果10s后未得到正常连接，允许拖动
        doInUI({
            // A device that is not open leaves the seek bar as it is.
            if (mDeviceInfo != null && !mDeviceInfo!!.isOpen()) {
                return@doInUI
            }
            if (!PlayerComponentHolder.cameraInterface.isConnected()) {
                binding?.cameraVideoSeekBar?.setEnabled(true)
            }
        }, 10000)
    }

    private fun initView() {
        imageAdapter = CloudImageAdapter(context, cloudImageInfoList)
        imageAdapter.hideImage(true)
        binding?.cameraVideoSeekBar?.setMode(0)
        // Positions outside the day list are logged and ignored. Otherwise the listener records
        // the day and, on scroll, moves the view model's current time to the day's first event. It
        // then clears the seek bar for a day without events and reloads that day's alerts.
        binding?.sdcardDateView?.setPositionChangeListener { position, isScroll ->
            if (position < 0 || position >= (binding?.sdcardDateView?.getVideoDays()?.size
                    ?: 0)) {
                app.log.delegate.errorTagged(TAG, "position is incorrect " + position + " + day size = " + binding?.sdcardDateView?.getVideoDays()?.size)
                return@setPositionChangeListener
            }

            sdCurrentDatePostion = position
            val cameraVideoDay = binding?.sdcardDateView?.getVideoDays()?.get(sdCurrentDatePostion)
            if (isScroll && cameraVideoDay != null && !cameraVideoDay.seekBarEventList.isNullOrEmpty()) {
                //滑动时，将当天偏移量为0的位置置为当前时间
                playerViewModel.setCurrentTimeStamp(cameraVideoDay.seekBarEventList[0].startTimeValue)
            }

            // Only an empty event list is pushed to the seek bar here, which clears it for a day
            // without events.
            if (cameraVideoDay != null && cameraVideoDay.seekBarEventList?.isEmpty() == true) {
                binding?.cameraVideoSeekBar?.setEvents(cameraVideoDay.seekBarEventList)
            }
            playerViewModel.dateChanged(position)
            requestAlertInfos(sdCurrentDatePostion)
            app.log.delegate.debugTagged(TAG, "sdcard date changed position = " + position)
        }
        binding?.alertListView?.adapter = (imageAdapter)
        val emptyView = findView(R.id.dA) as TextView?
        binding?.alertListView?.setEmptyView(emptyView)
        binding?.alertListView?.onItemClickListener = this
        // Progress callbacks are wired only when a uid was given.
        if (!TextUtils.isEmpty(uid)) {
            binding?.cameraVideoSeekBar?.setOnProgressChangeListener(this)
        }
        binding?.sdcardDateView?.setVideoDays(playerViewModel.getCameraVideoDays())
    }

    override fun dismissEventLoading() {
        dismissLoading()
    }

    private fun requestAlertInfos(index: Int) {
        // Out-of-range indexes are logged and ignored, and the current alert list stays as it is.
        if (index >= (binding?.sdcardDateView?.getVideoDays()?.size ?: 0) || index < 0) {
            app.log.delegate.errorTagged(TAG, "index invalid " + index)
            return
        }
        val mCloudVideoDayInfo = binding?.sdcardDateView?.getVideoDays()?.get(index)
        // A day without video cancels any pending request and shows the empty list.
        if (mCloudVideoDayInfo == null || !mCloudVideoDayInfo.isHasVideo) {
            compositeDisposable.clear()
            binding?.tvEmpty?.visibility = View.VISIBLE
            cloudImageInfoList.clear()
            imageAdapter.notifyDataSetChanged()
            return
        }
        // Clearing first disposes the earlier request, so a slow reply for a previous date cannot
        // overwrite this one.
        compositeDisposable.clear()
        val time = mCloudVideoDayInfo.timeStamp
        // The day's timeStamp is in seconds and the range spans 86,400 seconds inclusive: a
        // timeStamp of 1,000,000 asks for 1,000,000 to 1,086,399.
        val beginTime = time.toInt()
        val endTime = (time + 24 * 60 * 60 - 1).toInt()
        // The camera call runs on the io scheduler and results are handled on the main thread;
        // AutoDispose also ties the subscription to the fragment's scope provider.
        compositeDisposable.add(
                Observable.create { emitter: ObservableEmitter<List<CloudImageInfo>> ->
                    mAntsCamera?.commandHelper?.getAlertEvents(beginTime, endTime, AlertEventsCallback(this@SdcardFragment, emitter))
                }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable<List<CloudImageInfo>>(scopeProvider))
                        .subscribe(Consumer<List<CloudImageInfo>> { cloudImageInfoList2: List<CloudImageInfo>? ->
                            cloudImageInfoList.clear()
                            // Each emission replaces the whole list and sets the empty text to
                            // match.
                            if (cloudImageInfoList2 != null) {
                                this@SdcardFragment.cloudImageInfoList.addAll(cloudImageInfoList2)
                            }
                            if (cloudImageInfoList.isEmpty()) {
                                binding?.tvEmpty?.visibility = View.VISIBLE
                            } else {
                                binding?.tvEmpty?.visibility = View.GONE
                            }
                            imageAdapter.notifyDataSetChanged()
                        }, Consumer<Throwable> { throwable: Throwable? ->
                            app.log.delegate.errorTagged(TAG, "get alert failed " + throwable)
                            // On failure the list is emptied rather than keeping the previous
                            // day's alerts.
                            cloudImageInfoList.clear()
                            imageAdapter.notifyDataSetChanged()
                            binding?.tvEmpty?.visibility = View.VISIBLE
                        }))
    }

    /**
     * Builds a grouping key: the local midnight of the time, in milliseconds, plus 0 to 3 for the
     * six-hour block that holds the hour. Example: 14:30 gives hour 14 and offset 2, so the key is
     * that day's midnight + 2, and every alert from 12:00 to 17:59 that day shares it.
     */
    fun getCloudImageHeaderId(mTime: Long): Long {
        var time = mTime
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        val hour = cal[Calendar.HOUR_OF_DAY]
        var offset = 0
        if (0 <= hour && hour < 6) {
            offset = 0
        } else if (6 <= hour && hour < 12) {
            offset = 1
        } else if (12 <= hour && hour < 18) {
            offset = 2
        } else if (18 <= hour && hour < 24) {
            offset = 3
        }
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        time = cal.timeInMillis
        return time + offset
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pending requests and the delayed seek, reset and UI runnables are dropped so none runs
        // after the fragment is gone.
        compositeDisposable.clear()
        compositeDisposable.dispose()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDragingStateChanged(isViewDraging: Boolean) {
        app.log.delegate.debugTagged(TAG, "draging state changed " + isViewDraging)
        playerViewModel.dragStateChanged(isViewDraging)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Becoming visible reapplies the view model's days, current day and events, since
            // setCameraEvents ignores calls while hidden.
            setCameraEvents(playerViewModel.getCameraVideoDays() as java.util.ArrayList<CloudVideoDay>,
                    playerViewModel.getCameraCurrentDay(),
                    playerViewModel.getCameraEvents() as ArrayList<SeekBarEvent>)
            checkSdStatus()
            playerViewModel.resume()
            //每次又切换过来，将标志重置
            canAutoSetSdSeekBarTime = true
        } else {
            app.log.delegate.debugTagged(TAG, "onhidden, do nothing")
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // While the camera interface reports connected, a tap only shows a message; otherwise it
        // seeks the view model to the alert's createTime.
        if (PlayerComponentHolder.cameraInterface.isConnected()) {
            helper.showMessage(R.string.ZD0)
            return
        }
        if (parent == binding?.alertListView) {
            val info: CloudImageInfo = cloudImageInfoList[position];
            playerViewModel.seekTo(info.createTime)
        }
    }

    override fun onProgressChanged(seekBar: CameraHistorySeekBar, time: Long) {
        // A change is acted on only if it is at most INVALID_TIME_DIFF before now and the current
        // day has seek bar events. Both timers then restart, so a drag that reports many times
        // seeks once, one second after its last change.
        val dtime = Date().time

        //过滤不可能的时间戳，此时不seek
        if (dtime - time <= INVALID_TIME_DIFF
                && !playerViewModel.getCameraVideoDays().getOrNull(sdCurrentDatePostion)?.seekBarEventList.isNullOrEmpty()) {
            canAutoSetSdSeekBarTime = false
            //当一段时间后,将canAutoSetSdSeekBarTime设置为true
            handler.removeCallbacks(mResetCanAutoSetSdSeekBarTimeRunnable)
            handler.postDelayed(mResetCanAutoSetSdSeekBarTimeRunnable, 3L * 1000)

            mSeekTime = time
            handler.removeCallbacks(mSeekRunnable)
            handler.postDelayed(mSeekRunnable, 1000)
            playerViewModel.updateChangingTime(-1)
        } else {
            // An ignored change with no device or no SD card disables the seek bar.
            if (mDeviceInfo == null || !playerViewModel.isHaveSdcard(mDeviceInfo!!)) {
                binding?.cameraVideoSeekBar?.isEnabled = false
            }
        }
    }

    override fun onProgressChanging(time: Long, isFromSeekBar: Boolean) {
        if (isFromSeekBar) {
            // Only changes coming from the seek bar itself are forwarded as the in-progress time.
            playerViewModel.updateChangingTime(time)
        }
    }

    override fun onResume() {
        super.onResume()
        playerViewModel.resume()
        checkSdStatus()
    }

    override fun onTouchWhenDisabled() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun scrolledY(top: Int) {
    }

    override fun seekToDate(dateIndex: Int) {
        // Indexes past the date view's list are ignored; the position is set through
        // runOnUiThread, so it lands on the UI thread whichever thread calls this.
        if (binding?.sdcardDateView?.getVideoDays() != null && binding?.sdcardDateView?.getVideoDays()!!.size > dateIndex) {
            activity?.runOnUiThread { binding?.sdcardDateView?.setPosition(dateIndex) }
        }
    }

    fun seekToTime(timeStamp: Long) {
        app.log.delegate.debugTagged(TAG, "parseParams mStartPlayingDeviceTime:" + timeStamp)
        // The changing time is reset to 0 before seeking, and the time is passed as given, without
        // the local-to-device conversion doSeek applies.
        playerViewModel.onProgressChanging(0)
        playerViewModel.seekToWithDay(timeStamp)
    }

    override fun setAlertEvents(alertEvents: MutableList<AlertItem>?) {
    }

    override fun setCameraEvents(list: ArrayList<CloudVideoDay>?, currentDay: Int, eventArrayList: ArrayList<SeekBarEvent>) {
        app.log.delegate.debugTagged(TAG, "set camera events " + list?.size)
        // A hidden fragment skips the update; onHiddenChanged reapplies the data once it is shown.
        if (list == null || isHidden) {
            app.log.delegate.errorTagged(TAG, "camera video day is null, return directly")
            return
        }

        handler?.post {
            sdCurrentDatePostion = currentDay
            // The first call gives the day list to the date view and selects currentDay; later
            // calls only ask it to refresh with updateVideoDays and replace the seek bar events.
            if (!cameraSeekBarInited) {
                app.log.delegate.debugTagged(TAG, "first init camera seek bar")
                cameraSeekBarInited = true
                binding?.sdcardDateView?.setVideoDays(list)
                binding?.sdcardDateView?.setPosition(sdCurrentDatePostion)
                binding?.cameraVideoSeekBar?.setEvents(eventArrayList)
            } else {
                app.log.delegate.debugTagged(TAG, "update camera seek bar")
                binding?.sdcardDateView?.updateVideoDays()
                binding?.cameraVideoSeekBar?.setEvents(eventArrayList)
            }
        }
    }

    override fun setCloudImage(list: MutableList<CloudImageInfo>?) {
    }

    override fun setEvents(list: ArrayList<SeekBarEvent>?) {
    }

    override fun setProgress(timeStamp: Long) {
        app.log.delegate.debugTagged(TAG, "set p2p progress " + timeStamp)
        // Skipped for three seconds after a user seek, and re-enabled by onHiddenChanged, so
        // playback progress does not pull the bar away from the chosen time.
        if (canAutoSetSdSeekBarTime) {
            binding?.cameraVideoSeekBar?.setProgress(timeStamp)
        }
    }

    override fun setQuickView(dayList: ArrayList<CloudVideoDay>?, downloadUrl: String?, currentDay: Int) {

    }

    override fun setSDcardImage(list: MutableList<CloudImageInfo>?) {

    }

    override fun setVideoDay(list: ArrayList<CloudVideoDay>) {
        // mVideoDays keeps its own copy of the entries, while the date view receives the list
        // itself.
        mVideoDays.clear()
        mVideoDays.addAll(list)
        binding?.sdcardDateView?.setVideoDays(list)
    }

    override fun showCloudPrompt() {
    }

    override fun showEventLoading() {
        showLoading()
    }

    override fun showPincode() {
    }

    override fun updateImagePosition() {
    }

    /**
     * Reports the hosting BaseActivity's loading flag, and false for any other host.
     */
    override fun isLoading(): Boolean =
        if (activity is BaseActivity) {
            (activity as BaseActivity).isLoading
        } else {
            false
        }

    override fun clearData() {
    }

    override fun enableSeekBar(ebale: Boolean) {
    }

    override fun isLoading(isLoading: Boolean) {

    }

    override fun updateTodaySdEvent() {
        try {
            // Marks the last day in the date view's list as having video; the catch keeps an
            // exception here from propagating.
            binding?.sdcardDateView?.getVideoDays()?.run{
                lastOrNull()?.isHasVideo = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //将告警事件类型转换为事件分类
    internal fun getCategory(type: Int): Int {
        // Unlisted types fall back to category 1. Example: type 28 shares category 5 with type 3,
        // and AlertEventsCallback then gives both image type 102.
        var type1 = 1
        when (type) {
            2 -> {
                type1 = 3
            }
            3, 28 -> {
                type1 = 5
            }
            4 -> {
                type1 = 9
            }
            5 -> {
                type1 = 11
            }
            6 -> {
                type1 = 21
            }
        }
        return type1
    }

}
