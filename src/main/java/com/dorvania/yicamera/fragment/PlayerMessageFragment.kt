/*
 * Shows one device's alert messages in a pinned-header list grouped by calendar day, and turns
 * taps on them into camera history seeks, cloud playback events or alert video downloads and
 * playback. initMessage reads the device from the arguments and gets the list of alert days from
 * AlertManager. requestAlertInfos then fetches one whole day from the server per call, starting at
 * the last day in the reversed list and stepping dayPosition down towards index 0. Each response
 * is merged into the flat alertInfoList and regrouped into alertSectionList, which ListViewAdapter
 * and AlertViewHolder read directly to draw header and item rows. More days load when the list is
 * scrolled to its bottom, or when a header arrow asks for a section that is not loaded yet.
 */
package com.dorvania.yicamera.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.alert.AlertImageLoader
import app.alert.AlertVideoDownloadTask
import app.event.file.AccountInfo
import app.rx.CommonObserver
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.camera.CameraPlayerActivity
import com.dorvania.yicamera.activity.camera.CameraPlayerV2Activity
import com.dorvania.yicamera.activity.message.MessageAlertVideoPlayActivity
import com.dorvania.yicamera.adapter.SectionedBaseAdapter
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.alert.fetchAlertsFromServer
import com.dorvania.yicamera.base.ActivityHelper
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.AlertManager
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.facetag.FaceImage
import com.dorvania.yicamera.facetag.FaceTag
import com.dorvania.yicamera.facetag.FaceTagAlert
import com.dorvania.yicamera.facetag.FaceTagListener
import com.dorvania.yicamera.facetag.FaceTagManager
import com.dorvania.yicamera.mp4recorder.MP4Recorder
import com.dorvania.yicamera.util.AppDateUtil
import com.dorvania.yicamera.util.GlideUtils
import com.dorvania.yicamera.util.ScreenUtil
import com.dorvania.yicamera.view.PinnedHeaderListView
import com.bumptech.glide.request.RequestOptions
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.BottomCenterCropTransformation
import com.syvolin.base.ui.TopCenterCropTransformation
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.view.RoundImageView2
import com.syvolin.callspi.app.BaseFragment
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Collections

/**
 * Doubles as the list's header-click and scroll listener, so header arrows and reaching the bottom
 * of the list both end up in the day-loading path below.
 */
class PlayerMessageFragment : BaseFragment(), PinnedHeaderListView.HeaderClickListener, AbsListView.OnScrollListener {
    /**
     * Day strings in dashed form, as getCurrentDate splits on "-". The list is reversed after
     * loading, and days are consumed from the end.
     */
    private var mAlertDays: MutableList<String>? = null
    /**
     * Number of days known for the device. Zero means nothing can be fetched and the empty view is
     * shown.
     */
    private var alertDaySize = 0
    /**
     * Index into mAlertDays of the next day to fetch. It is decremented after each response and
     * reaches -1 once every day has been requested.
     */
    private var dayPosition = -1
    /**
     * False while a day request is in flight. onScroll only starts another request when this is
     * true, so one bottom-of-list event cannot queue several fetches.
     */
    private var isLoadFinish = false
    /**
     * Bounds of the day being fetched, rebuilt by requestAlertInfos from the compact day string
     * plus the start and end time suffixes.
     */
    private var startMillionSeconds = 0L
    private var endMillionSeconds = 0L
    /**
     * Category filter passed to AlertManager when the day list is built. onCreateView fills it
     * with a single entry before initMessage runs.
     */
    private val categories: MutableList<Int> = ArrayList()
    private var deviceInfo: DeviceInfo? = null
    /**
     * Public so initMessage can set fitStart on it. The adapter reads the fragment's section list
     * rather than holding its own copy.
     */
    var adapter: ListViewAdapter? = null
    var listView: PinnedHeaderListView? = null
        private set
    private var emptyView: View? = null
    /**
     * Time of the last accepted tap. It is shared by startPlayVideo and onMessageClick, so both
     * drop a second tap within 800 ms of either.
     */
    var mClickTime = 0L
    /**
     * The alert most recently passed to downloadOrPlayVideo. Download callbacks compare against it
     * to decide whether to play or report.
     */
    var latestAlertInfo: Alert? = null
    /**
     * The alert handed to the video player. onResume removes it from the list if the player left
     * the delete flag set.
     */
    private var playAlertInfo: Alert? = null
    /**
     * Set when a header arrow triggers a fetch. The response then scrolls to the new section, and
     * onScroll stops paging while it is true.
     */
    private var isSectionLoad = false

    /**
     * Grouped view of alertInfoList, one section per day. It is replaced as a whole after each
     * fetch, so readers should not cache it.
     */
    private var alertSectionList: MutableList<AlertSection> = ArrayList()
    /**
     * All alerts loaded so far, in server order across days. fillAlertSection rebuilds the
     * sections from this flat list.
     */
    private var alertInfoList: MutableList<Alert> = ArrayList()

    /**
     * One list section: a dashed date string and the alerts that fall on it.
     */
    inner class AlertSection {
        var date: String? = null
        var alertList: MutableList<Alert> = ArrayList()
    }

    /**
     * Groups consecutive alerts by their dashed day. A new section starts each time the date
     * differs from the previous alert's date. For example, alerts dated A, A, B give two sections:
     * A with 2 alerts and B with 1. Alerts whose formatted date is empty join the section in
     * progress.
     */
    private fun fillAlertSection(infoList: List<Alert>): MutableList<AlertSection> {
        val sectionList: MutableList<AlertSection> = ArrayList()
        var lastDate = ""
        var section: AlertSection? = null
        for (alertInfo in infoList) {
            // Only adjacent equal dates share a section, so an alert order such as A, B, A
            // produces three sections rather than two.
            val curDate = AppDateUtil.formatDateDashed(alertInfo.alertTime)
            // When the date changes, the finished section is pushed before a new one is created,
            // so at most one section is open at any time.
            if (!TextUtils.isEmpty(curDate) && curDate != lastDate) {
                lastDate = curDate
                if (section != null) {
                    sectionList.add(section)
                }
                section = AlertSection()
                section.date = curDate
            }
            section!!.alertList.add(alertInfo)
            // The open section is pushed only when the element found at the last index is reached.
            // indexOf returns the first match, so equality of Alert objects decides this test.
            if (infoList.indexOf(alertInfo) == infoList.size - 1) {
                sectionList.add(section)
            }
        }
        return sectionList
    }

