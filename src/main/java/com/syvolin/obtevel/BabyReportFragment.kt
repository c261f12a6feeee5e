/*
 * Shows one day's baby report: a night chart of cry, rest, away and active intervals with totals,
 * temperature and humidity graphs, the night's video summary, and hints about the baby service
 * subscription. onCreate reads the fragment arguments, creates the report manager and sets the
 * shown day and chart origin. onViewCreated wires the clicks and makes the first load, and
 * setSelectedTime reloads for another day. loadByTime starts three independent requests whose
 * results arrive on the main thread and are bound to the fragment's scope. The shared state is
 * currentDate in milliseconds, baseTime in seconds (the chart's zero point), the sorted activity
 * records and the chosen video.
 */
package com.syvolin.obtevel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.format.DateUtils
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.uber.autodispose.AutoDispose.autoDisposable
import com.syvolin.obtevel.babyinfo.BabyInfoManager
import com.syvolin.obtevel.databinding.FragmentBabyReportBinding
import com.syvolin.obtevel.diary.BabyDiaryActivity
import com.syvolin.obtevel.report.BabyVideoData
import com.syvolin.obtevel.report.HowitWorksActivity
import com.syvolin.obtevel.report.HumidityRecord
import com.syvolin.obtevel.report.ReportData
import com.syvolin.obtevel.report.TemperatureRecord
import com.syvolin.obtevel.util.VideoInfo
import com.syvolin.obtevel.view.BabyChartSlideCursorView
import com.syvolin.obtevel.view.BabyChartView
import com.syvolin.obtevel.view.MotionLogView
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.view.AntsPopupWindow
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import logging.AppLog
import app.rx.AppState
import app.rx.CameraService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject

class BabyReportFragment : BaseFragment(), View.OnClickListener {

    /**
     * Pairs an interval with an integer type.
     */
    inner class Dot(var dot: Pair<Long, Long>, var type: Int)

    val TAG = "BabyReportFragment"

    private var binding: FragmentBabyReportBinding? = null

    /**
     * Start of the shown day in milliseconds, as produced by getTodayZeroTime or passed to
     * setSelectedTime.
     */
    private var currentDate: Long = 0
    /**
     * Chart origin in epoch seconds; interval ends and chart callback times are offsets from it.
     */
    private var baseTime: Long = 0
    private var babyId: Long = BabyInfo.BABYID_NOTSET

    private var babyVideoData: BabyVideoData? = null

    private lateinit var reportManager: BabyReportManager

    private var babyServiceStatus: BabyServiceStatus? = null

    @Inject
    lateinit var mBabyInfoManager: BabyInfoManager

    @Inject
    lateinit var deviceManager: CameraService

    @Inject
    lateinit var userManager: AppState
    
    /**
     * 6 h = 21600 s; subtracting it from a midnight gives 18:00 of the previous evening, where the
     * night chart starts.
     */
    private val AHEAD_TIME_IN_SECONDS = 6*60*60

    private lateinit var motionlogView: MotionLogView
    private lateinit var motionlogPopup: AntsPopupWindow

    /**
     * Activity records from the last night report, kept so the activity card's popup can show
     * their levels.
     */
    private var sortedActive: List<HumidityRecord>? = null

    /**
     * Time zone used by getTodayTime; onCreate replaces it with the "device_timezone_id" argument.
     */
    private var gmtStr: String? = TimeZone.getDefault().id

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AntsLog.d(TAG, "onAttach")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AntsLog.d(TAG, "onViewCreated")
        // The motion log card is inflated without a parent because it lives in its own full-screen
        // popup, not in the fragment's layout.
        val motionLogCard = layoutInflater.inflate(R.layout.X4, null)
        motionlogView = motionLogCard.findViewById(R.id.Ue)
        motionlogPopup = getPopWindowByView(motionLogCard)
        super.onViewCreated(view, savedInstanceState)
        binding?.optionPanelButton?.setOnClickListener(this)
        binding?.closePanel?.setOnClickListener(this)
        binding?.cryIndicator?.setOnClickListener(this)
        binding?.awayIndicator?.setOnClickListener(this)
        binding?.restIndicator?.setOnClickListener(this)
        binding?.activeIndicator?.setOnClickListener(this)
        binding?.activeCard?.setOnClickListener(this)

