/*
 * Holds shared UI state for a multi-player screen as LiveData streams: menu visibility, playback
 * timing, seek requests, selected and full-screen player ids, a pin-code request id and the days
 * that have cloud video. Setter methods write a value and matching accessors expose the LiveData
 * to observers. The init block gives every stream except the calendar days a starting value, which
 * toggleShowMenu relies on. updateCloudVideoDay merges incoming days into a set and publishes
 * those that have video.
 */
package com.syvolin.yiplayer.viewmodel

import android.content.Context
import android.util.Log

import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.view.calendar.CalendarDay
import com.syvolin.cloud.newCloud.bean.CloudVideoDay

class MultiPlayerViewModel : AutoDisposeViewModel() {

    /**
     * Plain flag read by isRefreshCloud and written by setRefreshCloud; unlike the other state it
     * is not observable.
     */
    private var refreshCloud = false

    var viewWidth: Int = 0
        private set
    var viewHeight: Int = 0
        private set


    /*是否隐藏标题 */
    private val showMenuData = MutableLiveData<Boolean>()

    /*时间轴 */
    private val timingData = MutableLiveData<Long>()
    /*定位时间轴 */
    private val seekTimeData = MutableLiveData<Long>()
    /**
     * 有云视频的日子
     */
    private val videoDays = HashSet<CloudVideoDay>()

     /*可回放时间 */
    private val calendarDayData = MutableLiveData<Array<CalendarDay>>()

    /** 切换播放器 */
    private val playerSwitchData = MutableLiveData<Int>()

    /** 全屏 */
    private val fullScreenData = MutableLiveData<Int>()

    private val pinCodeData = MutableLiveData<Int>()

    /**
     * Assigning value requires the main thread, as do the setters below; only updateCloudVideoDay
     * posts instead.
     */
    init {
        showMenuData.value = true
        timingData.value = 0
        seekTimeData.value = 0
        fullScreenData.value = 0
        playerSwitchData.value = 0
        pinCodeData.value = 0
    }


    fun calendarDayData() = calendarDayData
    fun fullScreen(@IdRes id: Int) {
        fullScreenData.value = id
    }

    fun fullScreenData() = fullScreenData

    fun hideTitleMenu() {
        showMenuData.value = false
    }

    fun initScreenSize(context: Context) {
        val dm = context.resources.displayMetrics
        viewWidth = dm.widthPixels
        // Height follows width at 16:9, e.g. 1080 wide gives 1080 * 9 / 16 = 607; on a 2340 x 1080
        // screen 1316 exceeds 1080, so height becomes 1080 and width 1920.
        viewHeight = viewWidth * 9 / 16 //还是按照宽来对齐
        if (viewHeight > dm.heightPixels) {
            viewHeight = dm.heightPixels //高超了换UI对齐方式了
            viewWidth = viewHeight * 16 / 9
        }
    }

    fun isRefreshCloud() = refreshCloud

    fun pinCodeData() = pinCodeData

    fun playerSwitchData() = playerSwitchData

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        Log.d("MultiPlayerFragment2", "------MultiPlayerViewModel-----" + "Lifecycle.Event.ON_RESUME--- ")
    }

    fun seekTimeData() = seekTimeData
    fun seekToTime(lastSeek: Long) {
        seekTimeData.value = lastSeek
    }

    fun setRefreshCloud(refresh: Boolean) {
        refreshCloud = refresh
    }

    fun showMenuData() = showMenuData

    fun showPinCode(@IdRes id: Int) {
        pinCodeData.value = id
    }

    fun switchPlayer(@IdRes selectData: Int) {
        playerSwitchData.value = selectData
    }

    fun timing(timing: Long) {
        timingData.value = timing
    }

    fun timingData() = timingData


    fun toggleShowMenu() {
        Log.d("MenuLog", "-----------------1" + " showMenuData.value = " + showMenuData.value)
        // The !! does not fail on this path, since init sets true and this class only writes
        // Booleans.
        showMenuData.value = !showMenuData.value!!
        Log.d("MenuLog", "-----------------2" + " showMenuData.value = " + showMenuData.value)
    }

    @Synchronized
    fun updateCloudVideoDay(days: List<CloudVideoDay>) {
        // days 与已有未重复的数据
        val removerepeat = days.toHashSet()
        // Removing before adding makes entries equal to incoming ones be replaced by the incoming
        // instances, as HashSet.add alone would keep the old ones.
        videoDays.removeAll(removerepeat)
        videoDays.addAll(removerepeat)

        val data: MutableList<CalendarDay> = ArrayList<CalendarDay>()
        // The list is rebuilt from the whole set on each call, so days from earlier calls stay,
        // and its order follows set iteration, not date.
        for (CloudVideoDay in videoDays) {
            if (CloudVideoDay.isHasVideo) {
                // timeStamp is scaled by 1000 before parsing, and days whose parse returns null
                // are left out.
                val calendarDay = DateUtil2.parseCalendarDay(CloudVideoDay.timeStamp * 1000)
                calendarDay?.let {

                    data.add(it)
                }
            }
        }

        // postValue lets this run off the main thread, while @Synchronized keeps concurrent merges
        // into videoDays from interleaving.
        calendarDayData.postValue(data.toTypedArray())
    }

}
