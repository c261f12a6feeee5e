/*
 * Lists a camera's voice packages and switches the camera to the one the user picks, either
 * directly or after having the camera download it first. Package rows come from the server and are
 * drawn by VoicePackageAdapter. A download tap asks the server for a file URL and MD5, hands both
 * to the camera, then polls the camera's install status every two seconds until it finishes or
 * fails. The camera is then switched and the choice is reported back to the server. The fields
 * isSwitching, downloadLanguage and downloadState are shared by these callbacks and the adapter,
 * and every finishing path resets isSwitching and refreshes the list so row buttons match the
 * state.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.bean.AlarmVoiceLanguage
import com.dorvania.yicamera.bean.CameraVoicePackage
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.bean.VoicePackage
import com.dorvania.yicamera.databinding.ActivityCameraVoicePackageBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.view.RecyclerViewNoLastDivider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tutk.IOTC.AVIOCTRLDEFs
import com.uber.autodispose.AutoDispose
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.camera.sdk.LanguageType

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import app.api.ApiRequests
import app.config.CountryManager

@Route(path = "/system/camera_voice_package_setting")
class CameraVoicePackageActivity : SimpleBarRootActivity() {

    /**
     * Looked up from the "uid" extra in onCreate; the activity finishes before anything else runs
     * if no device is found.
     */
    var mDeviceInfo: DeviceInfo? = null
    var uid: String? = null
    private val TAG = "CameraVoicePackage"
    /**
     * Built in onCreate from the device info; every camera command below goes through its command
     * helper.
     */
    lateinit var mAntsCamera: AntsCamera
    private var binding: ActivityCameraVoicePackageBinding? = null
    /**
     * Stays null until the server list arrives, so the adapter shows zero rows before then.
     */
    private var aPackages: ArrayList<VoicePackage>? = null
    /**
     * Package from the last tapped row; it is cleared only after bindVoicePackage reports it to
     * the server successfully.
     */
    private var mVoicePackage: VoicePackage? = null
    /**
     * Stored as an ordinal, while downloadLanguage keeps the enum, so comparisons in the adapter
     * go through ordinal.
     */
    private var currentLanguage = LanguageType.L_NONE.ordinal  //目前使用的版本
    private var downloadLanguage = LanguageType.L_NONE //下载中的版本
    /**
     * Set when a row button is tapped; while true, further taps are ignored. Every success and
     * failure path sets it back to false.
     */
    private var isSwitching = false

    /**
     * Holds the polling subscription so the status callbacks can stop it once a final state
     * arrives.
     */
    private var disposable: Disposable? = null
    /**
     * The adapter uses this to pick which button the target row shows: 1 or 2 shows the progress
     * view, 3 the selected mark, anything else the download or switch button again.
     */
    private var downloadState: Int = 0 //1-开始下载，2-下载中，3-下载完成，4-下载失败
    private var installState: Int = 0 //3-安装成功


    /**
     * First poll fires two seconds after the call, then every two seconds; AutoDispose also ends
     * it with the activity scope.
     */
    private fun checkAccessStatus() {
        disposable = Observable.interval(2, 2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Long>(scopeProvider))
                .subscribe { o -> getLanguageAccessStatus() }
    }

    /**
     * Each poll copies the camera's install state into downloadState, so the adapter redraws the
     * target row from the camera's own report.
     */
    private fun getLanguageAccessStatus() {
        mAntsCamera?.getCommandHelper()?.getLanguageAccessStatus(object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetDeviceLanguageStatusResp> {
            override fun onResult(result: AVIOCTRLDEFs.SMsgAVIoctrlGetDeviceLanguageStatusResp) {
                downloadState = result.installState
                // 3 and 4 are final states, so polling stops before acting on them; any other
                // value only refreshes the list.
                if (downloadState == 3 || downloadState == 4) {
                    if (null != disposable) {
                        if (!disposable!!.isDisposed) {
                            disposable!!.dispose()
                        }
                        disposable = null
                    }

                    if (downloadState == 3) {
                        // Download finished, so the camera is told to switch; isSwitching stays
                        // true until that command answers.
                        switchDeviceLanguage(downloadLanguage)
                    } else {
                        dismissLoading()
                        runOnUiThread {
                            isSwitching = false
                            binding?.rvVoice?.adapter?.notifyDataSetChanged()
                        }
                    }
                } else {
                    runOnUiThread {
                        binding?.rvVoice?.adapter?.notifyDataSetChanged()
                    }
                }
            }

            // A failed status query also stops polling and gives up on the switch instead of
            // retrying on the next tick.
            override fun onError(errCode: Int) {
                dismissLoading()
                if (null != disposable) {
                    if (!disposable!!.isDisposed) {
                        disposable!!.dispose()
                    }
                    disposable = null
                }
                runOnUiThread {
                    isSwitching = false
                    binding?.rvVoice?.adapter?.notifyDataSetChanged()
                }
            }

        })
    }

    /**
     * Fetches the package list for this device, using the V2 flag the device reports, and
     * refreshes the list once it is parsed.
     */
    private fun getVoicePackages() {
        ApiRequests.getVoicePackages(mDeviceInfo!!.showDid, mDeviceInfo!!.isSupportVoicePackageV2())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<JSONObject>(scopeProvider))
                .subscribe(Consumer { result ->
                    val dataS = result?.optString("data")
                    // The "data" field holds a JSON array of packages; if parsing yields null, the
                    // adapter shows no rows.
                    aPackages = Gson().fromJson(dataS, object : TypeToken<ArrayList<VoicePackage>>() {

                    }.type)
                    try {
                        // Display names come from resource arrays indexed by vaKey - 1, so vaKey 2
                        // reads element 1. A vaKey outside the arrays throws, and the catch below
                        // stops naming the rest of the list.
                        val names = resources.getStringArray(R.array.X)
                        val descriptions = resources.getStringArray(R.array.W)
                        aPackages?.forEach {
                            it.resName = names[it.vaKey - 1]
                            it.resDescription = getString(R.string.wT0, descriptions[it.vaKey - 1])
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    binding?.rvVoice?.adapter?.notifyDataSetChanged()
                }, Consumer<Throwable> { throwable -> throwable.printStackTrace() })
    }

    /**
     * Asks the server where the package file for languageType is, then either switches the camera
     * directly or hands it the file to install.
     */
    private fun getVoicePackagesFile(languageType: LanguageType) {
        showLoading()
        // If no AlarmVoiceLanguage has a matching languageType, the request is sent with
        // Language_NONE's string; if several match, the last one wins.
        var language = AlarmVoiceLanguage.Language_NONE.language
        AlarmVoiceLanguage.values().forEach {
            if (it.languageType == languageType) {
                language = it.language
            }
        }
        downloadLanguage = languageType
        // Marks the download as started so the target row shows the progress view as soon as the
        // list redraws.
        downloadState = 1
        // V2 devices use a different server request; the response handling in both branches is the
        // same.
        if (mDeviceInfo!!.isSupportVoicePackageV2()) {
            ApiRequests.getLanguageFileUrl(mDeviceInfo!!.showDid, languageType.ordinal, language, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable<JSONObject>(scopeProvider))
                    .subscribe(Consumer { result ->
                        Log.d("getAlarmVoiceFile2", "--------------------- t = " + result)
                        val dataS = result?.optString("data")
                        val cameraVoicePackage = Gson().fromJson<CameraVoicePackage>(dataS, CameraVoicePackage::class.java)
                        // Without both a URL and an MD5 there is nothing for the camera to
                        // download, so it is asked to switch to the language it may already hold.
                        if (cameraVoicePackage == null || TextUtils.isEmpty(cameraVoicePackage.uploadUrl)
                                || TextUtils.isEmpty(cameraVoicePackage.md5Code)) {
                            switchDeviceLanguage(languageType)
                        } else {
                            Log.d("getAlarmVoiceFile2", "--------------------- cameraVoicePackage.md5Code = " + cameraVoicePackage.md5Code)
                            Log.d("getAlarmVoiceFile2", "--------------------- cameraVoicePackage.uploadUrl = " + cameraVoicePackage.uploadUrl)
                            // downloadLanguage is passed here, and it was set to languageType
                            // above, so the later status polls and the final switch target the
                            // same language.
                            setDeviceLanguage(cameraVoicePackage.uploadUrl, cameraVoicePackage.md5Code, downloadLanguage)
                        }
                    }, Consumer<Throwable> { throwable ->
                        if (throwable != null) {
                            throwable.printStackTrace()
                        }
                        dismissLoading()
                        runOnUiThread {
                            isSwitching = false
                            binding?.rvVoice?.adapter?.notifyDataSetChanged()
                        }
                    })
        } else {
            // Same flow as the V2 branch, using the older server request.
            ApiRequests.getPackageFileUrl(mDeviceInfo!!.showDid, languageType.ordinal, language, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable<JSONObject>(scopeProvider))
                    .subscribe(Consumer { result ->
                        Log.d("getAlarmVoiceFile2", "--------------------- t = " + result)
                        val dataS = result?.optString("data")
                        val cameraVoicePackage = Gson().fromJson<CameraVoicePackage>(dataS, CameraVoicePackage::class.java)
                        if (cameraVoicePackage == null || TextUtils.isEmpty(cameraVoicePackage.uploadUrl)
                                || TextUtils.isEmpty(cameraVoicePackage.md5Code)) {
                            switchDeviceLanguage(languageType)
                        } else {
                            Log.d("getAlarmVoiceFile2", "--------------------- cameraVoicePackage.md5Code = " + cameraVoicePackage.md5Code)
                            Log.d("getAlarmVoiceFile2", "--------------------- cameraVoicePackage.uploadUrl = " + cameraVoicePackage.uploadUrl)
                            setDeviceLanguage(cameraVoicePackage.uploadUrl, cameraVoicePackage.md5Code, downloadLanguage)
                        }
                    }, Consumer<Throwable> { throwable ->
                        if (throwable != null) {
                            throwable.printStackTrace()
                        }
                        dismissLoading()
                        runOnUiThread {
                            isSwitching = false
                            binding?.rvVoice?.adapter?.notifyDataSetChanged()
                        }
                    })
        }
    }

    /**
     * Sends the file URL and MD5 to the camera; a reply only means the command was accepted, so
     * the outcome is learned by polling.
     */
    private fun setDeviceLanguage(url: String, md5: String, languageType: LanguageType) {
        mAntsCamera?.getCommandHelper()?.setDeviceLanguage(url, md5, languageType, object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
            override fun onResult(result: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                checkAccessStatus()
            }

            override fun onError(errCode: Int) {
                dismissLoading()
                runOnUiThread {
                    isSwitching = false
                    binding?.rvVoice?.adapter?.notifyDataSetChanged()
                }
            }

        })
    }

    /**
     * Last step of both the direct and the download path. On success the new language becomes the
     * current one and is saved to the device info.
     */
    private fun switchDeviceLanguage(languageType: LanguageType) {
        mAntsCamera?.getCommandHelper()?.switchDeviceLanguage(languageType, object : CameraCommandHelper.OnCommandResponse<LanguageType> {
            override fun onResult(result: LanguageType) {

                // Takes the language the camera reports back rather than the one requested, so the
                // list shows what the camera really uses.
                currentLanguage = result.ordinal
                installState = 3
                mDeviceInfo?.voice_package = currentLanguage
                mDeviceInfo?.voice_package_state = installState
                dismissLoading()
                runOnUiThread {
                    isSwitching = false
                    binding?.rvVoice?.adapter?.notifyDataSetChanged()
                    helper?.showShortToastById(R.string.CS0)
                }
                // Reports the chosen package to the server. This needs mVoicePackage, which was
                // set by the row tap that started the switch.
                bindVoicePackage()//绑定设备支持的语音包
            }

            // On failure currentLanguage is left unchanged, so the previously selected row keeps
            // its mark.
            override fun onError(errCode: Int) {
                runOnUiThread {
                    isSwitching = false
                    binding?.rvVoice?.adapter?.notifyDataSetChanged()
                    helper?.showShortToastById(R.string.TB2)
                }
                dismissLoading()
            }

        })
    }

    /**
     * Does nothing if no package was tapped; on success mVoicePackage is cleared so it cannot be
     * reported again.
     */
    private fun bindVoicePackage() {
        if (mDeviceInfo != null && mVoicePackage != null) {
            ApiRequests.setDeviceLanguageType1(mDeviceInfo!!.showDid, mVoicePackage!!.vaKey, mVoicePackage!!.vaName)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable<JSONObject>(scopeProvider))
                    .subscribe(Consumer {
                        mVoicePackage = null
                    }, Consumer<Throwable> { throwable ->
                        throwable.printStackTrace()
                        helper?.showShortToastById(R.string.TB2)
                    })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraVoicePackageBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(R.string.vS0)
        uid = intent?.getStringExtra("uid")
        mDeviceInfo = DevicesManager.getInstance().findByUid(uid)
        if (mDeviceInfo == null) {
            Log.e(TAG, "onCreate: uid is null")
            finish()
            return
        }

        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDeviceInfo?.toP2PDevice())

        installState = mDeviceInfo!!.voice_package_state
        currentLanguage = mDeviceInfo!!.voice_package
        // A device with no stored language is shown as using Chinese on the China server and
        // English elsewhere, so one row is always marked.
        if (currentLanguage == LanguageType.L_NONE.ordinal) {
            currentLanguage = if (CountryManager.isChinaServer()) {
                LanguageType.L_CN.ordinal
            } else {
                LanguageType.L_EN.ordinal
            }
        }
        binding!!.rvVoice.layoutManager = LinearLayoutManager(this)
        binding!!.rvVoice.addItemDecoration(RecyclerViewNoLastDivider(2, resources.getColor(R.color.n7)))
        // The adapter reads the activity's fields directly, so notifyDataSetChanged on it is
        // enough to reflect any state change.
        binding!!.rvVoice.adapter = VoicePackageAdapter()
        getVoicePackages()
    }

    override fun onNavigationIconClick(v: View?) {
        // Always returns RESULT_OK, whether or not the language changed; back presses use this
        // same path.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        onNavigationIconClick(null)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Draws one row per package and shows exactly one of four views per row: direct-switch button,
     * download button, progress view or selected mark.
     */
    inner class VoicePackageAdapter : BaseRecyclerAdapter(R.layout.mm) {

        override fun getItemCount(): Int {
            return if (aPackages != null) aPackages!!.size else 0
        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            // Each row's package is stored as the tag of its two buttons, so the click handlers
            // act on the row that was tapped, even after views are recycled.
            val voicePackage = if (aPackages != null) aPackages!![position] else null
            holder?.getTextView(R.id.c11)?.setText(voicePackage?.title)
            holder?.getTextView(R.id.OP0)?.setText(voicePackage?.description)
            holder?.getView(R.id.Dl0)?.visibility = View.GONE
            holder?.getView(R.id.AU)?.visibility = View.GONE
            holder?.getView(R.id.Cl0)?.visibility = View.GONE
            holder?.getView(R.id.Cl0)?.tag = voicePackage
            // Direct switch: no download is needed, so the status poll is skipped and the camera
            // command is sent at once.
            holder?.getView(R.id.Cl0)?.setOnClickListener { v ->
                if (!isSwitching && v.tag != null) {
                    mVoicePackage = v.tag as VoicePackage
                    if (mVoicePackage != null) {
                        isSwitching = true
                        // vaKey is used as a LanguageType ordinal, while the name arrays above use
                        // vaKey - 1 for the same package.
                        val downloadLanguage = LanguageType.values()[mVoicePackage!!.vaKey]
                        this@CameraVoicePackageActivity.downloadLanguage = downloadLanguage  //下载中的版本
                        // Setting 2 here makes the target row show the progress view while the
                        // switch command is pending.
                        this@CameraVoicePackageActivity.downloadState = 2 //下载中

                        this@CameraVoicePackageActivity.showLoading()
                        switchDeviceLanguage(downloadLanguage)
                    }
                }
            }

            holder?.getView(R.id.Fj0)?.visibility = View.GONE
            holder?.getView(R.id.Fj0)?.tag = voicePackage
            // Download path: starts the server request, and getVoicePackagesFile sets
            // downloadLanguage and downloadState itself.
            holder?.getView(R.id.Fj0)?.setOnClickListener { v ->
                if (!isSwitching && v.tag != null) {
                    mVoicePackage = v.tag as VoicePackage
                    if (mVoicePackage != null) {
                        isSwitching = true
                        getVoicePackagesFile(LanguageType.values()[mVoicePackage!!.vaKey])
                    }
                }
            }

            val languageType = LanguageType.values()[voicePackage!!.vaKey]
            // The language in use always shows the selected mark, whatever any switch in progress
            // is doing.
            if (currentLanguage == languageType.ordinal) { //已设置
                holder?.getView(R.id.Cl0)?.visibility = View.GONE
                holder?.getView(R.id.Dl0)?.visibility = View.VISIBLE
                holder?.getView(R.id.Fj0)?.visibility = View.GONE
                holder?.getView(R.id.AU)?.visibility = View.GONE
            } else {
                // Only the row being switched to follows downloadState; every other row falls to
                // the default rule below, even while a switch is running.
                if (isSwitching && downloadLanguage.ordinal == languageType.ordinal) {
                    if (downloadState == 3) {
                        holder?.getView(R.id.Cl0)?.visibility = View.GONE
                        holder?.getView(R.id.Dl0)?.visibility = View.VISIBLE
                        holder?.getView(R.id.Fj0)?.visibility = View.GONE
                        holder?.getView(R.id.AU)?.visibility = View.GONE
                    } else {
                        if (downloadState == 2 || downloadState == 1) {
                            holder?.getView(R.id.Cl0)?.visibility = View.GONE
                            holder?.getView(R.id.Dl0)?.visibility = View.GONE
                            holder?.getView(R.id.Fj0)?.visibility = View.GONE
                            holder?.getView(R.id.AU)?.visibility = View.VISIBLE
                        } else {
                            if (mDeviceInfo != null && mDeviceInfo!!.isSupportVoicePackageV2()) {
                                holder?.getView(R.id.Cl0)?.visibility = View.GONE
                                holder?.getView(R.id.Fj0)?.visibility = View.VISIBLE
                            } else {
                                holder?.getView(R.id.Cl0)?.visibility = View.VISIBLE
                                holder?.getView(R.id.Fj0)?.visibility = View.GONE
                            }
                            holder?.getView(R.id.Dl0)?.visibility = View.GONE
                            holder?.getView(R.id.AU)?.visibility = View.GONE
                        }
                    }
                } else {
                    // On devices without V2 support, Chinese and English can be switched to
                    // directly; every other row, and every row on V2 devices, offers a download.
                    if ((languageType.ordinal == LanguageType.L_CN.ordinal || languageType.ordinal == LanguageType.L_EN.ordinal)//中文/英文
                            && (mDeviceInfo == null || !mDeviceInfo!!.isSupportVoicePackageV2())) {
                        holder?.getView(R.id.Cl0)?.visibility = View.VISIBLE
                        holder?.getView(R.id.Dl0)?.visibility = View.GONE
                        holder?.getView(R.id.Fj0)?.visibility = View.GONE
                        holder?.getView(R.id.AU)?.visibility = View.GONE
                    } else {
                        holder?.getView(R.id.Cl0)?.visibility = View.GONE
                        holder?.getView(R.id.Dl0)?.visibility = View.GONE
                        holder?.getView(R.id.Fj0)?.visibility = View.VISIBLE
                        holder?.getView(R.id.AU)?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
