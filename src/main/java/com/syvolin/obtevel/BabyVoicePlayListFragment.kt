/*
 * Shows a bottom-anchored dialog that lists baby voice recordings and controls their playback on a
 * camera through its command helper. Playback state is polled: onResume starts a HandlerThread
 * whose handler asks the device for its music status every three seconds (MSG_GETMUSICSTATUS).
 * While the device reports status 1, it also advances the on-screen progress once a second
 * (MSG_UPDATEMUSICSTATUS). The voice list, playingIndex, voice and playingStatus are shared
 * between the handler thread, camera callbacks and the main thread, and UI changes go through
 * runOnUiThread. onCreate must run first because it builds the camera and command helper every
 * later call uses, and onPause tears down the handler thread that onResume rebuilds.
 */
package com.syvolin.obtevel

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tutk.IOTC.AVIOCTRLDEFs
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.syvolin.obtevel.databinding.FragmentBabyVoicePlayListBinding
import com.syvolin.obtevel.voice.BabyVoice
import com.syvolin.obtevel.voice.BabyVoiceActivity
import com.syvolin.obtevel.voice.BabyVoiceManager
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DensityUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.log.AntsLog
import app.obtevel.util.LogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Timer
import javax.inject.Inject
import app.rx.CameraService

/**
 * 播放列表
 */
