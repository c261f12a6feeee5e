/*
 * Lets the user switch a camera's alarm voice language from a dialog. Setup in onCreate has three
 * steps: it injects the CameraService, finds the device and camera for the uid, and fetches the
 * voice package list to remember the entry matching the chosen language. Confirming shows a
 * loading view and then picks one of two paths. Some devices switch language at once; the rest
 * first fetch a file URL and MD5, send them to the camera, and poll the install state every 2
 * seconds before switching. A successful switch binds the remembered package, shows a toast and
 * closes, while the downloading flag blocks closing until loading ends.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.bean.AlarmVoiceLanguage
import com.dorvania.yicamera.bean.CameraVoicePackage
import com.dorvania.yicamera.bean.VoicePackage
import com.google.gson.Gson
import com.tutk.IOTC.AVIOCTRLDEFs
import com.uber.autodispose.AutoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.camera.sdk.LanguageType
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R

import app.rx.CameraService
import app.rx.CommonObserver
import app.rx.DeviceInfo2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.json.JSONObject

class VoicePackageDialogFragment : BaseDialogFragment(),View.OnClickListener{
    @Inject
    lateinit var deviceDataSource: CameraService

    /**
     * Only used as the format argument for the two hint texts in onViewCreated.
     */
    private var language: String? = null
    private var uid:String? = null
    private var mDeviceInfo:DeviceInfo2? = null
    private var alarmVoiceLanguage:AlarmVoiceLanguage? = null
    private var mAntsCamera: AntsCamera? = null
    /**
     * Holds the status polling subscription so the camera response handlers can stop it.
     */
    private var disposable:Disposable? = null
    private var rlVoicePackage:RelativeLayout? = null
    private var loadingView:View? = null
    /**
     * True between showLoading and dismissLoading; the close views check it.
     */
    private var downloading = false
    /**
     * Filled asynchronously by getVoicePackages and read only by bindVoicePackage after a
     * successful switch.
     */
    private var mVoicePackage: VoicePackage? = null
    companion object {
        private val TAG = "VoicePackageDialogFragment"
        /**
         * Values go into plain fields, not an arguments Bundle, and onCreate reads uid, so the
         * fragment must be built through here (or the setters called) before it is created.
         */
        fun newInstance(uid:String?,alarmVoiceLanguage:AlarmVoiceLanguage?,language:String?):VoicePackageDialogFragment{
            val fragment = VoicePackageDialogFragment()
            fragment.setUid(uid)
            fragment.setAlarmVoiceLanguage(alarmVoiceLanguage)
            fragment.setLanguage(language)
            return fragment
        }
    }

    fun setUid(uid: String?) {
        this.uid = uid
    }

    fun setAlarmVoiceLanguage(alarmVoiceLanguage: AlarmVoiceLanguage?) {
        this.alarmVoiceLanguage = alarmVoiceLanguage
    }

    fun setLanguage(language: String?) {
        this.language = language
    }

    override fun inflaterView(): Int {
        return R.layout.K3
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when(id){
            R.id.md,R.id.Wy->{
                // Taps on the views bound as ivBack and tvCancel are ignored while a language
                // change is in progress.
                if(!downloading) {
                    dismissAllowingStateLoss()
                }
            }
            R.id.HB->{
                ARouter.getInstance()
                    .build("/system/camera_voice_package_setting")
                    .withString("uid", uid)
                    .navigation()
                dismissAllowingStateLoss()
            }
            R.id.Fz->{
                // These are null when uid was empty, the device lookup failed, or no language was
                // given, and then only the failure toast appears.
                if(alarmVoiceLanguage != null && mDeviceInfo != null && mAntsCamera != null) {
                    showLoading()
                    // Ordinals are compared, so Language_EN on a device without
                    // voicePackageSupportV2 calls switchDeviceLanguage directly. Language_EN on a
                    // V2 device, or any other language, goes through getAlarmVoiceFile first.
                    when (alarmVoiceLanguage!!.ordinal) {
                        AlarmVoiceLanguage.Language_CN.ordinal,
                        AlarmVoiceLanguage.Language_EN.ordinal-> {
                            if(mDeviceInfo!!.isSupportFeature(DeviceFeature.voicePackageSupportV2)){
                                getAlarmVoiceFile()
                            } else {
                                switchDeviceLanguage()
                            }
                        }
                        else->{
                            getAlarmVoiceFile()
                        }
                    }

                } else {
                    showToast(false)
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlayerComponentHolder.playerComponent.injectVoicePackageDialog(this)
        // With a null or empty uid nothing is looked up, and every later camera step is skipped.
        if(!TextUtils.isEmpty(uid)){
            mDeviceInfo = deviceDataSource.findDevice(uid!!)
            if(mDeviceInfo != null){
                mAntsCamera = PlayerComponentHolder.cameraInterface.getCameraByDevice(mDeviceInfo!!)
            }
            // Runs even when no device was found; getVoicePackages then returns without a request.
            getVoicePackages()
        }
    }


    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(false)
        val dialogWindow = dialog?.window
        dialogWindow?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(),R.color.wb))
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        var lp: WindowManager.LayoutParams? = null
        lp = dialogWindow?.attributes
        lp?.gravity = layoutGravity()
        // Dialog width is the screen width minus the u4 dimension twice, e.g. 1080 − 2 × 32 = 1016
        // px.
        lp?.width = DisplayUtils.getScreenWidth(BaseApplication.getInstance()) - resources.getDimensionPixelSize(R.dimen.u4) * 2
        if (layoutAnimation() != 0) {
            lp?.windowAnimations = layoutAnimation()
        }
        dialogWindow?.attributes = lp

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvPackageV2NotChange = view.findViewById<TextView>(R.id.Tz)
        val tvPackageNotChange = view.findViewById<TextView>(R.id.JD)
        val ivBack = view.findViewById<ImageView>(R.id.md)
        val tvCancel = view.findViewById<TextView>(R.id.Wy)
        val tvSure = view.findViewById<TextView>(R.id.Fz)
        val tvGoVoicePackageSetting = view.findViewById<TextView>(R.id.HB)
        rlVoicePackage = view.findViewById<RelativeLayout>(R.id.rr)
        // Formatting failures are only printed, leaving the layout's default texts.
        try {
            tvPackageV2NotChange?.text = getString(R.string.iI0,language)
            tvPackageNotChange?.text = getString(R.string.rI0,language)
        } catch (ex:Exception){
            ex.printStackTrace()
        }
        ivBack?.setOnClickListener(this)
        tvCancel?.setOnClickListener(this)
        tvSure?.setOnClickListener(this)
        tvGoVoicePackageSetting?.setOnClickListener(this)
    }

    /**
     * Clears the flag first so the close views work again even if no loading view was added.
     */
    override fun dismissLoading() {
        downloading = false
        loadingView?.let {
            rlVoicePackage?.removeView(it)
        }
    }

    override fun showLoading() {
        downloading = true
        // Each call inflates a fresh view and overwrites loadingView, and dismissLoading removes
        // only the view referenced here.
        loadingView = layoutInflater.inflate(R.layout.t7,null)
        loadingView?.let {
            val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            rlVoicePackage?.addView(loadingView,lp)
        }
    }

    // Polls the camera every 2 seconds until the language package install finishes
    private fun checkAccessStatus() {
        // The first status query fires after 2000 ms and then every 2000 ms; AutoDispose ends the
        // stream with the fragment's scope.
        disposable = Observable.interval(2000, 2000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                getLanguageAccessStatus()
            }
    }

    private fun getLanguageAccessStatus() {
        mAntsCamera?.commandHelper?.getLanguageAccessStatus(object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetDeviceLanguageStatusResp> {
            override fun onError(errorCode: Int) {
                // Any query error stops polling and reports failure, so no further ticks query the
                // camera.
                if (disposable != null && disposable?.isDisposed == false) {
                    disposable?.dispose()
                }
                disposable = null
                dismissLoading()
                showToast(false)
            }

            override fun onResult(result: AVIOCTRLDEFs.SMsgAVIoctrlGetDeviceLanguageStatusResp) {
                result.let {
                    // 3: installed, 4: install failed
                    if (it.installState == 3 || it.installState == 4) {
                        // Any other state leaves the interval running, so the next tick asks
                        // again.
                        if (disposable != null && disposable?.isDisposed == false) {
                            disposable?.dispose()
                        }
                        disposable = null
                        if (it.installState == 3) {
                            switchDeviceLanguage()
                        } else {
                            dismissLoading()
                            showToast(false)
                        }
                    }
                }
            }
        })
    }

    private fun showToast(success:Boolean){
        try {
            // requireActivity throws IllegalStateException once the fragment is detached, which
            // can happen when a camera reply arrives late; the catch swallows it.
            Toast.makeText(requireActivity(), if(success){R.string.tI0} else {R.string.xH0},Toast.LENGTH_SHORT).show()
        } catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    /**
     * This is the final step of both confirm paths. Success binds the package, clears loading,
     * shows the success toast and closes; failure keeps the dialog open.
     */
    private fun switchDeviceLanguage(){
        if(mAntsCamera == null || alarmVoiceLanguage == null || mAntsCamera == null) {
            return
        }
        mAntsCamera?.commandHelper?.switchDeviceLanguage(
            alarmVoiceLanguage!!.languageType,
            object : CameraCommandHelper.OnCommandResponse<LanguageType> {
                override fun onError(i: Int) {
                    dismissLoading()
                    showToast(false)
                }

                override fun onResult(languageType: LanguageType) {
                    // The bind result is ignored by BindVoicePackageCallback, so its failure does
                    // not affect the toast.
                    bindVoicePackage()
                    dismissLoading()
                    showToast(true)
                    dismissAllowingStateLoss()
                }
            })
    }

    private fun getVoicePackages(){
        mDeviceInfo?.let {
            if(alarmVoiceLanguage == null){
                return
            }
            // The V2 flag is forwarded so the service can choose which list to return.
            deviceDataSource.fetchDeviceConfig(it.showDid,it.isSupportFeature(DeviceFeature.voicePackageSupportV2),object : CommonObserver<JSONObject>() {
                override fun onNext(jsonObject: JSONObject) {
                    // The "data" field holds a JSON array parsed into VoicePackage objects through
                    // VoicePackageListType.
                    val jsonString = jsonObject.optString("data")
                    val res = Gson().fromJson<ArrayList<VoicePackage>>(
                        jsonString,
                        VoicePackageListType().type
                    )
                    res?.let {
                        for(voicePackage in res) {
                            // The last entry whose vaKey equals the language ordinal wins. With
                            // ordinal 1 and entries keyed 0, 1, 1, the third is kept; with no
                            // match mVoicePackage stays null.
                            if(voicePackage.vaKey == alarmVoiceLanguage!!.ordinal)
                                mVoicePackage = voicePackage
                        }
                    }

                }
            })
        }
    }


    /**
     * Nothing happens unless device, language and camera are all present, so the loading view
     * shown by onClick stays up in that case.
     */
    private fun getAlarmVoiceFile() {
        mDeviceInfo?.let {
            alarmVoiceLanguage?.let { language ->
                mAntsCamera?.let { _ ->
                    deviceDataSource.fetchFileList(it.showDid, language.ordinal, language.language,it.isSupportFeature(DeviceFeature.voicePackageSupportV2), object : CommonObserver<JSONObject>() {
                        override fun onNext(jsonObject: JSONObject) {
                            val cameraVoicePackage = Gson().fromJson(jsonObject.toString(), CameraVoicePackage::class.java)
                            // A file is installed only when both the URL and MD5 are non-empty;
                            // otherwise the language is switched without a new file.
                            if(cameraVoicePackage != null && !TextUtils.isEmpty(cameraVoicePackage.uploadUrl) && !TextUtils.isEmpty(cameraVoicePackage.md5Code)){
                                Log.d("getAlarmVoiceFile2","--------------------- cameraVoicePackage.md5Code = ${cameraVoicePackage.md5Code}")
                                Log.d("getAlarmVoiceFile2","--------------------- cameraVoicePackage.uploadUrl = ${cameraVoicePackage.uploadUrl}")
                                setDeviceLanguage(cameraVoicePackage.uploadUrl,cameraVoicePackage.md5Code)
                            } else {
                                switchDeviceLanguage()
                            }
                        }
                    })
                }
            }
        }

    }

    private fun setDeviceLanguage(url: String, md5: String) {
        mAntsCamera?.commandHelper?.setDeviceLanguage(
            url,
            md5,
            alarmVoiceLanguage!!.languageType,
            object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?> {
                // The reply's content is unused; acceptance only starts polling, and the loading
                // view stays visible throughout.
                override fun onResult(smsgAVIoctrlDeviceInfoResp: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                    checkAccessStatus()
                }

                override fun onError(i: Int) {
                    dismissLoading()
                    showToast(false)
                }
            })
    }

    private fun bindVoicePackage(){
        // Local copies of the mutable fields let the null checks smart-cast.
        val deviceInfo = mDeviceInfo
        val voicePackage = mVoicePackage
        if(voicePackage != null && deviceInfo != null){
            deviceDataSource.downloadFile(deviceInfo.showDid,voicePackage.vaKey,voicePackage.vaName,BindVoicePackageCallback())
        }
    }
}