        binding?.nightReportImage?.setOnClickListener(this)
        binding?.buyServiceHint?.setOnClickListener(this)
        binding?.serviceExpireHint?.setOnClickListener(this)
        binding?.renewButton?.setOnClickListener(this)

        // The chart reports the cursor time as seconds after baseTime, so it is shifted back to
        // epoch milliseconds for formatting.
        binding?.nightReportChart?.setListener(object : BabyChartView.ChartStateListener {
            override fun onStateChanged(
                time: Int,
                cry: Boolean,
                active: Boolean,
                away: Boolean,
                rest: Boolean
            ) {
               binding?.nightReportSelectedTime?.text= DateUtils.formatDateTime(context, (baseTime + time) * 1000, DateUtils.FORMAT_SHOW_TIME)
                // Builds a comma-joined label list, e.g. cry and rest set gives "cry,rest" once
                // the trailing comma is cut.
                var texts = ""

                if (cry) texts += (getString(R.string.fi0)) + ","
                if (active) texts += (getString(R.string.di0)) + ","
                if (away) texts += (getString(R.string.ei0)) + ","
                if (rest) texts += (getString(R.string.ci0)) + ","
                if (texts.length>1) texts = texts.substring(0, texts.length - 1)

                binding?.nightReportSelectedStatus?.text=texts
            }
        })

        // All four series start selected, so the first tap on an indicator deselects it and hides
        // that series in the chart.
        binding?.cryIndicator?.isSelected = true
        binding?.restIndicator?.isSelected = true
        binding?.awayIndicator?.isSelected = true
        binding?.activeIndicator?.isSelected = true

        binding?.howitworks?.text= Html.fromHtml("<u>${getString(R.string.Ih0)}</u>")
        binding?.howitworks?.setOnClickListener(this)

