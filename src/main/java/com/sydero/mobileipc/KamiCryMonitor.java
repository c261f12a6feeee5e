/*
 * Runs cry monitoring and white-noise soothing by joining Java audio handling to native
 * state-machine, stats and config contexts. PCM frames go through feedAudioFrame, which scores
 * each frame with YAMNet or, without it, with RMS energy. It then feeds the detector, and only
 * rising or falling edges of the detector's crying flag reach handleCryDetected or
 * handleCryStopped. Those handlers feed the native sooth machine, stats and cloud uploads. State
 * changes come back through onSoothStateChanged, are moved onto the 1 Hz tick thread and become
 * playback actions and listener calls. Config is held as a Java object and copied to native code
 * as packed int, float and byte arrays. Callers construct, optionally setListener, then start,
 * feed frames, stop and finally destroy.
 */
package com.sydero.mobileipc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 哭声监护主控制器。
 *
 * 职责:
 *   1. 接收 PCM 音频帧检测哭声（YAMNet 模型；未加载时退化为 RMS 能量判定）
 *   2. C 层状态机维护安抚流程
 *   3. Java 层 KamiWhiteNoisePlayer 播放白噪音（淡入淡出）
 *   4. 上报哭声 / 安抚事件
 *   5. 1 秒周期 tick()，驱动状态机转换与统计更新
 *
 * 线程模型:
 *   - tick():                由 tickThread 周期调用（1Hz）
 *   - onSoothStateChanged(): C 状态机回调，存在 tick 线程时 post 到该线程处理
 */
public class KamiCryMonitor {

    private static final String TAG = "KamiCryMonitor";

    // ═══════════════════════════════════════════════════════════════
    // 哭声状态
    // ═══════════════════════════════════════════════════════════════
    public static final int STATE_IDLE       = 0;
    /**
     * currentState holds one of these values. handleCryDetected sets STATE_CRYING directly, while
     * processSoothStateChange stores whatever value the native callback passes. stateName and
     * mapSoothStateToP2P translate them for logs and for the broadcast.
     */
    public static final int STATE_MONITORING = 1;
    public static final int STATE_SOOTHING   = 2;
    public static final int STATE_WAITING    = 3;
    public static final int STATE_FADING_OUT = 4;
    public static final int STATE_COOLDOWN   = 5;
    public static final int STATE_CRYING     = 6;

    // ═══════════════════════════════════════════════════════════════
    // 默认配置常量
    // ═══════════════════════════════════════════════════════════════
    private static final float DEFAULT_CONFIDENCE_THRESHOLD = 0.3f;
    /**
     * Every new Config starts from these defaults, and configFromJson packs them as the starting
     * arrays before native parsing.
     */
    private static final int   DEFAULT_CRY_DURATION = 3;
    private static final int   DEFAULT_SILENCE_DURATION = 8;
    private static final float DEFAULT_VOLUME_THRESHOLD = 0.15f;
    private static final float DEFAULT_WHITE_NOISE_VOLUME = 0.5f;
    private static final int   DEFAULT_FADE_IN_MS = 3000;
    private static final int   DEFAULT_FADE_OUT_MS = 5000;
    private static final int   DEFAULT_MAX_PLAY_DURATION_MIN = 30;
    private static final int   DEFAULT_WAITING_DURATION_SEC = 15;
    private static final int   DEFAULT_COOLDOWN_DURATION_SEC = 3;
    private static final int   DEFAULT_REBOUNCE_WINDOW_SEC = 3;

    /** Tick 间隔（1 秒，一次 soothTick） */
    private static final int TICK_INTERVAL_MS = 1000;

    /** 云端事件上报的单线程执行器（守护线程） */
    private final ExecutorService cloudReportExecutor =
            Executors.newSingleThreadExecutor(r -> {
                // The thread is a daemon, so it does not keep the process alive. With a single
                // worker, uploads run one at a time in submission order.
                Thread t = new Thread(r, "KamiCryCloudReport");
                t.setDaemon(true);
                return t;
            });

    // ═══════════════════════════════════════════════════════════════
    // 内部组件
    // ═══════════════════════════════════════════════════════════════
    private final Context appContext;
    private final KamiCryDetector detector = new KamiCryDetector();
    private final KamiWhiteNoisePlayer noisePlayer = new KamiWhiteNoisePlayer();
    private final KamiYamnetClassifier yamnet = new KamiYamnetClassifier();
    /**
     * Chooses the scoring path in feedAudioFrame. It stays false when there is no Context or when
     * load fails, and destroy clears it.
     */
    private boolean yamnetReady = false;
    private float lastCryScore = 0.0f;

