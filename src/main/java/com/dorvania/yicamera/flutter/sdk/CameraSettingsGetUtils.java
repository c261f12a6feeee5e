/*
 * Turns a numeric setting id into one read request on a camera's command helper and hands the
 * reply to a YiCallback<Object>. queryCameraSetting picks the helper getter with a switch, and the
 * private factories build the OnCommandResponse objects that translate replies. Integer, Boolean
 * and String values go through unchanged, most structured replies become Gson JSON strings, and
 * most failures become onError with the helper's error code and ErrorMessages.getCameraInfoFailed.
 * The class keeps no fields, so calls for different cameras or ids share nothing. The callback may
 * be null, in which case the request is still issued but nothing is reported.
 */
package com.dorvania.yicamera.flutter.sdk;

import com.google.gson.Gson;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;

import almeto.ErrorMessages;
import almeto.YiCallback;

/**
 * Holds only static methods, so it is never instantiated and each call builds its own response
 * objects around the callback it is given.
 */
public class CameraSettingsGetUtils {

    /**
     * Queries one camera setting selected by command id and reports the result to the callback.
     */
    public static void queryCameraSetting(AntsCamera mAntsCamera, int cmdId, final YiCallback<Object> callback) {
        // Catches whatever is thrown while the request is issued, such as the NullPointerException
        // from a null mAntsCamera. An exception inside a response callback lands here only if the
        // helper runs that callback before its getter returns.
        try {
            // Each case sends exactly one getter request and then breaks; dropping a break would
            // fall through and fire the next case's request as well, with the same callback
            // reporting twice.
            switch (cmdId) {
                case 4864:
                    // The String reply is forwarded as is, so the caller receives the text the
                    // helper produced, including null if the helper passes null.
                    mAntsCamera.getCommandHelper().doGetCameraVersion(stringCameraCommandCallback(callback)); // 版本号
                    break;
                case 5018:
                    // Ten ids share this factory; each boxed Integer reply reaches the caller
                    // unchanged, so the caller must know which id it asked for to read the number.
                    mAntsCamera.getCommandHelper().getLightTimeStatus(integerCameraCommandCallback(callback)); // 灯光定时
                    break;
                case 16561:
                    mAntsCamera.getCommandHelper().getPirVideoLength(integerCameraCommandCallback(callback));
                    break;
                case 5010:
                    mAntsCamera.getCommandHelper().getLightTimeLength(integerCameraCommandCallback(callback));
                    break;
                case 5126:
                    mAntsCamera.getCommandHelper().getWatchCount(integerCameraCommandCallback(callback));
                    break;
                case 16537:
                    // Two ids, this one and 16547, report a Boolean, which the caller receives as
                    // an Object to be cast.
                    mAntsCamera.getCommandHelper().getDoorBellRemoveAlarmSwitch(booleanCameraCommandCallback(callback));
                    break;

                case 9048: // 爬栏检测
                    // Ten ids use an inline response like this one; the reply object is serialized
                    // to a JSON string, so the caller receives text to parse rather than the
                    // struct itself.
                    mAntsCamera.getCommandHelper().getBabyRailDetect(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlRailDetectCfg>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsAVIoctrlRailDetectCfg data) {
                            // The null check on every path keeps the callback optional; without it
                            // a fire-and-forget request would throw inside the helper's response
                            // thread.
                            if (callback != null) {
                                // A new Gson is built for each reply, so no serializer state is
                                // shared between calls; if data were null, toJson would yield the
                                // string "null".
                                callback.onSuccess(new Gson().toJson(data));
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (callback != null) {
                                // The helper's error code is kept, but the message is the same
                                // fixed text for every id, so the code is the only way to tell
                                // failures apart.
                                callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                            }
                        }
                    });
                    break;
                case 5008: // 设备升级进度
                    mAntsCamera.getCommandHelper().getUpgradeProgress(integerCameraCommandCallback(callback));
                    break;
                case 4903:
                    mAntsCamera.getCommandHelper().getMotionDetect(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg data) {
                            if (callback != null) {
                                callback.onSuccess(new Gson().toJson(data));
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (callback != null) {
                                callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                            }
                        }
                    });
                    break;

                case 4921:
                    // Unlike the other structured replies, this one is not serialized.
                    mAntsCamera.getCommandHelper().getVideoPlayMode(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetPlayModeResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlGetPlayModeResp data) {
                            if (callback != null) {
                                // Only the speed value is forwarded; the rest of the play-mode
                                // reply is discarded.
                                callback.onSuccess(data.getSpeed());
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (callback != null) {
                                callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                            }
                        }
                    });
                    break;