    /**
     * Turns the dashed day at the given index into compact digits, for example yyyy-MM-dd into
     * yyyyMMdd. It returns an empty string when the index is out of range or the day list is null.
     */
    private fun getCurrentDate(position: Int): String {
        val stringBuffer = StringBuffer()
        if (mAlertDays != null) {
            if (position >= 0 && position < mAlertDays!!.size) {
                val curDate = mAlertDays!![position]
                // Joining the split parts drops the dashes, which gives the compact form that
                // parseCompactDateTime expects once a six-digit time is appended.
                val dates = curDate.split("-").toTypedArray()
                for (date in dates) {
                    stringBuffer.append(date)
                }
            }
        }
        return stringBuffer.toString()
    }

    // List position of the alert closest to the given time, or -1 if its day is not loaded
    private fun getSelectItemIndex(time: Long): Int {
        // Sections are matched by the dashed date string, compared case-insensitively, so only a
        // day that is already loaded can be found.
        val date = AppDateUtil.formatDateDashed(time)
        var index = -1
        if (alertSectionList.isNotEmpty()) {
            var sectionSelect: Int = -1
            // The predicate counts every section it tests, so sectionSelect ends at the index of
            // the matching section. When nothing matches, section is null and subSelect stays -1,
            // and the method returns -1.
            val section = alertSectionList.firstOrNull { sectionSelect++;it.date.equals(date, true) }
            var subSelect = -1
            if (section != null) {
                // The walk stops as soon as the distance to the target time stops shrinking. It
                // relies on a section's alerts being ordered by time, and on a tie it keeps the
                // earlier alert.
                var min = -1L
                for (it in section.alertList) {
                    if (min != -1L && Math.abs(it.alertTime - time) >= min) {
                        break
                    }
                    min = Math.abs(it.alertTime - time)
                    subSelect++
                }
            }
            // Each section adds one header row and then its alerts. With section sizes 3 and 2, a
            // match in section 1 with subSelect 1 gives index -1, then 0, then 3, then 4, then 5.
            if (sectionSelect >= 0 && subSelect >= 0) {
                for (i in 0..sectionSelect) {
                    index++
                    index += if (i == sectionSelect) {
                        subSelect
                    } else {
                        alertSectionList[i].alertList.size
                    }
                }
            }
        }
        return index
    }

    /**
     * The view IDs are resource names as they stand. The fragment itself is registered as the
     * header-click and scroll listener.
     */
    private fun initView(contentView: View) {
        listView = contentView.findViewById(R.id.Ad0)
        adapter = ListViewAdapter(activity!!)
        listView!!.adapter = adapter
        listView!!.setHeaderClickListener(this)
        listView!!.setOnItemClickListener(onItemClickListener)
        listView!!.setOnScrollListener(this)
        emptyView = contentView.findViewById(R.id.J2)
    }

    /**
     * Fetches one day's alerts, the day at dayPosition, from the server and merges them into the
     * list. It marks itself busy through isLoadFinish until the response arrives.
     */
    private fun requestAlertInfos() {
        isLoadFinish = false
        // With no known days, the lists are reset to empty and the empty view is shown.
        // isLoadFinish stays false, so onScroll will not try again.
        if (alertDaySize == 0) {
            emptyView!!.visibility = View.VISIBLE
            alertSectionList = ArrayList()
            alertInfoList = ArrayList()
            adapter!!.notifyDataSetChanged()
            return
        }
        val strDayTime = getCurrentDate(dayPosition)
        // When dayPosition has run past index 0, getCurrentDate returns empty. Marking the load
        // finished without a request ends paging quietly.
        if (TextUtils.isEmpty(strDayTime)) {
            isLoadFinish = true
            return
        }
        // The two suffixes cover the whole day from 000000 to 235959, so one request returns every
        // alert of that day.
        endMillionSeconds = AppDateUtil.parseCompactDateTime("${strDayTime}$CALENDAR_END_TIME")
        startMillionSeconds = AppDateUtil.parseCompactDateTime("${strDayTime}$CALENDAR_START_TIME")
        isLoadFinish = false
        Log.i(TAG, "requestAlertInfos called + $strDayTime")
        // Runs on the io scheduler and delivers on the main thread. AutoDispose ties the
        // subscription to the fragment's scope, so a response that arrives after teardown is
        // dropped.
        AlertRepo.fetchAlertsFromServer((helper as ActivityHelper).getConfig("USER_NAME"), deviceInfo!!.DID, startMillionSeconds, endMillionSeconds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<List<Alert>>(scopeProvider))
                .subscribe(object : CommonObserver<List<Alert>>() {
                    // The response is merged, regrouped, shown, and then dayPosition moves on to
                    // the next day. A day that returns nothing adds no section but still advances
                    // dayPosition.
                    override fun onNext(it: List<Alert>) {
                        AntsLog.d(TAG, "z onSuccess, result:" + it.size + ", dayPosition : " + dayPosition)
                        // Fresh lists are built and assigned at the end, so the adapter never sees
                        // a half-merged list.
                        val infoList: MutableList<Alert> = ArrayList()
                        val sectionList: MutableList<AlertSection> = ArrayList()
                        // The first day, where dayPosition is the last index, starts from empty
                        // lists. Every later day is appended after the alerts already loaded.
                        if (alertDaySize != dayPosition + 1) {
                            infoList.addAll(alertInfoList)
                            sectionList.addAll(alertSectionList)
                        }
                        if (it.isEmpty()) {
                            isLoadFinish = true
                        } else {
                            infoList.addAll(it)
                        }

                        // The whole flat list is regrouped each time, so sections from earlier
                        // days are rebuilt rather than reused.
                        val newSectionList: MutableList<AlertSection>
                        if (infoList.isEmpty()) {
                            newSectionList = ArrayList()
                            emptyView!!.visibility = View.VISIBLE
                        } else {
                            newSectionList = fillAlertSection(infoList)
                            emptyView!!.visibility = View.GONE
                        }
                        for (alertInfo in infoList) {
                            if (alertInfo.isFaceAlert) {
                            }
                        }
                        // The lists are replaced before notifyDataSetChanged, because the adapter
                        // reads these fields directly.
                        alertSectionList = newSectionList
                        alertInfoList = infoList
                        adapter!!.notifyDataSetChanged()
                        // For an arrow-triggered load, the section index of the newly fetched day
                        // equals the number of days loaded before it. For example, alertDaySize 5
                        // and dayPosition 3 give section 1, and the selection 1 plus the size of
                        // section 0 lands on that section's header row.
                        if (isSectionLoad) {
                            isSectionLoad = false
                            var selection = 0
                            val section = alertDaySize - dayPosition - 1
                            AntsLog.d(TAG, "getFooterRefresh section : $section")
                            // Each earlier section adds its header row plus its alerts. This is
                            // the same arithmetic that setSelectionFromSection uses.
                            for (i in 0 until section) {
                                selection++
                                selection += alertSectionList[i].alertList.size
                            }
                            listView!!.setSelection(selection)
                            listView!!.invalidate()
                        }
                        // dayPosition is decremented only after the section index has been
                        // computed, because that index depends on its value before this step.
                        dayPosition--
                        isLoadFinish = true
                    }
                })
    }