    // ── 配置 ──
    public static class Config {
        /**
         * Only applyConfigFromJSON reads this, and only to stop on a true-to-false change. start
         * does not check it.
         */
        public boolean enabled = true;
        /**
         * Stored after KamiWhiteNoiseLibrary.normalizeIndex. When audioSourceName is empty, it is
         * refilled from this index.
         */
        public int audioSourceType = 0;
        public String audioSourceName = "brown_noise";
        public float confidenceThreshold = DEFAULT_CONFIDENCE_THRESHOLD;
        public int cryDurationRequired = DEFAULT_CRY_DURATION;
        public int silenceDurationRequired = DEFAULT_SILENCE_DURATION;
        public float volumeThreshold = DEFAULT_VOLUME_THRESHOLD;
        public float whiteNoiseVolume = DEFAULT_WHITE_NOISE_VOLUME;
        public int fadeInMs = DEFAULT_FADE_IN_MS;
        public int fadeOutMs = DEFAULT_FADE_OUT_MS;
        public int maxPlayDurationMin = DEFAULT_MAX_PLAY_DURATION_MIN;
        public int waitingDurationSec = DEFAULT_WAITING_DURATION_SEC;
        public int cooldownDurationSec = DEFAULT_COOLDOWN_DURATION_SEC;
        public int rebounceWindowSec = DEFAULT_REBOUNCE_WINDOW_SEC;
    }

    /**
     * getConfig hands out this same object, so outside edits change Java behaviour at once. The
     * native side sees a change only on the next nativeSoothUpdateConfig call.
     */
    private Config config;
    /**
     * Zero means no native context, and every native sooth or stats call below is guarded by a
     * non-zero check. destroy resets both handles to 0.
     */
    private long soothHandle = 0;   /// C 层安抚状态机句柄
    private long statsHandle = 0;   /// C 层统计句柄

    // ── 状态 ──
    private int currentState = STATE_IDLE;

    // ═══════════════════════════════════════════════════════════════
    // 监听
    // ═══════════════════════════════════════════════════════════════
    public interface Listener {
        /**
         * Callers can be the feeding thread (crying edge), the tick thread (posted sooth changes)
         * or the native caller's thread. While in cooldown, tick also calls this every second with
         * both arguments equal to STATE_COOLDOWN.
         */
        void onStateChanged(int newState, int oldState);
        void onStatsUpdate(Stats stats);
        /** Cry score for UI meter (0~1). */
        void onCryScore(float score);
    }

    /**
     * tick builds a fresh instance each second from the six ints of nativeStatsGetSummary. Index 0
     * maps to totalCryEvents, and so on through 5 to todaySootheSec.
     */
    public static class Stats {
        public int totalCryEvents;
        public int totalSootheEvents;
        public int totalSootheSec;
        public int todayCryCount;
        public int todaySootheCount;
        public int todaySootheSec;
    }

    private Listener listener;
    private HandlerThread tickThread;
    private Handler tickHandler;
    /**
     * Grows to the largest frame seen and never shrinks. The same array is handed to the
     * classifier and to the RMS call on every frame.
     */
    private float[] floatBuf = new float[16000]; // reusable buffer for feedAudioFrame

    // ═══════════════════════════════════════════════════════════════
    // 构造 / 析构
    // ═══════════════════════════════════════════════════════════════
    @Deprecated
    public KamiCryMonitor(Config cfg) {
        // With a null Context, YAMNet is never loaded, so scoring falls back to RMS. Raw
        // white-noise resources also cannot be resolved, so playback is skipped.
        this(null, cfg);
    }

    /**
     * The order matters: config is normalised before it is packed, so the native context is
     * created from the normalised index. The listener is registered last, after the handles exist.
     */
    public KamiCryMonitor(Context context, Config cfg) {
        appContext = context != null ? context.getApplicationContext() : null;
        config = cfg != null ? cfg : new Config();

        // 音频源名称：若仅有索引则回填文件名
        int idx = KamiWhiteNoiseLibrary.normalizeIndex(config.audioSourceType);
        config.audioSourceType = idx;
        // A name that is already set is kept even when it does not match the normalised index.
        // Only a null or empty name is refilled.
        if (config.audioSourceName == null || config.audioSourceName.isEmpty())
            config.audioSourceName = KamiWhiteNoiseLibrary.resourceNameOf(idx);

        // ── 创建 C 上下文 ──
        soothHandle = nativeSoothCreate(packInts(config), packFloats(config), packAudioName(config));
        statsHandle = nativeStatsCreate();

        // ── Java 层 detector 参数 ──
        detector.setConfidenceThreshold(config.confidenceThreshold);
        detector.setVolumeThreshold(config.volumeThreshold);
        detector.setDurationRequired(config.cryDurationRequired, config.silenceDurationRequired);

        // ── Try load YAMNet ──
        if (appContext != null) {
            // YAMNet loads only when there is a Context. A failure only logs a warning and leaves
            // the RMS path active.
            yamnetReady = yamnet.load(appContext);
            if (!yamnetReady)
                Log.w(TAG, "YAMNet not loaded, will fallback to RMS-only triggering");
        }

        // ── 设置 C 状态机回调 ──
        nativeSoothSetListener(this);
    }