        // Runs last, after onCreate has set currentDate and reportManager, which are required
        // before any fetch.
        loadByTime(currentDate)
    }

    private fun getPopWindowByView(view: View): AntsPopupWindow {
        // Full-screen and focusable, so the popup takes touches until it is dismissed.
        val popupWindow = AntsPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow.isFocusable = true
        popupWindow.animationStyle = R.style.nf
        return popupWindow
    }

    // Only the first cached device is checked.
    private fun isBabyCamera(): Boolean {
        val iterator = deviceManager.getDeviceListCache().iterator()
        return iterator.hasNext() && iterator.next().isSupportFeature(DeviceFeature.obteVelSupport)
    }

    /**
     * Changes the shown day; selectedTime is expected to be a day start in milliseconds.
     */
    fun setSelectedTime(selectedTime: Long) {
        currentDate = selectedTime
        // Example: a midnight M gives baseTime = M/1000 - 21600, that is 18:00 of the day before.
        baseTime = selectedTime / 1000 - AHEAD_TIME_IN_SECONDS

        // For today after 18:00, the chart starts at 18:00 today.
        if (selectedTime == getTodayZeroTime()&&System.currentTimeMillis() >= getTodayTime(18)) {
            baseTime = getTodayTime(18) / 1000
        }

        loadByTime(currentDate)
    }

     /**
      * Returns today's date at the given hour with zeroed minutes, seconds and milliseconds, in
      * the gmtStr time zone.
      */
     fun getTodayTime(hour: Int): Long {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(gmtStr))
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun getTodayZeroTime(): Long = getTodayTime(0)

    /**
     * Turns the humidity records into an evenly spaced series of 300 s slots for the graph,
     * starting from the selected day in seconds.
     */
    private fun handlerReportHumidityData(t: ReportData, selectedTime: Long) {
        val humiditySamples = ArrayList<ReportData.HumiditySample>()

        var timeStamp = selectedTime / 1000

        // Needs non-null humidities; loadByTime calls this only when that list is not null.
        var records = t.humidities!!.toMutableList()

        // newest first, then reversed into chronological order
        records.sortWith(java.util.Comparator { a, b ->
            if (a.timestamp < b.timestamp) 1
            else if (a.timestamp == b.timestamp) 0
            else -1
        })
        records.reverse()

        for (record in records) {
            // Gaps of 310 s or more get placeholder slots; e.g. a previous time of 1000 and a
            // record at 1900 give count 3, so fillers at 1300 and 1600 and then the record.
            val timeDelta = record.timestamp - timeStamp
            if (timeDelta >= 310) {
                val count = timeDelta / 300
                if (count > 1) for (i in 1 until count) {
                    humiditySamples.add(
                        ReportData.HumiditySample(
                            0,
                            timeStamp + 1L * i * 300,
                            false
                        )
                    )
                }
            }
            // Real records are flagged as existing, and placeholders are not, which lets the graph
            // tell them apart.
            record.exist = true

            humiditySamples.add(record)
            timeStamp = record.timestamp
            // Stops reading records once the series has reached the cursor's maximum length.
            if (humiditySamples.size >= BabyChartSlideCursorView.SEEKBAR_MAX) break
        }

        val size = humiditySamples.size
        if (size < BabyChartSlideCursorView.SEEKBAR_MAX) {
            // Pads the tail with placeholders 300 s apart after the last time; the inclusive range
            // adds SEEKBAR_MAX - size + 1 entries.
            for (i in size..BabyChartSlideCursorView.SEEKBAR_MAX) {
                humiditySamples.add(
                    ReportData.HumiditySample(
                        0,
                        timeStamp + 300 * (i - size + 1),
                        false
                    )
                )
            }
        }

        binding?.humidityGraph?.setHumidityData(humiditySamples)
    }

    /**
     * Builds the temperature series in the same way as the humidity one: fillers for gaps, padding
     * to the cursor length, then unit conversion.
     */
    private fun handlerReportTemperatureData(t: ReportData, currentDate: Long) {
        val temperatureSamples = ArrayList<ReportData.TemperatureSample>()

        var timeStamp = currentDate / 1000

        // Needs non-null temperatures; loadByTime checks this before calling.
        val records = t.temperatures!!.toMutableList()

        // newest first, then reversed into chronological order
        records.sortWith(java.util.Comparator { a, b ->
            if (a.timestamp < b.timestamp) 1
            else if (a.timestamp == b.timestamp) 0
            else -1
        })
        records.reverse()

        for (record in records) {
            val timeDelta = record.timestamp - timeStamp
            // Same 310 s threshold and 300 s slot rule as the humidity series.
            if (timeDelta >= 310) {
                val count = timeDelta / 300
                if (count > 1) for (i in 1 until count) {
                    temperatureSamples.add(
                        ReportData.TemperatureSample(
                            0,
                            timeStamp + 300 * i,
                            false
                        )
                    )
                }
            }
            record.exist = true

            temperatureSamples.add(record)
            timeStamp = record.timestamp
            if (temperatureSamples.size >= BabyChartSlideCursorView.SEEKBAR_MAX) break
        }

        val size = temperatureSamples.size
        if (size < BabyChartSlideCursorView.SEEKBAR_MAX) {
            for (i in size..BabyChartSlideCursorView.SEEKBAR_MAX) {
                temperatureSamples.add(
                    ReportData.TemperatureSample(
                        0,
                        timeStamp + 300 * (i - size + 1),
                        false
                    )
                )
            }
        }

        // The unit is stored per baby; 1 keeps values as they are.
        var tempUnit = SecurePreferences.getDefault().getIntWithDefault(babyId.toString() + "_TEMP_UNIT", 1)
        if (tempUnit != 1) {
            // Any other unit converts from Celsius to Fahrenheit in place, e.g. 25 becomes 225/5 +
            // 32 = 77; placeholders become 32.
            temperatureSamples.map { it.temperature = ((9 * it.temperature) / 5 + 32) }
        }

        binding?.temperatureGraph?.setTemperatureData(temperatureSamples, tempUnit)
    }

    /**
     * Loads the service status, the night report and the environment report for the 24 h from
     * selectedTime, in milliseconds; each request updates its own views independently.
     */
    fun loadByTime(selectedTime: Long) {
        // The status request uses the account of the current user; errors are only logged.
        mBabyInfoManager.getBabyServiceStatus(1, userManager.getUserService().geAccount().toLong())
            .observeOn(AndroidSchedulers.mainThread()).`as`(autoDisposable(scopeProvider))
            .subscribe(
                object : Consumer<BabyServiceStatus> {
                    override fun accept(t: BabyServiceStatus) {
                        babyServiceStatus = t
                        val subscribeStatus = babyServiceStatus!!.subscribeStatus
                        // Each recognised status sets the two hints and then checks for a video;
                        // with any other status the video check is skipped here.
                        if (subscribeStatus == BabyServiceStatus.BABY_SERVICE_EXPIRE) {
                            showServiceExpired()
                            checkNightVideo(selectedTime)
                            hideBuyServiceHint()
                        } else if (subscribeStatus == BabyServiceStatus.BABY_SERVICE_INVALID) {
                            showBuyServiceHint()
                            checkNightVideo(selectedTime)
                            hideServiceExpired()
                        } else if (subscribeStatus == BabyServiceStatus.BABY_SERVICE_ACTIVE) {
                            hideBuyServiceHint()
                            hideServiceExpired()
                            checkNightVideo(selectedTime)
                        }
                    }
                },
                LoadStatusErrorConsumer()
            )

        // The range is selectedTime plus 86,400,000 ms (24 h).
        val nightReport =
            reportManager.fetchNightReport(selectedTime, selectedTime + 24 * 60 * 60 * 1000)
                .observeOn(AndroidSchedulers.mainThread())
        nightReport.`as`(autoDisposable(scopeProvider))
            .subscribe({ t ->
                sortedActive = emptyList()
                // Missing humidity data leaves an empty list, so the activity popup and totals see
                // no records rather than stale ones.
                t.humidities?.also {
                    sortedActive = it.sortedWith(HumidityRecord())
                }
                // The report's lists map to series as follows: pending temperatures are cry, past
                // temperatures are rest, temperatures are away, and humidities are activity.
                var cryDot = emptyList<TemperatureRecord>();
                t.pendingTemperatures?.also { cryDot = it.sortedWith(TemperatureRecord()) }
                var restDot = emptyList<TemperatureRecord>();
                t.pastTemperatures?.also { restDot = it.sortedWith(TemperatureRecord()) }
                var awayDot = emptyList<TemperatureRecord>();
                t.temperatures?.also { awayDot = it.sortedWith(TemperatureRecord()) }
                var activeDot = parseActiveDot(sortedActive!!)
                var cry = parseGeneralDot(cryDot)
                var rest = parseGeneralDot(restDot)
                var away = parseGeneralDot(awayDot)
                // Merging joins back-to-back intervals so that the totals and chart draw
                // continuous spans.
                activeDot = mergeData(activeDot)
                cry = mergeData(cry)
                rest = mergeData(rest)
                away = mergeData(away)

                // Totals are sums of interval lengths in seconds; time in bed is active plus rest,
                // and cry times counts the raw cry records before zero filtering and merging.
                var totalActive = 0L
                var totalRest = 0L
                activeDot.map { it.second - it.first }.forEach { totalActive += it }
                rest.map { it.second - it.first }.forEach { totalRest += it }
                updateNightSummary(
                    (totalActive + totalRest).toInt(),
                    cryDot.size,
                    totalActive.toInt(),
                    totalRest.toInt()
                )

                cry.forEach { Log.d(TAG,"cry pair"); Log.d(TAG,"${it.first} - ${it.second}") }
                rest.forEach { Log.d(TAG,"rest pair");Log.d(TAG,"${it.first} - ${it.second}") }
                away.forEach { Log.d(TAG,"away pair");Log.d(TAG,"${it.first} - ${it.second}") }
                activeDot.forEach {  Log.d(TAG,"active pair"); Log.d(TAG,"${it.first} - ${it.second}") }

                binding?.nightReportChart?.setData(
                    cry,
                    rest,
                    away,
                    activeDot
                )
            }, LoadStatusErrorConsumer())

        val envReport =
            reportManager.fetchEnvironmentReport(selectedTime, selectedTime + 24 * 60 * 60 * 1000)
                .observeOn(AndroidSchedulers.mainThread())
        // The environment result alone sets whether the report or the empty view is shown;
        // showReport and showNoReport switch the night and environment sections together.
        envReport.`as`(autoDisposable(scopeProvider))
            .subscribe({ t ->
                t.reportData?.also {
                    // Either graph having any data is enough to show the report; a list that is
                    // null is skipped, and one that is empty is still drawn as padding.
                    if (it.humidities?.isNotEmpty() == true || it.temperatures?.isNotEmpty() == true) {
                        showReport()
                        if (it.temperatures != null) handlerReportTemperatureData(it, selectedTime)
                        if (it.humidities != null) handlerReportHumidityData(it, selectedTime)
                    } else {
                        showNoReport()
                    }
                } ?: let {
                    showNoReport()
                }
            }, LoadStatusErrorConsumer())
    }

    /**
     * Picks the video summary for the night ending on the shown day, or shows a "no video yet"
     * state.
     */
    fun checkNightVideo(selectedTime: Long) {
        // Before 10:00 on the current day, no video is expected, so the request is skipped.
        if (currentDate == getTodayZeroTime() && System.currentTimeMillis() < getTodayZeroTime() + 10 * 60 * 60 * 1000) {
            binding?.noVideoYet2?.visibility=View.GONE
            binding?.nightReportImage?.visibility=View.GONE
            binding?.noVideoYet?.visibility=View.VISIBLE
            return
        } else {
            hideNoVideoYet()
        }

        reportManager.fetchVideoSummaries(babyId)
            .observeOn(AndroidSchedulers.mainThread()).`as`(autoDisposable(scopeProvider))
            .subscribe(object : Consumer<List<BabyVideoData>> {
                override fun accept(t: List<BabyVideoData>) {

                    // Cleared first so that the previous day's video cannot be opened when nothing
                    // matches.
                    babyVideoData = null
                    // Example: a midnight M gives a window from M - 6 h (18:00 the evening before)
                    // to M + 18 h (18:00 on the shown day).
                    val byTime = selectedTime - (24 - 18) * 60 * 60 * 1000
                    val endTime = selectedTime + 18 * 60 * 60 * 1000
                    if (t.size > 0) {
                        val nowTimeZero = DateUtil2.startOfDayMillis(System.currentTimeMillis())

                        t.forEach {
                            AntsLog.d(TAG, "video url is " + it)
                            val startTime = it.startTime
                            val endTimeV = it.endTime
                            // A video must lie inside the window, and the window must be wholly
                            // before or after today's midnight, or contain it with the current
                            // time not yet past the window end; when several match, the last one
                            // wins.
                            if (startTime >= byTime && endTimeV <= endTime&&(
                                        byTime > nowTimeZero
                                                  || nowTimeZero > endTime
                                                  || (byTime <= nowTimeZero && nowTimeZero <= endTime && System.currentTimeMillis() <= endTime))) {
                                babyVideoData = it
                                hideNoVideoYet()
                                binding?.nightReportImage?.visibility=View.VISIBLE
                            }
                        }
                        // If no video matched, the "no video yet" state is shown and the image is
                        // hidden.
                        if (babyVideoData==null){
                           showNoVideoYet()
                        }
                    }else{
                        showNoVideoYet()
                    }
                }
            }, LoadStatusErrorConsumer())
    }

    /**
     * Dispatches by comparing the clicked view with the binding's views; the indicators toggle
     * their selected state and pass it to the chart.
     */
    override fun onClick(v: View?) {
        if (v == binding?.activeCard) {
            if (!motionlogPopup.isShowing) {
                // The popup shows the activity levels of the last night report.
                sortedActive?.map { it.level }?.let { motionlogView.setData(it) }
                motionlogPopup.showAsDropDown(binding?.nightReportImage)
            }
        } else if (v == binding?.nightReportImage) {
            // Does nothing when no video matched the shown day.
            babyVideoData?.also {
                val videoInfo = VideoInfo().apply {
                    this.filePath = it.videoSummaryUrl
                    this.vId = it.videoSummaryId
                    this.createDate = it.cdate.toString()
                }

                BabyVideoPlayerActivity.startVideoPlayActivity(activity, videoInfo)
            }
        } else if (v == binding?.optionPanelButton) {
            // Selection state holds the panel's open state, so the button and closePanel stay in
            // step.
            binding?.optionPanelButton?.isSelected = !binding?.optionPanelButton?.isSelected!!
            if (binding?.optionPanelButton?.isSelected == true) {
                showOptionPanel()
            } else {
                hideOptionPanel()
            }
        } else if (v == binding?.closePanel) {
            binding?.optionPanelButton?.isSelected = false
            hideOptionPanel()
        } else if (v == binding?.cryIndicator) {
            binding?.cryIndicator?.isSelected = !binding?.cryIndicator?.isSelected!!
            binding?.nightReportChart?.setShowCry(binding?.cryIndicator!!.isSelected)
        } else if (v == binding?.awayIndicator) {
            binding?.awayIndicator?.isSelected = !binding?.awayIndicator?.isSelected!!
            binding?.nightReportChart?.setShowAway(binding?.awayIndicator!!.isSelected)
        } else if (v == binding?.activeIndicator) {
            binding?.activeIndicator?.isSelected = !binding?.activeIndicator?.isSelected!!
            binding?.nightReportChart?.setShowActive(binding?.activeIndicator!!.isSelected)
        } else if (v == binding?.restIndicator) {
            binding?.restIndicator?.isSelected = !binding?.restIndicator?.isSelected!!
            binding?.nightReportChart?.setShowRest(binding?.restIndicator!!.isSelected)
        } else if (v == binding?.buyServiceHint) {
            BabyServiceManager.launch(activity!!, deviceManager)
        } else if (v == binding?.serviceExpireHint || v == binding?.renewButton) {
            // Expired hint and renew button open the same cloud purchase flow, with the code
            // "a16".
            CloudManager.getInstance().openPurchaseForCloud("a16");
        } else if(v==binding?.howitworks){
            startActivity(
                Intent(
                    context!!,
                    HowitWorksActivity::class.java
                )
            )
        }
    }

    /**
     * Shows the second "no video" view and hides the first one and the video image; the first view
     * is used only for the early-morning case in checkNightVideo.
     */
    fun showNoVideoYet() {
        binding?.noVideoYet2?.visibility = View.VISIBLE
        binding?.noVideoYet?.visibility = View.GONE
        binding?.nightReportImage?.visibility=View.GONE
    }

    fun hideNoVideoYet() {
        binding?.noVideoYet?.visibility = View.GONE
        binding?.noVideoYet2?.visibility = View.GONE
    }

    fun showOptionPanel() {
        binding?.optionPanel?.visibility = View.VISIBLE
    }

    fun hideOptionPanel() {
        binding?.optionPanel?.visibility = View.GONE
    }

    fun updateNightSummary(data: JsonObject) {
        val inbedTime = data.get("inbedTime").asInt

        val cryTimes = data.get("cryTimes").asInt

        val activeTime = data.get("activeTime").asInt

        val restTime = data.get("restTime").asInt
    }

    /**
     * Inputs are in seconds; at one hour or more it shows hours plus minutes, e.g. 5400 shows 1
     * and a minutes string with 30, and below that the minutes go in the hours field, e.g. 1500
     * shows 25.
     */
    fun updateNightSummary(inbedTime: Int, cryTimes: Int, activeTime: Int, restTime: Int) {
        var hours = inbedTime / 3600
        if (hours > 0) {
            binding?.timeInBedHours?.text = hours.toString()
            binding?.timeInBedMinutes?.text = getString(R.string.ji0, (inbedTime % 3600) / 60)
        } else {
            binding?.timeInBedHours?.text = (inbedTime / 60).toString()
            binding?.timeInBedMinutes?.setText(R.string.li0)
        }
        binding?.babyCryTimes?.text = cryTimes.toString()
        hours = activeTime / 3600
        if (hours > 0) {
            binding?.activeHours?.text = hours.toString()
            binding?.activeMinutes?.text = getString(R.string.ji0, (activeTime % 3600) / 60)
        } else {
            binding?.activeHours?.text = (activeTime / 60).toString()
            binding?.activeMinutes?.setText(R.string.li0)
        }
        hours = restTime / 3600
        if (hours > 0) {
            binding?.restHours?.text = hours.toString()
            binding?.restTimeInMinutes?.text = getString(R.string.ji0, (restTime % 3600) / 60)
        } else {
            binding?.restHours?.text = (restTime / 60).toString()
            binding?.restTimeInMinutes?.setText(R.string.li0)
        }
    }

    fun showNoReport() {
        binding?.emptyNightReport?.visibility = View.VISIBLE
        binding?.nightReport?.visibility = View.GONE
        binding?.emptyEnvironmentReport?.visibility = View.VISIBLE
        binding?.environmentReport?.visibility = View.GONE
    }

    fun showReport() {
        binding?.emptyNightReport?.visibility = View.GONE
        binding?.nightReport?.visibility = View.VISIBLE
        binding?.emptyEnvironmentReport?.visibility = View.GONE
        binding?.environmentReport?.visibility = View.VISIBLE
    }

    /**
     * Hiding the video image as well means an expired service leaves no way to open the video.
     */
    fun showServiceExpired() {
        binding?.serviceExpireHint?.visibility = View.VISIBLE
        binding?.nightReportImage?.visibility = View.GONE
    }

    fun hideServiceExpired() {
        binding?.serviceExpireHint?.visibility = View.GONE
    }

    /**
     * Uses the first cached camera that supports the baby feature; the hint stays hidden only if
     * that device has cloud info that is in service and bound.
     */
    fun showBuyServiceHint() {
        var deviceId: String = ""
        var deviceName: String = ""
        for (camera in deviceManager.getDeviceListCache()) {
            if (camera.isSupportFeature(DeviceFeature.obteVelSupport)) {
                deviceId = camera.uid
                deviceName = camera.nickName
                break
            }
        }

        var cloudIdentification =
            CloudManager.getInstance().findDeviceCloudInfo(deviceId)

        if (cloudIdentification != null && cloudIdentification.isInService() && cloudIdentification.hasBind()) {
            binding?.buyServiceHint?.visibility = View.GONE
        } else {
            binding?.buyServiceHint?.visibility = View.VISIBLE
            binding?.nightReportImage?.visibility = View.GONE
        }
    }

    fun hideBuyServiceHint() {
        binding?.buyServiceHint?.visibility = View.GONE
    }

    /**
     * Handles errors for all of this fragment's requests by logging them, so a failed load leaves
     * the views as they were.
     */
    class LoadStatusErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppLog.delegate.info("load baby status error $t")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AntsLog.d(TAG, "onCreate")
        // Injection must come before any use of the injected managers in later lifecycle methods.
        ComponentHolder.appComponent.injectBabyReportFragment(this)
        // Requires fragment arguments; without them the !! throws.
        babyId = arguments?.getLong("baby_id", BabyInfo.BABYID_NOTSET)!!
        // reportManager is lateinit and created only here, so onCreate must run before loadByTime
        // or checkNightVideo.
        reportManager = BabyReportManager.create(
            ComponentHolder.settingsManager.geAccount(),
            babyId,
            ""
        )

        gmtStr = arguments?.getString("device_timezone_id")

        currentDate = getTodayZeroTime()
        // Same rule as setSelectedTime: before 18:00 the chart starts at 18:00 yesterday, and
        // after it at 18:00 today.
        baseTime = if (System.currentTimeMillis() < getTodayTime(18)) {
            currentDate / 1000 - AHEAD_TIME_IN_SECONDS
        } else {
            getTodayTime(18) / 1000
        }

        if (babyId != BabyInfo.BABYID_NOTSET) {
            AntsLog.d(
                "BabyReportFragment",
                "------------ unit = " + SecurePreferences.getDefault().getIntWithDefault(
                    babyId.toString() + "_TEMP_UNIT",
                    1
                )
            )
        }
    }

    /**
     * When the fragment is shown again, the host activity's date is synced to this report's day;
     * the host must be a BabyDiaryActivity.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            (activity as BabyDiaryActivity).setDiaryTime(currentDate)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AntsLog.d(TAG, "onCreateView")
        binding = FragmentBabyReportBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AntsLog.d(TAG, "onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        AntsLog.d(TAG, "onDetach")
    }

    override fun onPause() {
        super.onPause()
        AntsLog.d(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        AntsLog.d(TAG, "onResume")
        // Refreshes the video state on every resume, so the time-based rules in checkNightVideo
        // are checked again.
        checkNightVideo(currentDate)
    }

    /**
     * Converts each activity record with a non-zero level into an interval ending at its
     * timestamp, with humidity used as the length, relative to baseTime.
     */
    fun parseActiveDot(sortedActiveDot: List<HumidityRecord>): List<Pair<Long, Long>> {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) - 1)
            set(Calendar.HOUR_OF_DAY, 10)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val currentTime = System.currentTimeMillis()

        val result = ArrayList<Pair<Long, Long>>()

        sortedActiveDot.onEach {
            if (it.level != 0) {
                // Example: a timestamp of baseTime + 3600 with humidity 300 gives (3300, 3600).
                val pair = Pair(
                    it.timestamp - it.humidity - baseTime,
                    it.timestamp - baseTime
                )
                result.add(pair)
            }
        }

        return result
    }

    /**
     * Same conversion as parseActiveDot, with temperature as the interval length; records with a
     * value of 0 are dropped.
     */
    fun parseGeneralDot(sortedGeneralDot: List<TemperatureRecord>): List<Pair<Long, Long>> {
        val result = ArrayList<Pair<Long, Long>>()
        sortedGeneralDot.forEach {
            if (it.temperature != 0) {
                result.add(Pair(it.timestamp - it.temperature - baseTime, it.timestamp - baseTime))
            }
        }
        return result
    }

    /**
     * Expects intervals ordered by start and joins neighbours whose gap is at most 1, e.g.
     * (0,10),(11,20),(30,40) becomes (0,20),(30,40).
     */
    fun mergeData(data: List<Pair<Long, Long>>): List<Pair<Long, Long>> {
        if (data.size < 2) {
            return data
        }
        val iter = data.iterator()

        var pair = iter.next()

        val result = ArrayList<Pair<Long, Long>>()

        while (iter.hasNext()) {
            val p = iter.next()
            // A joined interval takes the later pair's end.
            if (p.first - pair.second <= 1L) {
                pair =Pair(pair.first, p.second)
            } else {
                result.add(pair)
                pair = p
            }
        }

        // The interval still open when the loop ends is added here.
        result.add(pair)
        return result
    }
}
