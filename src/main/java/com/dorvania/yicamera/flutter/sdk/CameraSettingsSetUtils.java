/*
 * Turns a numeric setting key and a loosely typed value into one call on the camera's command
 * helper, then reports the outcome through a YiCallback. sendCameraCommand switches on the key and
 * prepares the value: it casts a boxed primitive, reads fields from a JSON string with JSONObject,
 * or decodes an object with Gson. It then passes a listener built by one of the private factory
 * methods at the bottom. The factories differ only in what they hand to onSuccess: the reply
 * itself, a Gson JSON string, one field, or a fixed true when the reply is not passed on.
 * Listeners forward device errors with their own code and setCameraInfoFailed, while unknown keys
 * and anything thrown while preparing or sending become code 5011 with invalidParameter2.
 */
package com.dorvania.yicamera.flutter.sdk;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;

import almeto.ErrorMessages;
import almeto.YiCallback;

import java.util.List;

import org.json.JSONObject;

/**
 * Has only static methods and no fields, so nothing is kept between calls except what the caller
 * passes in.
 */
public class CameraSettingsSetUtils {

    /**
     * The runtime type value must have depends on key: a Boolean for on/off switches, an Integer
     * for levels and modes, a Byte where the case casts with (byte), or a String holding JSON for
     * commands with several fields. A mismatched type, or null where the case unboxes, throws
     * during the cast and is reported by the catch below as 5011. callback may be null; every
     * report is guarded, so the command is still sent but nobody hears the result.
     */
    public static void sendCameraCommand(AntsCamera mAntsCamera, int key, final Object value, final YiCallback<Object> callback) {
        // Scratch variable for the branches that unbox value into a primitive boolean before
        // passing it on; only the branch taken for this key assigns it.
        boolean isOn;
        try {
            // Each case casts or parses value into what its helper method takes. It then either
            // passes a listener built below, or, when the helper takes no listener, reports
            // success itself once the helper returns.
            switch (key) {
                case 4656: {
                    // cameraCommandCallback does not pass the device reply on and reports plain
                    // true, so the caller learns only success or the error code.
                    mAntsCamera.getCommandHelper().doOpenOrCloseAlarm((Boolean) value, cameraCommandCallback(callback));
                    break;
                }
                case 4917: {
                    // The Integer is passed unchanged; nothing here checks its range, so any limit
                    // is left to setAlarmSensitivity.
                    mAntsCamera.getCommandHelper().setAlarmSensitivity((Integer) value, cameraCommandCallback(callback));
                    break;
                }
                case 4897: {
                    mAntsCamera.getCommandHelper().setDayNight((Integer) value, cameraCommandCallback(callback));
                    break;
                }
                case 4905: {
                    // The Integer goes to setResolutionHigh as is; the reply again collapses to
                    // true.
                    mAntsCamera.getCommandHelper().setResolutionHigh((Integer) value, cameraCommandCallback(callback));
                    break;
                }
                case 4868: {
                    // The (boolean) cast unboxes a Boolean; a null or non-Boolean value throws
                    // here before any command is sent.
                    isOn = (boolean) value;
                    mAntsCamera.getCommandHelper().doOpenOrCloseVideo(isOn, cameraCommandCallback(callback));
                    break;
                }
                case 4866: {
                    // value must be a String and is passed unchanged to doSendUpgradeCommand.
                    mAntsCamera.getCommandHelper().doSendUpgradeCommand((String) value, cameraCommandCallback(callback));
                    break;
                }
                case 4869: {
                    isOn = (boolean) value;
                    mAntsCamera.getCommandHelper().doOpenOrCloseLight(isOn, cameraCommandCallback(callback));
                    break;
                }
                case 4874: {
                    // The flag is inverted before sending: true sends 0 and false sends 1, the
                    // reverse of the 1/0 cases further down.
                    mAntsCamera.getCommandHelper().setMotionRecordType(!(Boolean) value ? 1 : 0, cameraCommandCallback(callback));
                    break;
                }
                case 4895: {
                    mAntsCamera.getCommandHelper().setReverse((Boolean) value, cameraCommandCallback(callback));
                    break;
                }
                case 4885: {
                    // Takes no input, so value is ignored and may be null.
                    mAntsCamera.getCommandHelper().formatTfCard(cameraCommandCallback(callback));
                    break;
                }
                case 4937: {
                    // Also ignores value; only the callback matters.
                    mAntsCamera.getCommandHelper().setUploadLog(cameraCommandCallback(callback));
                    break;
                }
                case 4873: {
                    // This overload takes no response listener, so success is reported right after
                    // sending. Key 5124 uses the overload that does report back.
                    mAntsCamera.getCommandHelper().rebootDevice();
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                    break;
                }
                case 5124: {
                    // integerCameraCommandCallback passes the Integer reply to onSuccess, so the
                    // caller gets the device's value instead of the fixed true sent for key 4873.
                    mAntsCamera.getCommandHelper().rebootDevice(integerCameraCommandCallback(callback));
                    break;
                }
                case 5104: {
                    // Ignores value; the Integer reply is handed back unchanged.
                    mAntsCamera.getCommandHelper().resetDevice(integerCameraCommandCallback(callback));
                    break;
                }
                case 4923: {
                    // true sends 100 and false sends 101; from this key no other number can reach
                    // setMicVolume.
                    mAntsCamera.getCommandHelper().setMicVolume((boolean) value ? 100 : 101, cameraCommandCallback(callback));
                    break;
                }
                case 4911: {
                    // One of several 1/0 encodings: true sends 1, false sends 0.
                    mAntsCamera.getCommandHelper().setLdcMode((boolean) value ? 1 : 0, cameraCommandCallback(callback));
                    break;
                }
                case 4909: {
                    mAntsCamera.getCommandHelper().setAlarmMode((boolean) value ? 1 : 0, cameraCommandCallback(callback));
                    break;
                }
                case 4913: {
                    mAntsCamera.getCommandHelper().setBeepMode((boolean) value ? 1 : 0, cameraCommandCallback(callback));
                    break;
                }
                case 4915: {
                    // The Integer is passed through unchanged; contrast key 4923, which sends only
                    // 100 or 101.
                    mAntsCamera.getCommandHelper().setSpeakerVolume((Integer) value, cameraCommandCallback(callback));
                    break;
                }
                case 4965: {
                    // Uses a 2/1 encoding instead: true sends 2, false sends 1, so 0 is never sent
                    // from this key.
                    mAntsCamera.getCommandHelper().setViewportTrace((boolean) value ? 2 : 1, cameraCommandCallback(callback));
                    break;
                }
                case 4967: {
                    // The Integer is passed through as is.
                    mAntsCamera.getCommandHelper().setTimelapsedState((Integer) value, cameraCommandCallback(callback));
                    break;
                }
                case 4969: {
                    mAntsCamera.getCommandHelper().setSmartVoiceControl((boolean) value ? 2 : 1, cameraCommandCallback(callback));
                    break;
                }
                case 4933: {
                    mAntsCamera.getCommandHelper().setSmartIaMode((boolean) value ? 2 : 1, cameraCommandCallback(callback));
                    break;
                }
                case 4901: {
                    // Commands with several fields arrive as a JSON object string. getInt throws
                    // JSONException when a key is missing or not numeric, and the catch reports
                    // that as 5011.
                    String wrap = (String) value;
                    JSONObject jsonObject = new JSONObject(wrap);
                    // All six fields are read before setMotionDetect is called, so a malformed
                    // payload never sends part of a command. For example
                    // {"open":1,"resolution":0,"x1":0,"y1":0,"x2":100,"y2":100} sends those six
                    // numbers in that order.
                    int open = jsonObject.getInt("open");
                    int resolution = jsonObject.getInt("resolution");
                    int x1 = jsonObject.getInt("x1");
                    int y1 = jsonObject.getInt("y1");
                    int x2 = jsonObject.getInt("x2");
                    int y2 = jsonObject.getInt("y2");
                    mAntsCamera.getCommandHelper().setMotionDetect(open, resolution, x1, y1, x2, y2, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg resp) {
                            if (callback != null) {
                                // The whole reply object is serialized with Gson, so the caller
                                // receives a JSON string rather than a typed object.
                                callback.onSuccess(new Gson().toJson(resp));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            if (callback != null) {
                                callback.onError(code, ErrorMessages.setCameraInfoFailed);
                            }
                        }
                    });
                    break;
                }
                case 4907: {
                    String wrap = (String) value;
                    JSONObject jsonObject = new JSONObject(wrap);
                    // Expects resolution, strength and the two corner points. Unlike key 4901,
                    // there is no open field.
                    int resolution = jsonObject.getInt("resolution");
                    int strength = jsonObject.getInt("strength");
                    int x1 = jsonObject.getInt("x1");
                    int y1 = jsonObject.getInt("y1");
                    int x2 = jsonObject.getInt("x2");
                    int y2 = jsonObject.getInt("y2");
                    // setROIRect takes no listener, so the success below means only that the call
                    // returned, not that the device answered.
                    mAntsCamera.getCommandHelper().setROIRect(resolution, strength, x1, y1, x2, y2);
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                    break;
                }
                case 4975: {
                    mAntsCamera.getCommandHelper().setPowerSavingMode((boolean) value ? 1 : 0, cameraCommandCallback(callback));
                    break;
                }
                case 4919: {
                    // Reports only the speed taken from the reply, not the whole response.
                    mAntsCamera.getCommandHelper().setVideoPlayMode((Integer) value, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlSetPlayModeResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlSetPlayModeResp resp) {
                            if (callback != null) {
                                callback.onSuccess(resp.getSpeed());
                            }
                        }

                        @Override
                        public void onError(int code) {
                            if (callback != null) {
                                callback.onError(code, ErrorMessages.setCameraInfoFailed);
                            }
                        }
                    });
                    break;
                }
                case 4927: {
                     // Same 2/1 encoding as key 4965; the three cases that follow use it too.
                     mAntsCamera.getCommandHelper().setBabyCryingMode(((boolean) value) ? 2 : 1, cameraCommandCallback(callback));
                    break;
                }
                case 4971: {
                    mAntsCamera.getCommandHelper().setAbnormalSound(((boolean) value) ? 2 : 1, cameraCommandCallback(callback));
                    break;
                }
                case 4955: {
                    mAntsCamera.getCommandHelper().setAlarmRing(((boolean) value) ? 2 : 1, cameraCommandCallback(callback));
                    break;
                }
                case 4935: {
                    mAntsCamera.getCommandHelper().setMotionRectRoiMode(((boolean) value) ? 2 : 1, cameraCommandCallback(callback));
                    break;
                }
                case 5012: {
                    // (int) value needs an Integer; the Integer reply is passed back to the
                    // caller.
                    mAntsCamera.getCommandHelper().setPtzResetLength((int) value, integerCameraCommandCallback(callback));
                    break;
                }
                case 16390: {
                    // There is no listener here, so success is reported as soon as
                    // callUserPtzPreset returns.
                    mAntsCamera.getCommandHelper().callUserPtzPreset((Integer) value);
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                    break;
                }
                case 16384: {
                    // Ignores value. The reply object is returned as a Gson JSON string, like the
                    // reply for deleting a preset below.
                    mAntsCamera.getCommandHelper().addUserPtzPreset(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlPTZPresetGETResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlPTZPresetGETResp resp) {
                            if (callback != null) {
                                callback.onSuccess(new Gson().toJson(resp));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            if (callback != null) {
                                callback.onError(code, ErrorMessages.setCameraInfoFailed);
                            }
                        }
                    });