    /**
     * Asks the hosting player activity to seek its playback to the alert time. If the host is
     * neither player activity, nothing happens. A result of -2 shows a toast, but only for devices
     * that support an SD card.
     */
    fun seekCameraHistory(time: Long) {
        if (activity == null) {
            return
        }
        if (activity is CameraPlayerV2Activity) {
           val result = (activity as CameraPlayerV2Activity).doSeekByMessage(time)
            if (result == -2 && deviceInfo!!.isSupportSDCard) {
                (helper as ActivityHelper).showToast(R.string.DS1)
            }
        } else if (activity is CameraPlayerActivity) {
            val result = (activity as CameraPlayerActivity).doSeekByMessage(time)
            if (result == -2 && deviceInfo!!.isSupportSDCard) {
                (helper as ActivityHelper).showToast(R.string.DS1)
            }
        }
    }

    /**
     * Scrolls to the header of the given section, or loads the next day first when that section
     * does not exist yet.
     */
    private fun setSelectionFromSection(section: Int) {
        AntsLog.d("onHeaderClick", "setSelectionFromSection section : $section")
        // section may equal alertSectionList.size, one past the last section. That value is how a
        // request for the next, unloaded day arrives here.
        if (section < 0 || section > alertSectionList.size) {
            return
        }
        // alertDaySize - dayPosition - 1 is the number of days fetched so far, so equality means
        // the asked-for section is the next day to fetch. For example, alertDaySize 5 and
        // dayPosition 2 give 2 days loaded, so section 2 triggers a load. The response then
        // scrolls to it through isSectionLoad.
        if (dayPosition + section + 1 == alertDaySize) {
            isSectionLoad = true
            requestAlertInfos()
            return
        }
        // The header row of a section follows every earlier section's header and alerts. For sizes
        // 3 and 4, section 2 starts at row 1 + 3 + 1 + 4 = 9.
        var selection = 0
        for (i in 0 until section) {
            selection++
            selection += alertSectionList[i].alertList.size
        }
        listView!!.setSelection(selection)
        listView!!.invalidate()
    }

    /**
     * Opens the alert video player with a local path, or with an empty path for photo alerts, plus
     * the alert and the device nickname. Taps within 800 ms of the last accepted tap are ignored.
     */
    fun startPlayVideo(mLocalVideoUrl: String?, info: Alert) {
        if (System.currentTimeMillis() - mClickTime < 800) {
            return
        }
        mClickTime = System.currentTimeMillis()
        // Remembered so that onResume can drop this alert from the list if the player marks its
        // video as deleted.
        playAlertInfo = info
        val intent = Intent(activity, MessageAlertVideoPlayActivity::class.java)
        intent.putExtra("path", mLocalVideoUrl)
        intent.putExtra("alertInfo", info)
        intent.putExtra("nickname", deviceInfo!!.nickName)
        // Player hosts start it for a result with request code 1002. Any other host starts it
        // plainly, with fromPlayer set to false.
        if (activity is CameraPlayerV2Activity) {
            (activity as CameraPlayerV2Activity).startActForResult(intent, 1002)
        } else if (activity is CameraPlayerActivity) {
            (activity as CameraPlayerActivity).startActForResult(intent, 1002)
        } else  {
            intent.putExtra("fromPlayer",false)
            startActivity(intent)
        }
    }

