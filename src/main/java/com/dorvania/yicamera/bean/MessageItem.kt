/*
 * Turns camera alerts into the flat row list of a message feed, where each row is a MessageItem
 * pairing an integer view type with its payload: an Alert, a MessageHeaderData, a PlayHook or a
 * string. buildMessageList and buildDateHeaders take alerts read newest first and lay them out as
 * a day header followed by that day's alerts. convertCloudImages and filterByThreeType build or
 * narrow those Alert lists. addHeaderHooks and addPlayHook return copies with extra hook rows,
 * placed by counting positions against the header counts. buildMessageList also rewrites the
 * shared groups list and dayCount and changes the Alert objects' time and isFakeAI fields, so each
 * call replaces the state the previous one left.
 */
package com.dorvania.yicamera.bean

import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.R
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.db.DevicesManager
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.view.calendar.CalendarDay
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.PlayHook
import com.syvolin.cloud.newCloud.manager.CloudManager
import config.AppConfig
import app.log.Logger
import java.util.Calendar

/**
 * Generic row for the message list: type is one of the TYPE_ constants below and decides how data
 * is read. For example, TYPE_ALERT rows carry an Alert and TYPE_HEADER rows carry a
 * MessageHeaderData. Both fields are var, so a row can be changed in place.
 */
open class MessageItem<T>(var type: Int, var data: T) {

