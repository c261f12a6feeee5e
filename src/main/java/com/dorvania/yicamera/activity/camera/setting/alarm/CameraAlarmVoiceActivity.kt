/*
 * Lets the user choose, preview and set the alarm sound a camera plays, and turn the camera's
 * double-beep playback setting on or off. onCreate finds the device from the "uid" extra and gets
 * its camera handle. It then reads the device info to set the switch and loads the voice list from
 * the server. Choosing a row fetches that voice's file URL and MD5, sends them to the camera, and
 * polls the camera every two seconds until it reports success or failure. Previewing asks the
 * camera to play the sound and, when a URL exists, also plays it on the phone. The adapter draws
 * each row from the shared fields mAlarms, currentAlarmVoice, uploadedFlag and cameraVoicePackage.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.bean.AlarmVoiceLanguage
import com.dorvania.yicamera.bean.CameraVoicePackage
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.bean.VoicePackage
import com.dorvania.yicamera.databinding.ActivityCameraAlarmVoiceBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.view.RecyclerViewNoLastDivider
import com.dorvania.yicamera.view.zjSwitch
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tutk.IOTC.AVIOCTRLDEFs
import com.uber.autodispose.AutoDispose
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.camera.sdk.AlarmType
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import app.api.ApiRequests
import app.voice.VoiceRecordManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CameraAlarmVoiceActivity : SimpleBarRootActivity(), com.dorvania.yicamera.view.OnSwitchChangedListener {

    private val TAG = "CameraVoicePackage"
    private var binding: ActivityCameraAlarmVoiceBinding? = null
    /**
     * Rows shown by VoiceListAdapter; stays null until getAlarmVoices succeeds, so the list
     * reports zero items before that.
     */
    private var mAlarms: ArrayList<VoicePackage>? = null
    /**
     * Package being previewed right now; its row shows a selected play icon, and bindAlarmVoice
     * reports a new selection to the server only while this is non-null.
     */
    var currentAlarmVoice: VoicePackage? = null
    /**
     * Taken from the alarm-package response; while false, the user-defined voice can't be
     * previewed or selected.
     */
    private var uploadedFlag: Boolean = false
    /**
     * Custom voice file info, refreshed on every onResume; it picks the upload/change label and is
     * passed to the custom voice screen.
     */
    var cameraVoicePackage: CameraVoicePackage? = null
    /**
     * Status polling started by checkVoiceStatus; it is disposed before a new poll starts, when
     * the camera reports a final state, and in onDestroy.
     */
    private var disposable: Disposable? = null
    var mDeviceInfo: DeviceInfo? = null
    var antsCamera: AntsCamera? = null
    var uid: String? = null

    var swVoiceWarning: zjSwitch? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraAlarmVoiceBinding.inflate(layoutInflater).apply {
            setContentView(root)
            setTitle(R.string.alarm_voice_title)
        }
        // A missing extra or unknown uid finishes the screen, and the return matters because later
        // methods dereference mDeviceInfo with !!.
        uid = intent?.getStringExtra("uid")

        mDeviceInfo = DevicesManager.getInstance().findByUid(uid)
        if (mDeviceInfo == null) {
            Log.e(TAG, "onCreate: uid is null")
            finish()
            return
        }
        antsCamera = CameraFactory.getAntsCameraForDevice(mDeviceInfo!!.toP2PDevice())

        binding?.llAlarmVoice?.setOnClickListener(this)
        // The row's indicator view is cast directly, so the layout must supply a zjSwitch there or
        // this throws.
        swVoiceWarning = binding?.llAlarmVoice?.indicatorView as zjSwitch
        swVoiceWarning?.setOnSwitchChangedListener(this)

        binding?.rvVoice?.layoutManager = LinearLayoutManager(this)
        binding?.rvVoice?.addItemDecoration(RecyclerViewNoLastDivider(2, resources.getColor(R.color.divider_color)))
        binding?.rvVoice?.adapter = VoiceListAdapter()

        // Both requests start at once and each calls showLoading, so the first one to finish hides
        // the loading view.
        getAntsCameraInfo()
        getAlarmVoices()
    }

    /**
     * Reads the camera's device info and treats double_bip_playback == 1 as enabled; that value
     * sets the switch and shows or hides the voice list. UI work goes through runOnUiThread
     * because the callback thread is not guaranteed. A null response or an error only hides the
     * loading view, and the switch stays as it was.
     */
    fun getAntsCameraInfo() {
        showLoading()
        antsCamera?.commandHelper?.getDeviceInfo(object: CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
            override fun onResult(msgGetSdStatusResp: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                dismissLoading()
                if (msgGetSdStatusResp != null) {
                    val enable = msgGetSdStatusResp.double_bip_playback == 1
                    runOnUiThread {
                        swVoiceWarning?.setChecked(enable)
                        binding?.tvVoice?.visibility = if (enable) View.VISIBLE else View.GONE
                        binding?.llVoice?.visibility = if (enable) View.VISIBLE else View.GONE
                    }
                }
            }

            override fun onError(errorCode: Int) {
                dismissLoading()
            }
        })
    }

    /**
     * Sends 1 or 0 with no callback, so the list appears or hides at once whatever the camera
     * answers. onClick also calls this with the negated switch state.
     */
    override fun onSwitchChanged(switchView: zjSwitch?, status: Boolean) {
        if (switchView == swVoiceWarning) {
            antsCamera?.commandHelper?.setDoubleBipPlayback(if (status) 1 else 0, null)
            binding?.tvVoice?.visibility = if (status) View.VISIBLE else View.GONE
            binding?.llVoice?.visibility = if (status) View.VISIBLE else View.GONE
        }
    }

    /**
     * Loads the server's voice packages, trims them into the rows to show, adds a local default
     * row, sorts them, and adds localized names from resources.
     */
    private fun getAlarmVoices() {
        showLoading()
        ApiRequests.getAlarmPackages(mDeviceInfo!!.showDid)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                uploadedFlag = it?.optBoolean("uploadedFlag") ?: false
                val data = it?.optString("data")
                // Gson returns null for null or empty data, which sends this into the else branch.
                val alarms = Gson().fromJson<ArrayList<VoicePackage>>(data, object : TypeToken<ArrayList<VoicePackage>>() {}.type)
                // With more than five items, for example eight at indexes 0..7, it keeps 0, 1 and
                // 2. It then adds item 4 under the fifth-voice name and item 7 under the custom
                // name, which gives five rows before the default is added.
                if (alarms != null && alarms.size > 5) {
                    mAlarms = ArrayList(alarms.subList(0, 3))
                    val voicePackage: VoicePackage = alarms[4]
                    voicePackage.vaName = getString(R.string.alarm_voice_fifth_name)
                    mAlarms?.add(voicePackage)
                    val voicePackageCustom = alarms[alarms.size - 1]
                    voicePackageCustom.vaName = getString(R.string.alarm_voice_custom_name)
                    mAlarms?.add(voicePackageCustom)
                } else {
                    mAlarms = ArrayList(alarms)
                }

                // A default row is always added locally on top of the server list, then everything
                // is ordered by VoicePackage's own comparison.
                val voicePackage = VoicePackage()
                voicePackage.vaName = getString(R.string.alarm_voice_default_name)
                mAlarms?.add(voicePackage)

                mAlarms?.sort()
                try {
                    // A localized name is used only when vaKey is a valid index into the string
                    // array; rows outside that range keep only vaName.
                    val resNames = resources.getStringArray(R.array.alarm_voice_names)
                    mAlarms?.forEach { voicePackage ->
                        if (voicePackage.vaKey < resNames.size) {
                            voicePackage.resName = resNames[voicePackage.vaKey]
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                binding?.rvVoice?.adapter?.notifyDataSetChanged()
                dismissLoading()
            }, {
                it?.printStackTrace()
                dismissLoading()
            })
    }

    /**
     * Tapping the switch row flips the switch state through onSwitchChanged. The custom button
     * opens the custom voice screen with request code 10004, which onActivityResult checks for.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id) {
            R.id.VP -> {
                onSwitchChanged(swVoiceWarning!!, !swVoiceWarning!!.isChecked)
            }
            R.id.tvCustomVoicePackage -> {
                val intent = Intent(this@CameraAlarmVoiceActivity, CameraAlarmVoiceCustomActivity::class.java)
                intent.putExtra("uid", uid)
                intent.putExtra("model", cameraVoicePackage)
                startActivityForResult(intent, 10004)
            }
        }
    }

    /**
     * Marks the row as playing and has the camera play the sound, choosing the AlarmType at index
     * vaKey. It also sets a six-second fallback that clears the playing state. For a non-empty URL
     * it plays locally as well, and completion or error cancels the fallback early. The default
     * voice passes an empty URL, so only the camera plays it and only the timer ends the preview.
     */
    private fun startPlay(url: String, md5: String, voicePackage: VoicePackage) {
        currentAlarmVoice = voicePackage
        runOnUiThread { binding?.rvVoice?.adapter?.notifyDataSetChanged() }
        antsCamera?.commandHelper?.playDeviceAlarmVoice(url, md5, AlarmType.values()[voicePackage.vaKey])
        handler?.postDelayed({
            currentAlarmVoice = null
            binding?.rvVoice?.adapter?.notifyDataSetChanged()
            dismissLoading()
        }, 6000)
        if (!TextUtils.isEmpty(url)) {
            VoiceRecordManager.playAlarmVoice(url,
                MediaPlayer.OnPreparedListener {
                    runOnUiThread { binding?.rvVoice?.adapter?.notifyDataSetChanged() }
                },
                MediaPlayer.OnCompletionListener {
                    currentAlarmVoice = null
                    runOnUiThread {
                        binding?.rvVoice?.adapter?.notifyDataSetChanged()
                        dismissLoading()
                        // removeCallbacksAndMessages(null) drops every pending task on this
                        // handler, not only the six-second fallback.
                        handler?.removeCallbacksAndMessages(null)
                    }
                },
                MediaPlayer.OnErrorListener { mp, what, extra ->
                    currentAlarmVoice = null
                    runOnUiThread {
                        binding?.rvVoice?.adapter?.notifyDataSetChanged()
                        dismissLoading()
                        handler?.removeCallbacksAndMessages(null)
                    }
                    // Returning true tells MediaPlayer the error is handled, so
                    // OnCompletionListener is not called as well.
                    true
                })
        }
    }

    /**
     * The caller shows the loading view first. On acknowledgement the camera has only accepted the
     * command, so checkVoiceStatus polls until it finishes.
     */
    private fun setAlarmVoice(url: String, md5: String, alarmType: AlarmType) {
        antsCamera?.commandHelper?.setDeviceAlarmVoice(url, md5, alarmType, object: CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
            override fun onResult(msgGetSdStatusResp: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                checkVoiceStatus()
            }

            override fun onError(errorCode: Int) {
                dismissLoading()
            }

        })
    }

    /**
     * Disposing the old subscription keeps a single poll running. The first tick comes after 2000
     * ms and then every 2000 ms, until getAlarmVoiceStatus sees a final state or the AutoDispose
     * scope ends.
     */
    private fun checkVoiceStatus() {
        disposable?.dispose()
        disposable = Observable.interval(2000, 2000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                getAlarmVoiceStatus()
            }
    }

    private fun getAlarmVoiceStatus() {
        antsCamera?.commandHelper?.getAlarmVoiceAccessStatus(object: CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetAlarmVoiceAccessStatusResp> {
            override fun onResult(respVoiceAccessStatus: AVIOCTRLDEFs.SMsgAVIoctrlGetAlarmVoiceAccessStatusResp?) {
                // State 3 counts as success and 2 as failure. Any other state leaves the loading
                // view and the poll running for the next tick.
                if (respVoiceAccessStatus != null && (respVoiceAccessStatus.state == 2 || respVoiceAccessStatus.state == 3)) {
                    dismissLoading()
                    if (respVoiceAccessStatus.state == 3) {
                        // The new state and alarm type are written into mDeviceInfo so the radio
                        // button follows the camera's current alarm type.
                        mDeviceInfo?.alarm_voice_state = respVoiceAccessStatus.state
                        mDeviceInfo?.alarm_voice = respVoiceAccessStatus.currentAlarmType

                        runOnUiThread {
                            getHelper()?.showShortToastById(R.string.alarm_voice_set_success)
                            binding?.rvVoice?.adapter?.notifyDataSetChanged()
                        }

                        bindAlarmVoice()
                    } else {
                        getHelper()?.showShortToastById(R.string.alarm_voice_set_failed)
                    }

                    // Stops the poll once a final state arrives, so no more status requests go
                    // out.
                    if (disposable != null) {
                        if (!disposable!!.isDisposed) {
                            disposable?.dispose()
                        }
                        disposable = null
                    }
                }
            }

            override fun onError(errorCode: Int) {
                dismissLoading()
            }

        })
    }

    /**
     * Finds the row whose vaKey matches the camera's new alarm type. It reports it to the server
     * only when the device, a previewed voice and a matching row all exist, and clears
     * currentAlarmVoice on success. Errors are passed to IgnoreErrorConsumer.
     */
    private fun bindAlarmVoice() {
        val selected = mAlarms?.firstOrNull { it.vaKey == mDeviceInfo?.alarm_voice }
        if (mDeviceInfo != null && currentAlarmVoice != null && selected != null) {
            ApiRequests.setDeviceLanguageType2(mDeviceInfo!!.showDid, selected.vaKey, selected.vaName)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    currentAlarmVoice = null
                }, IgnoreErrorConsumer())
        }
    }

    /**
     * After the custom screen returns RESULT_OK, only uploadedFlag is refreshed here. The custom
     * file info itself is reloaded in onResume.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
            ApiRequests.getAlarmPackages(mDeviceInfo!!.showDid)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    uploadedFlag = it?.optBoolean("uploadedFlag") ?: false
                    binding?.rvVoice?.adapter?.notifyDataSetChanged()
                }, AlarmVoiceLogErrorConsumer())
        }
    }

    inner class VoiceListAdapter: BaseRecyclerAdapter(R.layout.item_alarm_voice) {

        override fun getItemCount(): Int {
            return mAlarms?.size ?: 0
        }

        override fun onBindViewData(holder: BaseRecyclerAdapter.AntsViewHolder?, position: Int) {
            val voicePackage = mAlarms?.get(position)
            // The user-defined row shows the "change" label only when the server says it is
            // uploaded and the custom package has both an MD5 and an upload URL; otherwise it
            // shows "upload".
            if (voicePackage != null && voicePackage.vaKey == AlarmType.L_user_defined.ordinal) {
                val customVoicePackage = cameraVoicePackage
                if (uploadedFlag && customVoicePackage != null && !TextUtils.isEmpty(customVoicePackage.md5Code) && !TextUtils.isEmpty(customVoicePackage.uploadUrl)) {
                    holder?.getTextView(R.id.tvCustomVoicePackage)?.text = getString(R.string.alarm_voice_custom_change)
                } else {
                    holder?.getTextView(R.id.tvCustomVoicePackage)?.text = getString(R.string.alarm_voice_custom_upload)
                }
                holder?.getTextView(R.id.tvCustomVoicePackage)?.visibility = View.VISIBLE
                // The click goes to the activity's onClick, which knows the button by its id.
                holder?.getTextView(R.id.tvCustomVoicePackage)?.setOnClickListener(this@CameraAlarmVoiceActivity)
            } else {
                holder?.getTextView(R.id.tvCustomVoicePackage)?.visibility = View.GONE
            }

            // A localized resource name wins over the server's vaName.
            if (!TextUtils.isEmpty(voicePackage?.resName)) {
                holder?.getTextView(R.id.tvAlarmVoice)?.text = voicePackage?.resName
            } else {
                holder?.getTextView(R.id.tvAlarmVoice)?.text = voicePackage?.vaName
            }

            // The radio button is selected for the camera's current alarm type, and the play icon
            // for the row being previewed.
            holder?.getView(R.id.ivRadio)?.isSelected = mDeviceInfo != null && voicePackage != null && voicePackage.vaKey == mDeviceInfo!!.alarm_voice
            (holder?.getView(R.id.ivPlay) as ImageView?)?.isSelected = currentAlarmVoice != null && voicePackage != null && currentAlarmVoice!!.vaKey == voicePackage.vaKey
            holder?.getView(R.id.ivPlay)?.setOnClickListener {
                // Tapping play on the playing row stops local playback. Otherwise the default
                // voice plays without a file lookup, and the custom voice needs uploadedFlag. Any
                // other voice fetches its file URL first.
                if (currentAlarmVoice != null && voicePackage != null && currentAlarmVoice!!.vaKey == voicePackage.vaKey) {
                    VoiceRecordManager.stopPlayback()
                    currentAlarmVoice = null

                    runOnUiThread { binding?.rvVoice?.adapter?.notifyDataSetChanged() }
                } else {
                    voicePackage?.let {
                        if (voicePackage.vaKey == AlarmType.L_DEFAULT.ordinal) {
                            startPlay("", "", voicePackage)
                        } else {
                            if (!uploadedFlag && voicePackage.vaKey == AlarmType.L_user_defined.ordinal) {
                                getHelper()?.showShortToastById(R.string.alarm_voice_custom_not_uploaded)
                            } else {
                                playAlarmVoiceFile(voicePackage)
                            }
                        }
                    }
                }
            }
            // Selecting a voice follows the same split. The default sends an empty URL and MD5
            // straight to the camera, and any other voice fetches its file and then sets it.
            holder?.getView(R.id.ivRadio)?.setOnClickListener {
                if (voicePackage != null && voicePackage.vaKey == AlarmType.L_user_defined.ordinal) {
                    if (uploadedFlag) {
                        getAlarmVoiceFile(voicePackage)
                    } else {
                        getHelper()?.showShortToastById(R.string.alarm_voice_custom_not_uploaded)
                    }
                } else {
                    if (voicePackage != null && voicePackage.vaKey == AlarmType.L_DEFAULT.ordinal) {
                        showLoading()
                        setAlarmVoice("", "", AlarmType.values()[voicePackage.vaKey])
                    } else {
                        getAlarmVoiceFile(voicePackage!!)
                    }
                }
            }
        }

    }

    /**
     * Works out the language from the device's voice_package: the last AlarmVoiceLanguage whose
     * languageType ordinal matches wins, and Language_NONE is used if none match. It then fetches
     * this package's file.
     */
    private fun getAlarmVoiceFile(voicePackage: VoicePackage) {
        showLoading()

        var language = AlarmVoiceLanguage.Language_NONE.language
        for (voiceLanguage in AlarmVoiceLanguage.values()) {
            if (voiceLanguage.languageType.ordinal == mDeviceInfo!!.voice_package) {
                language = voiceLanguage.language
            }
        }
        ApiRequests.getPackageFileUrl(mDeviceInfo!!.showDid, voicePackage.vaKey, language, 2)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                val data = it?.optString("data")
                val model: CameraVoicePackage? = Gson().fromJson(data, CameraVoicePackage::class.java)
                // Both URL and MD5 are needed before the camera is told anything; otherwise only
                // the loading view is hidden.
                if (model != null && !TextUtils.isEmpty(model.uploadUrl) && !TextUtils.isEmpty(model.md5Code)) {
                    setAlarmVoice(model.uploadUrl, model.md5Code, AlarmType.values()[voicePackage.vaKey])
                } else {
                    dismissLoading()
                }
            }, {
                it?.printStackTrace()
                dismissLoading()
            })
    }

    /**
     * Same language lookup and file request as getAlarmVoiceFile, but the result is passed to
     * startPlay for preview rather than set on the camera.
     */
    private fun playAlarmVoiceFile(voicePackage: VoicePackage) {
        showLoading()

        var language = AlarmVoiceLanguage.Language_NONE.language
        for (voiceLanguage in AlarmVoiceLanguage.values()) {
            if (voiceLanguage.languageType.ordinal == mDeviceInfo!!.voice_package) {
                language = voiceLanguage.language
            }
        }
        ApiRequests.getPackageFileUrl(mDeviceInfo!!.showDid, voicePackage.vaKey, language, 2)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                val model: CameraVoicePackage? = Gson().fromJson(it?.optString("data"), CameraVoicePackage::class.java)
                if (model != null && !TextUtils.isEmpty(model.uploadUrl) && !TextUtils.isEmpty(model.md5Code)) {
                    startPlay(model.uploadUrl, model.md5Code, voicePackage)
                } else {
                    dismissLoading()
                }
            }, {
                it?.printStackTrace()
                dismissLoading()
            })
    }

    /**
     * Runs each time the screen comes back, including on return from the custom voice screen, so
     * the custom row's label stays current.
     */
    override fun onResume() {
        super.onResume()
        getAlarmVoiceCustomFile()
    }

    /**
     * Fetches the user-defined package with the same language lookup. A null result leaves
     * cameraVoicePackage null, and the custom row then shows the upload label.
     */
    private fun getAlarmVoiceCustomFile() {
        var language = AlarmVoiceLanguage.Language_NONE.language
        for (voiceLanguage in AlarmVoiceLanguage.values()) {
            if (voiceLanguage.languageType.ordinal == mDeviceInfo!!.voice_package) {
                language = voiceLanguage.language
            }
        }
        ApiRequests.getPackageFileUrl(mDeviceInfo!!.showDid, AlarmType.L_user_defined.ordinal, language, 2)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                val data = it?.optString("data")
                cameraVoicePackage = Gson().fromJson(data, CameraVoicePackage::class.java)
                binding?.rvVoice?.adapter?.notifyDataSetChanged()
            }, AlarmVoicePrintErrorConsumer())
    }

    /**
     * Disposes the status poll here as well, so no ticks fire after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
            disposable = null
        }
    }
}
