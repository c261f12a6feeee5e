/*
 * Bridges a native camera-streaming core with Android capture, encoding, speaker playback and a
 * local cry monitor, all held by one lazily created singleton. initialize() must succeed before
 * start() or listen() do anything: it runs native init, builds the capture engine, encoder and
 * speaker player, and reports 4K capability to native code. setCallback() registers a wrapper with
 * native code that first acts on each event (resolution switches, keyframes, FHD/4K streams,
 * viewer arrival and departure, speaker audio, cry settings) and then forwards it to the app's
 * callback. Capture started by listen() begins on the first viewer, and an idle timer pauses
 * capture ten seconds after the last viewer leaves. Cry monitor settings are kept as JSON in
 * SharedPreferences and are applied either to the live monitor or to that cached copy.
 */
package com.sydero.mobileipc;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;

public class KamiMobileIPC {

    private static final String TAG = "KamiMobileIPC";
    /**
     * SharedPreferences file that holds the cry monitor configuration, stored as one JSON string
     * under CRY_CONFIG_KEY.
     */
    private static final String CRY_CONFIG_PREFS = "kami_cry_monitor_config";
    private static final String CRY_CONFIG_KEY = "config_json";
    /**
     * Seconds between a viewer leaving and pauseCapture running; startIdleTimer turns it into 10 *
     * 1000L = 10000 ms.
     */
    private static final int IDLE_TIMEOUT_SEC = 10;

    /**
     * Created on first getInstance call and then reused; the method is synchronized so concurrent
     * first calls build only one instance.
     */
    private static KamiMobileIPC sInstance;

    static {
        // Runs once when the class loads, so the library is present before any native method below
        // is called.
        System.loadLibrary("kami_core");
    }

    private boolean isInitialized = false;
    private boolean is4KSupported = false;
    private boolean isRunning = false;
    /**
     * True after listen(): no capture runs until a viewer arrives, and handleStartViewing then
     * starts it on demand.
     */
    private boolean isListenOnly = false;
    /**
     * Tracks whether capture and the SD encoder were started in this session; a pause leaves it
     * true and sets isCapturePaused instead.
     */
    private boolean isCaptureStarted = false;
    /**
     * Volatile because startCaptureOnDemand reads it without holding the instance lock;
     * pauseCapture and the viewing handlers change it while holding the lock.
     */
    private volatile boolean isCapturePaused = false;
    // Set while a viewer is watching; read and written under the instance lock.
    private boolean isViewing = false;
    /**
     * These three components are created only when nativeInit returns 0, so they stay null before
     * a successful initialize.
     */
    private KamiCaptureEngine captureEngine;
    private KamiEncoder encoder;
    private KamiSpeakerPlayer speakerPlayer;

    // Threads and idle management (pause capture after 10s without viewers)
    private HandlerThread p2pThread;
    private Handler p2pHandler;
    /**
     * Handler on the "KamiIdleTimer" thread; it is null while the SDK is not running, and then
     * timers are not scheduled.
     */
    private Handler idleHandler;
    /**
     * Posted with a delay by startIdleTimer and removed by cancelIdleTimer; using one Runnable
     * instance lets removeCallbacks find the pending post.
     */
    private final Runnable idlePauseRunnable = () -> pauseCapture();

    /**
     * Holds the application context taken in initialize; until then it is null, and the preference
     * and cry monitor methods do nothing.
     */
    private Context context;
    /**
     * The app's receiver; the wrapper reads this field when each event arrives and checks it for
     * null every time.
     */
    private KamiCallback callback;

    /**
     * Volatile because the 4K start and stop threads read it while the app may replace it from
     * another thread.
     */
    private volatile UhdStateListener uhdStateListener;

    // Local baby cry monitor
    private KamiCryMonitor cryMonitor;

    /**
     * Edits a cached Config in place; persistCryConfig uses it only when no live cry monitor
     * exists.
     */
    public interface CryConfigMutator {
        void apply(KamiCryMonitor.Config config);
    }

    public static synchronized KamiMobileIPC getInstance() {
        if (sInstance == null) {
            sInstance = new KamiMobileIPC();
        }
        return sInstance;
    }

    private KamiMobileIPC() {}

    /**
     * Returns 0 at once when already initialized and does not call native init again. On a nonzero
     * native result nothing is created and the flag stays false, so a later call can retry.
     */
    public int initialize(Context context, String productKey, String deviceName,
                           String deviceSecret, String deviceId, int language) {
        if (isInitialized) {
            return 0;
        }
        this.context = context.getApplicationContext();
        // Strip trailing slashes
        String apiBase = deviceId;
        // Removes every trailing slash, e.g. "abc//" becomes "abc"; null is passed through
        // unchanged.
        while (apiBase != null && apiBase.endsWith("/")) {
            apiBase = apiBase.substring(0, apiBase.length() - 1);
        }
        int ret = nativeInit(productKey, deviceName, deviceSecret, apiBase, language);
        if (ret == 0) {
            captureEngine = new KamiCaptureEngine(this.context);
            encoder = new KamiEncoder();
            speakerPlayer = new KamiSpeakerPlayer();
            isInitialized = true;
            // Runs with the context given by the caller; the result goes both to is4KSupported and
            // to native code.
            detect4KSupport(context);
        }
        return ret;
    }

