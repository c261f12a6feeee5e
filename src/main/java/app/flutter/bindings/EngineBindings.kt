/*
 * Connects a Flutter engine to native services through one method channel and two event channels.
 * Construction creates and runs an engine from the application's engine group. `initDeviceService`
 * then creates either a ring command service or a dog scan controller, gives it both `EventBuffer`
 * sinks, and registers handlers so every incoming call reaches the companion's `onMethodCall`.
 * That dispatcher routes each method name to one of several targets: `ringService`, a camera
 * looked up by uid, the alert and AI-photo utilities, or the `FlutterPageHost` delegate. It
 * answers either at once or later from a callback. Alert playback goes from `onMethodCall` through
 * `startAlertPlayback` to `downloadAndPlayAlert`, which may refresh the alert, download the video
 * and open a player activity. `dispose` clears the handlers and destroys the engine, so no channel
 * is usable after it.
 */
package app.flutter.bindings

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.engine.FlutterEngine
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.widget.Toast
import callback.ResultCallback as ResultCallback2
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.message.MessageAlertVideoPlayActivity2
import com.dorvania.yicamera.activity.message.MessageAlertVideoPlayBallActivity
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.FileInfo
import com.dorvania.yicamera.db.AiMagicDbManager
import com.dorvania.yicamera.db.AlertManager
import com.dorvania.yicamera.db.DeviceManager
import com.dorvania.yicamera.flutter.sdk.CameraSettingsGetUtils
import com.dorvania.yicamera.flutter.sdk.CameraSettingsSetUtils
import com.dorvania.yicamera.http.okhttp.request.CommonRequest2
import com.dorvania.yicamera.util.AIMagicUtil
import com.dorvania.yicamera.util.AlbumManager
import com.dorvania.yicamera.util.PlatformUtils
import com.dorvania.yicamera.util.ToastUtil
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.base.BaseApplication
import com.syvolin.base.util.DateUtil2
import com.dorvania.yicamera.util.FileUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.AntsCameraTnp
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.Callback2
import com.syvolin.yiplayer.bean.RectInfo
import com.syvolin.yiplayer.task.AIMagicTask
import app.config.CountryManager
import app.device.CommandFactory
import app.device.DeviceCommands
import app.device.ResultCallback
import engine.ble.ScanController
import engine.ble.ScanControllerFactory
import app.alert.AlertImageLoader
import app.alert.AlertVideoDownloadTask
import io.flutter.embedding.engine.dart.DartExecutor
import io.reactivex.android.schedulers.AndroidSchedulers
import app.log.Logger
import app.router.AppRouter
import app.rx.CommonObserver
import server.config.ServerConfig
import almeto.YiCallback
import app.constants.TimeConstants
import java.io.File

/**
 * Binds a Flutter engine to native code: the `ring_native_channel` method channel and the two event channels
 * `ring_native_event` and `ring_scan_native_event`. The operations it performs are grouped by responsibility below:
 *
 *   - Ring-device control  → called on [ringService], set up by [initDeviceService] / [connectDefault], released by [dispose]
 *   - Alert media          → [startAlertPlayback] / [launchVideoPlayer] / [fetchAlertThumbnail] / [downloadAndPlayAlert]
 *   - Small utilities      → [createHttpConfigService]
 */
class EngineBindings(context: Context, val delegate: FlutterPageHost, routeName: String = "tab") {

