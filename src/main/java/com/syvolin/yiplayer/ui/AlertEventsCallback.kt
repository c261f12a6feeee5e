/*
 * Turns the camera command helper's alert-event callbacks into RxJava emissions. Each batch of
 * AlertEvent items becomes a CloudImageInfo list, sorted and pushed with onNext, and a command
 * error becomes onError. SdcardFragment supplies the header id and the event category for each
 * item.
 */
package com.syvolin.yiplayer.ui

import com.tutk.IOTC.AlertEvent
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.log.AntsLog
import io.reactivex.ObservableEmitter

class AlertEventsCallback(
    private val fragment: SdcardFragment,
    private val emitter: ObservableEmitter<List<CloudImageInfo>>
) : CameraCommandHelper.OnGetAlertsCommandResponse {

    override fun onError(errorCode: Int) {
        AntsLog.d(fragment.TAG, "getAlertInfos onError")
        emitter.onError(RuntimeException("getAlertInfos onError"))
    }

    override fun onEvents(events: List<AlertEvent>, totalNum: Int) {
        AntsLog.d(fragment.TAG, "getAlertInfos, part:" + events.size + ", total:" + totalNum)
        val newinfos: MutableList<CloudImageInfo> = ArrayList()
        for (event in events) {
            val cloudImageInfo = CloudImageInfo()
            // starttime is multiplied by 1000 so that createTime and the header id are in
            // milliseconds, the unit getCloudImageHeaderId gives to Calendar.
            cloudImageInfo.createTime = event.starttime * 1000L
            cloudImageInfo.headerId = fragment.getCloudImageHeaderId(event.starttime * 1000L)
            // Example: alert type 4 becomes category 9 via getCategory, then image type 101; a
            // category with no branch below leaves type as CloudImageInfo sets it.
            val category: Int = fragment.getCategory(event.category)
            //按事件分类设置图片类型
            if (category == 21 || category == 22) {
                cloudImageInfo.type = 105
            } else {
                when (category) {
                    1, 2 -> cloudImageInfo.type = 100
                    3, 4 -> cloudImageInfo.type = 1
                    5, 6 -> cloudImageInfo.type = 102
                    9, 10 -> cloudImageInfo.type = 101
                    11, 12 -> cloudImageInfo.type = 103
                }
            }
            newinfos.add(cloudImageInfo)
        }
        newinfos.sort()
        emitter.onNext(newinfos)
    }
}
