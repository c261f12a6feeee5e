/*
 * Turns camera alert records into coloured timeline data for a playback seek bar.
 * normalizeAlertTypes reduces each alert that carries several types to a single one,
 * getAlertIconRes maps a type string to a drawable, and toPlaybackEvents sorts alerts by time and
 * keeps one event per run of equal drawables. splitEventsByRanges then cuts a list of time ranges
 * into segments, each carrying the drawable of the alert in force over that stretch. The return
 * types chain, so the output of each step can feed the next. All members are static functions on
 * the companion object and keep no state between calls.
 */
package com.dorvania.yicamera.util

import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.R
import app.rx.ColorfulSeekBarEvent
import app.rx.SeekBarEvent

class AlertTimelineUtil {
    companion object {

        /**
         * 预警数据归一化处理
         */
        @JvmStatic
        fun normalizeAlertTypes(alerts: List<AlertItem?>?): ArrayList<AlertItem> {
            // Collects the non-null alerts in input order. The same alert objects are added, so
            // the rewriting below also changes the caller's items.
            val list = arrayListOf<AlertItem>()
            alerts?.forEach { alert ->
                try {
                    // Only alerts with more than one type are rewritten. Null entries are dropped,
                    // and single-type alerts pass through unchanged.
                    if (alert != null && alert.threeTypeSize > 1) {
                        // The count and all four flags are reset first, so at most one flag ends
                        // up set. If no branch below matches, none is set.
                        alert.threeTypeSize = 1
                        alert.threeType1 = 0
                        alert.threeType2 = 0
                        alert.threeType3 = 0
                        alert.threeType4 = 0
                        // The score category wins over the type string: "2", "3" and "4" map to
                        // types "1", "2" and "3". Otherwise the lowest digit found in threeType
                        // decides, so "3,1" becomes "1" with threeType1 = 1.
                        when {
                            alert.alertCategoryByScore == "2" -> {
                                alert.threeType = "1"
                                alert.threeType1 = 1
                            }

                            alert.alertCategoryByScore == "3" -> {
                                alert.threeType = "2"
                                alert.threeType2 = 1
                            }

                            alert.alertCategoryByScore == "4" -> {
                                alert.threeType = "3"
                                alert.threeType3 = 1
                            }

                            // A null threeType throws here. The catch below logs it, and the alert
                            // is still added, left with size 1 and all flags cleared.
                            alert.threeType!!.contains("1") -> {
                                alert.threeType = "1"
                                alert.threeType1 = 1
                            }

                            alert.threeType!!.contains("2") -> {
                                alert.threeType = "2"
                                alert.threeType2 = 1
                            }

                            alert.threeType!!.contains("3") -> {
                                alert.threeType = "3"
                                alert.threeType3 = 1
                            }

                            alert.threeType!!.contains("4") -> {
                                alert.threeType = "4"
                                alert.threeType4 = 1
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // This sits outside the try, so a failure while rewriting does not drop the alert.
                alert?.let { list.add(it) }
            }
            return list
        }

        /**
         * Digits are checked in the order 1, 2, 3, so "2,1" gives M7. A type with none of these
         * digits, such as "4", falls back to P7.
         */
        @JvmStatic
        fun getAlertIconRes(type: String): Int {
            var imgRes = R.drawable.P7
            if (type.contains("1")) {
                imgRes = R.drawable.M7
            } else if (type.contains("2")) {
                imgRes = R.drawable.N7
            } else if (type.contains("3")) {
                imgRes = R.drawable.O7
            }
            return imgRes
        }

        /**
         * 将预警列表转换为播放页面的时间轴预警事件，同类型连续预警数据只保留第一条。
         */
        @JvmStatic
        fun toPlaybackEvents(alerts: ArrayList<AlertItem>?): ArrayList<ColorfulSeekBarEvent> {
            val eventList = arrayListOf<ColorfulSeekBarEvent>()
            alerts?.let { alertList ->
                if (alertList.isNotEmpty()) {
                    // The sort is done in place, so the caller's list is reordered too. Every
                    // alert needs a non-null threeType, because a null throws out of this method
                    // with no catch.
                    if (alertList.size > 1) {
                        // 按事件时间排序
                        alertList.sortWith(compareBy { it?.alertTime })
                    }
                    // The initial P7 value never suppresses the first event, because the
                    // isNotEmpty check below always lets the first alert through.
                    var iconRes = R.drawable.P7
                    alertList.forEach { alert ->
                        val curIconRes = getAlertIconRes(alert.threeType!!)//获取预警图片
                        // An event is added only when its drawable differs from the last one
                        // added. For example, drawables M7, M7, N7, M7 at times 1, 2, 3, 4 give
                        // events at 1, 3 and 4. The color field receives the drawable resource id.
                        if (!(eventList.isNotEmpty() && curIconRes == iconRes)) {
                            //过滤连续且相同图片，去重复
                            iconRes = curIconRes
                            val event = ColorfulSeekBarEvent()
                            event.alertTime = alert.alertTime
                            event.color = iconRes
                            eventList.add(event)
                        }
                    }
                }
            }
            return eventList
        }

        /**
         * 根据预警时间段List分割出多个子预警时间段List
         * 入参：1.时间段List 2.预警List
         * 出参：分割后的预警时间段List
         */
        @JvmStatic
        @Synchronized
        fun splitEventsByRanges(
            list: ArrayList<SeekBarEvent>?,
            events: ArrayList<ColorfulSeekBarEvent>?
        ): ArrayList<ColorfulSeekBarEvent> {
            // Events are expected in alertTime order, as toPlaybackEvents returns them; only the
            // ranges are sorted here, into a new list. Sorting runs before the try, so a null
            // range or startTime throws to the caller.
            val ls = arrayListOf<ColorfulSeekBarEvent>()
            //源数据时间点排序
            val sortedList = list?.sortedWith(Comparator { o1, o2 ->
                o1?.startTime!!.compareTo(o2?.startTime!!)
            })
            try {
                // A null or empty list on either side yields an empty result.
                if (events != null && events.isNotEmpty() && sortedList != null && sortedList.isNotEmpty()) {
                    // colorTmp holds the drawable of the alert most recently passed. It colours
                    // any part of a range before the next alert, and it is P7 before any alert has
                    // been passed.
                    var colorTmp = R.drawable.P7
                    // 预警下标与颜色在各时间段之间延续
                    var index = 0
                    // index is not reset per range. Each range resumes at the alert pair where the
                    // previous range stopped, and a pair that straddles a range end is looked at
                    // again by the next range.
                    sortedList.forEach { range ->
                        val rangeStart = ls.size
                        // The loop walks adjacent pairs (event, eventNext), and the stretch
                        // between them takes event's colour. In the output, alertTime serves as
                        // the segment end.
                        while (index < events.size - 1) {
                            val event = events[index]
                            val eventNext = events[index + 1]
                            // This branch covers a range that starts inside or after the current
                            // pair. If eventNext is also at or before the start, nothing is added
                            // and the pair is skipped.
                            if (event.alertTime <= range.startTime) {
                                if (eventNext.alertTime > range.startTime) {
                                    // When eventNext falls inside the range, the segment runs from
                                    // the range start to eventNext and the loop goes on. Otherwise
                                    // the segment runs to the range end, and the loop breaks
                                    // without advancing index.
                                    if (eventNext.alertTime < range.endTime) {
                                        colorTmp = event.color
                                        val colorfulEvent = ColorfulSeekBarEvent(
                                            startTime = range.startTime,
                                            alertTime = eventNext.alertTime,
                                            color = colorTmp
                                        )
                                        ls.add(colorfulEvent);//添加预警时间段
                                    } else {
                                        colorTmp = event.color
                                        val colorfulEvent = ColorfulSeekBarEvent(
                                            startTime = range.startTime,
                                            alertTime = range.endTime,
                                            color = colorTmp
                                        )
                                        ls.add(colorfulEvent);//添加预警时间段
                                        break
                                    }
                                }
                            } else {
                                // The alert lies after the range end, so the whole range uses
                                // colorTmp and the range is left.
                                if (event.alertTime > range.endTime) {
                                    val colorfulEvent = ColorfulSeekBarEvent(
                                        startTime = range.startTime,
                                        alertTime = range.endTime,
                                        color = colorTmp
                                    )
                                    ls.add(colorfulEvent);//添加预警时间段
                                    break
                                } else {
                                    // This handles the first alert found inside a range that has
                                    // no segment yet. The gap from the range start to the alert
                                    // gets colorTmp, the colour in force before that alert.
                                    if (ls.size == rangeStart) {
                                        val colorfulEventHead = ColorfulSeekBarEvent(
                                            startTime = range.startTime,
                                            alertTime = event.alertTime,
                                            color = colorTmp
                                        )
                                        ls.add(colorfulEventHead);//添加预警时间段
                                    }
                                    // The segment from this alert runs to eventNext, or is clipped
                                    // at the range end, which stops the loop for this range.
                                    if (eventNext.alertTime < range.endTime) {
                                        colorTmp = event.color
                                        val colorfulEvent = ColorfulSeekBarEvent(
                                            startTime = event.alertTime,
                                            alertTime = eventNext.alertTime,
                                            color = colorTmp
                                        )
                                        ls.add(colorfulEvent);//添加预警时间段
                                    } else {
                                        colorTmp = event.color
                                        val colorfulEvent = ColorfulSeekBarEvent(
                                            startTime = event.alertTime,
                                            alertTime = range.endTime,
                                            color = colorTmp
                                        )
                                        ls.add(colorfulEvent);//添加预警时间段
                                        break
                                    }
                                }
                            }
                            index++
                        }// end while
                        // -----------处理最后一条预警事件---------
                        if (index >= events.size - 1) {
                            // This block is reached only when the pairs have run out. A break
                            // always happens while index < size - 1, so it skips this block. With
                            // a single event the loop never runs, and every range is handled here.
                            val lastIndex = events.size - 1
                            val colorfulPre = events[lastIndex]
                            val endValue = range.endTime
                            if (colorfulPre.alertTime > range.startTime) {
                                // When the last alert lies after the range end, the whole range
                                // takes colorTmp.
                                if (colorfulPre.alertTime > endValue) {
                                    val colorfulEvent = ColorfulSeekBarEvent(
                                        startTime = range.startTime,
                                        alertTime = endValue,
                                        color = colorTmp
                                    )
                                    ls.add(colorfulEvent)
                                } else {
                                    val colorfulEvent = ColorfulSeekBarEvent(
                                        startTime = range.startTime,
                                        alertTime = colorfulPre.alertTime,
                                        color = colorTmp
                                    )
                                    // The head segment is skipped when the loop has already added
                                    // one ending at this alert. Example: take events at 10 (A), 30
                                    // (B) and 50 (C), and ranges [0,40] and [45,60]. The first
                                    // range yields [0,10] P7, [10,30] A and [30,40] B, then breaks
                                    // with index 1. For the second range, pair (30,50) adds
                                    // [45,50] B and the pairs run out. Here the [45,50] candidate
                                    // is dropped because the last segment already ends at 50, and
                                    // [50,60] C is added.
                                    if (ls.lastOrNull()?.alertTime != colorfulPre.alertTime) ls.add(colorfulEvent)

                                    colorTmp = colorfulPre.color
                                    val colorfulEventLast = ColorfulSeekBarEvent(
                                        startTime = colorfulPre.alertTime,
                                        alertTime = endValue,
                                        color = colorTmp
                                    )
                                    ls.add(colorfulEventLast)
                                }
                            } else {
                                // When the last alert is at or before the range start, the whole
                                // range takes that alert's colour.
                                colorTmp = colorfulPre.color
                                val colorfulEvent = ColorfulSeekBarEvent(
                                    startTime = range.startTime,
                                    alertTime = endValue,
                                    color = colorTmp
                                )
                                ls.add(colorfulEvent)
                            }
                            // index is pinned to the last event, so any later range skips the loop
                            // and comes straight to this block.
                            index = lastIndex
                        }
                    }
                }
            } catch (e: Exception) {
                // On an exception, the segments built so far are returned.
                e.printStackTrace()
            }
            return ls
        }
    }
}
