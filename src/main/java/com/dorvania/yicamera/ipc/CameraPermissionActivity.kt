/*
 * Asks for the permissions DeviceLaunchHelper needs, then fetches this phone's cloud camera config
 * and opens CameraPreviewActivity with it. It sets no content view of its own. onCreate hands the
 * permission launcher to DeviceLaunchHelper, and either outcome reaches fetchConfigAndLaunch or
 * showPermissionDeniedDialog. The fetch keeps its subscription in disposable so that onDestroy can
 * cancel it. Most paths end by finishing the activity.
 */
package com.dorvania.yicamera.ipc

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import api.yi.HttpClientFactory
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AppInfo2
import com.google.gson.JsonElement
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.callback2.PrivacyNavigator
import app.util3.DeviceLaunchHelper

class CameraPermissionActivity : AppCompatActivity() {

    /**
     * Holds the running config query; it is set in fetchConfigAndLaunch and disposed in onDestroy.
     */
    private var disposable: Disposable? = null

    /**
     * The launcher is registered in a property initializer because registerForActivityResult must
     * be called before the activity starts. Its result map, together with the Android ID, goes to
     * DeviceLaunchHelper, which reports through PermissionResultCallback.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->

            DeviceLaunchHelper.onPermissionsResult(permissions, DeviceLaunchHelper.getAndroidId(this),
                PermissionResultCallback(this)
            )
        }

    @SuppressLint("AutoDispose")
    internal fun fetchConfigAndLaunch(androidId: String) {
        // The query runs on the io scheduler but is observed on the main thread, so the toasts and
        // startActivity below run on the UI thread.
        disposable = CloudManager.getInstance()
            .queryDeviceCloud(androidId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ jsonElement: JsonElement ->
                try {
                    // Before the preview opens, push is unregistered with these arguments and all
                    // of this app's notifications are cancelled.
                    val apiClient = HttpClientFactory.getClient(false)
                    apiClient.unregisterPush(
                        "2",
                        AppInfo2.getMiPushAccount(),
                        packageManager.getPackageInfo(packageName, 0).versionName,
                        UnregisterFcmCallback()
                    )
                    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

                    // The response must be a JSON object with string fields did, uid and
                    // secretKey. A missing field makes get return null, and the exception from
                    // asString lands in the catch below.
                    val jsonObject = jsonElement.asJsonObject
                    val did = jsonObject.get("did").asString
                    val uid = jsonObject.get("uid").asString
                    val key = jsonObject.get("secretKey").asString

                    // The three values are cached under fixed keys and also passed to the preview
                    // as extras.
                    SecurePreferences.getDefault().putString("KEY_PHONE_CAMERA_CACHED_DID", did)
                    SecurePreferences.getDefault().putString("KEY_PHONE_CAMERA_CACHED_UID", uid)
                    SecurePreferences.getDefault().putString("KEY_PHONE_CAMERA_CACHED_KEY", key)

                    val intent = Intent(this, CameraPreviewActivity::class.java).apply {
                        putExtra("extra_did", did)
                        putExtra("extra_uid", uid)
                        putExtra("extra_key", key)
                        putExtra("extra_show_naming", true)
                    }
                    startActivity(intent)

                } catch (e: Exception) {
                    Log.e(TAG, "解析设备配置失败", e)
                    Toast.makeText(this, R.string.qV1, Toast.LENGTH_SHORT).show()
                }
                // finish runs after both a launch and a parse failure, so the activity closes once
                // the response is handled.
                finish()
            }, { error: Throwable ->
                Log.e(TAG, "获取设备配置失败", error)
                // API error code 56004 gets its own message, and any other failure shows the same
                // text as a parse failure.
                val msg = if (error is RetrofitUtil.APIException &&
                    error.code == 56004) {
                    R.string.Mw
                } else {
                    R.string.qV1
                }
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                finish()
            })
    }

    /**
     * Camera is checked before microphone, so the message names the first missing permission. If
     * both are granted, it returns without a dialog and without finishing.
     */
    internal fun showPermissionDeniedDialog() {
        val cameraGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        val micGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        val missing = when {
            !cameraGranted -> getString(R.string.ir0)
            !micGranted -> getString(R.string.tr0)
            else -> return
        }

        // If building or showing the dialog throws, the activity finishes instead.
        try {
            SimpleDialogFragment.newInstance()
                .setTitle(getString(R.string.s32))
                .setMessage(missing)
                .setLeftButtonText(getString(R.string.uy2))
                .setRightButtonText(getString(R.string.Oy2))
                .setRightButtonTextColor(R.color.X3)
                .cancelable(true)
                .setDialogClickListener(object : DialogClickListener {
                    // The left button opens the privacy policy and then finishes. The right button
                    // only finishes.
                    override fun onLeftClick(dialog: SimpleDialogFragment) {
                        PrivacyNavigator.openPrivacyPolicy(this@CameraPermissionActivity)
                        finish()
                    }

                    override fun onRightClick(dialog: SimpleDialogFragment) {
                        finish()
                    }
                })
                .show(supportFragmentManager)

        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This inline callback does the same as PermissionResultCallback, which the launcher uses
        // after the system prompt.
        DeviceLaunchHelper.checkAndRequestPermissions(this, permissionLauncher,
            object : DeviceLaunchHelper.PermissionCallback {
                override fun onDenied() {
                    showPermissionDeniedDialog()
                }

                override fun onSuccess(androidId: String) {
                    fetchConfigAndLaunch(androidId)
                }
            }
        )
    }

    override fun onDestroy() {
        // Disposing stops the subscriber from toasting or starting activities on a destroyed
        // activity.
        disposable?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "CameraPermissionActivity"
    }
}