    /**
     * Face-tag load callbacks. Only finished face image loads redraw the list, so rows can pick up
     * newly available images.
     */
    private val iFaceLoadInterface: FaceTagListener = object : FaceTagListener {
        override fun onAlertsLoaded(faceTagList: List<FaceTagAlert>) {
        }

        override fun onFaceTagsLoaded(faceTagList: List<FaceTag>) {

        }

        override fun onFaceImagesLoaded(faceImageList: List<FaceImage>) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Resolves the device from the uid argument and, if the device exists and grants view
     * permission, builds the day list and starts the first fetch. Otherwise it only shows the
     * empty view.
     */
    fun initMessage() {
        val uid = arguments!!.getString("uid")
        deviceInfo = DevicesManager.getInstance().findByUid(uid)
        var shouldReqData = false
        if (deviceInfo != null) {
            if (this.deviceInfo!!.hasViewPermission()) shouldReqData = true
        }
        if (shouldReqData) {
            // fitStart is set for mix-ball cameras. In getItemView the crop choice is taken per
            // alert from its own device.
            adapter?.fitStart = deviceInfo != null && deviceInfo!!.isMixBallCamera
            isLoadFinish = false
            val dids: MutableList<String> = ArrayList()
            dids.add(deviceInfo!!.DID)
            // The day list comes from AlertManager, filtered by the device's DID and the
            // categories list. A null result is treated as no days.
            mAlertDays = AlertManager.getInstance().fetchAlertsByCategory(dids, categories)
            if (mAlertDays == null) {
                mAlertDays = ArrayList()
            }
            // The list is reversed and consumed from its end, so the first fetch targets the day
            // that was first in the AlertManager result.
            Collections.reverse(mAlertDays)
            for (day in mAlertDays!!) {
                Log.d(TAG, " days is $day")
            }
            alertDaySize = mAlertDays!!.size
            // Starting at the last index makes requestAlertInfos take its fresh-list branch for
            // this first day.
            dayPosition = alertDaySize - 1
            requestAlertInfos()
        } else {
            emptyView!!.visibility = View.VISIBLE
        }
    }


    /**
     * The layout is inflated without a parent. The root is returned as the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.cv, null)
        // categories must be filled and the views created before initMessage. It reads categories
        // for fetchAlertsByCategory and touches adapter and emptyView.
        categories.clear()
        categories.add(Alert.messageAllCategory)
        initView(view)
        initMessage()
        needTransparent = false
        return view
    }

    /**
     * The face-tag listener is removed here. It is added in onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        FaceTagManager.getInstance().removeLoadListener(iFaceLoadInterface)
    }

    /**
     * itemPosition is the tap's x coordinate on the header. The date text is assumed to be centred
     * across the screen's short side, with a 40 dp tap zone on each side of it. For example, on a
     * 1080 px wide screen with a 300 px wide date, left is 390 and right is 690.
     */
    override fun onHeaderClick(headerView: View, itemPosition: Float, sectionIndex: Int) {
        val headerView = headerView.findViewById<View>(R.id.nE0)
        val width = ScreenUtil.screenShortSide
        val left = (width - headerView.width) / 2
        val right = (width + headerView.width) / 2
        // The zone left of the date moves to the next section index. It goes ahead when that
        // section is already loaded or when days remain to fetch, which matches how the header
        // enables its R.id.cO control.
        if (itemPosition < left && itemPosition > left - ScreenUtil.dpToPx(40f)) {
            val skip = sectionIndex >= 0 && alertSectionList.size > sectionIndex + 1
            if (skip || dayPosition >= 0) {
                setSelectionFromSection(sectionIndex + 1)
            }
        } else if (itemPosition > right && itemPosition < right + ScreenUtil.dpToPx(40f)) {
            if (sectionIndex > 0 && alertSectionList.size > sectionIndex) {
                setSelectionFromSection(sectionIndex - 1)
            }
        }
    }

    /**
     * Registers the face-tag listener, then handles a video deletion flagged by the player opened
     * through startPlayVideo.
     */
    override fun onResume() {
        super.onResume()
        FaceTagManager.getInstance().addLoadListener(iFaceLoadInterface)
        // The preference flag is cleared only after the list has been updated. The update runs
        // only when playAlertInfo is known.
        if (SecurePreferences.getDefault().getBooleanWithDefault("isDeleteAlertVideo", false) && playAlertInfo != null) {
            alertInfoList.remove(playAlertInfo!!)
            // A section emptied by the removal is dropped. The break right after the remove is
            // what keeps this for-each loop from continuing on a list it has just changed.
            for (section in alertSectionList) {
                if (section.alertList.contains(playAlertInfo!!)) {
                    section.alertList.remove(playAlertInfo!!)
                    if (section.alertList.size == 0) {
                        alertSectionList.remove(section)
                    }
                    break
                }
            }
            if (alertSectionList.size == 0) {
                emptyView!!.visibility = View.VISIBLE
            }
            adapter!!.notifyDataSetChanged()
            playAlertInfo = null
            SecurePreferences.getDefault().putBoolean("isDeleteAlertVideo", false)
        }
    }

    /**
     * Saves the device uid, which onViewStateRestored looks up again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("uid", deviceInfo?.UID)
    }

    /**
     * Loads the next day when the last row comes into view. It is blocked while a fetch is in
     * flight, when the list is empty, and during an arrow-triggered load.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (totalItemCount > 0 && isLoadFinish && !isSectionLoad) {
            if (totalItemCount == view.lastVisiblePosition + 1) {
                requestAlertInfos()
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    /**
     * Sectioned adapter over the fragment's alertSectionList. Counts and items are read live, so a
     * call to notifyDataSetChanged is enough after the fields are replaced.
     */
    inner class ListViewAdapter(private val mContext: Context) : SectionedBaseAdapter() {
        /**
         * Set by initMessage for mix-ball cameras.
         */
        var fitStart = false
        private val inflater: LayoutInflater = LayoutInflater.from(mContext)
        override fun getCountForSection(section: Int): Int {
            return alertSectionList[section].alertList.size
        }

        override fun getItem(section: Int, position: Int): Any {
            return alertSectionList[section].alertList[position]
        }

        /**
         * Every row reports id 0. Clicks are resolved by section and position, not by id.
         */
        override fun getItemId(section: Int, position: Int): Long {
            return 0
        }

        override fun getSectionCount(): Int {
            return alertSectionList.size
        }

        /**
         * Reuses a recycled row and its AlertViewHolder when one is given, otherwise inflates a
         * new row. The holder is then bound to the alert.
         */
        override fun getItemView(section: Int, position: Int, convertView: View?, parent: ViewGroup): View {
            val myView: View
            val myItemHolder: AlertViewHolder?
            val alertInfo = getItem(section, position) as Alert
            var deviceInfo: DeviceInfo? = null
            if (convertView == null) {
                myItemHolder = AlertViewHolder()
                myView = inflater.inflate(R.layout.c8, null)
                myItemHolder.avatarImage = myView.findViewById(R.id.h70) as RoundImageView2
                myItemHolder.nameText = myView.findViewById(R.id.k70)
                myItemHolder.typeImage = myView.findViewById(R.id.l70)
                myItemHolder.categoryText = myView.findViewById(R.id.i70)
                myItemHolder.timeText = myView.findViewById(R.id.j70)
                myItemHolder.thumbImage = myView.findViewById(R.id.fG)
                myItemHolder.faceImage = myView.findViewById(R.id.dG)
                myView.tag = myItemHolder
            } else {
                myView = convertView
                myItemHolder = myView.tag as? AlertViewHolder
            }
            deviceInfo = DevicesManager.getInstance().findByUid(alertInfo.mDid)
            // Mix-ball cameras get image type 2, a bottom-anchored center crop. All other devices
            // get 0, no transform. Type 1 is never passed from here.
            myItemHolder?.bind(alertInfo, if (deviceInfo != null && deviceInfo.isMixBallCamera) 2 else 0)
            return myView
        }

        /**
         * Builds the day header. The two arrow controls are enabled per section on every call,
         * because header views are recycled.
         */
        override fun getSectionHeaderView(section: Int, convertView: View?, parent: ViewGroup): View {
            val layout: LinearLayout
            if (convertView == null) {
                layout = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE).run { (this as LayoutInflater).inflate(R.layout.Nt, null) } as LinearLayout
            } else {
                layout = convertView as LinearLayout
            }
            // The next-section control is disabled only on the last loaded section once every day
            // has been fetched, the same condition onHeaderClick uses.
            if (section == alertSectionList.size - 1 && dayPosition < 0) {
                layout.findViewById<View>(R.id.cO).isEnabled = false
            } else {
                layout.findViewById<View>(R.id.cO).isEnabled = true
            }
            // The previous-section control is disabled only on the first section.
            if (section == 0) {
                layout.findViewById<View>(R.id.Xh0).isEnabled = false
            } else {
                layout.findViewById<View>(R.id.Xh0).isEnabled = true
            }
            val dateText = layout.findViewById<TextView>(R.id.nE0)
            dateText.text = alertSectionList[section].date
            return layout
        }

    }