                case 5014: // PTZ一键归中
                    mAntsCamera.getCommandHelper().getPtzResetLength(integerCameraCommandCallback(callback));
                    break;

                case 5164: // SD卡智能供电
                    mAntsCamera.getCommandHelper().getSdSmartPower(integerCameraCommandCallback(callback));
                    break;

                case 5142: // 报警灯光
                    mAntsCamera.getCommandHelper().getAlertLightStatus(integerCameraCommandCallback(callback));
                    break;

                case 5132: // 录像清晰度
                    mAntsCamera.getCommandHelper().getRecordQualityStatus(integerCameraCommandCallback(callback));
                    break;

                case 4985: // 报警定时录像设置
                    // This case and 5130 read the same RecordPlan type and serialize it
                    // identically; they differ only in which helper getter sends the request.
                    mAntsCamera.getCommandHelper().getAlertMessageTimerVideo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.RecordPlan>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.RecordPlan data) {
                            if (callback != null) {
                                callback.onSuccess(new Gson().toJson(data));
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (callback != null) {
                                callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                            }
                        }
                    });
                    break;

                case 5130: // 报警定时录像设置 new 新参数
                    mAntsCamera.getCommandHelper().getAlertMessageTimerVideoNew(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.RecordPlan>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.RecordPlan data) {
                            if (callback != null) {
                                callback.onSuccess(new Gson().toJson(data));
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (callback != null) {
                                callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                            }
                        }
                    });
                    break;

                case 816:
                    // Works as a reachability probe: the caller always gets onSuccess with a
                    // Boolean and never onError.
                    mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp data) {
                            if (callback != null) {
                                // Reports true whenever any reply object arrives, whatever its
                                // fields hold, and false for a null reply.
                                callback.onSuccess(data != null);
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (callback != null) {
                                // The error code is dropped, so a failed request looks to the
                                // caller exactly like an empty reply: both produce false.
                                callback.onSuccess(false);
                            }
                        }
                    });
                    break;

                case 60931: // 获取在线状态
                    // The online-status reply is serialized to JSON like the other structured
                    // cases rather than reduced to a Boolean.
                    mAntsCamera.getCommandHelper().getOnlineStatus(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlOnlineStatusResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlOnlineStatusResp data) {
                            if(callback != null) {
                                callback.onSuccess(new Gson().toJson(data));
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (callback != null) {
                                callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                            }
                        }
                    });
                    break;

                case 24583:
                    mAntsCamera.getCommandHelper().getLanguageAccessStatus(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetDeviceLanguageStatusResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlGetDeviceLanguageStatusResp data) {
                            if(callback != null) {
                                callback.onSuccess(new Gson().toJson(data));
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (callback != null) {
                                callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                            }
                        }
                    });
                    break;

                case 4949:
                    // The parameter is named info here but handled the same way as data in the
                    // sibling cases.
                    mAntsCamera.getCommandHelper().getVideoBackup(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlVideoBackupGetResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsAVIoctrlVideoBackupGetResp info) {
                            if (callback != null) {
                                callback.onSuccess(new Gson().toJson(info));
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (callback != null) {
                                callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                            }
                        }
                    });
                    break;

                case 5170:
                    // Uses the shared Integer factory, so errors carry the same fixed message as
                    // every other id.
                    mAntsCamera.getCommandHelper().getPositionCalibration(integerCameraCommandCallback(callback));
                    break;

                case 4989:
                    mAntsCamera.getCommandHelper().getRealtimeState(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp data) {
                            if (callback != null) {
                                callback.onSuccess(new Gson().toJson(data));
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (callback != null) {
                                callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                            }
                        }
                    });
                    break;

                case 16430: // 宝贝头设备信息
                    // This inline response serializes the full baby device info to JSON, whereas
                    // babyCameraCommandCallback for the same type would only report true.
                    mAntsCamera.getCommandHelper().getBabyDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp data) {
                            if (callback != null) {
                                callback.onSuccess(new Gson().toJson(data));
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (callback != null) {
                                callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                            }
                        }
                    });
                    break;

                case 16547:
                    mAntsCamera.getCommandHelper().getDoorBellFaceRecognitionSwitch(booleanCameraCommandCallback(callback));
                    break;

                case 16434:
                    mAntsCamera.getCommandHelper().getBabyDeviceMusicStatus(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyMusicResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsAVIoctrlBabyMusicResp data) {
                            if (callback != null) {
                                callback.onSuccess(new Gson().toJson(data));
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                           if (callback != null) {
                               callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                           }
                        }
                    });
                    break;

                case 4931: // preVersion
                    // Shares the String factory with 4864 and 60929.
                    mAntsCamera.getCommandHelper().getPreVersion(stringCameraCommandCallback(callback));
                    break;

                case 60929:
                    mAntsCamera.getCommandHelper().getNetworkCheck(stringCameraCommandCallback(callback));
                    break;

                // An id with no case sends no request at all and fails immediately with 5021; for
                // example, cmdId 0 reaches here and the caller gets onError(5021, ...) before
                // returning.
                default:
                    if (callback != null) {
                        callback.onError(5021, ErrorMessages.getCameraInfoFailed);
                    }
                    break;
            }
        } catch (Exception e) {
            // The stack trace goes to standard error only; the caller learns of the failure
            // through the same 5021 code as an unknown id.
            e.printStackTrace();
            // Because both paths use 5021 and the same message, a caller cannot tell an
            // unsupported id from a request that threw.
            if (callback != null) {
                callback.onError(5021, ErrorMessages.getCameraInfoFailed);
            }
        }
    }

    /**
     * Reports true for any reply, even a null one, and passes errors to onError; this differs from
     * case 816, which checks for null and turns errors into false.
     */
    private static CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> cameraCommandCallback(final YiCallback<Object> callback) {
        return new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp data) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                }
            }
        };
    }

    /**
     * Like cameraCommandCallback, this response reduces a baby device info reply to a plain true
     * and ignores its contents.
     */
    private static CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp> babyCameraCommandCallback(final YiCallback<Object> callback) {
        return new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp data) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                }
            }
        };
    }

    /**
     * Each call returns a fresh anonymous response that captures the given callback, so one
     * factory can serve many concurrent requests without shared state.
     */
    private static CameraCommandHelper.OnCommandResponse<Integer> integerCameraCommandCallback(final YiCallback<Object> callback) {
        return new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer data) {
                if (callback != null) {
                    // A null Integer from the helper is forwarded as null rather than replaced by
                    // a default.
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                }
            }
        };
    }

    /**
     * Same shape as the Integer factory; a Boolean reply reaches the caller boxed, and a null
     * reply stays null.
     */
    private static CameraCommandHelper.OnCommandResponse<Boolean> booleanCameraCommandCallback(final YiCallback<Object> callback) {
        return new CameraCommandHelper.OnCommandResponse<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                }
            }
        };
    }


    /**
     * Used by 4864, 4931 and 60929; all three deliver their reply text directly with no JSON
     * wrapping.
     */
    private static CameraCommandHelper.OnCommandResponse<String> stringCameraCommandCallback(final YiCallback<Object> callback) {
        return new CameraCommandHelper.OnCommandResponse<String>() {
            @Override
            public void onResult(String data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                }
            }
        };
    }

    /**
     * Forwards the byte array it receives to onSuccess, with errors mapped the same way as the
     * other factories.
     */
    private static CameraCommandHelper.OnCommandResponse<byte[]> bytesCameraCommandCallback(final YiCallback<Object> callback) {
        return new CameraCommandHelper.OnCommandResponse<byte[]>() {
            @Override
            public void onResult(byte[] data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    callback.onError(errorCode, ErrorMessages.getCameraInfoFailed);
                }
            }
        };
    }
}
