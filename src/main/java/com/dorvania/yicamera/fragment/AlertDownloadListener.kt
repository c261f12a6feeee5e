/*
 * Handles the end of an alert video download. On success or failure it stores the new progress on
 * both the captured alert and the reported one, then persists it through the fragment's model. It
 * acts on the screen only when the reported alert is still the fragment's latest alert and the
 * activity is alive: success plays the local file, failure shows a toast and opens the live page.
 */
package com.dorvania.yicamera.fragment

import com.dorvania.yicamera.R
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.util.PlatformUtils
import app.alert.AlertVideoDownloadTask

class AlertDownloadListener(
    private val alert: Alert,
    private val fragment: NewAlertListFragment2
) : AlertVideoDownloadTask.DownloadCallback {
    override fun onDownloaded(info: Alert, result: String) {
        // The captured alert and the reported alert may be separate objects, so both get the
        // progress value.
        alert.mDownloadTaskProgress = Alert.Companion.downloadProgressSucceed
        info.mDownloadTaskProgress = Alert.Companion.downloadProgressSucceed
        fragment.alertmodel.updateAlert(info)
        // A download that finishes after the user picked another alert is saved but not played;
        // this throws if there is no latest alert.
        if (info.mId == fragment.latestAlertInfo!!.mId && fragment.activity != null && !fragment.activity!!.isFinishing) {
            fragment.startPlayVideo(result, info, false)
            StatisticHelper.onClickAlertVideoEvent(fragment.activity, true)
            // Records the outcome as successful, matching the false passed on the failure path.
            fragment.downloadAlertVideoStatistic(info, true)
        }
    }

    override fun onFailed(info: Alert) {
        alert.mDownloadTaskProgress = Alert.Companion.downloadProgressFailure
        info.mDownloadTaskProgress = Alert.Companion.downloadProgressFailure
        fragment.alertmodel.updateAlert(info)
        // videos on these hosts get a notice instead of the live page
        if (PlatformUtils.isPrivileged() && alert.mVideoUrl?.contains("mi-img.com") == true) {
            fragment.helper.showToastMessage("自2025年7月1日起，使用小米三方登陆的一代机设备将暂停报警列表功能。")
        } else if (PlatformUtils.isPrivileged() && alert.mVideoUrl?.contains("xiaomi.com") == true) {
            fragment.helper.showToastMessage("自2025年7月1日起，使用小米三方登陆的一代机设备将暂停报警列表功能。")
        } else if (info.mId == fragment.latestAlertInfo!!.mId && fragment.activity != null && !fragment.activity!!.isFinishing) {
            fragment.helper.showToast(R.string.CY)
            fragment.toLivePage(info)
            StatisticHelper.onClickAlertVideoEvent(fragment.activity, false)
            fragment.downloadAlertVideoStatistic(info, false)
        }
    }
}