    // ═══════════════════════════════════════════════════════════════
    // 设置回调
    // ═══════════════════════════════════════════════════════════════
    public void setListener(Listener l) {
        // Not synchronized; frame, tick and callback paths read the field whenever they next run.
        listener = l;
    }

    // ═══════════════════════════════════════════════════════════════
    // 启动 / 停止
    // ═══════════════════════════════════════════════════════════════
    public synchronized void start() {
        // Returns early unless the state is IDLE. start itself never changes currentState, so
        // feedAudioFrame drops frames until a native state callback moves the state away from
        // IDLE. Until then, another start call cancels and recreates the tick thread.
        if (currentState != STATE_IDLE) return;
        if (soothHandle != 0)
            nativeSoothStart(soothHandle);
        yamnet.reset();
        startTickTimer();
        Log.i(TAG, "started (yamnet=" + yamnetReady + ")");
    }

    public synchronized void stop() {
        // The timer is cancelled first, so no tick reaches the native machine during or after the
        // stop. Then playback is cut without a fade, and the state is set to IDLE so
        // feedAudioFrame ignores later frames.
        cancelTickTimer();
        noisePlayer.stopImmediately();
        if (soothHandle != 0)
            nativeSoothStop(soothHandle);
        currentState = STATE_IDLE;
        Log.i(TAG, "stopped");
    }