                    break;
                }
                case 16386: {
                    String wrap = (String) value;
                    JSONObject jsonObject = new JSONObject(wrap);
                    // Expects {"preset": int, "shouldEnd": boolean}. getBoolean throws
                    // JSONException when the key is missing or not boolean-like, which gives error
                    // 5011.
                    int preset = jsonObject.getInt("preset");
                    boolean shouldEnd = jsonObject.getBoolean("shouldEnd");
                    mAntsCamera.getCommandHelper().delUserPtzPreset(preset, shouldEnd, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlPTZPresetGETResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlPTZPresetGETResp resp) {
                            if (callback != null) {
                                callback.onSuccess(new Gson().toJson(resp));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            if (callback != null) {
                                callback.onError(code, ErrorMessages.setCameraInfoFailed);
                            }
                        }
                    });
                    break;
                }
                case 16416: {
                    // Ignores value; the Integer reply reaches the caller unchanged.
                    mAntsCamera.getCommandHelper().startPanoramaCapture(integerCameraCommandCallback(callback));
                    break;
                }
                case 16420: {
                    // Ignores value; the reply is serialized with Gson before it reaches the
                    // caller.
                    mAntsCamera.getCommandHelper().pollingPanoramaCapture(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlPanoramaCaptureScheduleResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlPanoramaCaptureScheduleResp resp) {
                            if (callback != null) {
                                callback.onSuccess(new Gson().toJson(resp));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            if (callback != null) {
                                callback.onError(code, ErrorMessages.setCameraInfoFailed);
                            }
                        }
                    });
                    break;
                }
                case 16402: {
                    String wrap = (String) value;
                    JSONObject jsonObject = new JSONObject(wrap);
                    // Expects {"direction": int, "speed": int}; both numbers are forwarded exactly
                    // as parsed.
                    int direction = jsonObject.getInt("direction");
                    int speed = jsonObject.getInt("speed");
                    // sendPanDirection takes no listener, so success here only means that the call
                    // returned.
                    mAntsCamera.getCommandHelper().sendPanDirection(direction, speed);
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                    break;
                }
                case 16403: {
                    // Takes no value and reports success once stopPtzCtrl returns.
                    mAntsCamera.getCommandHelper().stopPtzCtrl();
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                    break;
                }
                case 16405: {
                    String wrap = (String) value;
                    JSONObject jsonObject = new JSONObject(wrap);
                    int transverseProportion = jsonObject.getInt("transverseProportion");
                    int longitudinalProportion = jsonObject.getInt("longitudinalProportion");
                    // Both proportions are forwarded as parsed; nothing here checks their range.
                    mAntsCamera.getCommandHelper().moveToPoint(transverseProportion, longitudinalProportion);
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                    break;
                }
                case 16391: {
                    String wrap = (String) value;
                    JSONObject jsonObject = new JSONObject(wrap);
                    // Expects {"mode": int, "sleep": int}, read in that order before anything is
                    // sent.
                    int mode = jsonObject.getInt("mode");
                    int sleep = jsonObject.getInt("sleep");
                    // bytesCameraCommandCallback hands the raw reply bytes to the caller unparsed.
                    mAntsCamera.getCommandHelper().setPtzPresetModeAndTime(mode, sleep, bytesCameraCommandCallback(callback));
                    break;
                }
                case 16400: {
                    isOn = (boolean) value;
                    // The Boolean is unboxed, and the reply again comes back as raw bytes.
                    mAntsCamera.getCommandHelper().setPtzCruiseState(isOn, bytesCameraCommandCallback(callback));
                    break;
                }
                case 16393: {
                    String wrap = (String) value;
                    JSONObject jsonObject = new JSONObject(wrap);
                    int startTime = jsonObject.getInt("startTime");
                    int endTime = jsonObject.getInt("endTime");
                    // startTime and endTime are forwarded in the order read; nothing here compares
                    // them.
                    mAntsCamera.getCommandHelper().setPTZCruisePeriod(startTime, endTime, bytesCameraCommandCallback(callback));
                    break;
                }
                case 16395: {
                    // Unlike bytesCameraCommandCallback, this listener does not pass on the reply
                    // bytes and reports plain true.
                    mAntsCamera.getCommandHelper().changeTrackState((int)value, new CameraCommandHelper.OnCommandResponse<byte[]>() {
                        @Override
                        public void onResult(byte[] resp) {
                            if (callback != null){
                                callback.onSuccess(true);
                            }
                        }

                        @Override
                        public void onError(int code) {
                            if (callback != null) {
                                callback.onError(code, ErrorMessages.setCameraInfoFailed);
                            }
                        }
                    });
                    break;
                }
                case 4981: {
                    String wrap = (String) value;
                    // Gson builds a RecordPlan from the JSON string. Malformed JSON throws and is
                    // reported as 5011, while fields missing from the JSON are simply not set from
                    // it.
                    AVIOCTRLDEFs.RecordPlan recordPlan = new Gson().fromJson(wrap, AVIOCTRLDEFs.RecordPlan.class);
                    mAntsCamera.getCommandHelper().setAlertMessageTimerVideo(recordPlan, integerCameraCommandCallback(callback));
                    break;
                }
                // 切换wifi
                case 4945: {
                    // switchWifi gets a null listener, so no reply is awaited and success is
                    // reported once the call returns.
                    mAntsCamera.getCommandHelper().switchWifi((int)value, null);
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                    break;
                }
                // 设置wifi
                case 5120: {
                    // The String is passed through unchanged; the Integer reply reaches the
                    // caller.
                    mAntsCamera.getCommandHelper().setWifiInfo((String) value, integerCameraCommandCallback(callback));
                    break;
                }
                // 点灯时长
                case 5008: {
                    // (int) value needs an Integer; the Integer reply is passed back.
                    mAntsCamera.getCommandHelper().setLightTimeLength((int) value, integerCameraCommandCallback(callback));
                    break;
                }
                // 自动熄灯
                case 5016: {
                    // Takes no value.
                    mAntsCamera.getCommandHelper().setLightAutoOff(integerCameraCommandCallback(callback));
                    break;
                }
                // PIR 视频时长
                case 16553: {
                    // (int) value needs an Integer, and the reply comes back as an Integer.
                    mAntsCamera.getCommandHelper().setPirVideoLength((int) value, integerCameraCommandCallback(callback));
                    break;
                }
                case 5144: {
                    // The Integer is unboxed, and the reply collapses to true through
                    // cameraCommandCallback.
                    mAntsCamera.getCommandHelper().setAlertLightStatus((int) value, cameraCommandCallback(callback));
                    break;
                }
                case 5166: {
                    // Same pattern: the Integer is unboxed and the caller gets true or an error
                    // code.
                    mAntsCamera.getCommandHelper().setSdSmartPower((int) value, cameraCommandCallback(callback));
                    break;
                }
                // 卸载 SD 卡
                case 4925: {
                    // Takes no value.
                    mAntsCamera.getCommandHelper().setUmountSDcard(cameraCommandCallback(callback));
                    break;
                }
                // 静默升级
                case 4943: {
                    isOn = (boolean) value;
                    // true sends 2 and false sends 1.
                    mAntsCamera.getCommandHelper().setSilentUpgrade(isOn ? 2 : 1, cameraCommandCallback(callback));
                    break;
                }
                //婴儿播放器音量
                case 16424: {
                    // (byte) value succeeds only when value is a boxed Byte. An Integer from the
                    // caller throws ClassCastException and is reported as 5011.
                    mAntsCamera.getCommandHelper().setBabyPlayerVolume((byte) value, babyCameraCommandCallback(callback));
                    break;
                }
                //婴儿夜灯开关
                case 16426: {
                    // Unlike keys 16424 and 16428, this key takes a Boolean: it becomes 1 or 0
                    // first and is then narrowed to a byte.
                    int isOpen = (boolean) value ? 1 : 0;
                    // babyCameraCommandCallback does not pass on the reply and reports true.
                    mAntsCamera.getCommandHelper().setBabyLightState((byte) isOpen, babyCameraCommandCallback(callback));
                    break;
                }
                //婴儿夜灯亮度
                case 16428: {
                    // Like key 16424, value must be a boxed Byte or the cast throws.
                    mAntsCamera.getCommandHelper().setBabyLightBrightness((byte) value, babyCameraCommandCallback(callback));
                    break;
                }
                //婴儿播放器音乐
                case 16432: {
                    String wrap = (String) value;
                    // The JSON is decoded into SMsAVIoctrlBabyMusic, and the String reply is
                    // passed straight to the caller.
                    AVIOCTRLDEFs.SMsAVIoctrlBabyMusic babyMusic = new Gson().fromJson(wrap, AVIOCTRLDEFs.SMsAVIoctrlBabyMusic.class);
                    mAntsCamera.getCommandHelper().setBabyDeviceMusicStatus(babyMusic, stringCameraCommandCallback(callback));
                    break;
                }
                case 16528: {
                    String wrap = (String) value;
                    // The caller's JSON is decoded into SMsgAVIoctrlDoorBellPlayVoiceResp, and
                    // that object is what setDoorbellVoiceResp sends.
                    AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPlayVoiceResp doorBellPlayVoiceResp = new Gson().fromJson(wrap, AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPlayVoiceResp.class);
                    mAntsCamera.getCommandHelper().setDoorbellVoiceResp(doorBellPlayVoiceResp, stringCameraCommandCallback(callback));
                    break;
                }
                case 16534: {
                    boolean close = (boolean) value;
                    // The device's Boolean reply is passed through to onSuccess as is.
                    mAntsCamera.getCommandHelper().setDoorBellRemoveAlarmSwitch(close, booleanCameraCommandCallback(callback));
                    break;
                }
                // 人脸/开关设置
                case 16545: {
                    boolean isOn1 = (boolean) value;
                    mAntsCamera.getCommandHelper().setDoorBellFaceRecognitionSwitch(isOn1, booleanCameraCommandCallback(callback));
                    break;
                }
                // 人脸数据同步
                case 16549: {
                    // Takes no value; the Boolean reply comes back unchanged.
                    mAntsCamera.getCommandHelper().syncDoorBellFaceTag(booleanCameraCommandCallback(callback));
                    break;
                }
                case 16658: {
                    // The (Boolean) cast keeps the value boxed; the Boolean reply is passed
                    // through.
                    mAntsCamera.getCommandHelper().setMotionDetection((Boolean) value, booleanCameraCommandCallback(callback));
                    break;
                }
                case 16662: {
                    mAntsCamera.getCommandHelper().setMonitorAlarmRing((Boolean) value, booleanCameraCommandCallback(callback));
                    break;
                }
                // 人脸监测开关
                case 4998: {
                    isOn = (boolean) value;
                    // true sends 1 and false sends 0.
                    mAntsCamera.getCommandHelper().setFaceDetectMode(isOn ? 1 : 0, cameraCommandCallback(callback));
                    break;
                }
                case 4977: {
                    // The Integer is passed through as is.
                    mAntsCamera.getCommandHelper().setSceneMode((Integer) value, cameraCommandCallback(callback));
                    break;
                }
                case 4979: {
                    String wrap = (String) value;
                    // The TypeToken keeps the List element type at runtime, so Gson builds
                    // SceneTimePlan objects instead of generic maps. value must be a JSON array
                    // string.
                    List<AVIOCTRLDEFs.SceneTimePlan> timePlans =
                            new Gson().fromJson(wrap, new TypeToken<List<AVIOCTRLDEFs.SceneTimePlan>>() {
                            }.getType());
                    mAntsCamera.getCommandHelper().setSceneModeCustomTimeperiod(timePlans, cameraCommandCallback(callback));
                    break;
                }
                case 4991: {
                    // true sends 1 and false sends 0.
                    mAntsCamera.getCommandHelper().setSceneModeMonitoringState(((boolean) value) ? 1 : 0, cameraCommandCallback(callback));
                    break;
                }
                case 4992: {
                    // (int) value needs an Integer, which is forwarded unchanged.
                    mAntsCamera.getCommandHelper().setSwitchLight((int)value, cameraCommandCallback(callback));
                    break;
                }
                case 4994: {
                    isOn = (boolean) value;
                    // true sends 1 and false sends 0.
                    mAntsCamera.getCommandHelper().setDoubleBipPlayback(isOn ? 1 : 0, cameraCommandCallback(callback));
                    break;
                }
                case 5140: {
                    String wrap = (String) value;
                    JSONObject jsonObject = new JSONObject(wrap);
                    int deviceTime = jsonObject.getInt("deviceTime");
                    // The key is read exactly as spelled, "timeZoneoffSet". A payload spelled any
                    // other way fails getInt and is reported as 5011.
                    int timeZoneOffset = jsonObject.getInt("timeZoneoffSet");
                    mAntsCamera.getCommandHelper().setSyncHotApModeDeviceTime(deviceTime, timeZoneOffset, cameraCommandCallback(callback));
                    break;
                }
                // 低电量报警推送通知
                case 5162: {
                    String wrap = (String) value;
                    // Decoded as a RecordPlan, the same type keys 4981 and 5128 use, and the
                    // Integer reply is returned.
                    AVIOCTRLDEFs.RecordPlan xyConfigItem = new Gson().fromJson(wrap, AVIOCTRLDEFs.RecordPlan.class);
                    mAntsCamera.getCommandHelper().setBatteryPowerAlarmTime(xyConfigItem, integerCameraCommandCallback(callback));
                    break;
                }
                case 9040: {
                    isOn = (boolean) value;
                    // true sends 2 and false sends 1.
                    mAntsCamera.getCommandHelper().setEncodeType((isOn) ? 2 : 1, cameraCommandCallback(callback));
                    break;
                }
                case 9042: {
                    isOn = (boolean) value;
                    // Same 2/1 encoding as key 9040.
                    mAntsCamera.getCommandHelper().setHighResolution(isOn ? 2 : 1, cameraCommandCallback(callback));
                    break;
                }
                case 5128: {
                    String wrap = (String) value;
                    AVIOCTRLDEFs.RecordPlan recordPlan = new Gson().fromJson(wrap, AVIOCTRLDEFs.RecordPlan.class);
                    // Same RecordPlan decoding as key 4981, but sent through
                    // setAlertMessageTimerVideoNew.
                    mAntsCamera.getCommandHelper().setAlertMessageTimerVideoNew(recordPlan, integerCameraCommandCallback(callback));
                    break;
                }
                case 4957: {
                    // (int) value needs an Integer, which is forwarded unchanged.
                    mAntsCamera.getCommandHelper().adjustSoundSensitivity((int) value, cameraCommandCallback(callback));
                    break;
                }
                case 960: {
                    // The Integer is passed on. The listener ignores the reply content and reports
                    // true.
                    mAntsCamera.getCommandHelper().triggerDeviceSyncInfoFromServer((Integer) value, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncResp resp) {
                            if (callback != null) {
                                callback.onSuccess(true);
                            }
                        }

                        @Override
                        public void onError(int code) {
                            if (callback != null) {
                                callback.onError(code, ErrorMessages.setCameraInfoFailed);
                            }
                        }
                    });
                    break;
                }
                // An unknown key sends nothing and gets the same 5011 and invalidParameter2 that
                // the catch uses, so the error code alone does not separate an unknown key from a
                // bad value.
                default:
                    // unsupported key
                    if (callback != null)
                        callback.onError(5011, ErrorMessages.invalidParameter2);

                    // No code follows the switch, so returning here has the same effect as break.
                    return;
            }

        } catch (Exception e) {
            // Catches anything thrown in this call while casting, parsing, calling a helper, or
            // inside the caller's own onSuccess. So if onSuccess itself throws, the same callback
            // also receives onError(5011). Failures delivered later through a listener's onError
            // never pass through here.
            e.printStackTrace();
            if (callback != null)
                callback.onError(5011, ErrorMessages.invalidParameter2);
        }

    }

    /**
     * Builds a listener that passes the Integer reply unchanged to onSuccess and turns a device
     * error into onError with setCameraInfoFailed. callback is captured now and checked for null
     * each time the listener fires.
     */
    private static CameraCommandHelper.OnCommandResponse<Integer> integerCameraCommandCallback(final YiCallback<Object> callback) {
        return new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer resp) {
                // resp is forwarded as given, so a null reply reaches the caller as null.
                if (callback != null) {
                    callback.onSuccess(resp);
                }
            }

            @Override
            public void onError(int code) {
                if (callback != null) {
                    callback.onError(code, ErrorMessages.setCameraInfoFailed);
                }
            }
        };
    }

    /**
     * Same shape as the Integer factory, but it passes the Boolean reply through, so the caller
     * sees the device's own true or false.
     */
    private static CameraCommandHelper.OnCommandResponse<Boolean> booleanCameraCommandCallback(final YiCallback<Object> callback) {
        return new CameraCommandHelper.OnCommandResponse<Boolean>() {
            @Override
            public void onResult(Boolean resp) {
                if (callback != null) {
                    callback.onSuccess(resp);
                }
            }

            @Override
            public void onError(int code) {
                if (callback != null) {
                    callback.onError(code, ErrorMessages.setCameraInfoFailed);
                }
            }
        };
    }

    /**
     * Hands the reply bytes to the caller unparsed; decoding them is left to the caller.
     */
    private static CameraCommandHelper.OnCommandResponse<byte[]> bytesCameraCommandCallback(final YiCallback<Object> callback) {
        return new CameraCommandHelper.OnCommandResponse<byte[]>() {
            @Override
            public void onResult(byte[] resp) {
                if (callback != null) {
                    callback.onSuccess(resp);
                }
            }

            @Override
            public void onError(int code) {
                if (callback != null) {
                    callback.onError(code, ErrorMessages.setCameraInfoFailed);
                }
            }
        };
    }

    /**
     * Passes the String reply straight to onSuccess; used by keys 16432 and 16528.
     */
    private static CameraCommandHelper.OnCommandResponse<String> stringCameraCommandCallback(final YiCallback<Object> callback) {
        return new CameraCommandHelper.OnCommandResponse<String>() {
            @Override
            public void onResult(String resp) {
                if (callback != null) {
                    callback.onSuccess(resp);
                }
            }

            @Override
            public void onError(int code) {
                if (callback != null) {
                    callback.onError(code, ErrorMessages.setCameraInfoFailed);
                }
            }
        };
    }

    /**
     * Does not pass on the SMsAVIoctrlBabyDeviceInfoResp reply and reports true, so callers of
     * keys 16424, 16426 and 16428 get only success or an error code.
     */
    private static CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp> babyCameraCommandCallback(final YiCallback<Object> callback) {
        return new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp resp) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onError(int code) {
                if (callback != null) {
                    callback.onError(code, ErrorMessages.setCameraInfoFailed);
                }
            }
        };
    }

    /**
     * Listener used by many on/off and level setters. The SMsgAVIoctrlDeviceInfoResp reply is
     * never read, and onSuccess always receives true.
     */
    private static CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> cameraCommandCallback(final YiCallback<Object> callback) {
        return new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
                // resp is not examined, so a reply with any content counts as success.
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onError(int code) {
                if (callback != null) {
                    // The device's error code is passed on as is, paired with setCameraInfoFailed,
                    // like every other listener in this class.
                    callback.onError(code, ErrorMessages.setCameraInfoFailed);
                }
            }
        };
    }

}
