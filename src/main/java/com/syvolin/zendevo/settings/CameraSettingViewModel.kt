/*
 * Turns asynchronous camera and cloud calls into LiveData results for the settings screens. Each
 * request method has its own MutableLiveData, and its callback sets the value there: a result on
 * success, and 0, false or null on failure. A null uid always becomes "". The screen-off calls go
 * through the AntsCamera's commandHelper found by getAntsCamera, so when no camera or helper
 * exists nothing is sent and nothing is posted. The wallpaper and call-button calls go straight to
 * PlayerComponentHolder.cameraInterface. Setting LiveData.value throws off the main thread, so
 * these callbacks must arrive on it.
 */
package com.syvolin.zendevo.settings

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.yiplayer.Callback2
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.bean.CallAddUserInfo
import com.syvolin.yiplayer.bean.CallConfigUserInfo
import com.syvolin.yiplayer.bean.CallWallpaperInfo

class CameraSettingViewModel : AutoDisposeViewModel() {

    /**
     * An error posts 0, so observers cannot tell a failure from a real value of 0.
     */
    val getScreenOffTimeResult: MutableLiveData<Int> = MutableLiveData()

    /**
     * Posts nothing when the camera is missing, so an observer waiting on this result keeps
     * waiting.
     */
    fun getScreenOffTime(uid: String?) {
        getAntsCamera(uid)?.commandHelper?.getScreenOffTime(object :
            CameraCommandHelper.OnCommandResponse<Int> {
            override fun onResult(t: Int) {
                getScreenOffTimeResult.value = t
            }

            override fun onError(errorCode: Int) {
                getScreenOffTimeResult.value = 0
            }
        })
    }

    /**
     * True whenever the command replies at all, even with a null payload; false only on an error
     * code.
     */
    val setScreenOffTimeResult: MutableLiveData<Boolean> = MutableLiveData()

    fun setScreenOffTime(uid: String?, time: Int) {
        getAntsCamera(uid)?.commandHelper?.setScreenOffTime(time, object :
            CameraCommandHelper.OnCommandResponse<ByteArray> {
            override fun onResult(result: ByteArray?) {
                setScreenOffTimeResult.value = true
            }

            override fun onError(errorCode: Int) {
                setScreenOffTimeResult.value = false
            }
        })
    }

    /**
     * Holds null after an error, so observers must check for null before using the list.
     */
    val getWallpaperListResult: MutableLiveData<ArrayList<CallWallpaperInfo>> = MutableLiveData()
    fun getWallpaperList(uid: String?) {
        PlayerComponentHolder.cameraInterface.getWallpaperList(
            uid ?: "",
            object : Callback2<ArrayList<CallWallpaperInfo>> {
                override fun onError(code: Int, msg: String?) {
                    getWallpaperListResult.value = null
                }

                override fun onSuccess(t: ArrayList<CallWallpaperInfo>) {
                    getWallpaperListResult.value = t
                }

            })
    }

    val updateWallpaperResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Posts false on error, and otherwise posts the Boolean the call returns.
     */
    fun updateWallpaperList(uid: String?, wallpaperId: Int) {
        PlayerComponentHolder.cameraInterface.updateWallpaperList(
            uid ?: "",
            wallpaperId,
            object : Callback2<Boolean> {
                override fun onError(code: Int, msg: String?) {
                    updateWallpaperResult.value = false
                }


                override fun onSuccess(t: Boolean) {
                    updateWallpaperResult.value = t
                }
            })
    }

    /**
     * Sends the request with 0 and a null callback; no result is observed or posted.
     */
    fun triggerDeviceSyncInfoFromServer(uid: String?) {
        getAntsCamera(uid ?: "")?.commandHelper?.triggerDeviceSyncInfoFromServer(0, null)
    }

    /**
     * Returns null when cameraInterface has no camera for the uid, and every caller skips its
     * command in that case.
     */
    private fun getAntsCamera(uid: String?): AntsCamera? {
        return PlayerComponentHolder.cameraInterface.getCamera(uid ?: "")
    }

    val getCallButtonConfigListResult: MutableLiveData<ArrayList<CallConfigUserInfo>> =
        MutableLiveData()

    fun getCallButtonConfigList(uid: String?) {
        PlayerComponentHolder.cameraInterface.getCallButtonConfigList(uid ?: "",
            object : Callback2<ArrayList<CallConfigUserInfo>> {
                override fun onError(code: Int, msg: String?) {
                    getCallButtonConfigListResult.value = null
                }

                override fun onSuccess(t: ArrayList<CallConfigUserInfo>) {
                    getCallButtonConfigListResult.value = t
                }

            })
    }

    val getCallButtonShareAccountListResult: MutableLiveData<ArrayList<CallAddUserInfo>> =
        MutableLiveData()

    /**
     * Success may also deliver null, because the callback's type allows it.
     */
    fun getCallButtonShareAccountList(context: Context?, uid: String?) {
        PlayerComponentHolder.cameraInterface.getCallButtonShareAccountList(
            context,
            uid ?: "",
            object : Callback2<java.util.ArrayList<CallAddUserInfo>?> {
                override fun onError(code: Int, msg: String?) {
                    getCallButtonShareAccountListResult.value = null
                }

                override fun onSuccess(t: java.util.ArrayList<CallAddUserInfo>?) {
                    getCallButtonShareAccountListResult.value = t
                }

            })
    }

    val updateCallButtonConfigResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * configUserInfo is passed unchanged, while a null uid or buttonNumber becomes "".
     */
    fun updateCallButtonConfig(uid: String?, buttonNumber: String?, configUserInfo: String) {
        PlayerComponentHolder.cameraInterface.updateCallButtonConfig(uid ?: "",
            buttonNumber ?: "",
            configUserInfo,
            object : Callback2<Boolean> {
                override fun onError(code: Int, msg: String?) {
                    updateCallButtonConfigResult.value = false
                }

                override fun onSuccess(t: Boolean) {
                    updateCallButtonConfigResult.value = t
                }

            })
    }


}