    /**
     * Runs after onCreateView, so deviceInfo is replaced by the saved uid lookup after initMessage
     * has already resolved it from the arguments.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val uid = savedInstanceState.getString("uid")
            deviceInfo = DevicesManager.getInstance().findByUid(uid)
        }
    }

    /**
     * Holds one alert row's views and fills them from an Alert. Views are recycled, so bind sets
     * every image and visibility itself.
     */
    inner class AlertViewHolder {
        var avatarImage: RoundImageView2? = null
        var nameText: TextView? = null
        var typeImage: ImageView? = null
        var categoryText: TextView? = null
        var timeText: TextView? = null
        var thumbImage: ImageView? = null
        var faceImage: ImageView? = null
        /**
         * The branches depend on whether the alert has a video and whether it is a face alert.
         * Each branch sets the visibility of thumbImage, categoryText and typeImage, so no state
         * carries over from the row's previous alert.
         */
        fun bind(alert: Alert, imagetType: Int) {
            val time = AppDateUtil.formatHourMinute(alert.mTime)
            setTime(time)
            // getTextImageResByCategory yields the category text resource first and the type icon
            // resource second.
            val res = alert.getTextImageResByCategory(alert.mCategory)
            setCategoryRes(res[0])
            setTypeImageRes(res[1])
            // faceImage is hidden first and shown again only for face alerts without video.
            faceImage?.visibility = View.GONE
            AntsLog.d("bindToAlert", "-- time = $time")
            AntsLog.d("bindToAlert", "-- isFaceAlert = " + alert.isFaceAlert)
            AntsLog.d("bindToAlert", "-- alert.mCategory = " + alert.mCategory)
            AntsLog.d("bindToAlert", "-- video URl = " + alert.videoThumbnailUrlPassword?.first)
            AntsLog.d("bindToAlert", "-- LocalPath = " + alert.getVideoThumbnailLocalPath(AntsApplication.getAntsApplication()))
            AntsLog.d("bindToAlert", "-- LocalPath = " + alert.getVideoMultiFaceThumbnailLocalPath(AntsApplication.getAntsApplication()))

            // Falls back to a fixed string when the alert's device is not known locally.
            val deviceInfo = DevicesManager.getInstance().findByUid(alert.mDid)
            var device: String? = null
            if (deviceInfo != null) {
                device = deviceInfo.nickName
            } else {
                device = nameText?.context!!.getString(R.string.Vx2)
            }
            if (device != null) {
                setName(device!!)
            }

            // Video alerts use a local thumbnail file when one exists on disk. Otherwise a
            // placeholder is shown and loadThumbnail fetches the images.
            if (alert.isAlertVideoInfo) {
                val videoThumbnailLocalPath = alert.getVideoThumbnailLocalPath(avatarImage!!.context)
                // Face video alerts hide the category and show a face thumbnail in thumbImage
                // alongside the video thumbnail.
                if (alert.isFaceAlert) {
                    categoryText?.visibility = View.GONE
                    typeImage?.visibility = View.GONE
                    val faceThumbnailLocalPath = alert.getVideoMultiFaceThumbnailLocalPath(avatarImage!!.context)
                    if (!TextUtils.isEmpty(videoThumbnailLocalPath) && File(videoThumbnailLocalPath).exists()) {
                        // faceAlertVideoCategory uses the same file name with _all.png in place of
                        // .png. Other face alerts use the multi-face thumbnail path.
                        if (alert.mCategory == Alert.faceAlertVideoCategory) {
                            GlideUtils.displayWithOptions(avatarImage!!.context, videoThumbnailLocalPath!!.replace(".png","_all.png"), thumbImage, RequestOptions(), null)
                        } else {
                            GlideUtils.displayWithOptions(avatarImage!!.context, faceThumbnailLocalPath, thumbImage, RequestOptions().dontAnimate().dontTransform().error(R.drawable.LQ), null)
                        }
                        GlideUtils.displayWithOptions(avatarImage!!.context, videoThumbnailLocalPath, avatarImage, RequestOptions().dontAnimate().dontTransform().error(R.drawable.LQ), null)
                        thumbImage?.visibility = View.VISIBLE
                    } else {
                        thumbImage?.visibility = View.GONE
                        GlideUtils.displayWithOptions(avatarImage!!.context, R.drawable.LQ, avatarImage, RequestOptions().dontAnimate().dontTransform(), null)
                        GlideUtils.displayWithOptions(avatarImage!!.context, R.drawable.LQ, thumbImage, RequestOptions().dontAnimate().dontTransform().circleCrop(), null)
                        loadThumbnail(alert, avatarImage!!, thumbImage, imagetType)
                    }
                } else {
                    thumbImage?.visibility = View.GONE
                    categoryText?.visibility = View.VISIBLE
                    typeImage?.visibility = View.VISIBLE
                    // The crop follows imagetType: 1 is top-anchored, 2 is bottom-anchored, and
                    // anything else is untransformed.
                    if (!TextUtils.isEmpty(videoThumbnailLocalPath) && File(videoThumbnailLocalPath).exists()) {
                        val options: RequestOptions = RequestOptions().dontAnimate()
                        when (imagetType) {
                            1 -> options.transform(TopCenterCropTransformation())
                            2 -> options.transform(BottomCenterCropTransformation())
                            else -> options.dontTransform()
                        }
                        GlideUtils.displayWithOptions(avatarImage!!.context, videoThumbnailLocalPath, avatarImage, options, null)
                    } else {
                        GlideUtils.displayWithOptions(avatarImage!!.context, R.drawable.LQ, avatarImage, RequestOptions().dontAnimate().dontTransform(), null)
                        // Passing null as the face view makes loadThumbnail load only the avatar.
                        loadThumbnail(alert, avatarImage!!, null, imagetType)
                    }
                }
            } else {
                // Alerts without video show only the placeholder. Face alerts also get the G50
                // drawable in faceImage instead of the category and icon.
                if (alert.getIsFaceAlert()) {
                    GlideUtils.displayWithError(avatarImage!!.context, R.drawable.LQ, avatarImage, R.drawable.LQ)
                    GlideUtils.displayWithError(avatarImage!!.context, R.drawable.G50, faceImage, R.drawable.LQ)
                    faceImage?.visibility = View.VISIBLE
                    thumbImage?.visibility = View.GONE
                    categoryText?.visibility = View.GONE
                    typeImage?.visibility = View.GONE
                } else {
                    GlideUtils.displayWithError(avatarImage!!.context, R.drawable.LQ, avatarImage, R.drawable.LQ)
                    thumbImage?.visibility = View.GONE
                    categoryText?.visibility = View.VISIBLE
                    typeImage?.visibility = View.VISIBLE
                }
            }
            // Tapped alerts get a different name colour. The click handler saves the alert and
            // redraws the list after a tap.
            if (alert.isClick) {
                nameText?.setTextColor(getResources().getColor(R.color.G3))
            } else {
                nameText?.setTextColor(getResources().getColor(R.color.B4))
            }
        }

        /**
         * Downloads the thumbnail into the avatar view and, after a successful download, shows the
         * face thumbnail in faceView when one is given. Nothing happens when the alert has no
         * thumbnail URL and password pair.
         */
        fun loadThumbnail(info: Alert, ivImage: RoundImageView2, faceView: ImageView?, imagetType: Int) {
            info.videoThumbnailUrlPassword?.let {
                val videoThumbnailUrl: String? = it.first
                val videoThumbnailPassword: String? = it.second
                val videoThumbnailLocalPath = info.getVideoThumbnailLocalPath(ivImage.context.applicationContext)
                // An expired alert is refreshed first so that the download uses the new URL and
                // password. The local target path is still taken from the original alert.
                if (info.isExpire) {
                    Log.d("AlertViewHolder", " update alert: + " + info.mId)
                    AlertRepo.refreshAlert(info)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : CommonObserver<Alert>() {
                                override fun onNext(result: Alert) {
                                    val alertImageVideo2 = result.videoThumbnailUrlPassword
                                    // A refresh without a thumbnail pair, or with a view that has
                                    // lost its context, loads nothing.
                                    if (alertImageVideo2 != null && ivImage.context != null) {
                                        val tempVideoThumbnailUrl = alertImageVideo2.first
                                        val tempVideoThumbnailPassword = alertImageVideo2.second
                                        val tempVideoThumbnailLocalPath = info.getVideoThumbnailLocalPath(ivImage.context.applicationContext)
                                        // The refreshed alert is passed to the loader. The
                                        // alert_id for the loader still comes from the original
                                        // info.
                                        AlertImageLoader(info.alert_id).loadImageByType(ivImage.context!!.applicationContext, tempVideoThumbnailUrl, tempVideoThumbnailPassword, tempVideoThumbnailLocalPath, ivImage, result, object : AlertImageLoader.LoadCallback {
                                            override fun onSuccess() {
                                                // A null faceView, as used for non-face alerts,
                                                // means a successful download only fills the avatar.
                                                if (faceView != null && ivImage.context != null) {
                                                    if (info.mCategory == Alert.faceAlertVideoCategory) {
                                                        GlideUtils.displayWithOptions(ivImage.context, tempVideoThumbnailLocalPath!!.replace(".png","_all.png"), faceView, RequestOptions(), null)
                                                    } else {
                                                        GlideUtils.displayWithOptions(ivImage.context, info.getVideoMultiFaceThumbnailLocalPath(ivImage.context.applicationContext), faceView, RequestOptions(), null)
                                                    }
                                                    faceView.visibility = View.VISIBLE
                                                }
                                            }

                                            override fun onFailure() {}
                                        }, imagetType)
                                    }
                                }

                            })
                } else {
                    // Non-expired alerts load straight from the stored URL and password into the
                    // local path that bind checked earlier.
                    AlertImageLoader(info.alert_id).loadImageByType(ivImage.context!!.applicationContext, videoThumbnailUrl, videoThumbnailPassword, videoThumbnailLocalPath, ivImage, info, object : AlertImageLoader.LoadCallback {
                        override fun onSuccess() {
                            if (faceView != null && ivImage.context != null) {
                                if (info.mCategory == Alert.faceAlertVideoCategory) {
                                    GlideUtils.displayWithOptions(ivImage.context, videoThumbnailLocalPath!!.replace(".png", "_all.png"), faceView, RequestOptions(), null)
                                } else {
                                    GlideUtils.displayWithOptions(ivImage.context, info.getVideoMultiFaceThumbnailLocalPath(ivImage.context.applicationContext), faceView, RequestOptions(), null)
                                }
                                faceView.visibility = View.VISIBLE
                            }
                        }

                        override fun onFailure() {
                            AntsLog.d("", "------------")
                        }

                    }, imagetType)
                }
            }
        }

