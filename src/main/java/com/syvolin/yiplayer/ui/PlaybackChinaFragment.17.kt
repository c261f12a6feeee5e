package com.syvolin.yiplayer.ui

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.AdapterView

import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import app.log.AppLog
import java.util.ArrayList

import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.rx.AppState
import app.rx.EventReporter

class PlaybackChinaFragment : BasePlaybackFragment(),
    View.OnClickListener,
    CameraHistorySeekBar.SeekBarListener, CombinedPlayer.ControlListener,
    AdapterView.OnItemClickListener,
    DragSelectionAreaView.DragChangeListener {

    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var yiStatistic: EventReporter

    internal var binding: FragmentPlaybackChinaBinding? = null

    private var sdcardFragment: BaseFragment? = null

    private var fromCloud: Boolean = false
    private var isFreeUser: Boolean = false

    private val mVideoDays = ArrayList<CloudVideoDay>()
    private val cloudImageInfoList = ArrayList<CloudImageInfo>()

    private var uid: String? = null

    override fun setVideoDay(list: ArrayList<CloudVideoDay>) {
        // The list is cleared first so repeated calls replace the days instead of adding to them.
        mVideoDays.clear()
        mVideoDays.addAll(list)
        binding?.recDateView?.setVideoDays(list)

        // The date strip and seek bar are hidden only when there are no days and no pro monitoring
        // plan.
        if (list.isEmpty() && !BaseApplication.getInstance().isFenraTiaPlanActive) {
            binding?.recDateView?.visibility = View.GONE
            binding?.videoSeekBar?.visibility = View.GONE
        } else {
            setCloudViewWithoutPlan()
            binding?.tvStatus?.visibility = View.GONE
        }
    }

    /**
     * This returns false once the binding is gone.
     */
    fun tvCloudSelected() = binding?.tvCloud?.isSelected ?: false

    fun tvSdcardSelected() = binding?.tvSdcard?.isSelected ?: false

    /**
     * The Q03 status and Q16 events are sent before the target screen is chosen, so every click
     * logs them.
     */
    private fun handleCloudAiReminderClick(
        standardPrice: Ref.BooleanRef,
        middle: PlaybackChinaFragment,
        isFreeTrail: Ref.BooleanRef,
        view: View?
    ) {
        yiStatistic.create(BaseApplication.getInstance()).eventId("Q03").with("iotid", uid ?: "")
            .with("status", if (standardPrice.element) "完整版" else "标准版").send()
        yiStatistic.create(BaseApplication.getInstance()).eventId("Q16").with("iotid", uid ?: "").send()

        val intent = Intent().apply {
            if (standardPrice.element) {
                setClass(middle.requireContext(), CloudSeniorGuideActivity::class.java)
                putExtra("isPro", isFreeTrail.element)
                if (isFreeTrail.element) {
                    yiStatistic.create(BaseApplication.getInstance()).eventId("Q03")
                        .with("noclouldalertgoseviceguide", "剩余2天").with("iotid", uid ?: "")
                        .send()
                } else {
                    yiStatistic.create(BaseApplication.getInstance()).eventId("Q03")
                        .with("noclouldalertgoseviceguide", "免费试用中").with("iotid", uid ?: "")
                        .send()
                }
            } else {
                setClass(middle.requireContext(), CloudGuideActivity::class.java)
            }
            // deviceid and fromWhere go to both guide screens.
            putExtra("deviceid", uid ?: "")
            putExtra("fromWhere", "Media")
        }
        middle.startActivity(intent)
    }

    private fun handleCloudPrompt(middle: PlaybackChinaFragment) {
        if (!CloudManager.getInstance().isRegisterUser(uid) || CloudManager.getInstance()
                .hasActiveService(uid ?: "") || BaseApplication.getInstance().isFenraTiaPlanActive
        ) {
            // The list is clickable only for unregistered users or those with a service or a pro
            // plan; everyone else gets the alert views hidden.
            binding?.cloudListView?.setOnItemClickListener { _, _, position, _ ->
                // 云录制列表点击
                try {
                    val li = cloudImageInfoList[position]
                    val time = li.createTime
                    binding?.videoSeekBar?.setCurrentTime(time)
                    // This must come after setCurrentTime, because it reads the progress that call
                    // just set. An out-of-range position is swallowed, and the alert list is still
                    // refreshed.
                    playBackControllerImpl.updateSeekbar(binding?.videoSeekBar?.progress)
                } catch (ignored: Exception) {
                }
                startUpdateAlertTypeList(false)
            }
        } else {
            setCloudViewWithoutPlan()
        }
    }

    /**
     * This runs on the UI thread because it changes views and listeners.
     */
    override fun showCloudPrompt() = runOnUiThread {
        handleCloudPrompt(this@PlaybackChinaFragment)
    }

    override fun showEventLoading() {
        showLoading()
    }

    override fun showPincode() {
        disableButtons(false)
    }

    /**
     * The parent must be a BasePlayerFragment, or the cast throws.
     */
    fun showSdCardAbnormal() = (parentFragment as BasePlayerFragment).showSdCardAbnormal()

    override fun toCloudTab() {
        binding?.tvCloud?.callOnClick()
    }

    private fun setCloudViewWithoutPlan() {
        binding?.rlCloudAiAlertTip?.visibility = View.GONE

        binding?.llAlertSwitch?.visibility = View.GONE
        binding?.llAlert?.visibility = View.GONE
    }

    fun startUpdateAlertTypeList(isLock: Boolean) {
        sdcardFragment?.updateAlertTypeList(isLock)
    }

    fun showCloudAIReminder() {
        // 只在云录制模式下显示 AI 提醒
        if (tvSdcardSelected()) {
            binding?.rlCloudAIReminder?.visibility = View.GONE
            return
        }

        if (!userDataSource.isDeviceOnlineUid(uid ?: "")) {
            binding?.rlCloudAIReminder?.visibility = View.GONE
            return
        }

        // The refs let the click listener read the flags set during this call.
        val standardPrice = Ref.BooleanRef()
        val isFreeTrail = Ref.BooleanRef()

        // The cast requires the parent to be a PlayerFragment, and updateFreeUser has the same
        // requirement.
        isFreeTrail.element = (parentFragment as PlayerFragment).getIsCloudFreeUser() && SecurePreferences.getInstance().getInt("PAGE_SHOWFREETRIAL") == 1

        // 如果已有订阅，则隐藏 AI 提醒
        if (CloudManager.getInstance().hasActiveService(uid ?: "")) {
            binding?.rlCloudAIReminder?.visibility = View.GONE
        } else {
            binding?.tvFreeBuyCloud?.visibility = View.GONE
            binding?.tvStatus?.visibility = View.GONE
            binding?.llNoCloudChina?.visibility = View.GONE
            binding?.llNewUserChina?.visibility = View.GONE

            if (fromCloud) {
                binding?.rlTitle?.visibility = View.VISIBLE
            }

            binding?.recDateView?.visibility = View.GONE
            binding?.videoSeekBar?.visibility = View.GONE
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE

            binding?.rlCloudAIReminder?.visibility = View.VISIBLE
            // 设备是否支持耀眼版套餐
            if (CloudManager.getInstance().isSeniorAlertEnabled(uid ?: "")) {
                binding?.layoutCloudAiReminder?.tvCloudAIReminderTitle?.text =
                    getString(R.string.YK0)
                binding?.layoutCloudAiReminder?.tvCloudAIReminderText?.text =
                    Html.fromHtml(StringFormatUtils.formatHtml(getString(R.string.ZK0)), Html.FROM_HTML_MODE_LEGACY)
                binding?.layoutCloudAiReminder?.tvCloudAIReminder?.text =
                    getString(if (isFreeTrail.element) R.string.dL0 else R.string.cL0)

                yiStatistic.create(BaseApplication.getInstance()).eventId("Q03").with("noclouldalert", "该设备已具备AI识别能力" + if (isFreeTrail.element) "（免费试用）"  else "（去开通）").with("uid", uid ?: "").send()
            } else {
                // standardPrice is true only when the device lacks senior alert support, and it
                // picks the senior guide on click.
                standardPrice.element = true
                binding?.layoutCloudAiReminder?.tvCloudAIReminderTitle?.text =
                    getString(R.string.WK0)
                binding?.layoutCloudAiReminder?.tvCloudAIReminderText?.text =
                    Html.fromHtml(StringFormatUtils.formatHtml(getString(R.string.XK0)))
                binding?.layoutCloudAiReminder?.tvCloudAIReminder?.text = getString(R.string.cL0)

                yiStatistic.create(BaseApplication.getInstance()).eventId("Q03").with("noclouldnoalert", "完整事件视频录制，离线可观看（去开通）").with("uid", uid ?: "").send()
            }
            binding?.layoutCloudAiReminder?.tvCloudAIReminder?.setOnClickListener {
                handleCloudAiReminderClick(standardPrice, this@PlaybackChinaFragment, isFreeTrail, it)
            }
        }
    }

    fun updateFreeUser() {
        isFreeUser = (parentFragment as PlayerFragment).getIsFreeUser()
    }

    /**
     * Unlike the casts above, this one is guarded, so it does nothing without a PlayerFragment
     * parent.
     */
    fun updateOrderPayRemind() {
        if (parentFragment != null && parentFragment is PlayerFragment) {
            (parentFragment as PlayerFragment).updateOrderPayRemind()
        }
    }

    /**
     * endTime is a count of remaining seconds. For example, 90061 gives 1 day, 1 h, 1 min and 1 s.
     * Zero units are left out, so 0 shows only the prefix and suffix.
     */
    fun startCount(endTime: Long) {
        var endTime = endTime

        val days = (endTime / (60 * 60 * 24)).toInt()
        endTime %= (60 * 60 * 24).toLong()
        val hours = (endTime / (60 * 60).toInt()).toInt()
        endTime %= (60 * 60).toLong()
        val min = (endTime / 60).toInt()
        endTime %= 60
        val second = endTime.toInt()
        val sb = StringBuilder()
        sb.append(getString(R.string.CB1))

        if (days > 0) {
            sb.append(getString(R.string.yB1, Integer.valueOf(days)))
        }
        if (hours > 0) {
            sb.append(getString(R.string.AB1, Integer.valueOf(hours)))
        }
        if (min > 0) {
            sb.append(getString(R.string.BB1, Integer.valueOf(min)))
        }
        if (second > 0) {
            sb.append(getString(R.string.DB1, Integer.valueOf(second)))
        }
        sb.append(getString(R.string.zB1))
        binding?.cloudTempTip?.text = sb.toString()
    }

    /**
     * 使用二分法，从时间戳中找到离该时间最近的位置
     */
    override fun updateImagePosition() {
        if (binding?.videoSeekBar == null) {
            return
        }
        binding?.videoSeekBar?.let {
            val seekBarTime = it.progress
            AppLog.log(
                TAG,
                "updateImagePosition time:$seekBarTime"
            )
            // Nothing is selected when the seek bar is at or before zero or there are no cloud
            // images, so the list keeps its current position.
            if (seekBarTime <= 0L || cloudImageInfoList.isNullOrEmpty()) {
                return
            }
            // The search relies on cloudImageInfoList being ordered newest first (createTime
            // descending); with any other order it lands on the wrong row.
            var start = 0
            var end = cloudImageInfoList.size - 1
            var offset = 0
            do {
                offset = (start + end) / 2
                val time = cloudImageInfoList[offset].createTime
                // Once the probe reaches the last candidate, that row is taken; a single-entry
                // list always selects index 0.
                if (offset == end) {
                    binding?.cloudImageListView?.setSelection(end)
                    break
                }

                // An entry older than the seek time lies further down the list, so the search
                // moves toward lower indices.
                if (time < seekBarTime) {
                    end = offset - 1
                } else if (time >= seekBarTime) {
                    start = offset + 1
                    // start is at most end here, so the index is valid. The selection is the last
                    // entry whose time is at or after the seek time. For example, with times [50,
                    // 40, 30, 20] and seek 35, offset 1 (40) is picked because the next entry (30)
                    // is at or before 35.
                    if (cloudImageInfoList[start].createTime <= seekBarTime) {
                        binding?.cloudImageListView?.setSelection(offset)
                        break
                    }
                }
            } while (start <= end)
        }
    }

}