    public void deinitialize() {
        // The running session is stopped first, so nativeStop runs before nativeDeinit.
        if (isRunning) {
            stop();
        }
        if (isInitialized) {
            nativeDeinit();
            isInitialized = false;
        }
    }

    /**
     * Each call stores the app callback and registers a new wrapper with native code; the wrapper
     * acts locally before it forwards each event.
     */
    public void setCallback(KamiCallback callback) {
        this.callback = callback;
        nativeSetCallbacks(new KamiCallback() {
            @Override
            public void onStateChanged(int state, int errorCode) {
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onStateChanged(state, errorCode);
                }
            }

            // Switches capture first, then restarts the SD encoder at the new size, so the next
            // encoded frames match the requested resolution.
            @Override
            public void onRequestResolution(int width, int height) {
                if (captureEngine != null) {
                    captureEngine.switchResolution(width, height);
                }
                if (encoder != null) {
                    encoder.stopEncoding();
                    encoder.startEncoding(width, height);
                }
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onRequestResolution(width, height);
                }
            }

            @Override
            public void onHandleIpcamCommand(int sid, int ioType, byte[] data, int dataLen) {
                Log.i(TAG, String.format("Handle command: sid=%d ioType=0x%04X payloadLen=%d",
                        sid, ioType, dataLen));
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onHandleIpcamCommand(sid, ioType, data, dataLen);
                }
            }

