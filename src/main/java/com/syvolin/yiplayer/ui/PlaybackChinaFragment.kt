package com.syvolin.yiplayer.ui

import androidx.lifecycle.Observer
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.AlertInfo
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import kotlin.jvm.internal.FunctionAdapter
import player2.ResultCallback
import videodownload.VideoDownloadTask

class PlaybackChinaFragment {

    //全天删除的回调
    internal class AllDayDeleteDialogListener(
        private val fragment: PlaybackChinaFragment,
        private val video: CloudVideoDay
    ) :
        DialogClickListener {
        /**
         * The left button confirms deleting the whole day's videos; the right button does nothing.
         */
        override fun onLeftClick(dialog: SimpleDialogFragment) {
            fragment.doAllDayVideoDelete(video)
        }

        override fun onRightClick(dialog: SimpleDialogFragment) {}

    }

    private class VideoDownloadCallback internal constructor(
        private val oldAlertInfo: AlertInfo,
        private val fragment: PlaybackChinaFragment,
        private val downListener: VideoDownloadTask.DownloadCallback
    ) : ResultCallback<AlertInfo> {
        override fun onSuccess(alertInfo: AlertInfo) {
            // An equal result means no newer alert came back, so loading stops, progress is set to
            // 4 and a message shows instead of downloading.
            if (alertInfo == oldAlertInfo) {
                fragment.mActivity.dismissLoading()
                oldAlertInfo.videoDownloadTaskProgress = 4
                PlayerComponentHolder.getCameraInterface().updateAlert(oldAlertInfo)
                fragment.helper.showMessage(R.string.uW)
                return
            }
            // The file is saved to the old alert's local path, but the URL comes from the returned
            // alert.
            val path = oldAlertInfo.getVideoLocalPath(fragment.activity)
            val task = VideoDownloadTask(alertInfo, fragment.mActivity, downListener)
            task.execute(alertInfo.alertVideoUrl, path)
        }

        override fun onFailure() {
            fragment.mActivity.dismissLoading()
            // Failure leaves the same stored state as an unchanged result: loading dismissed,
            // progress 4, alert saved.
            oldAlertInfo.videoDownloadTaskProgress = 4
            PlayerComponentHolder.getCameraInterface().updateAlert(oldAlertInfo)
            fragment.helper.showMessage(R.string.NZ0)
        }
    }

    //服务升级提示弹窗的回调
    private class UpdateTipCallback
    (private val fragment: ColorfulCloudTipFragment, private val parentFragment: PlaybackChinaFragment) :
        ColorfulCloudTipFragment.ClickListener {

        override fun onCloseClicked() {
            // Which event key is sent on close depends on whether cloud playback is active.
            parentFragment.onEventWithNoParam(
                if (parentFragment.isCloudPlayBack)
                "Q02"
            else
                "L204"
            )
        }

        override fun onShown() {
            // Title, note and note2 each pick their text by whether the cloud tab is selected.
            fragment.setTitle(
                if (parentFragment.binding?.tvCloud?.isSelected == true) parentFragment.getString(
                    R.string.eL0
                ) else parentFragment.getString(R.string.te)
            )
            val deviceName = StringBuilder()
            // Only non-ball cameras with an active service and senior alerts enabled are listed.
            for (device in parentFragment.deviceDataSource.getDeviceList()) {
                if (!device.isBallCamera && CloudManager.getInstance().hasActiveService(
                        device.uid ?: ""
                    ) && CloudManager.getInstance().isSeniorAlertEnabled(device.uid ?: "")
                ) {
                    // The separator goes only between names, so the list never starts with a
                    // comma.
                    if (deviceName.isNotEmpty()) deviceName.append("，")
                    deviceName.append(device.nickName)
                }
            }
            fragment.setNote(
                if (parentFragment.binding?.tvCloud?.isSelected == true) StringFormatUtils.format3(
                    parentFragment.getString(
                        R.string.fL0
                    ), deviceName.toString()
                )
                else StringFormatUtils.format3(parentFragment.getString(R.string.GK), deviceName.toString())
            )
            fragment.setNote2(
                if (parentFragment.binding?.tvCloud?.isSelected == true) parentFragment.getString(
                    R.string.gL0
                ) else parentFragment.getString(R.string.eK)
            )
        }
    }

    private class VideoAlertCallback
    (private val oldAlertInfo: AlertInfo, private val fragment: PlaybackChinaFragment) :
        ResultCallback<AlertInfo> {
        override fun onSuccess(alertInfo: AlertInfo) {
            // An equal alert means there is nothing new to play; only a different alert starts
            // playback.
            if (alertInfo == oldAlertInfo) {
                fragment.mActivity.dismissLoading()
                PlayerComponentHolder.getCameraInterface().updateAlert(oldAlertInfo)
                fragment.helper.showMessage(R.string.uW)
                return
            }
            fragment.mActivity.dismissLoading()
            fragment.startPlayVideo("", alertInfo, true);
        }

        override fun onFailure() {
            fragment.mActivity.dismissLoading()
            PlayerComponentHolder.getCameraInterface().updateAlert(oldAlertInfo)
            fragment.helper.showMessage(R.string.NZ0)
        }
    }


    //把函数包装成Observer
    internal class FunctionObserverWrapper(val function: Function1<Any?, Unit>):
        Observer<Any?>, FunctionAdapter{
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        /**
         * Equality and hash follow the wrapped function, so separate wrappers of one function
         * match, e.g. when removing an observer.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else false
        }

        override fun hashCode() = getFunctionDelegate().hashCode()

        override fun onChanged(t: Any?) = function.invoke(t)
    }


}