    companion object {
        const val TYPE_HEADER = 0

        const val TYPE_ALERT = 1

        const val TYPE_HOOK = 2
        const val TYPE_TEXT = 3

        /**
         * The derived codes continue the sequence: TYPE_BANNER is 4 and TYPE_HOOK_HEADER is 5, so
         * all six row types stay distinct.
         */
        const val TYPE_BANNER = TYPE_TEXT + 1
        const val TYPE_HOOK_HEADER = TYPE_BANNER + 1

        /**
         * Per-day alert rows from the last buildMessageList call. Index 0 is the reference day and
         * each next index is one day earlier. The list is cleared and refilled on every call, so
         * it reflects only the latest build.
         */
        val groups = ArrayList<MutableList<Any>>()

        private const val DEFAULT_DAY_COUNT = 8

        /**
         * Number of day groups to build. buildMessageList resets it on entry and then lowers it to
         * the index where trailing empty days begin, so between calls it holds that trimmed value.
         */
        var dayCount = if (AppConfig.isChinaServer()) 30 else DEFAULT_DAY_COUNT

        /**
         * Returns a copy of alerts with one TYPE_HOOK_HEADER row after the index-th alert of every
         * day whose header count is at least index. liveType 2 gets the copy unchanged. The walk
         * assumes each header's count equals the number of alert rows that follow it, as
         * buildMessageList produces when calculateCount is set.
         */
        fun addHeaderHooks(alerts: List<Any>, index: Int, liveType: Int): List<Any> {
            // index  从3 - 8
            val resultAlert = ArrayList<Any>()
            resultAlert.addAll(alerts)
            if (liveType == 2) return resultAlert
            if (index < 3 || index > DEFAULT_DAY_COUNT) return resultAlert

            try {
                var i = 0
                // i is meant to land on a header: after a header it jumps past that header and its
                // counted alerts. A row it lands on that isn't type 0 is stepped over one at a
                // time.
                while (i < resultAlert.size) {
                    val messageItem = resultAlert[i] as MessageItem<*>
                    if (messageItem.type == 0) {
                        val messageHeaderData = messageItem.data as MessageHeaderData
                        if (messageHeaderData.countNullable != null && messageHeaderData.countNullable!! >= index) {
                            Logger.info("addHook  header, date:${messageHeaderData.dateValue} i =  $i")
                            // Example: a header at i=0 with count 5 and index 3 inserts the hook
                            // at 4, right after the third alert. i then moves by 5+2 to 7,
                            // covering the header, five alerts and the new row.
                            resultAlert.add(i + index + 1, MessageItem(TYPE_HOOK_HEADER, ""))
                            i += messageHeaderData.countNullable!!.plus(2)
                        } else {
                            Logger.info("addHook  count not matched date:${messageHeaderData.dateValue} i =  $i")
                            // No row was added, so the step is the count plus the header itself. A
                            // null count throws here, and the catch returns the list as built up
                            // to this header.
                            i += messageHeaderData.countNullable!!.plus(1)
                        }
                    } else {
                        Logger.info("addHook not  header, error occured i =  $i")
                        i++
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return resultAlert
        }

        /**
         * Returns a copy of alerts with at most one TYPE_HOOK row holding playHook. It is placed
         * by the first rule code found in hookClickType, checked in the order "1", "4", "3", "2".
         * Each rule sets hookUrl through buildAlertHookUrl with its own code. liveType 2, 3 and 4
         * get the copy untouched.
         */
        fun addPlayHook(
            alerts: List<Any>,
            playHook: PlayHook,
            uid: String,
            liveType: Int
        ): List<Any> {
            val resultAlert = ArrayList<Any>()
            resultAlert.addAll(alerts)
            if (liveType == 2 ||liveType == 3|| liveType == 4) return resultAlert
            try {
                if (playHook.hookClickType.isNotEmpty()) {
                    var alertCount = 0
                    // Rule "1" puts the hook right after the second alert row, or after the only
                    // alert row if there is just one. i always equals the index of the row being
                    // visited.
                    if (playHook.hookClickType.contains("1")) {
                        var position = -1
                        var i = 0
                        for (item in resultAlert) {
                            if ((item as MessageItem<*>).type == TYPE_ALERT) {
                                playHook.hookUrl =
                                    CloudManager.getInstance().buildAlertHookUrl(uid, "1", liveType)
                                Logger.info("add hook type 1 url = ${playHook.hookUrl}")
                                // Example: for rows [H, A, A], the first A at index 1 sets
                                // position to 2, and the second A at index 2 inserts at 3. The
                                // return follows before the loop touches the grown list.
                                if (alertCount == 1) {
                                    resultAlert.add(i + 1,
                                        MessageItem(TYPE_HOOK, playHook)
                                    )
                                    return resultAlert
                                } else {
                                    alertCount++
                                    i++
                                    if (position == -1) {
                                        position = i
                                    }
                                }
                            } else {
                                i++
                            }
                        }

                        // Exactly one alert was seen, so the hook goes at position, directly after
                        // it. With no alerts, nothing is added and hookUrl stays as it was.
                        if (alertCount == 1) {
                            resultAlert.add(position, MessageItem(TYPE_HOOK, playHook))
                        }
                    } else if (playHook.hookClickType.contains("4")) {
                        var i = 0
                        var definePosition = -1
                        var alertCount = 0
                        var finded = false
                        for (item in resultAlert) {
                            if (item is MessageHeaderItem) {
                                alertCount++

                                if (item.data.countNullable != null && item.data.countNullable!! >= playHook.size) {
                                    playHook.hookUrl = CloudManager.getInstance()
                                        .buildAlertHookUrl(uid, "4", liveType)

                                    if (definePosition != -1) {
                                        Logger.info("add hook type 4 url = ${playHook.hookUrl}")
                                        resultAlert.add(definePosition, MessageItem(TYPE_HOOK, playHook))
                                        break
                                    } else {
                                        finded = true
                                    }
                                }
                            } else {
                                // alertCount equals the current row's index here, so
                                // definePosition becomes the slot just after this second
                                // non-header row. Later non-header rows keep i at 1 and only
                                // re-check finded. Example with size 3: [H(5), A, A] sets finded
                                // at H, counts the first A, and inserts at 3 on the second A.
                                if (i == 1) {
                                    if (definePosition == -1) {
                                        definePosition = alertCount + 1
                                        alertCount = definePosition
                                    }
                                    if (finded) {
                                        Logger.info("add hook type 4 url = ${playHook.hookUrl}")
                                        resultAlert.add(definePosition, MessageItem(TYPE_HOOK, playHook))
                                        break
                                    }
                                } else {
                                    i++
                                    alertCount++
                                }
                            }
                        }
                    } else if (playHook.hookClickType.contains("3")) {
                        // Rule "3" puts the hook before the first alert row whose
                        // alarm_expire_time is less than three hours (3 × 3,600,000 ms) past the
                        // current time, including alerts that have already expired. i equals the
                        // visited row's index.
                        var i = 0
                        for (item in resultAlert) {
                            if ((item as MessageItem<*>).type == TYPE_ALERT) {
                                val alert = (item.data as Alert)
                                if (alert.alarm_expire_time - System.currentTimeMillis() < 3 * 3600_000L) {
                                    playHook.hookUrl = CloudManager.getInstance()
                                        .buildAlertHookUrl(uid, "3", liveType)
                                    Logger.info("add hook type 3 url = ${playHook.hookUrl}")
                                    resultAlert.add(i, MessageItem(TYPE_HOOK, playHook))
                                    break
                                }
                            }
                            i++
                        }
                    } else if (playHook.hookClickType.contains("2")) {
                        var i = 0
                        var definePosition = -1
                        var alertCount = 0
                        var finded = false
                        for (item in resultAlert) {
                            if (item is MessageHeaderItem) {
                                alertCount++

                                if (item.data.countNullable != null && item.data.countNullable!! >= playHook.size) {
                                    playHook.hookUrl = CloudManager.getInstance()
                                        .buildAlertHookUrl(uid, "2", liveType)
                                    if (definePosition != -1) {
                                        Logger.info("add hook type 2 url = ${playHook.hookUrl}")
                                        resultAlert.add(definePosition, MessageItem(TYPE_HOOK, playHook))
                                        break
                                    } else {
                                        finded = true
                                    }
                                }
                            } else {
                                if (i == 1) {
                                    if (definePosition == -1) {
                                        definePosition = alertCount + 1
                                        alertCount = definePosition
                                    }
                                    if (finded) {
                                        Logger.info("add hook type 2 url = ${playHook.hookUrl}")
                                        resultAlert.add(definePosition, MessageItem(TYPE_HOOK, playHook))
                                        break
                                    }
                                } else {
                                    i++
                                    alertCount++
                                }
                            }
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return resultAlert
        }

        /**
         * Groups alerts, read newest first, into runs with the same formatDateOnly value. Each run
         * gets a MessageHeaderItem in front with the run's size and the midnight CalendarDay of
         * that day. Each Alert's time is cleared and set again only for the first alert of a run
         * or of a new formatHourStamp value. Example: A and B in one hour of day 1, then C on day
         * 2, give [H1(2), A, B, H2(1), C], with time set on A and C only.
         */
        fun buildDateHeaders(alerts: List<Alert>): List<Any> {
            val resultAlert = ArrayList<Any>()
            var countNum = 0
            var lastDate: String? = null
            var lastHourMin: String? = null
            var lastTime = 0L
            var lastHeaderPositon  = 0

            for(i in 0 until  alerts.size ) {
                alerts[i].time = null
                // A lastTime of 0 means no alert has been seen yet. An empty list leaves it at 0,
                // and the result is empty.
                if (lastTime == 0L) {
                    lastTime = alerts[i].mTime
                    lastHourMin = DateUtil2.formatDateOnly(alerts[i].mTime)
                    lastDate = DateUtil2.formatHourStamp(alerts[i].mTime)
                    alerts[i].time = DateUtil2.formatHourMinuteText(alerts[i].mTime)
                    countNum = 1
                    lastHeaderPositon = i
                    resultAlert.add(MessageItem(TYPE_ALERT, alerts[i]))
                } else {
                    // 如果发现alert 换了一个小时
                    if (lastDate != DateUtil2.formatHourStamp(alerts[i].mTime)) {
                        lastDate = DateUtil2.formatHourStamp(alerts[i].mTime)
                        alerts[i].time = DateUtil2.formatHourMinuteText(alerts[i].mTime)
                    }

                    // lastHourMin holds the day text and lastDate holds the hour text, despite
                    // their names. A matching day extends the current run.
                    if (lastHourMin == DateUtil2.formatDateOnly(alerts[i].mTime)) {
                        countNum += 1
                        resultAlert.add(MessageItem(TYPE_ALERT, alerts[i]))
                    } else {
                        // 不在一天
                        val mCalendarOfToday: Calendar = Calendar.getInstance()
                        // The header describes the run that just ended, so its date and label come
                        // from lastTime, the run's first alert, cut to midnight.
                        mCalendarOfToday.setTimeInMillis(lastTime)
                        mCalendarOfToday[Calendar.HOUR_OF_DAY] = 0
                        mCalendarOfToday[Calendar.MINUTE] = 0
                        mCalendarOfToday[Calendar.SECOND] = 0
                        mCalendarOfToday[Calendar.MILLISECOND] = 0

                        var timeLabel =
                            DateUtil2.formatRelativeDayWithPattern(
                                AntsApplication.getAntsApplication().getString(R.string.today),
                                AntsApplication.getAntsApplication().getString(R.string.yesterday),
                                lastTime,
                            "yyyy/MM/dd"
                        )
                        val headerText = MessageHeaderData(
                            timeLabel,
                            countNum,
                            CalendarDay.from(mCalendarOfToday)
                        )

                        // Inserting at lastHeaderPositon puts the header before the run's first
                        // alert. The list size after the insert is the index the next run's first
                        // alert is about to take.
                        resultAlert.add(lastHeaderPositon, MessageHeaderItem(TYPE_HEADER, headerText))
                        lastHeaderPositon = resultAlert.size
                        lastTime = alerts[i].mTime
                        lastHourMin = DateUtil2.formatDateOnly(alerts[i].mTime)
                        lastDate = DateUtil2.formatHourStamp(alerts[i].mTime)
                        alerts[i].time = DateUtil2.formatHourMinuteText(alerts[i].mTime)
                        countNum = 1
                        resultAlert.add(MessageItem(TYPE_ALERT, alerts[i]))
                    }
                }
            }

            // Closes the last run, because the loop never sees a day change after it.
            if (lastTime != 0L) {
                val mCalendarOfToday: Calendar = Calendar.getInstance()
                mCalendarOfToday.setTimeInMillis(lastTime)
                mCalendarOfToday[Calendar.HOUR_OF_DAY] = 0
                mCalendarOfToday[Calendar.MINUTE] = 0
                mCalendarOfToday[Calendar.SECOND] = 0
                mCalendarOfToday[Calendar.MILLISECOND] = 0
                var timeLabel =
                    DateUtil2.formatRelativeDayWithPattern(AntsApplication.getAntsApplication().getString(R.string.today),AntsApplication.getAntsApplication().getString(R.string.yesterday),lastTime,"yyyy/MM/dd")
                val headerText = MessageHeaderData(
                    timeLabel,
                    countNum,
                    CalendarDay.from(mCalendarOfToday)
                )
                resultAlert.add(lastHeaderPositon, MessageHeaderItem(TYPE_HEADER, headerText))
            }

            return resultAlert
        }

        /**
         * Turns cloud images into Alerts, keeping only those whose uid equals uid. Each Alert gets
         * unknownCategory and carries the image url and password.
         */
        fun convertCloudImages(cloudImages: List<CloudImageInfo>, uid: String): ArrayList<Alert> {
            val alerts = ArrayList<Alert>()
            for (i in cloudImages) {
                if (i != null && i.uid == uid) {
                    val alertBean = Alert().apply {
                        mDid = i.uid
                        mTime = i.createTime
                        // expireTime is multiplied by 1000 before it is stored in
                        // mImageExpireTime.
                        mImageExpireTime = i.expireTime * 1000L
                        mCategory = Alert.unknownCategory
                        mImageUrl = i.imageUrl
                        photoPassword = i.imagePassword
                    }
                    alerts.add(alertBean)
                }
            }
            return alerts
        }


        /**
         * Reduces each alert with a three_type_size above 1 to a single type. Such an alert is
         * kept only when threeType contains that type or is empty. Alerts with a three_type_size
         * of 1 or less pass through unchecked. The Alert objects are modified in place.
         */
        fun filterByThreeType(alerts: List<Alert>, threeType: ArrayList<Int>): ArrayList<Alert> {
            val functionsAlertArray = ArrayList<Alert>()
            for (alert in alerts){
                try {
                    if (alert != null && alert.three_type_size > 1) {
                        alert.three_type_size = 1
                        alert.three_type_1 = 0
                        alert.three_type_2 = 0
                        alert.three_type_3 = 0
                        alert.three_type_4 = 0
                        // alertCategoryByScore takes precedence over the stored text and maps "2",
                        // "3" and "4" to types 1, 2 and 3. Otherwise the first of "1" to "4" found
                        // in three_type is chosen. Example: a three_type holding "2" and "3", with
                        // score "4", becomes "3" with three_type_3 = 1.
                        if (alert.alertCategoryByScore == "2") {
                            alert.three_type = "1"
                            alert.three_type_1 = 1
                        } else if (alert.alertCategoryByScore == "3") {
                            alert.three_type = "2"
                            alert.three_type_2 = 1
                        } else if (alert.alertCategoryByScore == "4") {
                            alert.three_type = "3"
                            alert.three_type_3 = 1
                        } else if (alert.three_type.contains("1")) {
                            alert.three_type = "1"
                            alert.three_type_1 = 1
                        } else if (alert.three_type.contains("2")) {
                            alert.three_type = "2"
                            alert.three_type_2 = 1
                        } else if (alert.three_type.contains("3")) {
                            alert.three_type = "3"
                            alert.three_type_3 = 1
                        } else if (alert.three_type.contains("4")) {
                            alert.three_type = "4"
                            alert.three_type_4 = 1
                        }
                        // If no rule matched, three_type keeps its old text and parseInt may
                        // throw. The catch then drops that alert and moves on.
                        if (threeType?.contains(Integer.parseInt(alert.three_type)) == true || threeType?.isEmpty() == true) {
                            functionsAlertArray.add(alert)
                        }
                    } else {
                        functionsAlertArray.add(alert)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return functionsAlertArray
        }

        /**
         * Builds the feed in steps. It marks some alerts isFakeAI, inserts daily summaries for
         * liveType 0, and sorts alerts into one group per day counting back from the reference
         * day. It then emits a header and the group's rows for each day, stopping with a text or
         * banner row where days run out without a valid service. Alerts are expected newest first,
         * since one older than the day being filled closes that day.
         */
        fun buildMessageList(originAlerts: List<Alert>,
                             calculateCount: Boolean,
                             hasValidService: Boolean,
                             liveType: Int,
                             showTopHook: Boolean = false): MutableList<Any> {

            val timeStamp = System.currentTimeMillis()

            val finalAlert = mutableListOf<Any>()

            // The mutable copy lets daily summaries be inserted without changing the caller's
            // list. The Alert objects themselves are still updated.
            var alerts = originAlerts.toMutableList()

            // Reset because a previous call may have lowered dayCount at the trimming step below.
            dayCount = if (AppConfig.isChinaServer()) 30 else DEFAULT_DAY_COUNT

            if ((!AppConfig.isChinaServer() && !CloudManager.getInstance().hasAnyBoundDevice())
                || (AppConfig.isChinaServer() && !CloudManager.getInstance().shouldSimulate())) {
                // Marks about one alert in every 3 to 7. The first mark falls at counted position
                // 3 to 7, and each mark pushes flagIndex on by another random 3 to 7. Example:
                // flagIndex 4 marks the fifth counted alert, then a step of 5 marks the tenth.
                var flagIndex = (3..7).random()
                Logger.debug("flagIndex = $flagIndex")

                val cats =
                    DevicesManager.getInstance().companionCatList.map { it.serialNumber }.toHashSet()

                var index = 0
                alerts.forEach {
                    // Alerts whose mDid is a companionCatList serial number are never marked.
                    // Because they return before index++, they are not counted either.
                    if (cats.contains(it.mDid)) {
                        it.isFakeAI = false
                        return@forEach
                    }
                    if (index == flagIndex) {
                        it.isFakeAI = true
                        flagIndex += (3..7).random()
                        Logger.debug("flagIndex = $flagIndex")
                    } else {
                        it.isFakeAI = false
                    }
                    index++
                }
            }


            if (liveType == 0) {
                // 根据时间顺序，插入日报
                val darilies = CloudManager.getInstance().dailySummaries

                // Each summary is dated 20:00 on its dailySummaryTime day and inserted before the
                // first alert that is not newer than it, which keeps a newest-first list in order.
                // If every alert is newer, the summary is left out.
                for (daily in darilies) {

                    val mCalendarOfToday = Calendar.getInstance()
                    mCalendarOfToday.setTimeInMillis(daily.dailySummaryTime)
                    mCalendarOfToday[Calendar.HOUR_OF_DAY] = 20
                    mCalendarOfToday[Calendar.MINUTE] = 0
                    mCalendarOfToday[Calendar.SECOND] = 0
                    mCalendarOfToday[Calendar.MILLISECOND] = 0



                    val alert = Alert().apply {
                        mTime = mCalendarOfToday.timeInMillis
                        isDailySummary = true
                        dailySummaryUrl = daily.picUrl
                    }

                    // The range is fixed when the loop starts and the break follows the insert, so
                    // the grown list is never read again in this loop.
                    for (index in 0 until alerts.size) {
                        if (alert.mTime >= alerts[index].mTime) {
                            alert.time = DateUtil2.formatHourMinuteText(alert.mTime)
                            alerts.add(index, alert)
                            break
                        }
                    }
                }
            }

            // groups is shared companion state, so the previous call's groups are discarded here.
            groups.clear()
            groups.ensureCapacity(dayCount)
            var currentPosition = 0

            val mCalendarOfToday = Calendar.getInstance()
            // liveType 3 and 4 count from the newest alert's day, or from today if there are no
            // alerts, and build only one group. Other types count back from today.
            if (liveType == 3 || liveType == 4) {
                if (alerts.isNotEmpty()) {
                    mCalendarOfToday.setTimeInMillis(alerts[0].mTime)
                } else {
                    mCalendarOfToday.setTimeInMillis(System.currentTimeMillis())
                }
            } else {
                mCalendarOfToday.setTimeInMillis(System.currentTimeMillis())
            }

            mCalendarOfToday[Calendar.HOUR_OF_DAY] = 0
            mCalendarOfToday[Calendar.MINUTE] = 0
            mCalendarOfToday[Calendar.SECOND] = 0
            mCalendarOfToday[Calendar.MILLISECOND] = 0

            var lastHourMin: String? = null

            val count = if (liveType == 3 || liveType == 4) 1 else dayCount

            // 遍历天
            for (i in 0 until count) {
                groups.add(mutableListOf())
                // 遍历alert
                for (j in currentPosition until  alerts.size) {
                    alerts[j].time = null
                    // lastHourMin holds an hour stamp here and persists across days, so only the
                    // very first alert and each change of hour get a time label.
                    if (lastHourMin == null) {
                        lastHourMin = DateUtil2.formatHourStamp(alerts[j].mTime)
                        alerts[j].time = DateUtil2.formatHourMinuteText(alerts[j].mTime)

                    }

                    // Example: with today's midnight M, alerts at M+10h and M+9h fill group 0. An
                    // alert at M−2h breaks here and lands in group 1 on the next pass, when the
                    // boundary is M−24h. Alerts older than the last built day are left out.
                    if (alerts[j].mTime < mCalendarOfToday.timeInMillis) {
                        break
                    }

                    // 当天时间不在同一小时了
                    if (lastHourMin != DateUtil2.formatHourStamp(alerts[j].mTime)) {
                        lastHourMin = DateUtil2.formatHourStamp(alerts[j].mTime)
                        alerts[j].time = DateUtil2.formatHourMinuteText(alerts[j].mTime)
                    }
                    groups[i].add(MessageItem(TYPE_ALERT, alerts[j]))
                    currentPosition = j + 1
                }

                // 减少1天
                mCalendarOfToday.add(Calendar.DAY_OF_MONTH, -1)
            }


            // 查找  lastEndDateIndex
            mCalendarOfToday.setTimeInMillis(System.currentTimeMillis())
            // Headers always count back from today's midnight. For liveType 3 and 4 this differs
            // from the day their group used, but those types add no headers.
            mCalendarOfToday[Calendar.HOUR_OF_DAY] = 0
            mCalendarOfToday[Calendar.MINUTE] = 0
            mCalendarOfToday[Calendar.SECOND] = 0
            mCalendarOfToday[Calendar.MILLISECOND] = 0

            // 从最后一组往前，跳过空组
            for (i in groups.size - 1 downTo 0) {
                // Walks back over trailing empty groups and sets dayCount to the first index of
                // that empty run. Example: 8 groups with 5, 6 and 7 empty give dayCount 5. All
                // groups empty give 0, and a non-empty last group leaves dayCount at its reset
                // value.
                if (!groups[i].isNullOrEmpty()) {
                    break
                }
                dayCount = i
            }

            Logger.debug("lastDateIndex = $dayCount")

            // With no alerts at all, the feed is empty: no header and no prompt row.
            if (alerts.isEmpty()) {
                return finalAlert
            }

            for (i in  0 until groups.size) {
                //  check  lastDate
                if (!hasValidService && i >= dayCount) {
                    // Without a valid service, output stops at the first trailing empty day, which
                    // is replaced by one prompt row. That row is TYPE_TEXT on a China server,
                    // otherwise TYPE_BANNER, unless a top banner is shown instead. liveType 2, 3
                    // and 4 get no prompt.
                    if (liveType != 2 && liveType !=3 && liveType !=4) {
                        if (AppConfig.isChinaServer()) {
                            finalAlert.add(
                                MessageItem(
                                    TYPE_TEXT, if (liveType == 0) "消息页" else "直播-消息页"
                                )
                            )
                        } else {
                            if (showTopHook && CloudManager.getInstance().shouldAlertTopBanner()) {
                                Logger.debug("add top banner")
                            } else {
                                finalAlert.add(MessageItem(
                                    TYPE_BANNER,
                                    if (liveType == 0) "消息页" else "直播-消息页"
                                ))
                            }
                        }
                    }
                    break
                } else {
                    // With a valid service, every group gets its header, trailing empty ones
                    // included with a count of 0.
                    if (liveType !=3 && liveType !=4) {
                        var timeLabel =
                            DateUtil2.formatRelativeDayWithPattern(AntsApplication.getAntsApplication().getString(R.string.today),AntsApplication.getAntsApplication().getString(R.string.yesterday),mCalendarOfToday.timeInMillis,"yyyy/MM/dd")
                        // When calculateCount is false, the header count is null, which
                        // addPlayHook treats as too small for a hook.
                        val headerdata = MessageHeaderData(
                            timeLabel,
                            if (calculateCount) groups[i].size else null,
                            CalendarDay.from(mCalendarOfToday)
                        )

                        finalAlert.add(
                            MessageHeaderItem(
                                TYPE_HEADER, headerdata
                            )
                        )
                    }

                    // Steps back one calendar day, staying on midnight.
                    mCalendarOfToday.add(Calendar.DAY_OF_MONTH, -1)
                    // The group's rows follow its header, which keeps the layout of a header
                    // followed by its counted rows that addHeaderHooks steps through.
                    finalAlert.addAll(groups[i])
                }

            }



            // Logs how long the whole build took, in milliseconds.
            Logger.info("sort time = ${System.currentTimeMillis() - timeStamp}")
            return finalAlert
        }
    }

}