            // Capture state is updated under the instance lock before the app hears about the
            // viewer.
            @Override
            public void onStartViewing() {
                handleStartViewing();
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onStartViewing();
                }
            }

            @Override
            public void onStopViewing() {
                handleStopViewing();
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onStopViewing();
                }
            }

            // When the encoder is idle, it is started at the capture engine's current size before
            // the keyframe request, so the request reaches a running encoder.
            @Override
            public void onRequestKeyframe() {
                if (encoder != null && !encoder.isEncoding()) {
                    int width = captureEngine.getCurrentWidth();
                    int height = captureEngine.getCurrentHeight();
                    Log.i(TAG, "Starting encoder on demand: " + width + "x" + height);
                    encoder.startEncoding(width, height);
                }
                if (encoder != null) {
                    encoder.requestKeyFrame();
                }
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onRequestKeyframe();
                }
            }

            @Override
            public void onAppFormatStorage() {
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onAppFormatStorage();
                }
            }

            @Override
            public void onAppReset() {
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onAppReset();
                }
            }

            @Override
            public void onAppRestart() {
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onAppRestart();
                }
            }

            // Any nonzero value turns privacy mode on in the capture engine; zero turns it off.
            @Override
            public void onAppSilentMode(int enable) {
                setPrivacyMode(enable != 0);
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onAppSilentMode(enable);
                }
            }

            @Override
            public void onAppSwitchCamera(int type) {
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onAppSwitchCamera(type);
                }
            }

            // The 4K encoder starts on its own thread at 3840x2160, so this callback and the app
            // callback return without waiting. The listener hears true only if the encoder reports
            // UHD encoding after the start attempt.
            @Override
            public void onRequest4KStart() {
                new Thread(() -> {
                    try {
                        if (encoder != null && !encoder.isUhdEncoding()) {
                            encoder.startUHDEncoding(3840, 2160);
                        }
                        if (encoder != null && encoder.isUhdEncoding()) {
                            notifyUhdStateChanged(true);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "4K encoder start failed", e);
                    }
                }).start();
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onRequest4KStart();
                }
            }

            // Stops the 4K encoder off-thread and always notifies the listener with false, even
            // when no encoder exists.
            @Override
            public void onRequest4KStop() {
                new Thread(() -> {
                    if (encoder != null) {
                        encoder.stopUHDEncoding();
                    }
                    notifyUhdStateChanged(false);
                }).start();
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onRequest4KStop();
                }
            }

            @Override
            public void onRequest4KKeyframe() {
                if (encoder != null) {
                    encoder.requestUHDKeyFrame();
                }
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onRequest4KKeyframe();
                }
            }

            @Override
            public void onRequestDaynight(int daynight) {
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onRequestDaynight(daynight);
                }
            }

            @Override
            public void onRequestMirror(int mirror) {
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onRequestMirror(mirror);
                }
            }

            @Override
            public void onRequestAlarmSensitivity(int sensitivity) {
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onRequestAlarmSensitivity(sensitivity);
                }
            }

            // Without an app callback, -1 is returned to native code.
            @Override
            public int onAlarmSensitivityCacheLoad() {
                if (KamiMobileIPC.this.callback != null) {
                    return KamiMobileIPC.this.callback.onAlarmSensitivityCacheLoad();
                }
                return -1;
            }

            @Override
            public void onAlarmSensitivityCacheSave(int sensitivity) {
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onAlarmSensitivityCacheSave(sensitivity);
                }
            }

            // Without an app callback, native code receives null.
            @Override
            public String[] onPwdCacheLoad() {
                if (KamiMobileIPC.this.callback != null) {
                    return KamiMobileIPC.this.callback.onPwdCacheLoad();
                }
                return null;
            }

            @Override
            public void onPwdCacheSave(String username, String userPwd, String adminPwd) {
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onPwdCacheSave(username, userPwd, adminPwd);
                }
            }

            // Starts only the SD encoder, at the capture engine's current size, and only when it
            // is not already encoding.
            @Override
            public void onMotionDetected(int type) {
                // Alarm: ensure the encoder is running for alarm recording
                if (encoder != null && !encoder.isEncoding() && captureEngine != null) {
                    int w = captureEngine.getCurrentWidth();
                    int h = captureEngine.getCurrentHeight();
                    Log.i(TAG, "Starting encoder for alarm recording: " + w + "x" + h);
                    encoder.startEncoding(w, h);
                }
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onMotionDetected(type);
                }
            }

            @Override
            public void onSpeakerStart() {
                Log.i(TAG, "SPEAKERSTART received, starting speaker player");
                if (speakerPlayer != null) {
                    speakerPlayer.start();
                }
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onSpeakerStart();
                }
            }

            @Override
            public void onSpeakerStop() {
                Log.i(TAG, "SPEAKERSTOP received, stopping speaker player");
                if (speakerPlayer != null) {
                    speakerPlayer.stop();
                }
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onSpeakerStop();
                }
            }

            // Starts the player when data arrives before a start event, so early audio is still
            // played.
            @Override
            public void onSpeakerData(byte[] data, int length, int timestamp) {
                if (speakerPlayer != null && !speakerPlayer.isPlaying()) {
                    speakerPlayer.start();
                }
                if (speakerPlayer != null) {
                    speakerPlayer.feedAudioData(data, 0, length);
                }
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onSpeakerData(data, length, timestamp);
                }
            }

            // Unlike the 4K path, the FHD start sends no state notification to the UHD listener.
            @Override
            public void onRequestFhdStart() {
                // Start the FHD encoder off-thread; failures must not affect the SD stream.
                new Thread(() -> {
                    try {
                        if (encoder != null && !encoder.isFhdEncoding()) {
                            encoder.startFHDEncoding(1920, 1080);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "FHD encoder start failed, SD stream unaffected", e);
                    }
                }).start();
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onRequestFhdStart();
                }
            }

            @Override
            public void onRequestFhdStop() {
                new Thread(() -> {
                    if (encoder != null) {
                        encoder.stopFHDEncoding();
                    }
                }).start();
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onRequestFhdStop();
                }
            }

            @Override
            public void onRequestFhdKeyframe() {
                if (encoder != null) {
                    encoder.requestFHDKeyFrame();
                }
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onRequestFhdKeyframe();
                }
            }

            // These two methods read and write the cached cry JSON directly and never reach the
            // app callback.
            public String onBabyCryConfigCacheLoad() {
                return loadCryConfigFromPrefs();
            }

            public void onBabyCryConfigCacheSave(String json) {
                saveCryConfigToPrefs(json);
            }

            @Override
            public void onRequestMicVolume(int volume) {
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onRequestMicVolume(volume);
                }
            }

            // Cry monitor callbacks
            @Override
            public void onCryMonitorConfigChanged(String json) {
                // Enable/disable lifecycle is tied to the `enabled` field:
                //   - enabled=1 → ensure monitor instance exists and is started
                //   - otherwise → stop & release the monitor
                applyCryMonitorConfig(json);
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onCryMonitorConfigChanged(json);
                }
            }

            // A noise-control message is acted on only when a live monitor exists; it is forwarded
            // to the app either way.
            @Override
            public void onCryMonitorNoiseCtrl(String json) {
                handleNoiseCtrl(json);
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onCryMonitorNoiseCtrl(json);
                }
            }

            @Override
            public void onCryMonitorScore(float score) {
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onCryMonitorScore(score);
                }
            }

            @Override
            public void onCryMonitorStateChanged(int state, int startTs) {
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onCryMonitorStateChanged(state, startTs);
                }
            }

            @Override
            public void onCryMonitorStatsUpdate(int totalCry, int totalSoothe,
                                                 int totalSootheSec, int todayCry,
                                                 int todaySoothe, int todaySootheSec) {
                if (KamiMobileIPC.this.callback != null) {
                    KamiMobileIPC.this.callback.onCryMonitorStatsUpdate(
                            totalCry, totalSoothe, totalSootheSec,
                            todayCry, todaySoothe, todaySootheSec);
                }
            }
        });

        // Register cry monitor runtime callbacks
        nativeRegisterCryMonitorCallbacks();
    }

    /**
     * Scans regular codecs for a hardware-named HEVC encoder whose video capabilities accept
     * 3840x2160. Encoders with names starting "OMX.google." are skipped, and any exception counts
     * as no support.
     */
    private boolean supportsHEVC4KEncoding() {
        try {
            MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            for (MediaCodecInfo info : list.getCodecInfos()) {
                if (!info.isEncoder()) continue;
                if (info.getName().startsWith("OMX.google.")) continue;
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
                        MediaCodecInfo.CodecCapabilities caps =
                                info.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC);
                        MediaCodecInfo.VideoCapabilities videoCaps = caps.getVideoCapabilities();
                        // getVideoCapabilities can return null for codecs without video
                        // capabilities, so that case is skipped.
                        if (videoCaps != null && videoCaps.isSizeSupported(3840, 2160)) {
                            Log.i(TAG, "HEVC 4K encoder found: " + info.getName());
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "HEVC 4K check failed", e);
        }
        return false;
    }

    /**
     * Only back-facing cameras count. A YUV_420_888 output size passes when both dimensions reach
     * 4K, e.g. 4000x3000 passes and 3840x2100 fails. Any exception returns false.
     */
    private boolean supports4KCapture(Context context) {
        try {
            CameraManager cm =
                    (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cm == null) return false;
            for (String cameraId : cm.getCameraIdList()) {
                CameraCharacteristics chars = cm.getCameraCharacteristics(cameraId);
                Integer facing = chars.get(CameraCharacteristics.LENS_FACING);
                if (facing == null || facing != CameraCharacteristics.LENS_FACING_BACK)
                    continue;
                StreamConfigurationMap map =
                        chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) continue;
                Size[] sizes = map.getOutputSizes(ImageFormat.YUV_420_888);
                if (sizes != null) {
                    for (Size size : sizes) {
                        if (size.getWidth() >= 3840 && size.getHeight() >= 2160) {
                            Log.i(TAG, "4K capture supported: " + size.getWidth() + "x"
                                    + size.getHeight());
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "4K capture check failed", e);
        }
        return false;
    }

    private void detect4KSupport(Context context) {
        boolean hevc = supportsHEVC4KEncoding();
        boolean capture = supports4KCapture(context);
        // Both are required: an HEVC 4K encoder without a 4K back camera still reports 0 to native
        // code.
        boolean result = hevc && capture;
        is4KSupported = result;
        nativeSetSupport4K(result ? 1 : 0);
        Log.i(TAG, "4K support: hevc4K=" + hevc + " capture4K=" + capture
                + " -> set_support_4k(" + (result ? 1 : 0) + ")");
    }

    /**
     * Order matters: capture starts, the SD encoder starts at the capture size, motion detection
     * gets the same size, and only then does the native session start. On native failure stop()
     * tears everything down; isRunning is already true, so stop does not return early.
     */
    public void start() {
        if (!isInitialized || isRunning) {
            return;
        }
        isRunning = true;
        isListenOnly = false;
        ensureIdleHandler();

        captureEngine.startCapture();
        int w = captureEngine.getCurrentWidth();
        int h = captureEngine.getCurrentHeight();
        encoder.startEncoding(w, h);
        isCaptureStarted = true;

        // Initialize native motion detection with current resolution
        nativeMotionInit(w, h);

        int ret = nativeStart();
        Log.i(TAG, "nativeStart returned: " + ret);
        if (ret != 0) {
            Log.e(TAG, "nativeStart failed: " + ret);
            stop();
            return;
        }
        // This runs only after nativeStart succeeded.
        restoreCryMonitorIfNeeded();
    }

    /**
     * Listen mode: start the native session without capture.
     * Capture starts on demand when viewing begins.
     */
    public void listen() {
        if (!isInitialized || isRunning) {
            return;
        }
        // isCaptureStarted stays false here, so the first viewer's handleStartViewing goes into
        // startCaptureOnDemand.
        isRunning = true;
        isListenOnly = true;
        ensureIdleHandler();

        // Initialize native motion detection with current resolution
        int w = captureEngine.getCurrentWidth();
        int h = captureEngine.getCurrentHeight();
        // Motion detection is set up with the capture engine's current size even though capture
        // has not started.
        nativeMotionInit(w, h);

        int ret = nativeListen();
        Log.i(TAG, "nativeListen returned: " + ret);
        if (ret != 0) {
            Log.e(TAG, "nativeListen failed: " + ret);
            // Only the running flag is reset on failure, so a later start() or listen() can try
            // again.
            isRunning = false;
        }
        restoreCryMonitorIfNeeded();
    }

    /**
     * The idle timer is cancelled first so a pending pause cannot run during teardown. The cry
     * monitor is destroyed but its cached config is kept, so the next start or listen can restore
     * it.
     */
    public void stop() {
        if (!isRunning) {
            return;
        }
        cancelIdleTimer();
        if (captureEngine != null) {
            captureEngine.stopCapture();
        }
        if (encoder != null) {
            encoder.stopEncoding();
        }
        if (speakerPlayer != null) {
            speakerPlayer.stop();
        }
        if (cryMonitor != null) {
            try { cryMonitor.stop(); cryMonitor.destroy(); }
            catch (Exception e) { Log.w(TAG, "cryMonitor stop/destroy threw", e); }
            cryMonitor = null;
        }
        nativeMotionUninit();
        nativeStop();
        isRunning = false;
        isListenOnly = false;
        isCaptureStarted = false;
        isCapturePaused = false;
        // isViewing is written under the instance lock, matching pauseCapture and the viewing
        // handlers.
        synchronized (this) {
            isViewing = false;
        }
        if (p2pThread != null) {
            p2pThread.quitSafely();
            p2pThread = null;
        }
        // Quitting the looper ends the idle thread; clearing the field lets ensureIdleHandler
        // build a new one on the next start or listen.
        if (idleHandler != null) {
            idleHandler.getLooper().quitSafely();
            idleHandler = null;
        }
    }

    public void setOSDTimeWatermark(boolean enable, String timeText) {
        if (encoder != null) {
            encoder.setOSDTimeWatermark(enable, timeText);
        }
    }

    public void setPrivacyMode(boolean enabled) {
        if (captureEngine != null) {
            captureEngine.setPrivacyMode(enabled);
        }
    }

    public void setUhdStateListener(UhdStateListener listener) {
        this.uhdStateListener = listener;
    }

    /**
     * App-side resolution change: the same capture-then-encoder sequence as a native resolution
     * request, but not reported to the app callback.
     */
    public void switchResolution(int width, int height) {
        if (captureEngine != null) {
            captureEngine.switchResolution(width, height);
        }
        if (encoder != null) {
            encoder.stopEncoding();
            encoder.startEncoding(width, height);
        }
    }

    public boolean is4KSupported() {
        return is4KSupported;
    }

    private void notifyUhdStateChanged(boolean enabled) {
        // The volatile field is read once into a local, so a concurrent change to null cannot
        // reach the call. Exceptions thrown by the listener are logged and not passed on.
        UhdStateListener listener = uhdStateListener;
        if (listener != null) {
            try {
                listener.onUhdEncodingStateChanged(enabled);
            } catch (Exception e) {
                Log.e(TAG, "UhdStateListener threw", e);
            }
        }
    }

    /**
     * Called under the instance lock from handleStartViewing. If capture already ran in this
     * session, it only resumes it when paused. Otherwise it starts capture and encoder and asks
     * for a keyframe so the new viewer can decode at once.
     */
    private void startCaptureOnDemand() {
        if (isCaptureStarted) {
            if (isCapturePaused) {
                resumeCapture();
            }
            return;
        }
        isCaptureStarted = true;
        isCapturePaused = false;
        captureEngine.startCapture();
        int w = captureEngine.getCurrentWidth();
        int h = captureEngine.getCurrentHeight();
        encoder.startEncoding(w, h);
        encoder.requestKeyFrame();
        Log.i(TAG, "Capture started on demand: " + w + "x" + h);
    }

    /**
     * Creates the timer thread only once per running session; stop() clears it.
     */
    private void ensureIdleHandler() {
        if (idleHandler == null) {
            HandlerThread thread = new HandlerThread("KamiIdleTimer");
            thread.start();
            idleHandler = new Handler(thread.getLooper());
        }
    }

    /**
     * Runs on the idle thread. Capture stays on when it was never started, is already paused, a
     * viewer is present, or native motion detection reports enabled (nonzero), so motion alarms
     * still receive frames.
     */
    private synchronized void pauseCapture() {
        if (!isCaptureStarted || isCapturePaused || isViewing) {
            return;
        }
        if (nativeMotionIsEnabled() != 0) {
            Log.i(TAG, "Motion alarm enabled, keeping capture alive (no viewers)");
            return;
        }
        // The paused flag is set before the encoder and capture stop. Viewing start holds the same
        // lock, so it either sees the finished pause or makes this pause return early.
        isCapturePaused = true;
        if (encoder != null) {
            encoder.stopEncoding();
        }
        if (captureEngine != null) {
            captureEngine.stopCapture();
        }
        Log.i(TAG, "Capture paused (no viewers for " + IDLE_TIMEOUT_SEC + "s)");
    }

    /**
     * Reached from handleStartViewing, directly or through startCaptureOnDemand, while the lock is
     * held. It cancels any pending pause, then restarts capture and encoder at the capture
     * engine's current size.
     */
    private void resumeCapture() {
        if (!isCapturePaused) {
            return;
        }
        isCapturePaused = false;
        cancelIdleTimer();
        captureEngine.startCapture();
        int w = captureEngine.getCurrentWidth();
        int h = captureEngine.getCurrentHeight();
        encoder.startEncoding(w, h);
        // Force I-frame so viewer can quickly start
        encoder.requestKeyFrame();
        Log.i(TAG, "Capture resumed, forced I-frame");
    }

    /**
     * A listen-mode session goes through startCaptureOnDemand, which covers both the first start
     * and a resume. A start-mode session only needs a resume when paused.
     */
    private synchronized void handleStartViewing() {
        isViewing = true;
        cancelIdleTimer();
        if (isListenOnly) {
            startCaptureOnDemand();
        } else if (isCapturePaused) {
            resumeCapture();
        }
    }

    /**
     * Every departure restarts the 10 s countdown. Example: a viewer leaves at t=0 and
     * pauseCapture runs at t=10 s, but a viewer arriving at t=5 s cancels it.
     */
    private synchronized void handleStopViewing() {
        isViewing = false;
        startIdleTimer();
    }

    private void startIdleTimer() {
        // Cancelling first keeps at most one pause pending.
        cancelIdleTimer();
        if (idleHandler != null) {
            idleHandler.postDelayed(idlePauseRunnable, IDLE_TIMEOUT_SEC * 1000L);
            Log.i(TAG, "Idle timer started (" + IDLE_TIMEOUT_SEC + "s)");
        }
    }

    private void cancelIdleTimer() {
        if (idleHandler != null) {
            idleHandler.removeCallbacks(idlePauseRunnable);
        }
    }

    /**
     * Auto-starts the monitor only when cached JSON contains the exact text "enabled":1 or
     * "enabled": 1. Any other spelling of the field, or no cache at all, leaves it off.
     */
    private void restoreCryMonitorIfNeeded() {
        String json = loadCryConfigFromPrefs();
        if (json == null || json.isEmpty()) {
            Log.i(TAG, "哭声监控: 无缓存配置, 跳过自动启动");
            return;
        }
        if (!json.contains("\"enabled\":1") && !json.contains("\"enabled\": 1")) {
            Log.i(TAG, "哭声监控: 缓存 enabled!=1, 跳过自动启动");
            return;
        }
        com.sydero.mobileipc.KamiCryMonitor.Config cfg =
                com.sydero.mobileipc.KamiCryMonitor.configFromJson(json);
        Log.i(TAG, "哭声监控: 缓存 enabled=1, 自动启动 (confidence=" + cfg.confidenceThreshold
                + " cryDur=" + cfg.cryDurationRequired + ")");
        enableCryMonitor(cfg);
    }

    /**
     * An action of 1 (written as "action":1 or "action": 1) plays white noise; any other message
     * stops it.
     */
    private void handleNoiseCtrl(String json) {
        if (cryMonitor == null || json == null) return;
        if (json.contains("\"action\":1") || json.contains("\"action\": 1")) {
            cryMonitor.playWhiteNoise();
        } else {
            cryMonitor.stopWhiteNoise();
        }
    }

    /**
     * 缓存哭声监控 JSON 配置到 SharedPreferences
     */
    private void saveCryConfigToPrefs(String json) {
        // apply() writes asynchronously, so the value is visible to later reads in this process at
        // once, while the disk write finishes later. A null json is ignored.
        if (context == null || json == null) return;
        SharedPreferences sp = context.getSharedPreferences(CRY_CONFIG_PREFS, Context.MODE_PRIVATE);
        sp.edit().putString(CRY_CONFIG_KEY, json).apply();
    }

    /**
     * Returns null before initialize or when nothing has been stored yet.
     */
    private String loadCryConfigFromPrefs() {
        if (context == null) return null;
        SharedPreferences sp = context.getSharedPreferences(CRY_CONFIG_PREFS, Context.MODE_PRIVATE);
        return sp.getString(CRY_CONFIG_KEY, null);
    }

    public interface UhdStateListener {
        void onUhdEncodingStateChanged(boolean enabled);
    }

    /**
     * Callback set the app implements; the cry events and onBabyCryDetected have empty defaults,
     * so implementers may skip them.
     */
    public interface KamiCallback {
        void onStateChanged(int state, int errorCode);
        void onRequestResolution(int width, int height);
        void onHandleIpcamCommand(int sid, int ioType, byte[] data, int dataLen);
        void onStartViewing();
        void onStopViewing();
        void onRequestKeyframe();
        void onAppFormatStorage();
        void onAppReset();
        void onAppRestart();
        void onAppSilentMode(int enable);
        void onAppSwitchCamera(int cameraType);
        void onRequest4KStart();
        void onRequest4KStop();
        void onRequest4KKeyframe();
        default void onBabyCryDetected(int level) {}
        void onRequestDaynight(int mode);
        void onRequestMirror(int mode);
        void onRequestAlarmSensitivity(int sensitivity);
        int onAlarmSensitivityCacheLoad();
        void onAlarmSensitivityCacheSave(int sensitivity);
        String[] onPwdCacheLoad();
        void onPwdCacheSave(String username, String userPwd, String adminPwd);
        void onMotionDetected(int motionType);
        void onRequestFhdStart();
        void onRequestFhdStop();
        void onRequestFhdKeyframe();
        void onSpeakerStart();
        void onSpeakerStop();
        void onSpeakerData(byte[] data, int length, int timestamp);
        void onRequestMicVolume(int volume);

        // Cry monitor events
        default void onCryMonitorConfigChanged(String json) {}
        default void onCryMonitorNoiseCtrl(String json) {}
        default void onCryMonitorScore(float score) {}
        default void onCryMonitorStateChanged(int state, int startTs) {}
        default void onCryMonitorStatsUpdate(int totalCry, int totalSoothe,
                                               int totalSootheSec, int todayCry,
                                               int todaySoothe, int todaySootheSec) {}
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    // ── Native declarations ──

    private static native int nativeInit(String productKey, String deviceName,
                                          String deviceSecret, String deviceId,
                                          int language);
    private static native void nativeDeinit();
    private static native int nativeStart();
    private static native int nativeListen();
    private static native void nativeStop();
    private static native void nativeSetCallbacks(KamiCallback callback);
    private static native void nativeSetSupport4K(int support);

    // Image processing
    public static native void nativeOSDInit();
    public static native int nativeOSDDrawWatermarkI420(byte[] i420, int width, int height, String text);

    public static native int nativeMotionInit(int width, int height);
    public static native int nativeMotionIsEnabled();
    public static native void nativeMotionUninit();

    /**
     * The SD, FHD and 4K feed methods share one parameter layout, so a caller picks the stream by
     * picking the method.
     */
    public static native int nativeFeedVideo(int ipcSid, byte[] data, int timestamp,
                                              int width, int height, int frameRate,
                                              int codec, int bps, long userData);
    public static native int nativeFeedVideoFhd(int ipcSid, byte[] data, int timestamp,
                                                 int width, int height, int frameRate,
                                                 int codec, int bps, long userData);
    public static native int nativeFeedVideo4K(int ipcSid, byte[] data, int timestamp,
                                                int width, int height, int frameRate,
                                                int codec, int bps, long userData);
    public static native int nativeFeedAudio(byte[] data, int length, int timestamp,
                                              long userData);
    public static native int nativeFeedNV12Data(byte[] data, int width, int height);
    public static native int nativeFeedYData(byte[] data, int width, int height);

    // 判断哭声监控是否已启用 (true=cry monitor instance 存在并工作)
    public boolean isCryMonitorEnabled() {
        // STATE_IDLE counts as not working, even when an instance exists.
        return cryMonitor != null && cryMonitor.getState() != KamiCryMonitor.STATE_IDLE;
    }

    // 开启监控: 使用缓存配置(或默认配置)启动 cry monitor
    public synchronized void enableCryMonitor() {
        // Uses the cached config, or a new default Config when no JSON is stored.
        com.sydero.mobileipc.KamiCryMonitor.Config cfg = loadCryConfigOrDefault();
        enableCryMonitor(cfg);
    }

    /**
     * Keeps the settings of the live monitor when one exists, otherwise the cached ones. Storing
     * enabled=false in the cache makes restoreCryMonitorIfNeeded skip auto-start next time.
     */
    public synchronized void disableCryMonitor() {
        com.sydero.mobileipc.KamiCryMonitor.Config cfg = cryMonitor != null
            ? cryMonitor.getConfig() : loadCryConfigOrDefault();
        if (cryMonitor != null) {
            try { cryMonitor.stop(); cryMonitor.destroy(); }
            catch (Exception e) { Log.w(TAG, "disableCryMonitor threw", e); }
            cryMonitor = null;
        }
        cfg.enabled = false;
        saveCryConfigToPrefs(com.sydero.mobileipc.KamiCryMonitor.configToJson(cfg));
        Log.i(TAG, "cry monitor disabled");
    }

    // Read the currently-cached config without constructing a live KamiCryMonitor.
    public com.sydero.mobileipc.KamiCryMonitor.Config getCryMonitorConfigCached() {
        return loadCryConfigOrDefault();
    }

    /**
     * Needs the context from initialize. A null cfg falls back to the cache or defaults. The
     * passed object has enabled set to true. When a monitor already exists, cfg is not applied:
     * the monitor is only restarted if idle, and its own config is persisted.
     */
    public synchronized void enableCryMonitor(com.sydero.mobileipc.KamiCryMonitor.Config cfg) {
        if (context == null) {
            Log.w(TAG, "enableCryMonitor: SDK not initialized");
            return;
        }
        if (cfg == null) cfg = loadCryConfigOrDefault();
        cfg.enabled = true;
        if (cryMonitor != null) {
            if (cryMonitor.getState() == KamiCryMonitor.STATE_IDLE) {
                cryMonitor.start();
            }
            saveCryConfigToPrefs(com.sydero.mobileipc.KamiCryMonitor.configToJson(cryMonitor.getConfig()));
            return;
        }
        cryMonitor = new com.sydero.mobileipc.KamiCryMonitor(context, cfg);
        // The listener is attached before start(), so events from the start of monitoring reach
        // the app callback.
        cryMonitor.setListener(internalCryListener);
        cryMonitor.start();
        saveCryConfigToPrefs(com.sydero.mobileipc.KamiCryMonitor.configToJson(cryMonitor.getConfig()));
        Log.i(TAG, "cry monitor enabled (yamnet=" + cryMonitor.isYamnetReady() + ")");
    }

    /**
     * Null or empty JSON yields a default Config; otherwise the JSON is parsed.
     */
    private com.sydero.mobileipc.KamiCryMonitor.Config loadCryConfigOrDefault() {
        String json = loadCryConfigFromPrefs();
        if (json == null || json.isEmpty()) {
            return new com.sydero.mobileipc.KamiCryMonitor.Config();
        }
        return com.sydero.mobileipc.KamiCryMonitor.configFromJson(json);
    }

    public synchronized void setCryMonitorSensitivity(float threshold) {
        // Clamps to [0.05, 0.95], e.g. 1.2 becomes 0.95 and 0.01 becomes 0.05; both the live
        // setter and the cached path get the clamped value.
        float v = Math.min(0.95f, Math.max(0.05f, threshold));
        persistCryConfig(cfg -> cfg.confidenceThreshold = v,
                () -> cryMonitor.setSensitivityThreshold(v));
    }

    public synchronized void setCryMonitorCooldownDuration(int seconds) {
        persistCryConfig(cfg -> cfg.cooldownDurationSec = seconds,
                () -> cryMonitor.setCooldownDuration(seconds));
    }

    /**
     * The index is normalized once; on the cached path both the type and its resource name are
     * derived from that same normalized index.
     */
    public synchronized void setCryMonitorAudioSource(int index) {
        int normalized = KamiWhiteNoiseLibrary.normalizeIndex(index);
        persistCryConfig(cfg -> {
            cfg.audioSourceType = normalized;
            cfg.audioSourceName = KamiWhiteNoiseLibrary.resourceNameOf(normalized);
        }, () -> cryMonitor.setAudioSourceIndex(normalized));
    }

    public synchronized void setCryMonitorMaxPlayDuration(int minutes) {
        persistCryConfig(cfg -> cfg.maxPlayDurationMin = minutes,
                () -> cryMonitor.setMaxPlayDuration(minutes));
    }

    public synchronized void setCryMonitorVolume(float volume) {
        // On the cached path the volume is clamped to [0, 1], e.g. 1.5 is stored as 1.0.
        persistCryConfig(cfg -> cfg.whiteNoiseVolume = clamp01(volume),
                () -> cryMonitor.setWhiteNoiseVolume(volume));
    }

    public synchronized void setCryMonitorVolumeThreshold(float threshold) {
        persistCryConfig(cfg -> cfg.volumeThreshold = clamp01(threshold),
                () -> cryMonitor.setVolumeThreshold(threshold));
    }

    public synchronized void setCryMonitorWaitingDuration(int seconds) {
        persistCryConfig(cfg -> cfg.waitingDurationSec = seconds,
                () -> cryMonitor.setWaitingDuration(seconds));
    }

    /**
     * Maps below 0 to 0 and above 1 to 1; NaN fails both comparisons and is returned unchanged.
     */
    private static float clamp01(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }

    // If the monitor is active, apply the live setter and persist its config;
    // otherwise apply the mutator to the cached (or default) config and persist it.
    private synchronized void persistCryConfig(CryConfigMutator mutator, Runnable onActive) {
        if (cryMonitor != null) {
            onActive.run();
            saveCryConfigToPrefs(com.sydero.mobileipc.KamiCryMonitor.configToJson(cryMonitor.getConfig()));
            return;
        }
        com.sydero.mobileipc.KamiCryMonitor.Config cfg = loadCryConfigOrDefault();
        mutator.apply(cfg);
        saveCryConfigToPrefs(com.sydero.mobileipc.KamiCryMonitor.configToJson(cfg));
    }

    // Manual trigger for white noise playback.
    public void playCryMonitorWhiteNoise() {
        if (cryMonitor != null) cryMonitor.playWhiteNoise();
    }

    // Manual stop of white noise playback.
    public void stopCryMonitorWhiteNoise() {
        if (cryMonitor != null) cryMonitor.stopWhiteNoise();
    }

    // Feed audio frames into the local cry monitor
    public void feedCryAudioFrame(byte[] pcm16, int length) {
        // Frames are dropped while no monitor exists.
        if (cryMonitor != null) cryMonitor.feedAudioFrame(pcm16, length);
    }

    // Query cry monitor state / config from external callers
    public int getCryMonitorState() {
        // Returns 0 when no monitor exists.
        return cryMonitor != null ? cryMonitor.getState() : 0;
    }

    public com.sydero.mobileipc.KamiCryMonitor.Config getCryMonitorConfig() {
        // Returns null without a live monitor; getCryMonitorConfigCached reads the stored copy
        // instead.
        return cryMonitor != null ? cryMonitor.getConfig() : null;
    }

    /**
     * With no monitor, JSON without enabled=1 is only cached, and JSON with it creates and starts
     * a monitor. With a monitor, the JSON is applied and the merged config cached before acting on
     * the enabled flag. A change from off to on starts the monitor, a change from on to off
     * destroys it, and no change only updates settings.
     */
    private synchronized void applyCryMonitorConfig(String json) {
        if (json == null || json.isEmpty()) return;
        if (cryMonitor == null) {
            // 未启动: 只有 enabled=1 时才创建并启动; enabled!=1 保持未启动, 仅缓存配置
            if (!json.contains("\"enabled\":1") && !json.contains("\"enabled\": 1")) {
                saveCryConfigToPrefs(json);
                Log.i(TAG, "哭声监控未启动且 enabled!=1, 仅缓存配置");
                return;
            }
            Log.i(TAG, "P2P 总开关开启, 自动创建并启动哭声监控");
            com.sydero.mobileipc.KamiCryMonitor.Config cfg =
                    com.sydero.mobileipc.KamiCryMonitor.configFromJson(json);
            enableCryMonitor(cfg);
            return;
        }
        boolean wasEnabled = cryMonitor.getConfig().enabled;
        cryMonitor.applyConfigFromJSON(json);
        boolean nowEnabled = cryMonitor.getConfig().enabled;
        saveCryConfigToPrefs(
                com.sydero.mobileipc.KamiCryMonitor.configToJson(cryMonitor.getConfig()));
        if (!wasEnabled && nowEnabled) {
            // 总开关关→开: 重新启动已有实例
            Log.i(TAG, "总开关开启, 重新启动哭声监控");
            cryMonitor.start();
        } else if (wasEnabled && !nowEnabled) {
            // 总开关开→关: 完全销毁, 不保留运行中的检测器
            Log.i(TAG, "总开关关闭, 销毁哭声监控实例");
            try { cryMonitor.stop(); cryMonitor.destroy(); }
            catch (Exception e) { Log.w(TAG, "销毁哭声监控异常: " + e.getMessage()); }
            cryMonitor = null;
        }
    }

    /**
     * Forwards monitor events to whatever app callback is set at that moment; stats are flattened
     * into six ints, and a null stats object is ignored.
     */
    private final KamiCryMonitor.Listener internalCryListener =
            new KamiCryMonitor.Listener() {
        @Override public void onCryScore(float score) {
            if (callback != null) callback.onCryMonitorScore(score);
        }
        @Override public void onStateChanged(int state, int reason) {
            if (callback != null) callback.onCryMonitorStateChanged(state, reason);
        }
        @Override public void onStatsUpdate(KamiCryMonitor.Stats stats) {
            if (callback == null || stats == null) return;
            callback.onCryMonitorStatsUpdate(
                    stats.totalCryEvents, stats.totalSootheEvents, stats.totalSootheSec,
                    stats.todayCryCount, stats.todaySootheCount, stats.todaySootheSec);
        }
    };

    /**
     * Returns null before a successful initialize.
     */
    public KamiEncoder getEncoder() {
        return encoder;
    }

    /**
     * Called at the end of setCallback, after the wrapper is registered.
     */
    private static native void nativeRegisterCryMonitorCallbacks();
}