        fun setTime(time: String) {
            timeText?.text = time
        }

        fun setTypeImageRes(imageId: Int) {
            typeImage?.setImageResource(imageId)
        }

        fun setCategoryRes(textId: Int) {
            categoryText?.setText(textId)
        }

        fun setName(name: String) {
            nameText?.text = name
        }

    }

    /**
     * Routes item taps by alert category and header taps to onHeaderClick. After routing, each
     * tapped alert is marked clicked and saved.
     */
    private val onItemClickListener: PinnedHeaderListView.OnItemClickListener = object : PinnedHeaderListView.OnItemClickListener() {

        override fun onSectionItemClick(adapterView: AdapterView<*>?, view: View, section: Int, position: Int, id: Long) {
            // Taps are refused while MP4Recorder is encoding, and the host player shows its
            // recording prompt.
            if (activity != null) {
                if (activity is CameraPlayerActivity) {
                    if (MP4Recorder.getInstance().isEncoding) {
                        (activity as CameraPlayerActivity).showIsRecordingPrompt()
                        return
                    }
                } else if (activity is CameraPlayerV2Activity) {
                    if (MP4Recorder.getInstance().isEncoding) {
                        (activity as CameraPlayerV2Activity).showIsRecordingPrompt()
                        return
                    }
                }
            }

            val alertInfo = adapter!!.getItem(section, position) as Alert
            // Without a connection, only alerts whose video has already been downloaded can be
            // opened.
            if (!(helper as ActivityHelper).isConnected && alertInfo.videoDownloadTaskProgress != Alert.downloadProgressSucceed) {
                (helper as ActivityHelper).showToastError(R.string.KK0)
                return
            }
            val category = alertInfo.alertCategory
            when {
                // Message-type categories go to a live or history seek through onMessageClick, and
                // the statistic is logged as a message click.
                category == Alert.moveAlertMessageCategory ||
                        category == Alert.humanAlertMessageCategory ||
                        category == Alert.babyCryingMessageCategory ||
                        category == Alert.gestureAlertMessageCategory ||
                        category == Alert.doorbellPressedMessageCategory ||
                        category == Alert.yiShootMessageCategory ||
                        category == Alert.yiTakePhotoMessageCategory ||
                        category == Alert.abnormalSoundMessageCategory ||
                        category == Alert.cameraPirMessageCategory ||
                        category == Alert.faceAlertMessageCategory -> {
                    onMessageClick(alertInfo)
                    StatisticHelper.onClickAlertMessageEvent(activity, true)
                }
                // Video-type categories are downloaded or played, and the statistic is logged as a
                // video click.
                category == Alert.moveAlertVideoCategory ||
                        category == Alert.humanAlertVideoCategory ||
                        category == Alert.babyCryingVideoCategory ||
                        category == Alert.gestureAlertVideoCategory ||
                        category == Alert.moveTraceVideoCategory ||
                        category == Alert.yiShootVideoCategory ||
                        category == Alert.abnormalSoundVideoCategory ||
                        category == Alert.cameraPirVideoCategory ||
                        category == Alert.faceAlertVideoCategory -> {
                    downloadOrPlayVideo(alertInfo)
                    StatisticHelper.onClickAlertMessageEvent(activity, false)
                }
                // Photo alerts open the player with an empty path.
                category == Alert.yiTakePhotoPictureCategory -> {
                    startPlayVideo("", alertInfo)
                }
            }
            // Any tapped alert is marked and saved, even one whose category matched no branch
            // above. The redraw then updates its name colour.
            alertInfo.mIsClicked = 1
            AlertRepo.saveAlerts(arrayOf(alertInfo))
            adapter!!.notifyDataSetChanged()
        }

        override fun onSectionHeaderClick(adapterView: AdapterView<*>?, view: View, section: Int, id: Long, positionY: Float) {
            onHeaderClick(view, positionY, section)
        }

        // The checks run in order: connection, host player error, known device, device online,
        // then debounce. After that, a device with active and bound cloud service gets an
        // AccountInfo event for cloud playback at the alert time. Otherwise SD card history is
        // seeked.
        private fun onMessageClick(alertInfo: Alert) {
            AntsLog.d(TAG, " messageClick")
            if (!(helper as ActivityHelper).isConnected) {
                (helper as ActivityHelper).showToast(R.string.GS1)
                return
            }
            if (activity != null) {
                if (activity is CameraPlayerActivity) {
                    if ((activity as CameraPlayerActivity).isCameraPlayerError) {
                        (helper as ActivityHelper).showToast(R.string.dJ0)
                        return
                    }
                } else if (activity is CameraPlayerV2Activity) {
                    if ((activity as CameraPlayerV2Activity).isCameraPlayerError) {
                        (helper as ActivityHelper).showToast(R.string.dJ0)
                        return
                    }
                }
            }

            if (deviceInfo == null) {
                (helper as ActivityHelper).showToast(R.string.ij1)
                return
            }
            if (!deviceInfo!!.online) {
                AntsLog.d(TAG, "device is offline")
                (helper as ActivityHelper).showToastError(R.string.dJ0)
                return
            }
            // The debounce comes after all the refusals, so a refused tap does not reset
            // mClickTime.
            if (System.currentTimeMillis() - mClickTime < 800) {
                return
            }
            mClickTime = System.currentTimeMillis()
            val info = CloudManager.getInstance().findDeviceCloudInfo(deviceInfo!!.UID)
            // Posting through RxBus and returning skips the SD card path entirely for devices with
            // cloud service.
            if (info != null && info.isInService() && info.hasBind()) {
                RxBus.getInstance().post(AccountInfo(deviceInfo!!.nickName, deviceInfo!!.UID, alertInfo.alertTime, false))
                return
            }
            if (!deviceInfo!!.isSupportSDCard) {
                (helper as ActivityHelper).showToast(R.string.BG0)
                return
            }
            seekCameraHistory(alertInfo.alertTime)
        }

        // latestAlertInfo holds the most recently tapped alert. A download that finishes or fails
        // for any other alert, or once the activity is gone, is only saved: it is not played, and
        // a failure shows no toast and seeks nothing.
        fun downloadOrPlayVideo(info: Alert) {
            // Both callbacks save the new progress state for the alert whichever one was tapped.
            // Only the current latestAlertInfo is played or reported.
            val mCallback: AlertVideoDownloadTask.DownloadCallback = object : AlertVideoDownloadTask.DownloadCallback {
                override fun onDownloaded(info: Alert, result: String) {
                    info.mDownloadTaskProgress = Alert.downloadProgressSucceed
                    AlertRepo.saveAlerts(arrayOf(info))
                    if (info.mId == latestAlertInfo!!.mId) {
                        if (activity != null && !activity!!.isFinishing) {
                            startPlayVideo(result, info)
                        }
                    }
                }

                override fun onFailed(info: Alert) {
                    info.mDownloadTaskProgress = Alert.downloadProgressFailure
                    AlertRepo.saveAlerts(arrayOf(info))
                    if (info.mId == latestAlertInfo!!.mId && activity != null && !activity!!.isFinishing) {
                        (helper as ActivityHelper).showToast(R.string.CY)
                        seekCameraHistory(info.mTime)
                    }
                }
            }
            // Set before any early return, so a tap refused for lack of connection still replaces
            // the tracked alert.
            latestAlertInfo = info
            val videoRelativePath = info.getVideoLocalPath(activity!!)
            // The branch is chosen from the alert's download state. If a download may start, it is
            // fetched. If it is already downloading, a toast is shown. If it has succeeded, it is
            // played from the local file.
            if (info.isCanStartDownloadVideo) {
                if (!(helper as ActivityHelper).isConnected) {
                    (helper as ActivityHelper).showToast(R.string.GS1)
                    return
                }
                // Loading is shown before the download. In the refresh branch it is dismissed when
                // the URL comes back unchanged.
                mActivity.showLoading()
                if ((helper as ActivityHelper).isMobileData) (helper as ActivityHelper).showToast(R.string.OQ2)
                // Expired alerts get their URL refreshed first, and UpdatingUrl marks that a
                // refresh is running. When that mark is already set, execution falls through to a
                // download with the current URL.
                if (info.isExpire) {
                    if (info.videoDownloadTaskProgress != Alert.downloadProgressUpdatingUrl) {
                        info.setVideoDownloadTaskProgress(Alert.downloadProgressUpdatingUrl)
                        AlertRepo.refreshAlert(info)
                                .`as`(AutoDispose.autoDisposable<Alert>(scopeProvider))
                                .subscribe(object : CommonObserver<Alert>() {
                                    override fun onNext(result: Alert) {
                                        // A refresh that returns an equal alert is treated as
                                        // failure: loading is dismissed and Failure is saved.
                                        if (result == info) {
                                            mActivity.dismissLoading()
                                            info.mDownloadTaskProgress = Alert.downloadProgressFailure
                                            AlertRepo.saveAlerts(arrayOf(info))
                                            StatisticHelper.onClickAlertVideoEvent(activity, false)
                                        } else {
                                            // The download uses the refreshed alert's URL and
                                            // path, and its callbacks receive the refreshed alert.
                                            adapter!!.notifyDataSetChanged()
                                            info.mDownloadTaskProgress = Alert.downloadProgressDownloading
                                            AlertRepo.saveAlerts(arrayOf(info))
                                            AlertVideoDownloadTask(result, mActivity, mCallback).execute(result.mVideoUrl, result.getVideoLocalPath(activity!!))
                                        }
                                    }

                                })
                        return
                    }
                }
                // Downloading is set before execute, so a second tap reaches the toast branch
                // instead of starting another task.
                info.mDownloadTaskProgress = Alert.downloadProgressDownloading
                AlertVideoDownloadTask(info, mActivity, mCallback).execute(info.mVideoUrl, info.getVideoLocalPath(activity!!))
            } else if (info.mDownloadTaskProgress == Alert.downloadProgressDownloading) {
                (helper as ActivityHelper).showToast(R.string.wX)
            } else if (info.mDownloadTaskProgress == Alert.downloadProgressSucceed) {
                // The saved Succeeded state is checked against the disk. If the file is gone, the
                // alert is reset to Default and saved, and the method calls itself again so the
                // state checks run afresh.
                val videoFile = File(videoRelativePath)
                if (videoFile.exists()) {
                    startPlayVideo(videoRelativePath, info)
                } else {
                    info.mDownloadTaskProgress = Alert.downloadProgressDefault
                    AlertRepo.saveAlerts(arrayOf(info))
                    downloadOrPlayVideo(info)
                }
            }
        }
    }

    /**
     * Scrolls to the row computed by getSelectItemIndex for the time. Times on days that are not
     * loaded yet are ignored.
     */
    fun selectMessageByTime(time: Long) {
        val index = getSelectItemIndex(time)
        if (index < 0) return
        listView!!.setSelection(index)
        listView!!.invalidate()
    }

    companion object {
        private const val TAG = "PlayerMessageFragment"
        /**
         * Appended to a compact day string to form the last second of the day for
         * parseCompactDateTime.
         */
        private const val CALENDAR_END_TIME = "235959"
        private const val CALENDAR_START_TIME = "000000"

        /**
         * Exposed as a static method for Java callers.
         */
        @JvmStatic
        fun newInstance(uid: String?): PlayerMessageFragment {
            // The uid stored here is what initMessage reads from arguments.
            val args = Bundle()
            args.putString("uid", uid)
            return PlayerMessageFragment().apply {
                arguments = args
            }
        }
    }
}