    // ═══════════════════════════════════════════════════════════════
    // 音频帧处理
    // ═══════════════════════════════════════════════════════════════
    public synchronized void feedAudioFrame(byte[] pcm16, int byteCount) {
        if (currentState == STATE_IDLE) return;
        if (pcm16 == null || byteCount <= 0) return;

        // Each sample is two bytes, so an odd trailing byte is dropped. For example, 3200 bytes
        // give 1600 samples.
        int sampleCount = byteCount / 2;
        if (floatBuf.length < sampleCount)
            floatBuf = new float[sampleCount];
        KamiCryDetector.pcm16ToFloat(pcm16, byteCount, floatBuf);

        // Compute RMS volume
        float rms = KamiCryDetector.nativeAudioRms(floatBuf, sampleCount);

        boolean isCryAudio = false;
        float cryScore = 0.0f;

        if (yamnetReady) {
            KamiYamnetClassifier.Result result = yamnet.feedSamples(floatBuf, sampleCount);
            // A null result ends the call early. There is no UI score, lastCryScore is not updated
            // and the detector is not fed, so no edge can fire on that frame.
            if (result == null) return;
            isCryAudio = result.isCry;
            cryScore = result.maxCryScore;
        } else {
            // YAMNet 模型未加载，退化为纯 RMS 能量判定哭声
            isCryAudio = (rms >= config.volumeThreshold);
            // In fallback mode the meter shows raw RMS. With the default threshold of 0.15, an RMS
            // of 0.2 counts as cry audio and reports 0.2.
            cryScore = rms;
        }
        lastCryScore = cryScore;

        // ── UI 反馈 ──
        if (listener != null) listener.onCryScore(cryScore);

        // ── 防抖动与状态机演进 ──
        boolean wasCrying = detector.isCrying();
        // The crying flag is sampled before and after feeding. Action happens only when the
        // detector reports that it processed the frame and the flag flipped; a steady true or
        // false does nothing.
        boolean processed = detector.feed(isCryAudio, cryScore, rms);
        boolean isCrying = detector.isCrying();
        if (processed) {
            // false→true means a cry has started and true→false means it has stopped. Both
            // handlers run while this method holds the monitor lock.
            if (!wasCrying && isCrying) {
                handleCryDetected(cryScore, rms);
            } else if (wasCrying && !isCrying) {
                handleCryStopped();
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // Crying 状态处理
    // ═══════════════════════════════════════════════════════════════

    private void handleCryDetected(float score, float rms) {
        // Unix seconds, read by handleCryStopped to compute the cry duration.
        lastCryStartTime = System.currentTimeMillis() / 1000;
        int oldState = currentState;
        currentState = STATE_CRYING;
        // The Java state becomes CRYING right away, before the native machine is told. Broadcast
        // value 1 matches the wire value that mapSoothStateToP2P gives STATE_CRYING.
        if (listener != null) listener.onStateChanged(STATE_CRYING, oldState);

        // 广播哭声状态
        try { nativeBroadcastCryStatus(1); } catch(Throwable ignored) {}

        // The native cry input is posted to the tick thread 1000 ms later, using a copy of the
        // handle taken now. If the tick thread is not running, the native machine is not fed this
        // cry.
        if (tickHandler != null && soothHandle != 0) {
            final long handle = soothHandle;
            tickHandler.postDelayed(() -> {
                if (handle != 0)
                    nativeSoothFeedCry(handle);
            }, 1000);
        }
        if (statsHandle != 0)
            nativeStatsRecordCryStart(statsHandle, score, rms);

        // ── 触发云录像 ──
        Log.i(TAG,"handleCryDetected: calling kami_cloud_recorder_on_baby_cry");
        // The cloud-recorder call runs on the upload executor, so the audio path does not wait on
        // it. Any Throwable is swallowed, so a failure there does not end the executor thread.
        cloudReportExecutor.execute(() -> {
            try { nativeCloudRecorderOnBabyCry(); } catch(Throwable ignored) {}
            Log.i(TAG,"kami_cloud_recorder_on_baby_cry returned");
        });

        Log.i(TAG, "*** Cry detected (score=" + score + ") ***");
    }

    private void handleCryStopped() {
        // handleCryDetected 在开始哭时已记录 lastCryStartTime
        final long st = lastCryStartTime;   // 先取出字段值，供 lambda 捕获
        // Whole-second difference from the recorded start. For example, a start of 1000 and a
        // current time of 1012 give 12.
        final int durationSec = (int)(System.currentTimeMillis() / 1000 - st);
        cloudReportExecutor.execute(() -> {
            // Event type 1 is cry. The upload runs off-thread, and a non-zero return is only
            // logged.
            int ret = nativeCloudApiBabyEvent(1, st, durationSec);
            if (ret != 0) Log.w(TAG, "baby_event(cry) upload failed ret=" + ret);
        });
        if (soothHandle != 0) nativeSoothFeedCryStopped(soothHandle);
        if (statsHandle != 0) nativeStatsRecordCryEnd(statsHandle);
        Log.i(TAG, "*** Cry stopped (duration=" + durationSec + "s) ***");
    }

    public synchronized void setSensitivityThreshold(float threshold) {
        // Clamped to 0.05..0.95, so 1.2 becomes 0.95 and 0.01 becomes 0.05. Only the detector and
        // the Java config are updated; the native context gets the new value with the next full
        // config push.
        threshold = Math.max(0.05f, Math.min(threshold, 0.95f));
        config.confidenceThreshold = threshold;
        detector.setConfidenceThreshold(threshold);
    }

    public synchronized int getAudioSourceIndex() {
        return config.audioSourceType;
    }

    /** Score of last cry frame for UI meter (0~1). */
    public float getCryScore() { return lastCryScore; }

    public synchronized void setVolumeThreshold(float threshold) {
        // clamp01 limits the value to 0..1. The RMS fallback reads config.volumeThreshold on each
        // frame, so the change applies from the next frame.
        config.volumeThreshold = clamp01(threshold);
        detector.setVolumeThreshold(config.volumeThreshold);
    }

    // ── 判定阈值 ──

    public float getSensitivityThreshold() {
        return config.confidenceThreshold;
    }

    // ── 播放控制 ──
    public synchronized void playWhiteNoise() {
        // Plays directly through the Java player without telling the native machine. It does
        // nothing if something is already playing.
        if (noisePlayer.isPlaying()) return;
        if (appContext == null) {
            Log.w(TAG, "playWhiteNoise: appContext is null, cannot resolve raw resource");
            return;
        }
        int resId = KamiWhiteNoiseLibrary.resolveRawResId(appContext, config.audioSourceType);
        // A resource id of 0 means no raw resource matched the index, so playback is skipped.
        if (resId == 0) {
            Log.e(TAG, "playWhiteNoise: raw resource not found for index=" + config.audioSourceType);
            return;
        }
        noisePlayer.playWithFadeIn(appContext, resId, config.whiteNoiseVolume, config.fadeInMs);
        Log.i(TAG, "playWhiteNoise: index=" + config.audioSourceType
                + " (" + config.audioSourceName + ") volume=" + config.whiteNoiseVolume);
    }

    public synchronized void stopWhiteNoise() {
        // Only forwards the request to the native machine. The Java player stops only if a later
        // MONITORING or FADING_OUT callback reaches processSoothStateChange.
        if (soothHandle != 0) nativeSoothStopNoise(soothHandle);
    }

    public synchronized void setAudioSourceIndex(int index) {
        index = KamiWhiteNoiseLibrary.normalizeIndex(index);
        config.audioSourceType = index;
        config.audioSourceName = KamiWhiteNoiseLibrary.resourceNameOf(index);
        Log.i(TAG, "setAudioSourceIndex=" + index + " (" + config.audioSourceName + ")");
        // A source change while playing restarts playback with a fade-in on the new resource. When
        // nothing is playing, the index is just stored for the next SOOTHING start.
        if (noisePlayer.isPlaying() && appContext != null) {
            int resId = KamiWhiteNoiseLibrary.resolveRawResId(appContext, index);
            if (resId != 0) {
                noisePlayer.playWithFadeIn(appContext, resId, config.whiteNoiseVolume, config.fadeInMs);
            }
        }
    }

    public synchronized void setWhiteNoiseVolume(float v) {
        config.whiteNoiseVolume = clamp01(v);
        // Applied to the Java player at once and also sent to the native context.
        noisePlayer.setVolume(config.whiteNoiseVolume);
        if (soothHandle != 0) nativeSoothSetVolume(soothHandle, config.whiteNoiseVolume);
    }
    public float getWhiteNoiseVolume() { return config.whiteNoiseVolume; }

    public synchronized void setWaitingDuration(int sec) {
        // Each of these setters clamps its value, then re-sends the whole packed config rather
        // than a single field. Here the floor is 5 seconds, so 2 becomes 5.
        config.waitingDurationSec = Math.max(5, sec);
        if (soothHandle != 0)
            nativeSoothUpdateConfig(soothHandle, packInts(config), packFloats(config), packAudioName(config));
    }
    public synchronized void setMaxPlayDuration(int min) {
        // Floor of 1 minute, so 0 or a negative value becomes 1.
        config.maxPlayDurationMin = Math.max(1, min);
        if (soothHandle != 0)
            nativeSoothUpdateConfig(soothHandle, packInts(config), packFloats(config), packAudioName(config));
    }
    public synchronized void setCooldownDuration(int sec) {
        // Clamped to 3..60 seconds, so 90 becomes 60 and 1 becomes 3.
        config.cooldownDurationSec = Math.max(3, Math.min(60, sec));
        if (soothHandle != 0)
            nativeSoothUpdateConfig(soothHandle, packInts(config), packFloats(config), packAudioName(config));
    }

    public int getCooldownRemainingSec() {
        if (soothHandle == 0) return 0;
        // Returns 0 when no native context exists; otherwise the value comes straight from the
        // native machine.
        return nativeSoothGetCooldownRemaining(soothHandle);
    }

    // ── 状态查询 ──
    public int getState() { return currentState; }

    /** YAMNet 模型是否加载成功 */
    public boolean isYamnetReady() { return yamnetReady; }
    /**
     * This is the live object, not a copy.
     */
    public Config getConfig() { return config; }

    /**
     * 从 JSON 字符串创建 Config（解析由 C 层完成）
     *
     * usage: KamiCryMonitor.Config cfg = KamiCryMonitor.configFromJson(json);
     */
    public static Config configFromJson(String json) {
        Config c = new Config();
        // A null or empty JSON string returns the defaults without calling native code.
        if (json == null || json.isEmpty()) return c;
        int[] i = packInts(c);
        float[] f = packFloats(c);
        byte[] nameBuf = packAudioName(c);
        // The defaults are packed first as starting arrays. Only a non-zero return unpacks the
        // filled arrays; on 0 the untouched defaults are returned.
        if (nativeConfigFromJson(json, i, f, nameBuf) != 0) {
            unpackToConfig(i, f, nameBuf, c);
            int idx = KamiWhiteNoiseLibrary.normalizeIndex(c.audioSourceType);
            c.audioSourceType = idx;
            if (c.audioSourceName == null || c.audioSourceName.isEmpty())
                c.audioSourceName = KamiWhiteNoiseLibrary.resourceNameOf(idx);
        }
        return c;
    }

    /** 将 Config 序列化为 JSON（由 C 层完成） */
    public static String configToJson(Config c) {
        // Normalises the caller's Config in place, so the passed object's index and name may
        // change.
        if (c == null) c = new Config();
        int idx = KamiWhiteNoiseLibrary.normalizeIndex(c.audioSourceType);
        c.audioSourceType = idx;
        if (c.audioSourceName == null || c.audioSourceName.isEmpty())
            c.audioSourceName = KamiWhiteNoiseLibrary.resourceNameOf(idx);
        return nativeConfigToJson(packInts(c), packFloats(c), packAudioName(c));
    }

    /**
     * 从 JSON 字符串更新运行时配置
     */
    public synchronized void applyConfigFromJSON(String json) {
        if (json == null) return;
        // Saved before merging, so a true-to-false change can be detected afterwards.
        boolean wasEnabled = config.enabled;
        int[] i = packInts(config);
        float[] f = packFloats(config);
        byte[] nameBuf = packAudioName(config);

        // The returned count is only logged. The arrays are unpacked back into config whatever its
        // value.
        int updated = nativeConfigMergeJson(json, i, f, nameBuf);
        Log.i(TAG, "applyConfigFromJSON updated=" + updated);

        // 回填 Java Config
        unpackToConfig(i, f, nameBuf, config);
        // After unpacking, the index is normalised again and an empty name is refilled from it, as
        // the constructor does.
        int idx = KamiWhiteNoiseLibrary.normalizeIndex(config.audioSourceType);
        config.audioSourceType = idx;
        if (config.audioSourceName == null || config.audioSourceName.isEmpty())
            config.audioSourceName = KamiWhiteNoiseLibrary.resourceNameOf(idx);

        // 同步 Java 侧 detector + C 上下文
        detector.setConfidenceThreshold(config.confidenceThreshold);
        detector.setVolumeThreshold(config.volumeThreshold);
        detector.setDurationRequired(config.cryDurationRequired, config.silenceDurationRequired);
        if (soothHandle != 0) {
            // The native context receives the merged arrays as they came back from
            // nativeConfigMergeJson.
            nativeSoothUpdateConfig(soothHandle, i, f, nameBuf);
        }
        noisePlayer.setVolume(config.whiteNoiseVolume);
        if (soothHandle != 0) nativeSoothSetVolume(soothHandle, config.whiteNoiseVolume);

        // 若关闭监护，立即停止
        if (wasEnabled && !config.enabled) {
            Log.i(TAG, "enabled=false → stopping monitor");
            // stop sets the state to IDLE and ends the tick thread. Setting enabled back to true
            // later does not restart monitoring; start must be called.
            stop();
        }
    }

    public synchronized void destroy() {
        // stop runs first so the tick thread is gone before the handles are freed. The native
        // listener is cleared before the sooth context is destroyed.
        stop();
        nativeSoothSetListener(null);
        if (soothHandle != 0) {
            nativeSoothDestroy(soothHandle);
            soothHandle = 0;
        }
        if (statsHandle != 0) {
            nativeStatsDestroy(statsHandle);
            statsHandle = 0;
        }
        detector.destroy();
        yamnet.destroy();
        yamnetReady = false;
        // shutdown lets uploads already queued run, but rejects new ones.
        cloudReportExecutor.shutdown();
    }

    // ── C 状态机回调 ──
    public void onSoothStateChanged(int newState, int oldState) {
        // 有 tick 线程时切到 tick 线程处理播放操作
        if (tickHandler != null) {
            // When a tick thread exists, the change is posted there so playback calls run on that
            // thread. Otherwise it runs synchronously on the caller's thread.
            tickHandler.post(() -> processSoothStateChange(newState));
        } else {
            processSoothStateChange(newState);
        }
    }

    // 根据 C 状态机的新状态处理 Java 侧的播放管理
    private synchronized void processSoothStateChange(int newState) {
        int old = currentState;
        Log.i(TAG, "sooth state: " + stateName(old) + " → " + stateName(newState));
        currentState = newState;

        // The Java state value is converted to the broadcast value. For example, STATE_SOOTHING
        // (2) becomes 2, and STATE_IDLE falls to the default of 6.
        int p2pWire = mapSoothStateToP2P(newState);
        try { nativeBroadcastCryStatus(p2pWire); } catch (Throwable ignored) {}

        switch (newState) {
            case STATE_MONITORING:
                // Back to monitoring cuts playback at once without a fade.
                noisePlayer.stopImmediately();
                break;
            case STATE_FADING_OUT:
                // When the fade finishes, the native machine is told the fade is done and the
                // soothe session is closed in stats.
                noisePlayer.stopWithFadeOut(config.fadeOutMs, () -> {
                    if (soothHandle != 0) nativeSoothNotifyFadeoutDone(soothHandle);
                    if (statsHandle != 0) nativeStatsRecordSootheEnd(statsHandle);
                });
                break;
            case STATE_SOOTHING: {
                // This block is skipped when noise is already playing, for example after a manual
                // playWhiteNoise. In that case no soothe start is recorded and no sooth event is
                // uploaded.
                if (!noisePlayer.isPlaying()) {
                    int resId = appContext != null
                            ? KamiWhiteNoiseLibrary.resolveRawResId(appContext, config.audioSourceType)
                            : 0;
                    if (resId != 0) {
                        noisePlayer.playWithFadeIn(appContext, resId, config.whiteNoiseVolume, config.fadeInMs);
                    } else {
                        Log.e(TAG, "raw resource not found for index=" + config.audioSourceType
                                + " (" + KamiWhiteNoiseLibrary.resourceNameOf(config.audioSourceType) + ")");
                    }
                    // Recorded even when the resource lookup failed and nothing plays.
                    if (statsHandle != 0) nativeStatsRecordSootheStart(statsHandle);
                    // 上报安抚开始事件
                    long st = System.currentTimeMillis() / 1000;
                    final long startTime = st;
                    cloudReportExecutor.execute(() -> {
                        // Event type 2 is sooth, sent with a duration of 0.
                        int ret = nativeCloudApiBabyEvent(2, startTime, 0);
                        if (ret != 0) Log.w(TAG, "baby_event(sooth) upload failed ret=" + ret);
                    });
                }
                break;
            }
            default:
                break;
        }

        // The listener runs after the playback actions, with the old state captured before
        // currentState was overwritten.
        if (listener != null) listener.onStateChanged(newState, old);
    }

    public static String stateName(int s) {
        // Used only for log text. Values outside the seven constants print as Unknown(n).
        switch (s) {
            case STATE_IDLE: return "Idle";
            case STATE_MONITORING: return "Monitoring";
            case STATE_CRYING: return "Crying";
            case STATE_SOOTHING: return "Soothing";
            case STATE_WAITING: return "Waiting";
            case STATE_FADING_OUT: return "FadingOut";
            case STATE_COOLDOWN: return "Cooldown";
            default: return "Unknown(" + s + ")";
        }
    }

    private static int mapSoothStateToP2P(int soothState) {
        // Wire values are not the same as the constants. MONITORING 1→0, CRYING 6→1, and SOOTHING,
        // WAITING, FADING_OUT and COOLDOWN keep 2..5, while IDLE or any other value becomes 6.
        switch (soothState) {
            case STATE_MONITORING: return 0;
            case STATE_CRYING:     return 1;
            case STATE_SOOTHING:   return 2;
            case STATE_WAITING:    return 3;
            case STATE_FADING_OUT: return 4;
            case STATE_COOLDOWN:   return 5;
            default:               return 6;
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // 内部工具
    // ═══════════════════════════════════════════════════════════════
    private static float clamp01(float v) { return v < 0f ? 0f : (v > 1f ? 1f : v); }

    // ═══════════════════════════════════════════════════════════════
    // 周期 Tick 定时器
    // ═══════════════════════════════════════════════════════════════
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
            // The next run is scheduled only while tickHandler is non-null. Because
            // cancelTickTimer nulls it, a tick already running does not reschedule after
            // cancellation.
            if (tickHandler != null)
                tickHandler.postDelayed(this, TICK_INTERVAL_MS);
        }
    };

    private void startTickTimer() {
        // Any existing timer is cancelled first, so a restart never leaves two tick threads. The
        // first tick comes 1000 ms after start.
        cancelTickTimer();
        tickThread = new HandlerThread("KamiCryMonitorTick");
        tickThread.start();
        tickHandler = new Handler(tickThread.getLooper());
        tickHandler.postDelayed(tickRunnable, TICK_INTERVAL_MS);
    }

    private void cancelTickTimer() {
        if (tickHandler != null) {
            // Only tickRunnable is removed here. quitSafely then lets messages already due run and
            // drops future-dated ones.
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
        if (tickThread != null) {
            tickThread.quitSafely();
            tickThread = null;
        }
    }

    /** 周期 tick（1Hz）→ 推进状态机 + 更新统计显示 */
    private void tick() {
        if (soothHandle != 0) {
            nativeSoothTick(soothHandle);
            // Repeats the cooldown state each second with old equal to new.
            if (currentState == STATE_COOLDOWN && listener != null)
                listener.onStateChanged(STATE_COOLDOWN, STATE_COOLDOWN);
        }
        if (statsHandle != 0) {
            nativeStatsTick(statsHandle);
            // The array must have the six slots that Stats maps by index.
            int[] s = new int[6];
            nativeStatsGetSummary(statsHandle, s);
            Stats stats = new Stats();
            stats.totalCryEvents = s[0];
            stats.totalSootheEvents = s[1];
            stats.totalSootheSec = s[2];
            stats.todayCryCount = s[3];
            stats.todaySootheCount = s[4];
            stats.todaySootheSec = s[5];
            if (listener != null) listener.onStatsUpdate(stats);
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // JNI natives → C 原生方法绑定
    // ═══════════════════════════════════════════════════════════════

    // ── Sooth ──
    private static native long nativeSoothCreate(int[] iCfg, float[] fCfg, byte[] audioName);
    private static native void nativeSoothDestroy(long h);
    /**
     * The constructor passes this object, and destroy passes null to detach it before the context
     * is freed.
     */
    private static native void nativeSoothSetListener(Object listener);
    private static native void nativeSoothStart(long h);
    private static native void nativeSoothStop(long h);
    private static native void nativeSoothTick(long h);
    private static native void nativeSoothFeedCry(long h);
    private static native void nativeSoothFeedCryStopped(long h);
    private static native void nativeSoothNotifyFadeoutDone(long h);
    private static native int  nativeSoothGetState(long h);
    private static native int  nativeSoothGetCooldownRemaining(long h);
    private static native int  nativeSoothGetPlayElapsedSec(long h);
    private static native int  nativeSoothGetWaitingRemaining(long h);
    private static native void nativeSoothUpdateConfig(long h, int[] iCfg, float[] fCfg, byte[] audioName);
    // ── 白噪音 ──
    private static native void        nativeSoothStopNoise(long h);
    private static native void        nativeSoothSetVolume(long h, float volume);
    // ── Stats ──
    private static native long nativeStatsCreate();
    private static native void nativeStatsDestroy(long h);
    private static native void nativeStatsRecordCryStart(long h, float score, float volume);
    private static native void nativeStatsRecordCryEnd(long h);
    private static native void nativeStatsRecordSootheStart(long h);
    private static native void nativeStatsRecordSootheEnd(long h);
    private static native void nativeStatsGetSummary(long h, int[] outStats);
    private static native void nativeStatsTick(long h);
    private static native void nativeStatsResetToday(long h);

    // ── Config ──
    private static native String nativeConfigToJson(int[] iCfg, float[] fCfg, byte[] audioName);
    /**
     * configFromJson treats a non-zero return as success. For merging, applyConfigFromJSON only
     * logs the returned count.
     */
    private static native int    nativeConfigFromJson(String json, int[] iCfg, float[] fCfg, byte[] audioName);
    private static native int    nativeConfigMergeJson(String json, int[] iCfg, float[] fCfg, byte[] audioName);

    /**
     * Receives either mapSoothStateToP2P output or the fixed 1 sent in handleCryDetected.
     */
    private static native void nativeBroadcastCryStatus(int status);
    private static native void nativeCloudRecorderOnBabyCry();
    /**
     * 上传哭声事件。
     * @param eventType 1=cry 2=sooth
     * @param startTimeSec 事件开始 Unix 秒
     * @param durationSec 持续秒数
     * @return 0 成功; 非 0 失败
     */
    private static native int nativeCloudApiBabyEvent(int eventType, long startTimeSec, int durationSec);


    // ── Pack helpers ──
    private long lastCryStartTime = 0;

    /** packInts → int[10]. Layout: [enabled, audioSourceType, cryDuration, silenceDuration,
     *  fadeInMs, fadeOutMs, maxPlayDurationMin, waitingDurationSec, cooldownDurationSec, rebounceWindowSec] */
    private static int[] packInts(Config c) {
        // The index order must stay in step with unpackToConfig and the native reader. Adding a
        // field means changing every side and the length check of 10.
        return new int[] {
            c.enabled ? 1 : 0,
            c.audioSourceType,
            c.cryDurationRequired,
            c.silenceDurationRequired,
            c.fadeInMs,
            c.fadeOutMs,
            c.maxPlayDurationMin,
            c.waitingDurationSec,
            c.cooldownDurationSec,
            c.rebounceWindowSec,
        };
    }

    /**
     * Order is confidence threshold, volume threshold, then white-noise volume, matching
     * unpackToConfig indices 0..2.
     */
    private static float[] packFloats(Config c) {
        return new float[] {
            c.confidenceThreshold,
            c.volumeThreshold,
            c.whiteNoiseVolume,
        };
    }

    private static byte[] packAudioName(Config c) {
        // Fixed 64-byte buffer. At most 63 bytes are copied, so the last byte is always 0 as a
        // terminator; for example, an 11-byte name leaves 53 zero bytes after it.
        byte[] buf = new byte[64];
        if (c.audioSourceName != null && !c.audioSourceName.isEmpty()) {
            // Uses the platform default charset, and a multibyte name cut at 63 bytes can end
            // mid-character.
            byte[] src = c.audioSourceName.getBytes();
            System.arraycopy(src, 0, buf, 0, Math.min(src.length, 63));
        }
        return buf;
    }

    private static void unpackToConfig(int[] iCfg, float[] fCfg, byte[] audioName, Config c) {
        // Arrays shorter than expected are ignored, leaving the matching Config fields unchanged.
        if (iCfg != null && iCfg.length >= 10) {
            c.enabled              = iCfg[0] != 0;
            c.audioSourceType      = iCfg[1];
            c.cryDurationRequired  = iCfg[2];
            c.silenceDurationRequired = iCfg[3];
            c.fadeInMs             = iCfg[4];
            c.fadeOutMs            = iCfg[5];
            c.maxPlayDurationMin   = iCfg[6];
            c.waitingDurationSec   = iCfg[7];
            c.cooldownDurationSec  = iCfg[8];
            c.rebounceWindowSec    = iCfg[9];
        }
        if (fCfg != null && fCfg.length >= 3) {
            c.confidenceThreshold  = fCfg[0];
            c.volumeThreshold      = fCfg[1];
            c.whiteNoiseVolume     = fCfg[2];
        }
        if (audioName != null) {
            // The name runs up to the first zero byte or the end of the buffer, so a buffer with
            // no zero is read in full.
            int len = 0;
            while (len < audioName.length && audioName[len] != 0) len++;
            c.audioSourceName = new String(audioName, 0, len);
        }
    }
}