class BabyVoicePlayListFragment : DialogFragment(), View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Also used as the fragment tag by show(manager).
     */
    private var TAG = "BabyVoicePlayListFragment"
    private var nextId = -1
    /**
     * Index into babyVoiceList of the selected or playing voice, or -1 before any choice; the
     * adapter compares each row position with it.
     */
    private var playingIndex = -1
    private var updateTimer: Timer? = null
    /**
     * Voice the device last reported, looked up by the id in the status response; set back to null
     * when the lookup finds no record or a record with id 0.
     */
    private var voice: BabyVoice? = null

    @Inject
    lateinit var antsManager: CameraProvider


    @Inject
    lateinit var voiceManager: BabyVoiceManager
    private var uid: String? = null

    /**
     * Adapter data; getRecordingList refills it in place so the adapter keeps the same list
     * reference.
     */
    private val babyVoiceList = ArrayList<BabyVoice>()
    /**
     * Pads to two digits, so 5 formats as "05" and 12 as "12".
     */
    private val format = DecimalFormat("00")

    private var binding: FragmentBabyVoicePlayListBinding? = null
    /**
     * Last status response; status 1 is treated as playing. MSG_UPDATEMUSICSTATUS dereferences it
     * with !!, which holds because that message is first sent only after a response is stored
     * here.
     */
    private var playingStatus: AVIOCTRLDEFs.SMsAVIoctrlBabyMusicResp? = null
    /**
     * Filled once by the device-info request in onCreate.
     */
    private var deviceStatus: AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp? = null

    private val UPDATE_INTERVAL = 2
    val MSG_GETMUSICSTATUS = 1010
    private val MSG_UPDATEMUSICSTATUS = 1011
    /**
     * Delay in milliseconds between status polls.
     */
    private val MUSIC_UPDATE_INTERVAL = 3000L
    lateinit var antsCamera: AntsCamera

    lateinit var deviceCommander: CameraCommandHelper

    @Inject
    lateinit var devicesManager: CameraService

    /**
     * Subscriptions made with this scope are disposed at ON_PAUSE, so onResume subscribes again
     * each time.
     */
    val scopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_PAUSE)
    }

    private var handlerThread: HandlerThread? = null
    /**
     * Assigned in onResume and bound to the current handlerThread's looper; onPause and the click
     * handlers use it, so onResume must have run first.
     */
    lateinit var handler: Handler

    lateinit var playListAdapter: PlayListAdapter

    /**
     * Asks the device what it is playing and reconciles. A known voice updates the UI and starts
     * one-second ticks; an unknown one makes the device play the first list entry. Returns at once
     * when the camera is disconnected, but the handler still reschedules the next poll.
     */
    private fun getMusicStatus() {
        if (!antsCamera.isConnected) {
            return
        }
        Log.d(TAG, "get music status")
        deviceCommander.getBabyDeviceMusicStatus(object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyMusicResp> {
            override fun onResult(resp: AVIOCTRLDEFs.SMsAVIoctrlBabyMusicResp) {
                Log.d(TAG, "get music status return ${resp.voiceId}   ${resp.status}")
                try {
                    // Hides the loading indicator that the play button shows.
                    activity?.runOnUiThread {
                        //消除loading
                        (activity!! as BaseActivity).dismissLoading()
                    }
                    playingStatus = resp
                    if (!TextUtils.isEmpty(resp.voiceId)) {
                        // blockingGet waits for the lookup on the thread that delivered this
                        // response; a voiceId that is not numeric throws in toLong and lands in
                        // the catch below.
                        voice = voiceManager.getVoice(resp.voiceId.toLong(), false)?.blockingGet()
                    }
                    //找不到音频记录改播放列表
                    if (voice == null || voice!!.id == 0L) {
                        voice = null
                        // Drops the queued poll so polling resumes only when the device accepts
                        // the play command below; with an empty list no new poll is sent.
                        handler.removeMessages(MSG_GETMUSICSTATUS)
                        if (babyVoiceList.size > 0) {
                            playingIndex = 0
                            // Command 1 with the first entry's id starts playback from the top of
                            // the list.
                            deviceCommander.setBabyDeviceMusicStatus(AVIOCTRLDEFs.SMsAVIoctrlBabyMusic(1, babyVoiceList[playingIndex].id.toString()), object : CameraCommandHelper.OnCommandResponse<String> {
                                override fun onResult(result: String?) {
                                    playListAdapter.notifyDataSetChanged()
                                    // Restarts the polling loop that was stopped above.
                                    handler.sendEmptyMessage(MSG_GETMUSICSTATUS)
                                }

                                override fun onError(code: Int) {

                                }
                            })
                        }
                    } else {
                        // Converts device progress to seconds, e.g. a progress of 500 gives 500 *
                        // 64 / 1000 = 32.
                        var secondPlayed = (resp.progress * 64 / 1000.0f).toInt()
                        //update player UI
                        updateMusicStatus(secondPlayed)
                        // Clears any pending tick so only one tick chain runs at a time.
                        handler.removeMessages(MSG_UPDATEMUSICSTATUS)
                        if (playingStatus!!.status == 1) {
                            // The next tick carries the following second in arg1, one second
                            // later.
                            handler.sendMessageDelayed(handler.obtainMessage(MSG_UPDATEMUSICSTATUS, secondPlayed + 1, 0), 1000)
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(i: Int) {
                LogHelper.error(TAG, "AntsCamera getBabyDeviceMusicStatus return  " + i)
            }
        })
    }

    /**
     * Loads the voices, then replaces the list and refreshes the adapter on the main thread; the
     * result is dropped if the fragment pauses first.
     */
    private fun getRecordingList() {
        voiceManager.getVoices(false)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe { t: List<BabyVoice>? ->
                    AntsLog.d("getRecordingList", "------getRecordingList ${t!!.size}")
                    babyVoiceList.clear()
                    babyVoiceList.addAll(t)
                    playListAdapter.notifyDataSetChanged()
                }
    }

    private fun getTime(longtime: Int): String {
        var min: Int = longtime / 60
        var sec: Int = longtime % 60
        // For example, 125 gives "02:05" and 9 gives "00:09". The minute part is padded to two
        // digits.
        return "${format.format(min)}:${if (sec > 9) sec.toString() else "0${sec}"}"
    }

    /**
     * Runs on the UI thread and does nothing until both a voice and a status are known. The
     * elapsed time is capped at the voice length, e.g. time 185 with a 180-second voice shows
     * 03:00 and 100%.
     */
    private fun updateMusicStatus(time: Int) {
        activity?.runOnUiThread {
            if (voice == null || playingStatus == null) return@runOnUiThread
            var secondPlayed = if (time >= voice!!.playDuration) voice!!.playDuration else time
            Log.d(TAG, "get music ${voice!!.name} status: ${playingStatus!!.status}")
            // The name and end time are rewritten only when the reported voice sits at a different
            // index; a voice absent from the list gives indexOf -1, so playingIndex becomes -1.
            if (playingIndex != babyVoiceList.indexOf(voice!!)) {
                binding?.tvPlayVoiceName?.text = voice!!.name
                binding?.tvEndTime?.text = format.format(voice!!.playDuration / 60) + ":" + format.format(voice!!.playDuration % 60)
                playingIndex = babyVoiceList.indexOf(voice!!)
            }


            binding?.tvStartTime?.text = format.format(secondPlayed / 60) + ":" + format.format(secondPlayed % 60)
            // Percent of the voice played, e.g. 45 of 180 seconds gives 25.
            binding?.progressBar?.progress = (secondPlayed * 1.0f / voice!!.playDuration * 100).toInt()
            // The adapter reads this selected state to pick the playing or paused row style, hence
            // the refresh after it.
            binding?.ivVoicePlay?.setSelected(playingStatus!!.status == 1)
            playListAdapter.notifyDataSetChanged()
        }
    }


    override fun onClick(v: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must precede any use of the injected managers below.
        ComponentHolder.appComponent.injectBabyVoicePlayListFragment(this)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        // Requires a "uid" argument that findDevice resolves to a device; otherwise the !! calls
        // throw.
        uid = arguments!!.getString("uid")
        antsCamera = antsManager.createCamera(antsManager.getP2PDevice(devicesManager.findDevice(uid!!)!!.uid))
        deviceCommander = antsCamera.commandHelper

        // Device info is requested once per creation; the response is only stored.
        deviceCommander.getBabyDeviceInfo(object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp> {
            override fun onResult(resp: AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp) {
                deviceStatus = resp
            }

            override fun onError(i: Int) {

            }
        })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBabyVoicePlayListBinding.inflate(inflater, container, false)
        return binding?.root
    }


    /**
     * Selects the tapped row, shows its name and length, and tells the device to play it (command
     * 1). The play icon is marked selected on a later frame via post.
     */
    override fun onItemClick(view: View?, position: Int) {

        val selectedVoice = babyVoiceList[position]
        playingIndex = position

        binding?.tvPlayVoiceName?.text = selectedVoice.name
        binding?.tvEndTime?.text = getTime(selectedVoice.playDuration)

        deviceCommander.setBabyDeviceMusicStatus(AVIOCTRLDEFs.SMsAVIoctrlBabyMusic(1, babyVoiceList[playingIndex].id.toString()), object : CameraCommandHelper.OnCommandResponse<String> {
            override fun onResult(resp: String?) {
                playListAdapter.notifyDataSetChanged()
            }

            override fun onError(code: Int) {

            }
        })
        binding?.ivVoicePlay?.post {
            binding?.ivVoicePlay?.setSelected(true)
        }
    }

    /**
     * Cancels the timer, discards all pending polls and ticks before quitting the thread, and
     * nulls the thread so onResume starts a fresh one.
     */
    override fun onPause() {
        super.onPause()
        if (updateTimer != null) {
            updateTimer!!.cancel()
            updateTimer = null
        }
        handler.removeCallbacksAndMessages(null)
        if (handlerThread != null) {
            handlerThread!!.quit()
            handlerThread = null
        }
    }

    /**
     * Reloads the list, starts a new handler thread and handler, kicks off polling immediately,
     * and reads the player mode.
     */
    override fun onResume() {
        super.onResume()
        getRecordingList()
        if (handlerThread == null) {
            handlerThread = HandlerThread("handler")
        }
        handlerThread!!.start()
        handler = object : Handler(handlerThread!!.getLooper()) {
            override fun handleMessage(msg: Message) {
                val what = msg.what
                if (what == MSG_GETMUSICSTATUS) {
                    getMusicStatus()
                    // Polls repeat on a fixed delay regardless of whether the request got an
                    // answer.
                    handler.sendEmptyMessageDelayed(MSG_GETMUSICSTATUS, MUSIC_UPDATE_INTERVAL)
                } else if (what == MSG_UPDATEMUSICSTATUS) {
                    val secondPlayed = msg.arg1
                    updateMusicStatus(secondPlayed)
                    //如果声音还在播放，继续安排UI更新进度条，只有进度全部走完，才需要查询一下状态
                    if (playingStatus!!.status == 1) {
                        handler.sendMessageDelayed(handler.obtainMessage(MSG_UPDATEMUSICSTATUS, secondPlayed + 1, 0), 1000)
                        // Once the next second would pass the voice length, an immediate poll asks
                        // what the device moved on to. For example, with a 180-second voice, the
                        // tick at 180 schedules 181 and also polls.
                        if (voice != null && secondPlayed + 1 > voice!!.playDuration) {
                            handler.sendEmptyMessage(MSG_GETMUSICSTATUS)
                        }
                    }

                }
            }
        }
        handler.sendEmptyMessage(MSG_GETMUSICSTATUS)

        voiceManager.getDeviceMode(uid!!, voiceManager.userManager.getUserService().geAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe { t: Int? ->
                    if (t!! == 2) {
                        binding?.playerMode?.setSelected(false)
                    } else if (t == 1) {
                        binding?.playerMode?.setSelected(true)
                    }
                }

    }

    /**
     * Pins the dialog window to the bottom at full width and a fixed height, with no padding, and
     * lets a tap outside cancel it.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (window != null) {
            dialog!!.setCanceledOnTouchOutside(true)
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.play_list_background)))
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.play_list_height)
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created here, and its click listener is this fragment's onItemClick.
        binding?.rvVoiceList?.setLayoutManager(LinearLayoutManager(activity))
        binding?.rvVoiceList?.apply {
            playListAdapter = PlayListAdapter()
            playListAdapter.setItemClickListener(this@BabyVoicePlayListFragment)
            adapter = playListAdapter
        }
        binding?.back?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        binding?.playerMode?.setOnClickListener {
            // Flips the mode button and saves the matching mode, 1 for selected and 2 for
            // unselected, as onResume reads it; the save result is ignored.
            binding?.playerMode?.isSelected = !(binding?.playerMode?.isSelected ?: false)
            voiceManager.setDeviceMode(uid!!,
                    if (binding?.playerMode?.isSelected == true) 1 else 2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(object : Consumer<Boolean> {
                        override fun accept(t: Boolean?) {

                        }

                    })
            // Asks the device to sync from the server with argument 3 once the mode is toggled.
            antsCamera.commandHelper.triggerDeviceSyncInfoFromServer(3, null)
        }
        // The play icon's selected state is the play/pause toggle. When unselected it sends
        // command 1 to play, and when selected it sends 0. With no choice yet it starts from index
        // 0.
        binding?.ivVoicePlay?.setOnClickListener {
            if (babyVoiceList.isEmpty()) return@setOnClickListener
            (activity!! as BaseActivity).showLoading()
            if (playingIndex == -1) {
                playingIndex = 0
            }
            // Both message types are cleared so no stale tick or poll overlaps the command; the
            // poll sent below restarts the cycle.
            handler.removeMessages(MSG_UPDATEMUSICSTATUS)
            handler.removeMessages(MSG_GETMUSICSTATUS)
            deviceCommander.setBabyDeviceMusicStatus(AVIOCTRLDEFs.SMsAVIoctrlBabyMusic(if (!it.isSelected) 1 else 0, babyVoiceList[playingIndex].id.toString()),
                    object : CameraCommandHelper.OnCommandResponse<String> {
                        override fun onResult(resp: String?) {
                            playListAdapter.notifyDataSetChanged()
                        }

                        override fun onError(code: Int) {
                        }
                    })
            // The icon flips at once rather than waiting for the device's reply.
            it.isSelected = !it.isSelected
            handler.sendEmptyMessage(MSG_GETMUSICSTATUS)

        }
        binding?.ivPlaySet?.setOnClickListener {
            val intent = Intent(context, BabyVoiceActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Builds a centered 270 x 198 dp confirmation dialog. Its check box starts checked, and
     * confirm stores "alert_when_play_music" as the inverse of the check state, so a checked box
     * stores false.
     */
    fun playMusicConfirmDialog() {
        //创建对话框
        val dialog = Dialog(context!!)
        //设置布局
        val view = (context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_play_music_confirm, null)
        //取消按钮
        val cancelBtn = view.findViewById<TextView>(R.id.tv_cancel)
        //播放按钮
        val confirmBtn = view.findViewById<TextView>(R.id.tv_confirm)
        val checkBtn = view.findViewById<ImageView>(R.id.iv_check)
        checkBtn.isSelected = true
        checkBtn.setOnClickListener { checkBtn.isSelected = !checkBtn.isSelected }
        cancelBtn.setOnClickListener { dialog.dismiss() }
        confirmBtn.setOnClickListener {
            SecurePreferences.getDefault().putBoolean("alert_when_play_music", !checkBtn.isSelected)
        }
        dialog.setContentView(view)
        //设置窗体属性
        val window: Window = dialog.window!!
        val wl: WindowManager.LayoutParams = window.attributes
        wl.gravity = Gravity.CENTER
        wl.width = DensityUtils.dpToPxInt(270f, context!!)
        wl.height = DensityUtils.dpToPxInt(198f, context!!)
        wl.horizontalMargin = 0f
        window.attributes = wl
        window.setBackgroundDrawableResource(R.drawable.bg_confirm_dialog)
        //显示对话框
        dialog.show()
    }

    /**
     * Uses TAG as the fragment tag.
     */
    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    /**
     * Routes through a new transaction so the override below runs.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        var ft = manager.beginTransaction();
        show(ft, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        var nRet = super.show(transaction, tag)
        // Runs the transaction now, so the dialog is added by the time show returns.
        fragmentManager?.executePendingTransactions()
        return nRet
    }

    /**
     * Draws one of three row states. The current row while the play icon is selected shows the
     * playing icon and colored current text. The current row otherwise shows the paused icon.
     * Every other row shows its number and duration.
     */
    inner class PlayListAdapter : BaseRecyclerAdapter(R.layout.item_play_list) {
        override fun getItemCount(): Int {
            return babyVoiceList.size
        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            val voice = babyVoiceList[position]
            // Row numbers are 1-based, so position 0 shows "1".
            holder?.getTextView(R.id.tv_index)?.text = (position + 1).toString()
            if (position == playingIndex && binding?.ivVoicePlay?.isSelected == true) {
                holder?.getImageView(R.id.iv_playing)?.visibility = View.VISIBLE
                holder?.getImageView(R.id.iv_paused)?.visibility = View.GONE
                holder?.getTextView(R.id.tv_index)?.visibility = View.GONE
                holder?.getTextView(R.id.tv_duration)?.visibility = View.GONE
                holder?.getTextView(R.id.tv_current)?.visibility = View.VISIBLE
                holder?.getTextView(R.id.tv_current)?.setTextColor(resources.getColor(R.color.play_list_playing))
            } else if (position == playingIndex) {
                holder?.getImageView(R.id.iv_playing)?.visibility = View.GONE
                holder?.getImageView(R.id.iv_paused)?.visibility = View.VISIBLE
                holder?.getTextView(R.id.tv_index)?.visibility = View.GONE
                holder?.getTextView(R.id.tv_duration)?.visibility = View.GONE
                holder?.getTextView(R.id.tv_current)?.visibility = View.VISIBLE
                holder?.getTextView(R.id.tv_current)?.setTextColor(resources.getColor(R.color.play_list_paused))

            } else {
                holder?.getImageView(R.id.iv_playing)?.visibility = View.GONE
                holder?.getImageView(R.id.iv_paused)?.visibility = View.GONE
                holder?.getTextView(R.id.tv_index)?.visibility = View.VISIBLE
                holder?.getTextView(R.id.tv_duration)?.visibility = View.VISIBLE
                holder?.getTextView(R.id.tv_current)?.visibility = View.GONE
            }
            holder?.getTextView(R.id.tv_voice_name)?.text = voice.name
            holder?.getTextView(R.id.tv_duration)?.text = getTime(voice.playDuration)
            holder?.getTextView(R.id.tv_modified_time)?.text = DateUtil2.formatDateByLocale(voice.modifiedTime)
        }

    }
}
