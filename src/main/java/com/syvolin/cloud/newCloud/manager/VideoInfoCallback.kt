/*
 * Turns a parsed cloud video into one map for an RxJava emitter. Each seek segment becomes a
 * SeekBarEvent, and the list is sent with the date index, the URL and the parser. A failed parse
 * becomes an OkHttpException that carries the failure code.
 */
package com.syvolin.cloud.newCloud.manager

import app.rx.SeekBarEvent
import com.syvolin.base.http.okhttp.exception.OkHttpException
import com.syvolin.cloud.newCloud.util.CloudVideoParser
import io.reactivex.ObservableEmitter
import app.log.Logger

/**
 * 云视频信息回调
 * 
 * @param dateIndex 日期索引
 * @param url 视频URL
 * @param emitter 事件发射器
 */
class VideoInfoCallback(
    private val dateIndex: Int,
    private val url: String,
    private val emitter: ObservableEmitter<Map<String, Any>>
) : CloudVideoManager.CloudVideoCallback<CloudVideoParser> {

    override fun onSuccess(result: CloudVideoParser?) {
        val segments = result?.getSeekSegments()
        val result2 = HashMap<String, Any>()
        val seekBarInfos = ArrayList<SeekBarEvent>()
        // A missing result or segment list still produces an empty "events" list. A segment
        // starting at 60 with span 10 yields start 60, duration 10 and end 70.
        segments?.forEach { segment ->
            val startSecond = SeekBarEvent().apply {
                startTime = segment.startTime
                duration = segment.span
                endTime = segment.startTime + segment.span
            }
            seekBarInfos.add(startSecond)
        }
        Logger.delegate.log("CloudManager", "getCloudTsFromLocal return seekbar start time  size = ${seekBarInfos.size}")
        result2["date_index"] = dateIndex
        result2["url"] = url
        result2["events"] = seekBarInfos
        // "parser" is present only when a result exists, so readers of the map must check for it.
        if (result != null) {
            result2["parser"] = result
        }
        emitter.onNext(result2)
    }

    override fun onError2(code: Int) {
        // The error is skipped once the subscriber has disposed.
        if (emitter.isDisposed.not()) emitter.onError(
            OkHttpException(
                code,
                "video parse error"
            )
        )
    }
}