    /**
     * The dispatcher and its helpers are static, so each takes the `EngineBindings` instance
     * explicitly instead of reading it from `this`. Only `onMethodCall` is public; the rest are
     * reached from it or from the instance methods below.
     */
    companion object {
        private const val LOG_TAG = "EngineBindings"

        /**
         * Dispatches an incoming method-channel call to the matching native operation and resolves [result] with the
         * operation's return value. Each `when` branch handles exactly one of the calls Flutter may make (the ring,
         * cloud/device info, camera controls, …). Calls with no matching branch are completed via `result.notImplemented()`.
         */
        @JvmStatic
        fun onMethodCall(bindings: EngineBindings, call: MethodCall, result: MethodChannel.Result) {
            // Method names are matched as exact strings. Most ring branches send thrown exceptions
            // to `result.error`, using the exception class's simple name as the code and its
            // message as the message. Camera and alert branches often answer `null` or empty
            // strings instead, and page-opening branches answer true before acting.
            when (call.method) {
                "getPageArguments" -> {
                    // Whatever the host returns is passed to Flutter unchanged, so it must be a
                    // type the standard message codec can encode.
                    result.success(bindings.delegate.getPageArguments())
                }

                "getUserType" -> {
                    try {
                        // The user type is the fixed string "user", whatever account is signed in.
                        result.success("user")
                    } catch (e: Exception) {
                    }
                }

                "getAppType" -> {
                    try {
                        // The first `PlatformUtils` check that is true, in the order written,
                        // picks the string. When none holds, the final else returns the same
                        // string as the first case.
                        result.success(
                            if (PlatformUtils.isPrivileged()) "YiHomeChina"
                            else if (PlatformUtils.isOptionalFeatureOn()) "YiIotChina"
                            else if (PlatformUtils.isSecureMode()) "YiSmartChina"
                            else if (PlatformUtils.isAlwaysSupported()) "YiIot"
                            else if (PlatformUtils.isLowMemory()) "YiSmart"
                            else "YiHomeChina"
                        )
                    } catch (e: Exception) {
                    }
                }

                "getAppPlatform" -> {
                    try {
                        // The first read of `httpConfigService` builds it through
                        // `createHttpConfigService`, so the service lookup runs on the first
                        // "getAppPlatform" call and not at construction.
                        result.success(bindings.httpConfigService.serverUrl)
                    } catch (e: Exception) {
                    }
                }

                "getHttpHeader" -> {
                    // The headers come from `CommonRequest2`'s static version and user-agent
                    // values. The `HashMap` reaches Dart as a Map through the standard codec.
                    val header = HashMap<String, Any?>()
                    header["x-syvolin-appVersion"] = CommonRequest2.appVersion
                    header["User-Agent"] = CommonRequest2.userAgent
                    result.success(header)
                }

                "getServerInfo" -> {
                    val serverInfo = HashMap<String, Any>()
                    // `isTest` is always false here. The server region is the first match of EU,
                    // then SEA ("SG"), with "NA" for anything else.
                    serverInfo["isTest"] = false
                    if (CountryManager.isEuServer()) {
                        serverInfo["serverType"] = "EU"
                    } else if (CountryManager.isSeaServer()) {
                        serverInfo["serverType"] = "SG"
                    } else {
                        serverInfo["serverType"] = "NA"
                    }
                    result.success(serverInfo)
                }

                "getUser" -> {
                    // The user object is serialized to a JSON string with Gson, so Flutter
                    // receives a String that it must decode itself, not a Map.
                    val user = AccountManager.getInstance().getUser()
                    val userIcon = user.getUserIcon()
                    if (userIcon.isNullOrEmpty()) {
                        user.setUserIcon(userIcon)
                    }
                    try {
                        result.success(Gson().toJson(user))
                    } catch (e: Exception) {
                    }
                }

                "getRingInfo" -> {
                    try {
                        // `ringService` is `lateinit`. After `connectDefault`, or after a dog
                        // setup, reading it throws `UninitializedPropertyAccessException`, which
                        // this branch returns as an error whose code is that exception's simple
                        // name.
                        result.success(bindings.ringService.getDeviceName())
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "isConnected" -> {
                    try {
                        // Only connect state 2 counts as connected. Any other code, for example 0
                        // or 1, gives false.
                        result.success((bindings.ringService.getConnectState() == 2))
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "startScan" -> {
                    try {
                        // A missing argument casts to null and is passed on unchanged. A value of
                        // another boxed type throws ClassCastException, which the catch below
                        // answers as an error.
                        val scanTime = call.argument<Any?>("scanTime") as Int?
                        bindings.ringService.setScanTime(scanTime)
                        // True is sent as soon as `setScanTime` returns, not when scanning ends.
                        // Events produced by the service travel through the `scanHandler` and
                        // `messageHandler` sinks it was given in `initDeviceService`.
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "connect" -> {
                    try {
                        // A missing address is passed on as null. Whether null is accepted is up
                        // to the ring service's `connect`.
                        val address = call.argument<Any?>("address") as String?
                        bindings.ringService.connect(address)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "disconnect" -> {
                    try {
                        // The answer only says `disconnect` returned without throwing; the
                        // connection state must be read with "isConnected".
                        bindings.ringService.disconnect()
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "cancelScan" -> {
                    try {
                        // Flutter's cancelScan request is carried out here by calling
                        // `stopMeasurement` on the ring service.
                        bindings.ringService.stopMeasurement()
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "updateDevice" -> {
                    try {
                        // The standard codec sends a Dart int that fits in 32 bits as `Integer`,
                        // and a larger one as `Long`. The `Long?` cast on "time" therefore
                        // succeeds only for values beyond 32 bits, such as a millisecond timestamp
                        // like 1_700_000_000_000. A small value throws `ClassCastException`, which
                        // is answered as an error.
                        val heartRate = call.argument<Any?>("hr") as Int?
                        val time = call.argument<Any?>("time") as Long?
                        bindings.ringService.setHrvValue(heartRate, time)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "removeDevice" -> {
                    try {
                        // Flutter's removeDevice request is carried out here by calling `syncTime`
                        // on the ring service.
                        bindings.ringService.syncTime()
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "startOta" -> {
                    try {
                        // The answer comes from the callback, not from the return of
                        // `queryMcuInfo`. The callback's value goes to `result.success` exactly as
                        // received.
                        val finalUpgrade = call.argument<Any?>("mcu") as Int?
                        bindings.ringService.queryMcuInfo(finalUpgrade, object : ResultCallback {
                            override fun onResult(value: Any) {
                                result.success(value)
                            }
                        })
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "queryFirmwareHash" -> { //查询硬德hash
                    try {
                        // The `String` cast runs later inside the callback, outside this try. A
                        // non-String value therefore throws on the callback's thread and is not
                        // turned into `result.error` here.
                        bindings.ringService.queryDeviceInfo(object : ResultCallback {
                            override fun onResult(value: Any) {
                                val mHash = value as String
                                android.util.Log.d(LOG_TAG, "onHash: $mHash")
                                result.success(mHash)
                            }
                        })
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "queryFirmwareVersion" -> {
                    try {
                        // As with the hash query, the answer is sent from the callback, and the
                        // catch below covers only a failure of the synchronous
                        // `queryFirmwareVersion` call itself.
                        bindings.ringService.queryFirmwareVersion(object : ResultCallback {
                            override fun onResult(value: Any) {
                                val mVersion = value as String
                                android.util.Log.d(LOG_TAG, "onVersion: $mVersion")
                                result.success(mVersion)
                            }
                        })
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                        android.util.Log.e(LOG_TAG, "onVersion: ${e.message}")
                    }
                }

                "queryBattery" -> {
                    try {
                        // A missing "realTime" is passed to `setRealTimeSync` as null. A
                        // non-Boolean throws before the call, so the service is left untouched.
                        val realTime = call.argument<Any?>("realTime") as Boolean?
                        bindings.ringService.setRealTimeSync(realTime)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "querySteps" -> {
                    try {
                        // An unchecked generic cast checks only that the value is a List. Element
                        // types are not verified, so a list of strings passes here and fails only
                        // when the service reads an element as Int.
                        val days = call.argument<Any?>("days") as List<Int>?
                        bindings.ringService.setTrainingDays(days)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "queryActiveSteps" -> {
                    try {
                        bindings.ringService.syncAllData()
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "queryTrainingGoal" -> {
                    try {
                        // Flutter's queryTrainingGoal request is carried out here by calling
                        // `queryBattery`, and it answers true without waiting for any reply from
                        // the ring.
                        bindings.ringService.queryBattery()
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "sendTrainingGoal" -> {
                    try {
                        // A null "goals" passes false to result.success. If a goal key is missing or not
                        // a Number, the cast throws, and sendActivityData is not called.
                        val goals = call.argument<Any?>("goals") as Map<String, Any?>?
                        if (goals != null) {
                            // Casting to `Number` accepts `Integer`, `Long` or `Double` from the
                            // codec, and `toInt` truncates: a step goal of 8000.7 is sent as 8000.
                            // All three values are read before `sendActivityData`, so one bad key
                            // blocks the whole send.
                            val step = (goals["step"] as Number).toInt()
                            val kcal = (goals["kcal"] as Number).toInt()
                            val minute = (goals["exerciseTime"] as Number).toInt()
                            bindings.ringService.sendActivityData(step, kcal, minute)
                            result.success(true)
                        } else {
                            result.success(false)
                        }
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "setTimingBloodOxygen" -> {
                    try {
                        // Both "enable" and "value" may be null and are passed on as they are.
                        // This branch hands them to `setHeartRateAlert`.
                        val enable = call.argument<Any?>("enable") as Boolean?
                        val value = call.argument<Any?>("value") as Int?
                        bindings.ringService.setHeartRateAlert(enable, value)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "setTimingHeartRate" -> {
                    try {
                        // The same argument shape as the branch above, handed to
                        // `setNotifyEnabled`.
                        val enable = call.argument<Any?>("enable") as Boolean?
                        val value = call.argument<Any?>("value") as Int?
                        bindings.ringService.setNotifyEnabled(enable, value)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "setTimingHrv" -> {
                    try {
                        // The same argument shape again, handed to `setDoNotDisturb`.
                        val enable = call.argument<Any?>("enable") as Boolean?
                        val value = call.argument<Any?>("value") as Int?
                        bindings.ringService.setDoNotDisturb(enable, value)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "queryHistoryHrv" -> {
                    try {
                        // This branch reads the key "day" (singular), holding a list, while
                        // "querySteps" and "querySleeps" read "days". Flutter must send the key
                        // each branch expects, or null is passed on.
                        val days = call.argument<Any?>("day") as List<Int>?
                        bindings.ringService.setStepDays(days)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "queryHistoryHeartRate" -> {
                    try {
                        // Reads the "day" list and hands it to `setHeartRateDays`. Only the List
                        // type is checked, as in the other day-list branches.
                        val days = call.argument<Any?>("day") as List<Int>?
                        bindings.ringService.setHeartRateDays(days)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "queryHistoryBloodOxygen" -> {
                    try {
                        // Unlike the neighbouring history branches, "day" here is a single Int,
                        // passed to `queryActivityByDay`.
                        val day = call.argument<Any?>("day") as Int?
                        bindings.ringService.queryActivityByDay(day)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "queryHistoryTemp" -> {
                    try {
                        // Reads the "day" list and hands it to `setBloodOxygenDays`.
                        val days = call.argument<Any?>("day") as List<Int>?
                        bindings.ringService.setBloodOxygenDays(days)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "queryTimingBloodOxygenState" -> {
                    try {
                        // True only means the query was issued; any state reported by the ring
                        // arrives through the event sinks registered in `initDeviceService`.
                        bindings.ringService.queryTimingBloodOxygenState()
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "queryHistoryStress" -> {
                    try {
                        // Issues the history-stress query and answers true without waiting for
                        // data.
                        bindings.ringService.queryHistoryStress()
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "querySleeps" -> {
                    try {
                        // Reads "days" and hands it to `setSyncDays`.
                        val days = call.argument<Any?>("days") as List<Int>?
                        bindings.ringService.setSyncDays(days)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "querySupportSleepOxygen" -> {
                    try {
                        // Issues the query and answers true; the support flag itself is not part
                        // of this answer.
                        bindings.ringService.querySupportSleepOxygen()
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "measureHeartRate" -> {
                    try {
                        // A null "start" is passed through. This branch drives `setSpo2Monitor`.
                        val start = call.argument<Any?>("start") as Boolean?
                        bindings.ringService.setSpo2Monitor(start)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }


                "queryTimingHeartRateState" -> {
                    try {
                        // Issues the query and answers true at once.
                        bindings.ringService.queryTimingHeartRateState()
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "measureBloodOxygen" -> {
                    try {
                        // Reads "start" and drives `setTemperatureMonitor`.
                        val start = call.argument<Any?>("start") as Boolean?
                        bindings.ringService.setTemperatureMonitor(start)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }


                "queryTimingHrvState" -> {
                    try {
                        // Issues the query and answers true at once.
                        bindings.ringService.queryTimingHrvState()
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "measureHrv" -> {
                    try {
                        // Reads "start" and drives `setSleepMonitor`.
                        val start = call.argument<Any?>("start") as Boolean?
                        bindings.ringService.setSleepMonitor(start)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "measureStress" -> {
                    try {
                        // Reads "start" and drives `setHrvMonitor`.
                        val start = call.argument<Any?>("start") as Boolean?
                        bindings.ringService.setHrvMonitor(start)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "reset" -> {
                    try {
                        // True means only that `reset` returned without throwing.
                        bindings.ringService.reset()
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "queryHistoryAction" -> {
                    try {
                        // Reads the "day" list and hands it to `setStressDays`.
                        val days = call.argument<Any?>("day") as List<Int>?
                        bindings.ringService.setStressDays(days)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "sendUserInfo" -> {
                    try {
                        // Each missing value falls back to its own default. For example, a call
                        // with only weight 70 sends `setUserProfile(70, 170, 0, 20, 67)`. A
                        // present but non-Int value still throws and is answered as an error.
                        val weight = (call.argument<Any?>("weight") as Int?) ?: 65
                        val height = (call.argument<Any?>("height") as Int?) ?: 170
                        val gender = (call.argument<Any?>("gender") as Int?) ?: 0
                        val age = (call.argument<Any?>("age") as Int?) ?: 20
                        val length = (call.argument<Any?>("stepsLength") as Int?) ?: 67
                        bindings.ringService.setUserProfile(weight, height, gender, age, length)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "setFeedPlan" -> {
                    try {
                        // The uid may be unknown. Then `deviceInfo` is null, and
                        // `getAntsCameraForDevice` receives null from the safe call.
                        val deviceUid = call.argument<Any?>("uid") as String?
                        Logger.d(LOG_TAG, "setFeedPlan called uid = $deviceUid")
                        val deviceInfo = DeviceManager.getInstance().findByUid(deviceUid)
                        val cam: AntsCamera? = CameraFactory.getAntsCameraForDevice(deviceInfo?.toP2PDevice())
                        // The plan is passed to the camera as the raw JSON string Flutter sent,
                        // without parsing here.
                        val args = call.argument<Any?>("json") as String?
                        if (cam != null) {
                            // The answer is sent only from the command callback. On error, the
                            // numeric camera code becomes the error code string, with no message.
                            cam.commandHelper?.setFeedPlan(args, object : CameraCommandHelper.OnCommandResponse<Int> {
                                override fun onResult(response: Int?) {
                                    result.success(true)
                                }

                                override fun onError(errorCode: Int) {
                                    result.error(errorCode.toString(), null, null)
                                }
                            })
                        }
                    } catch (e: Exception) {

                    }
                }

                "sendDogCmd" -> {
                    try {
                        // The camera is looked up the same way as in "setFeedPlan", but its result
                        // is used without a null check.
                        val deviceUid = call.argument<Any?>("uid") as String?
                        val args = call.argument<Any?>("data") as Map<String, Any?>?
                        val deviceInfo = DeviceManager.getInstance().findByUid(deviceUid)
                        val cam = CameraFactory.getAntsCameraForDevice(deviceInfo?.toP2PDevice())
                        // `connect` is called before the arguments are checked, so it runs even
                        // when "data" is missing.
                        cam.connect()
                        if (args != null) {
                            val gson = Gson()
                            // The whole argument map, including its "type" entry, is serialized
                            // with Gson. The UTF-8 bytes of that JSON are what the helper sends.
                            val json = gson.toJson(args)

                            val data = json.toByteArray()
                            Logger.d(LOG_TAG, "sendDogCmd json = $json")

                            // `==` on an `Any?` value calls `equals`, so only a String "type" can
                            // match. Any other type, or an unknown name, sends nothing.
                            if (args["type"] == "cmd") {
                                cam.commandHelper?.sendDogMotionCtl(data)
                            } else if (args["type"] == "remote") {
                                cam.commandHelper?.sendDogJoystickCtl(data)
                            } else if (args["type"] == "nav_cmd") {
                                cam.commandHelper?.sendDogNavCmd(data)
                            } else if (args["type"] == "mapping_cmd") {
                                cam.commandHelper?.sendDogMappingCmd(data)
                            } else if (args["type"] == "loc_cmd") {
                                cam.commandHelper?.sendDogLocCmd(data)
                            } else if (args["type"] == "return_home") {  //通知狗开始返航
                                cam.commandHelper?.sendDogTurnBackCmd(data)
                            } else if (args["type"] == "nav_path") {  //通知狗开始导航指定目标
                                cam.commandHelper?.sendDogNavPathCmd(data)
                            }
                        }
                        // True is answered whether or not a command was sent, so it does not
                        // report delivery to the device.
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }


                "feed" -> {
                    try {
                        // Nothing is sent unless both a portion and a camera are available.
                        val portion = call.argument<Any?>("portion") as Int?
                        val deviceUid = call.argument<Any?>("uid") as String?
                        Logger.d(LOG_TAG, "feed called portion = $portion uid = $deviceUid")
                        val deviceInfo = DeviceManager.getInstance().findByUid(deviceUid)
                        val cam: AntsCamera? = CameraFactory.getAntsCameraForDevice(deviceInfo?.toP2PDevice())
                        if (portion != null) {
                            if (cam != null) {
                                // Feeding is answered from the command callback, not on return.
                                cam.commandHelper?.feed(portion, object : CameraCommandHelper.OnCommandResponse<Any> {
                                    override fun onResult(response: Any?) {
                                        // The response must be a Number. 0 shows the failure toast
                                        // and is still passed to result.success.
                                        val success = (response as Number).toInt()
                                        result.success(success)
                                        if (success == 0) {
                                            ToastUtil.showShortToast(R.string.feed_failed)
                                        }
                                    }

                                    override fun onError(errorCode: Int) {
                                        // A transport error answers 0, the same value as a
                                        // device-reported failure. Flutter therefore sees one
                                        // failure value either way, and both paths show the same
                                        // toast.
                                        result.success(0)
                                        ToastUtil.showShortToast(R.string.feed_failed)
                                    }
                                })
                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                "getFeedPlan" -> {
                    try {
                        // "getFeedPlan" follows the same uid lookup as "setFeedPlan".
                        val deviceUid = call.argument<Any?>("uid") as String?
                        Logger.d(LOG_TAG, "getFeedPlan called uid = $deviceUid")
                        val deviceInfo = DeviceManager.getInstance().findByUid(deviceUid)
                        val cam: AntsCamera? = CameraFactory.getAntsCameraForDevice(deviceInfo?.toP2PDevice())
                        if (cam != null) {
                            cam.commandHelper?.getFeedPlan(object : CameraCommandHelper.OnCommandResponse<String> {
                                override fun onResult(feedPlan: String?) {
                                    // The plan string, or null, goes to Flutter as received from
                                    // the camera.
                                    result.success(feedPlan)
                                }

                                override fun onError(errorCode: Int) {
                                    result.error(errorCode.toString(), null, null)
                                }
                            })
                        }
                    } catch (e: Exception) {

                    }
                }

                "getFeedPush" -> {
                    Logger.i(LOG_TAG, "getFeedPush1111")
                }

                "setFeedPush" -> {
                    Logger.i(LOG_TAG, "setFeedPush1111")
                }

                "getCameraSettings" -> {
                    // Here the device uid arrives under the key "data", not "uid". A missing
                    // "reqType" becomes 0.
                    val deviceUid = call.argument<Any?>("data") as String?
                    val reqType = (call.argument<Any?>("reqType") as Int?) ?: 0
                    val deviceInfo = DeviceManager.getInstance().findByUid(deviceUid)

                    try {
                        if (deviceInfo == null) {
                            result.success(null)
                        } else {
                            val p2pDevice = deviceInfo.toP2PDevice()

                            // The camera must be an `AntsCameraTnp`; any other type throws
                            // `ClassCastException`, which the empty catch below absorbs. The
                            // listener is registered and `connect` is called before the query is
                            // sent.
                            val cam = CameraFactory.getAntsCameraForDevice(p2pDevice) as AntsCameraTnp
                            cam.registerCameraListener()
                            cam.connect()

                            // `reqType` selects which setting `CameraSettingsGetUtils` reads. The
                            // answer arrives in one of the two callbacks below.
                            CameraSettingsGetUtils.queryCameraSetting(
                                cam, reqType,
                                object : YiCallback<Any?> {
                                    override fun onSuccess(setting: Any?) {
                                        val map = HashMap<String, Any?>()
                                        try {
                                            // Success is wrapped as {"result": setting}. Errors pass
                                            // null, the same as an unknown uid, so Flutter cannot
                                            // tell the two apart.
                                            map.put("result", setting)
                                            AntsLog.d(LOG_TAG, "getCameraSettings onSuccess: ${map["result"]}")
                                            result.success(map)
                                        } catch (e: Exception) {
                                        }
                                    }

                                    override fun onError(errorCode: Int, msg: String?) {
                                        AntsLog.d(LOG_TAG, "code = $errorCode, msg= $msg")
                                        try {
                                            result.success(null)
                                        } catch (e: Exception) {
                                        }
                                    }
                                })
                        }
                    } catch (e: Exception) {
                    }
                }

                "setCameraSettings" -> {
                    // Same lookup as "getCameraSettings"; "value" stays untyped and is passed to
                    // `sendCameraCommand` as it is.
                    val deviceUid = call.argument<Any?>("data") as String?
                    val reqType = (call.argument<Any?>("reqType") as Int?) ?: 0
                    val value = call.argument<Any?>("value")
                    val deviceInfo = DeviceManager.getInstance().findByUid(deviceUid)

                    try {
                        if (deviceInfo == null) {
                            result.success(null)
                        } else {
                            val p2pDevice = deviceInfo.toP2PDevice()

                            // Same cast and connect order as the getter; a non-TNP camera ends in
                            // the empty catch.
                            val cam = CameraFactory.getAntsCameraForDevice(p2pDevice) as AntsCameraTnp
                            cam.registerCameraListener()
                            cam.connect()

                            CameraSettingsSetUtils.sendCameraCommand(
                                cam, reqType, value,
                                object : YiCallback<Any?> {
                                    override fun onSuccess(response: Any?) {
                                        val map = HashMap<String, Any?>()
                                        try {
                                            // Success is wrapped as {"result": response}, and
                                            // errors answer null, the same shape the getter uses.
                                            map.put("result", response)
                                            AntsLog.d(LOG_TAG, "setCameraSettings onSuccess: ${map["result"]}")
                                            result.success(map)
                                        } catch (e: Exception) {
                                        }
                                    }

                                    override fun onError(errorCode: Int, msg: String?) {
                                        AntsLog.d(LOG_TAG, "code = $errorCode, msg= $msg")
                                        try {
                                            result.success(null)
                                        } catch (e: Exception) {
                                        }
                                    }
                                })
                        }
                    } catch (e: Exception) {
                    }
                }

                "getOnlineStatus" -> {
                    // The uid again comes under "data". An unknown device answers null.
                    val deviceUid = call.argument<Any?>("data") as String?
                    val deviceInfo = DeviceManager.getInstance().findByUid(deviceUid)
                    if (deviceInfo == null) {
                        try {
                            result.success(null)
                        } catch (e: Exception) {
                        }
                    } else {
                        try {
                            val cam = CameraFactory.getAntsCameraForDevice(deviceInfo.toP2PDevice()) as AntsCameraTnp
                            cam.registerCameraListener()
                            cam.connect()
                            // The camera's command helper is used without a null-safe call here.
                            cam.commandHelper.getOnlineStatus(object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlOnlineStatusResp> {
                                override fun onResult(onlineStatus: AVIOCTRLDEFs.SMsgAVIoctrlOnlineStatusResp?) {
                                    try {
                                        val map = HashMap<String, Any?>()
                                        // Online is true only for a non-null response whose
                                        // `online` field is 1. For example, `online = 0` or
                                        // `online = 2` gives false. `lastOnlineTime` is null when
                                        // there is no response.
                                        map.put("online", onlineStatus != null && onlineStatus.online == 1)
                                        map.put("lastOnlineTime", onlineStatus?.lastOnlineTime)
                                        result.success(map)
                                    } catch (e: Exception) {
                                        // Every failure path here passes null to result.success,
                                        // matching the unknown-device case.
                                        try {
                                            result.success(null)
                                        } catch (e: Exception) {
                                        }
                                    }
                                }

                                override fun onError(errorCode: Int) {
                                    try {
                                        result.success(null)
                                    } catch (e: Exception) {
                                    }
                                }
                            })
                        } catch (e: Exception) {
                            try {
                                result.success(null)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }

                "checkFirmwareVersion" -> {
                    try {
                        // "firmwareVersion" may be null. The callback's value is sent back as it
                        // is.
                        val firmwareVersion = call.argument<Any?>("firmwareVersion") as String?
                        bindings.ringService.checkFirmwareUpdate(firmwareVersion, object : ResultCallback {
                            override fun onResult(value: Any) {
                                result.success(value)
                            }
                        })
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "restart" -> {
                    try {
                        // True means only that `restart` returned.
                        bindings.ringService.restart()
                        result.success(true)
                    } catch (e: Exception) {
                        result.error(e.javaClass.simpleName, e.message, null)
                    }
                }

                "openTabPage" -> {
                    // result.success gets true before the page is opened, so the reply does not reflect
                    // whether opening succeeded.
                    result.success(true)
                    bindings.delegate.openMainPage(true)
                }

                "openBindPage" -> {
                    // As with "openTabPage", true is sent before the host opens the page.
                    result.success(true)
                    bindings.delegate.openBindPage()
                }

                "getAlertThumb" -> {
                    try {
                        // A missing time becomes 0L. The `Long` cast has the 32-bit codec rule
                        // noted under "updateDevice".
                        val timeStamp = call.argument<Any?>("time") as Long?
                        val alert = AlertRepo.getAlertAtTime(timeStamp ?: 0L)
                        if (alert != null) {
                            val localThumbFilePath = alert.getVideoThumbnailLocalPath(BaseApplication.instance())
                            // A thumbnail already on disk is returned at once as a local path,
                            // with no network access.
                            if (!TextUtils.isEmpty(localThumbFilePath) && File(localThumbFilePath).exists()) {
                                result.success(localThumbFilePath)
                            } else {
                                // The pair holds the remote thumbnail URL first and its auth value
                                // second, as `fetchAlertThumbnail` reads them.
                                val remoteThumbInfo = alert.videoThumbnailUrlPassword
                                if (remoteThumbInfo != null) {
                                    bindings.fetchAlertThumbnail(alert, result, remoteThumbInfo)
                                } else {
                                    // An alert without remote thumbnail info, or an unknown time,
                                    // is answered with empty error code and message strings.
                                    result.error("", "", null)
                                }
                            }
                        } else {
                            result.error("", "", null)
                        }
                    } catch (e: Exception) {
                    }
                }

                "playAlert" -> {
                    try {
                        // The window end is taken once here and reused as the `fetchAlerts` end
                        // time.
                        val currentTime = System.currentTimeMillis()
                        // The fetch window runs from ALERT_QUERY_RANGE before now up to now. For
                        // example, with a range of 86_400_000 ms, that is the last 24 hours.
                        val startTime = currentTime - TimeConstants.ALERT_QUERY_RANGE
                        // The load callback is registered before `fetchAlerts` starts. Both
                        // outcomes then look up the alert by time in `AlertRepo` the same way, so
                        // a failed load still plays an alert already stored.
                        AlertRepo.loadAlerts(object : ResultCallback2<List<Alert>> {
                            override fun onSuccess(value: List<Alert>) {
                                // "time" is read inside the callback, after loading, not when the
                                // call arrives.
                                val alert = AlertRepo.getAlertAtTime((call.argument<Any?>("time") as Long?) ?: 0L)
                                if (alert != null) {
                                    // The alert is marked clicked and saved before playback
                                    // starts, so it stays marked even if the download later fails.
                                    alert.setClicked(1)
                                    AlertRepo.saveAlert(alert)
                                    startAlertPlayback(bindings, alert, result)
                                } else {
                                    // The toast is posted to the main thread because this
                                    // callback's thread is not fixed here. `result.success(false)`
                                    // follows without waiting for the toast.
                                    AndroidSchedulers.mainThread().scheduleDirect { showNotFoundToast() }
                                    result.success(false)
                                }
                            }

                            override fun onFailure() {
                                val alert = AlertRepo.getAlertAtTime((call.argument<Any?>("time") as Long?) ?: 0L)
                                if (alert != null) {
                                    alert.setClicked(1)
                                    AlertRepo.saveAlert(alert)
                                    startAlertPlayback(bindings, alert, result)
                                } else {
                                    AndroidSchedulers.mainThread().scheduleDirect { showNotFoundToast() }
                                    result.success(false)
                                }
                            }
                        })

                        // The fetch covers [`startTime`, `currentTime`] for the user name stored
                        // in `SecurePreferences`, with null as the last argument.
                        AlertManager.getInstance().fetchAlerts(
                            SecurePreferences.getDefault().getString("USER_NAME"),
                            startTime,
                            currentTime,
                            null
                        )
                    } catch (_: Exception) {
                    }
                }

                "startAIMagic" -> {
                    try {
                        // This branch never answers through `result`. Outcomes reach Flutter as an
                        // "onMagicAIData" event on `messageHandler`, with status 1 for success or
                        // 0 for error. A null path is submitted as an empty string.
                        val imgUrl = call.argument<Any?>("path") as String?
                        AIMagicUtil.getInstance().submitTask(imgUrl ?: "", object : Callback2<AIMagicTask> {
                            override fun onError(code: Int, message: String?) {
                                val resultStart = HashMap<String, Any?>()
                                val map = HashMap<String, Any?>()
                                resultStart["event"] = "onMagicAIData"
                                resultStart["status"] = 0
                                resultStart["data"] = map
                                // On error the event carries an empty data map, so Flutter can
                                // tell failure only from status 0.
                                bindings.messageHandler.success(resultStart)
                            }

                            override fun onSuccess(aiMagicTask: AIMagicTask) {
                                val resultStart = HashMap<String, Any?>()
                                val map = HashMap<String, Any?>()
                                map["path"] = aiMagicTask.resultFilePath
                                // `bvaInfo` is the task's rect JSON, or an empty string when there
                                // is none.
                                map["bvaInfo"] = aiMagicTask.rectJson ?: ""

                                // `readImageSize` returns a pair whose first value is used as
                                // width and second as height.
                                val pair = AIMagicUtil.getInstance().readImageSize(aiMagicTask.resultFilePath)
                                map["width"] = pair.first
                                map["height"] = pair.second
                                // The event's "name" is the task's finish timestamp formatted by
                                // `DateUtil2`.
                                map["name"] = DateUtil2.formatDateTime(aiMagicTask.finishTimestamp)

                                resultStart["event"] = "onMagicAIData"
                                resultStart["status"] = 1
                                resultStart["data"] = map
                                bindings.messageHandler.success(resultStart)
                            }

                        })
                    } catch (e: Exception) {
                    }
                }

                "deletePhoto" -> {
                    try {
                        // `path!!` throws for a missing path, which the empty catch absorbs before
                        // any deletion. Otherwise the file on disk is deleted first, whether or
                        // not an album entry matches.
                        val path = call.argument<Any?>("path") as String?
                        File(path!!).delete()

                        val fileList = if (path != null) {
                            // A path containing FileUtils.aiMagicDirName is matched against the AI magic
                            // album; any other path is matched against the regular album.
                            if (path.contains(FileUtils.aiMagicDirName)) {
                                AlbumManager.getInstance().getAiMagicFiles()
                            } else {
                                AlbumManager.getInstance().getFiles()
                            }
                        } else {
                            AlbumManager.getInstance().getFiles()
                        }
                        // An entry matches only when its stored `fileName` equals the full path
                        // Flutter sent. The entry is removed by passing its `fileType` as a string
                        // to `deleteFile`.
                        for (localFileInfo: FileInfo in fileList) {
                            if (localFileInfo.fileName == path) {
                                AlbumManager.getInstance().deleteFile(localFileInfo.fileType.toString())
                            }
                        }

                        // Every current AI magic task whose result file is the deleted path is
                        // passed to `insertTask`. A null task list skips this step.
                        val tasks = AiMagicDbManager.getInstance().getCurrentTasks()
                        if (tasks != null) {
                            for (task in tasks) {
                                if (task.resultFilePath == path) {
                                    AiMagicDbManager.getInstance().insertTask(task)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                "startAIMagicPart" -> {
                    try {
                        // Missing rectangle values default to 0. With none sent, the rect is
                        // 0,0,0,0 and is still submitted.
                        val imgUrl = call.argument<Any?>("path") as String?
                        val rect = RectInfo()
                        rect.x = (call.argument<Any?>("x") as Int?) ?: 0
                        rect.y = (call.argument<Any?>("y") as Int?) ?: 0
                        rect.w = (call.argument<Any?>("w") as Int?) ?: 0
                        rect.h = (call.argument<Any?>("h") as Int?) ?: 0

                        AIMagicUtil.getInstance().submitRectTask(imgUrl ?: "", rect, object : Callback2<AIMagicTask> {
                            override fun onError(code: Int, message: String?) {
                                // This local map shadows the method's `result` parameter, so the
                                // error event goes to `messageHandler` and the channel call is
                                // never answered here.
                                val result = HashMap<String, Any?>()
                                val map = HashMap<String, Any?>()
                                result["event"] = "onMagicAIData"
                                result["status"] = 0
                                result["data"] = map
                                bindings.messageHandler.success(result)
                            }

                            override fun onSuccess(aiMagicTask: AIMagicTask) {
                                // The success event has no "bvaInfo" entry, unlike the whole-image
                                // "startAIMagic".
                                val resultStart = HashMap<String, Any?>()
                                val map = HashMap<String, Any?>()
                                map["path"] = aiMagicTask.resultFilePath

                                val pair = AIMagicUtil.getInstance().readImageSize(aiMagicTask.resultFilePath)
                                map["width"] = pair.first
                                map["height"] = pair.second
                                map["name"] = DateUtil2.formatDateTime(aiMagicTask.finishTimestamp)

                                resultStart["event"] = "onMagicAIData"
                                resultStart["status"] = 1
                                resultStart["data"] = map
                                bindings.messageHandler.success(resultStart)
                            }

                        })
                    } catch (e: Exception) {
                    }
                }

                "cancelAIMagic" -> {
                    try {
                        // The task to remove is named by the "path" argument; null becomes an
                        // empty string.
                        val taskId = call.argument<Any?>("path") as String?
                        AIMagicUtil.getInstance().removeTask(taskId ?: "")
                    } catch (e: Exception) {
                    }
                }

                "hasValidCloudService" -> {
                    try {
                        // The cloud service flag from `CloudManager` is sent as it is.
                        result.success(CloudManager.getInstance().isInService2())
                    } catch (e: Exception) {
                    }
                }

                "toNativePage" -> {
                    // The host receives the original `call` and `result`, so answering is left to
                    // `openNativePage`. A null page name skips the call.
                    val pageName = call.argument<Any?>("pageName") as String?
                    if (pageName != null) {
                        bindings.delegate.openNativePage(pageName, call, result)
                    }
                }

                "dismiss" -> {
                    // True is sent before the host dismisses the page.
                    result.success(true)
                    bindings.delegate.dismiss()
                }

                "sendEvent" -> {
                    try {
                        // Every data value is turned into a String, with null becoming "". For
                        // example, {"count": 3, "x": null} is reported as {"count": "3", "x": ""}.
                        // A missing key becomes an empty event name.
                        val eventName = call.argument<Any?>("key") as String?
                        val data = call.argument<Any?>("data") as Map<String, Any?>?
                        val mapData = HashMap<String, String>()
                        if (data != null) {
                            mapData.putAll(data.mapValues { it.value?.toString() ?: "" })
                        }
                        StatisticHelper.reportEvent(BaseApplication.instance(), eventName ?: "", mapData)
                    } catch (e: Exception) {
                    }
                }

                "closePage" -> {
                    // True is sent before the current Flutter activity is closed.
                    result.success(true)
                    bindings.delegate.closeCurrentFlutterActivity()
                }

                else -> result.notImplemented()
            }
        }

        /** Marks nothing itself; hands the clicked alert to [downloadAndPlayAlert]. */
        private fun startAlertPlayback(
            bindings: EngineBindings,
            alertInfo: Alert,
            result: MethodChannel.Result
        ) {
            // Passes straight through; the bindings instance supplies the download and player
            // logic.
            bindings.downloadAndPlayAlert(alertInfo, result)
        }

        /** Opens the player for a downloaded alert video through [openAlertVideoActivity]. */
        private fun launchVideoPlayer(bindings: EngineBindings, mLocalVideoUrl: String, alertInfo: Alert, mixBallCamera: Boolean) {
            bindings.openAlertVideoActivity(mLocalVideoUrl, alertInfo, mixBallCamera)
        }

        /** @return the HTTP configuration service looked up under the name `httpConfigService`. */
        private fun createHttpConfigService(): ServerConfig {
            // The service is looked up by interface and by the name "httpConfigService". The cast
            // to `ServerConfig` throws if the router returns another type.
            val any = AppRouter.getService(ServerConfig::class.java)
                .withName("httpConfigService")
                .create()
            return any as ServerConfig
        }

        /**
         * Displays a localized short toast; shown when the clicked alert was not found.
         */
        private fun showNotFoundToast() {
            // Uses the play-failed string, so a missing alert and a failed play look the same to
            // the user.
            Toast.makeText(
                BaseApplication.instance(),
                R.string.alert_video_play_failed,
                Toast.LENGTH_SHORT
            ).show()
        }


        /**
         * Shows the same play-failed message as `showNotFoundToast`. `downloadAndPlayAlert` calls
         * it when an alert is still downloading.
         */
        private fun showErrorToast() {
            Toast.makeText(
                BaseApplication.instance(),
                R.string.alert_video_play_failed,
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /** Forwards events to the Dart listener of `ring_native_event`. */
    val messageHandler = EventBuffer()

    /** Forwards events to the Dart listener of `ring_scan_native_event`. */
    val scanHandler = EventBuffer()

    /**
     * Starts as the active state code. `initDeviceService` overwrites it before any service is
     * created.
     */
    private var deviceType = FlutterStateCodes.getStateActive()

    /** The engine running this page's Dart code; destroyed in [dispose]. */
    var flutterEngine: FlutterEngine

    /** The ring device service, created in [initDeviceService]. */
    lateinit var ringService: DeviceCommands

    /** The robot dog service, created in [initDeviceService]. */
    lateinit var dogService: ScanController

    /** Lazily-created HTTP service used by the `getAppPlatform` call. So it's only constructed when first needed. */
    val httpConfigService: ServerConfig by lazy {
        // The lazy delegate keeps `AppRouter` from being queried until "getAppPlatform" first
        // needs the server URL.
        createHttpConfigService()
    }


    /**
     * Creates and runs a Flutter engine for the given route from the application's engine group.
     */
    init {
        // Kotlin runs property initializers and init blocks in textual order. `flutterEngine` is
        // therefore assigned here before the channel properties below read its `dartExecutor`, and
        // moving those declarations above this block would read it unassigned.
        val enginesGroup = AntsApplication.getAntsApplication().engineGroup
        // The engine starts the default Dart entrypoint at `routeName`, which defaults to "tab".
        flutterEngine = enginesGroup.createAndRunEngine(context, DartExecutor.DartEntrypoint.createDefault(), routeName)
    }

    /**
     * These names must match the channel names used on the Dart side exactly, or calls and events
     * never meet.
     */
    private val NAME_CHANNEL = "ring_native_channel"
    private val NAME_CHANNEL_MESSAGE = "ring_native_event"
    private val NAME_CHANNEL_SCAN_MESSAGE = "ring_scan_native_event"

    // MethodChannel用于发送消息给Flutter侧
    val ringChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, NAME_CHANNEL);

    //一个EventChannel接收事件
    private val ringEventChannel = EventChannel(flutterEngine.dartExecutor.binaryMessenger, NAME_CHANNEL_MESSAGE);

    /**
     * Scan events use their own event channel, so Flutter can listen to scan results apart from
     * the general event stream.
     */
    private val scanEventChannel = EventChannel(flutterEngine.dartExecutor.binaryMessenger, NAME_CHANNEL_SCAN_MESSAGE);

    /** Wires the channels without creating a ring or dog service. */
    fun connectDefault() {
        // With StateNone neither service is created, so ringService stays uninitialized. Every
        // ring branch in onMethodCall then throws UninitializedPropertyAccessException, which that
        // branch's catch answers as an error.
        initDeviceService(FlutterStateCodes.getStateNone(), "")
    }

    /**
     * Creates the ring or dog service for [deviceType], then registers the method-call handler (dispatched to
     * [onMethodCall]) and the stream handlers of both event channels.
     */
    fun initDeviceService(deviceType: Int, macAddress: String?) {
        // The stored state code replaces the initial active value.
        this.deviceType = deviceType
        // Exactly one branch runs: `StateDone` creates the dog controller, any code except
        // `StateNone` creates a ring command for that code and `macAddress`, and `StateNone`
        // creates neither.
        if (deviceType == FlutterStateCodes.getStateDone()) {
            dogService = ScanControllerFactory.createController()
            dogService.setEventSinks(scanHandler, messageHandler)
        } else if (this.deviceType != FlutterStateCodes.getStateNone()) {
            ringService = CommandFactory.createCommand(this.deviceType, macAddress)
            // The ring service gets the same two sinks as the dog controller, in the same order:
            // scan first, messages second.
            ringService.setEventSinks(scanHandler, messageHandler)
        }

        // Setting the handler again replaces the previous one. A second `initDeviceService` call
        // therefore keeps a single dispatcher, pointed at the newly created service.
        ringChannel.setMethodCallHandler { call, result ->
            onMethodCall(this, call, result)
        }

        // While Dart listens, `messageHandler` forwards to the live `EventSink`. On cancel its
        // delegate is set to null, and the `EventBuffer` decides what happens to later events.
        ringEventChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onCancel(arguments: Any?) {
                messageHandler.setDelegate(null)
            }

            override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
                // `as String` throws when Dart listens with a null or non-String argument, so
                // Flutter must pass a String when subscribing.
                val msg = arguments as String
                AntsLog.d(LOG_TAG, "message = $msg")
                messageHandler.setDelegate(events)
            }
        })

        scanEventChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onCancel(arguments: Any?) {
                scanHandler.setDelegate(null)
            }

            override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
                // The same String requirement holds for the scan stream's listen argument.
                val msg = arguments as String
                AntsLog.d(LOG_TAG, "scan message = $msg")
                scanHandler.setDelegate(events)
            }
        })

    }

    /** Releases the ring service, unregisters all channel handlers and destroys the engine. */
    fun dispose() {
        try {
            // `isInitialized` guards the `lateinit` property, so `dispose` also works after
            // `connectDefault` or a dog setup. Only a created ring service gets `startScan` before
            // teardown.
            if (::ringService.isInitialized) ringService.startScan()
            // Handlers are cleared before the engine is destroyed, so no call or listener can
            // reach this object during teardown.
            ringChannel.setMethodCallHandler(null)
            ringEventChannel.setStreamHandler(null)
            scanEventChannel.setStreamHandler(null)
            flutterEngine.destroy()
        } catch (e: Exception) {
            // Any failure is only logged, and the steps after the failing one are skipped.
            Log.e(LOG_TAG, "detach: $e")
        }
    }

    // ==== 视频播放 ====

    /**
     * Loads the alert's thumbnail into its local path, refreshing an expired alert first, and resolves [result]
     * with that path or an error.
     */
    private fun fetchAlertThumbnail(
        alertInfo: Alert,
        result: MethodChannel.Result,
        remoteThumbInfo: Pair<String, String>
    ) {
        // An unknown device counts as not a mixed ball camera. The flag selects 2 or 0 as the
        // loader's extra argument below.
        val mixBallCamera = DeviceManager.getInstance().findByUid(alertInfo.mDid)?.isMixBallCamera ?: false
        val remoteThumbUrl = remoteThumbInfo.first
        val remoteThumbAuth = remoteThumbInfo.second
        val localPath = alertInfo.getVideoThumbnailLocalPath(BaseApplication.instance())

        // An expired alert is refreshed first, and its callbacks run on the main thread because of
        // `observeOn`.
        if (alertInfo.isExpire) {
            Log.d("AlertViewHolder", " update alert: + " + alertInfo.mId)
            AlertRepo.refreshAlert(alertInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<Alert>() {
                    override fun onNext(t: Alert) {
                        // The refreshed alert supplies the URL and auth, while the file path and
                        // loader id still come from the original `alertInfo`.
                        val remote = t.videoThumbnailUrlPassword
                        if (remote != null) {
                            val lUrl = remote.first
                            val auth = remote.second
                            val localPath = alertInfo.getVideoThumbnailLocalPath(BaseApplication.instance())
                            AlertImageLoader(alertInfo.alert_id).loadImageIntoTarget(
                                BaseApplication.instance(),
                                lUrl,
                                auth,
                                localPath,
                                object : AlertImageLoader.LoadCallback {
                                    // `result` is answered from the load callback with the local
                                    // path the image was written to.
                                    override fun onSuccess() {
                                        result.success(localPath)
                                    }

                                    override fun onFailure() {
                                        result.error("", "", null)
                                    }
                                },
                                if (mixBallCamera) 2 else 0,
                                object : SimpleTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    }
                                })
                        }
                    }

                    // A failed refresh passes empty code and message strings to result.error, the same
                    // as a failed load.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        result.error("", "", null)
                    }
                })
        } else {
            // A fresh alert loads with the URL and auth already read from the pair passed in.
            AlertImageLoader(alertInfo.alert_id).loadImageIntoTarget(
                BaseApplication.instance(),
                remoteThumbUrl,
                remoteThumbAuth,
                localPath,
                object : AlertImageLoader.LoadCallback {
                    override fun onSuccess() {
                        result.success(localPath)
                    }

                    override fun onFailure() {
                        result.error("", "", null)
                    }
                },
                if (mixBallCamera) 2 else 0,
                object : SimpleTarget<Bitmap>() {
                    // The Glide target does nothing with the bitmap; the answer depends only on
                    // the `LoadCallback`.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    }
                })
        }
    }

    /**
     * Opens the video player for a locally stored alert video; mixed ball cameras get their own player.
     */
    private fun openAlertVideoActivity(
        mLocalVideoUrl: String,
        alertInfo: Alert,
        mixBallCamera: Boolean
    ) {
        try {
            // Lookup by did comes first, then the combined did-or-uid lookup. A null `mDid`, or no
            // device at all, throws on `!!`, and the catch at the end absorbs it, so no player
            // opens.
            var deviceInfo = DeviceManager.getInstance().findByDid(alertInfo.mDid!!)
            if (deviceInfo == null) {
                deviceInfo = DeviceManager.getInstance().findByDidOrUid(alertInfo.mDid!!)
            }
            // The two branches put the same extras into the intent and differ only in the player
            // activity class.
            if (mixBallCamera) {
                val intent =
                    Intent(BaseApplication.instance(), MessageAlertVideoPlayBallActivity::class.java)
                intent.putExtra("uid", deviceInfo!!.UID)
                intent.putExtra("alertFlag", 0)
                intent.putExtra("path", mLocalVideoUrl)
                intent.putExtra("alertInfo", alertInfo)
                intent.putExtra("nickname", deviceInfo.nickName)
                // `FLAG_ACTIVITY_NEW_TASK` is needed because the activity is started from the
                // application context, not from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                BaseApplication.instance()
                    .startActivity(intent)
            } else {
                val intent =
                    Intent(BaseApplication.instance(), MessageAlertVideoPlayActivity2::class.java)
                intent.putExtra("uid", deviceInfo!!.UID)
                intent.putExtra("alertFlag", 0)
                intent.putExtra("path", mLocalVideoUrl)
                intent.putExtra("alertInfo", alertInfo)
                intent.putExtra("nickname", deviceInfo.nickName)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                BaseApplication.instance()
                    .startActivity(intent)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Downloads the alert video when a download may start (refreshing an expired alert first), then opens the
     * player and resolves [result] with whether playback starts. An already downloaded video is played directly;
     * if its file is gone, the download state is reset and the download is retried.
     */
    private fun downloadAndPlayAlert(
        alertInfo: Alert,
        result: MethodChannel.Result
    ) {
        // `mixBallCamera` is looked up once here and captured by the listener, so the player
        // choice is fixed when the download begins.
        val localVideoPath = alertInfo.getVideoLocalPath(BaseApplication.instance())
        val mixBallCamera = DeviceManager.getInstance().findByUid(alertInfo.mDid)?.isMixBallCamera ?: false

        // One listener serves both the fresh and the refreshed download paths below.
        val downloadListener = object : AlertVideoDownloadTask.DownloadCallback {
            override fun onDownloaded(alert: Alert, path: String) {
                // Both `alertInfo` and the callback's alert are updated because, after a refresh,
                // the downloaded alert can be a different object from the one Flutter asked about.
                val succeed: Int = Alert.DOWNLOAD_PROGRESS_SUCCEED
                alertInfo.mDownloadTaskProgress = succeed
                alert.mDownloadTaskProgress = succeed
                AlertRepo.saveAlert(alert)
                StatisticHelper.onClickAlertVideoEvent(BaseApplication.instance(), true)

                // True goes to Flutter before the player activity is launched.
                result.success(true)
                // mixBallCamera selects the player for the device. result.success gets true before
                // the activity starts.
                launchVideoPlayer(this@EngineBindings, path, alert, mixBallCamera)
            }

            override fun onFailed(alert: Alert) {
                // The failed click is recorded before the state is saved as FAILURE.
                StatisticHelper.onClickAlertVideoEvent(BaseApplication.instance(), false)
                val failure: Int = Alert.DOWNLOAD_PROGRESS_FAILURE
                alertInfo.mDownloadTaskProgress = failure
                alert.mDownloadTaskProgress = failure
                AlertRepo.saveAlert(alert)
                AndroidSchedulers.mainThread().scheduleDirect {
                    showDownloadFailedToast()
                }
                // False is answered while the toast is still queued on the main thread.
                result.success(false)
            }

            private fun showDownloadFailedToast() {
                Toast.makeText(
                    BaseApplication.instance(),
                    R.string.alert_video_play_failed,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Two branches: when a download may start, an expired alert is refreshed then downloaded
        // and any other is downloaded at once. When it may not, the saved progress decides.
        val canStartDownloadVideo = alertInfo.isCanStartDownloadVideo()
        if (canStartDownloadVideo) {
            // Expiry is checked only when a download may start, so an already downloaded alert
            // plays even if its URLs have expired.
            val expire = alertInfo.isExpire()
            if (expire) {
                // UPDATING_URL is set in memory only, while the refresh runs. It is replaced by
                // FAILURE or DOWNLOADING in onNext, or by FAILURE in onError.
                alertInfo.mDownloadTaskProgress = Alert.DOWNLOAD_PROGRESS_UPDATING_URL
                AlertRepo.refreshAlert(alertInfo)
                    .subscribe(object : CommonObserver<Alert>() {
                        override fun onNext(alert2: Alert) {
                            // `==` uses `Alert.equals`, so any emitted alert equal to the original
                            // takes this branch, not only the same instance.
                            if (alert2 == alertInfo) {
                                // 刷新失败
                                alertInfo.mDownloadTaskProgress = Alert.DOWNLOAD_PROGRESS_FAILURE
                                AlertRepo.saveAlerts(arrayOf<Alert>(alertInfo))
                                AndroidSchedulers.mainThread().scheduleDirect {
                                    showDownloadDoneToast()
                                }
                                result.success(false)
                            } else {
                                // The state is saved as DOWNLOADING before the task starts. If
                                // isCanStartDownloadVideo is false for a downloading alert, a
                                // repeat call takes the DOWNLOADING branch below and passes false
                                // to result.success.
                                alert2.mDownloadTaskProgress = Alert.DOWNLOAD_PROGRESS_DOWNLOADING
                                AlertRepo.saveAlerts(arrayOf<Alert>(alert2))
                                val file =
                                    alert2.getVideoLocalPath(BaseApplication.instance())
                                // The task gets the refreshed alert, null as its second argument,
                                // and the shared listener. The refreshed URL and the local path
                                // are passed to `execute`.
                                val currentTash = AlertVideoDownloadTask(
                                    alert2,
                                    null,
                                    downloadListener
                                )
                                currentTash.execute(alert2.mVideoUrl, file)
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            alertInfo.mDownloadTaskProgress = Alert.DOWNLOAD_PROGRESS_FAILURE
                            AlertRepo.saveAlerts(arrayOf<Alert>(alertInfo))
                            AndroidSchedulers.mainThread().scheduleDirect {
                                showDownloadDoneToast()
                            }
                            result.success(false)
                        }

                        // Despite its name, this shows the play-failed message, like the other
                        // toasts here.
                        private fun showDownloadDoneToast() {
                            Toast.makeText(
                                BaseApplication.instance(),
                                R.string.alert_video_play_failed,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
            } else {
                // In this path DOWNLOADING is set in memory only and is not saved before the task
                // starts, unlike the refreshed path.
                alertInfo.mDownloadTaskProgress = Alert.DOWNLOAD_PROGRESS_DOWNLOADING
                val file = alertInfo.getVideoLocalPath(BaseApplication.instance())
                val currentTask = AlertVideoDownloadTask(
                    alertInfo,
                    null,
                    downloadListener
                )
                // The download starts with the alert's current video URL and its local video path.
                currentTask.execute(alertInfo.mVideoUrl, file)
            }
        } else {
            // Handles alerts whose download may not start. DOWNLOADING passes false to result.success.
            // SUCCEED plays the stored file, or resets to DEFAULT and retries when the file is
            // gone.
            val progress: Int = alertInfo.mDownloadTaskProgress
            if (progress == Alert.DOWNLOAD_PROGRESS_DOWNLOADING) {
                AndroidSchedulers.mainThread().scheduleDirect {
                    // An alert that is still downloading shows the play-failed toast and passes
                    // false to result.success.
                    showErrorToast()
                }
                result.success(false)
            } else if (alertInfo.mDownloadTaskProgress == Alert.DOWNLOAD_PROGRESS_SUCCEED) {
                // SUCCEED is trusted only if the file still exists on disk.
                if (File(localVideoPath).exists()) {
                    // result.success gets true before the player opens; a failure inside
                    // openAlertVideoActivity is absorbed there.
                    result.success(true)
                    openAlertVideoActivity(localVideoPath ?: "", alertInfo, mixBallCamera)
                } else {
                    // After the reset to DEFAULT and the save, the recursive call can no longer
                    // enter this SUCCEED branch, so the recursion goes at most one level deeper.
                    alertInfo.mDownloadTaskProgress = Alert.DOWNLOAD_PROGRESS_DEFAULT
                    AlertRepo.saveAlerts(arrayOf<Alert>(alertInfo))
                    downloadAndPlayAlert(alertInfo, result)
                }
            }
        }
    }

}
