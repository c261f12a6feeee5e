/*
 * Downloads one cloud recording at a time into local MP4 files and reports its progress. A start
 * method checks the recording flag and asks CloudManager for a stream URL for the record's uid and
 * time range. On the main thread it hands that URL and the output paths to doStartRecord, which
 * drives an Hls2Mp4 converter. The converter callbacks update the shared progress and size fields
 * and pass each event to every registered RecordListener. On completion, error or cancel, they
 * call updateRecordStatus before releaseRecorder, so the record's final status is saved and then
 * the converter is dropped.
 */
package app.calrerio;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.util.FileUtils;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CalreRioInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.media.Hls2Mp4;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import eventbus.RxBus;
import app.event.file.PathHolder;
import app.log.LogKt;
import event.RecordStartEvent;
import app.rx.CommonObserver;
import app.rx.DeviceInfo2;

public class CalreRioManager {

    /**
     * Callbacks sent to every registered listener; onStart2 receives the stream URL and the first
     * output path, and onWarning passes on the converter's info codes unchanged.
     */
    public interface RecordListener {
        void onCancelled();

        void onWarning(int code);

        void onStart2(String url, String filePath);

        void onSizeChanged(int size);

        void onComplete();

        void onError(int error);

        void onProgress(int progress);
    }

    public static final String TAG = "CalreRioManager";
    /**
     * Created lazily on the first getInstance call and then returned by every later call.
     */
    public static CalreRioManager instance;

    public static final int NOTIFICATION_ID = 1001;

    public static final int MAX_PROGRESS = 100;

    /**
     * Set through setContext; while it is null, notification updates and media-scanner broadcasts
     * are skipped.
     */
    public Context context;
    /**
     * Output path created when the record has no filePath2; updateRecordStatus scans and announces
     * this path on success in that case.
     */
    public String tempFilePath;
    public NotificationManager notificationManager;
    /**
     * The notification is updated only while this builder and context are both non-null;
     * releaseRecorder clears the builder and the manager.
     */
    public NotificationCompat.Builder notificationBuilder;
    /**
     * The record of the current download; it is updated and saved through CalreRioDao when the URL
     * arrives and again when the download ends.
     */
    public CalreRioInfo recordInfo;

    /**
     * Last progress (0 to MAX_PROGRESS) and size from the converter, reset to 0 on each start and
     * copied into the record by updateRecordStatus.
     */
    public int progress;
    public int size;

    /**
     * Guards against a second concurrent download; a start call sets it, and the error, dispose
     * and end paths clear it.
     */
    public boolean recording;
    /**
     * Non-null while a conversion is running; the dispose handlers in the start flows use null
     * here to tell that no download was started.
     */
    public Hls2Mp4 mp4Converter;

    /**
     * Copy-on-write, so each callback loop iterates over a snapshot and a listener may add or
     * remove listeners during a callback.
     */
    public List<RecordListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Set by onError so that an onComplete arriving after the error is ignored once and does not
     * overwrite the failed status.
     */
    public boolean hasError = false;

    public static CalreRioManager getInstance() {
        if (instance == null) {
            instance = new CalreRioManager();
        }

        return instance;
    }

    public void addListener(RecordListener listener) {
        listeners.add(listener);
        LogKt.debugTagged(TAG, "addListener");
    }

    public void removeListener(RecordListener listener) {
        listeners.remove(listener);
        LogKt.debugTagged(TAG, "removeListener");
    }

    /**
     * Posts a RecordStartEvent on RxBus; both start methods post it before a new download begins.
     */
    public final void postRecordEvent() {
        RxBus.getInstance().post(new RecordStartEvent());
    }

    /**
     * 下载云录像
     * @return true ：开始了下载  false：无法下载
     */
    public boolean startCalreRio(CalreRioInfo mInfo,
                                    ScopeProvider scopeProvider) {
        // A running download refuses the request and returns false with no state changed.
        if (recording) {
            // 当前正在录像，阻塞录像
            return false;
        }
        postRecordEvent();
        this.recordInfo = mInfo;

        // 开始录像实现
        progress = 0;
        size = 0;
        // Set before the asynchronous URL request, so a second call made while that request is
        // pending is also refused.
        recording = true;

        DeviceInfo2 deviceInfo = BaseApplication.getInstance().appComponent.deviceDataSource().findDevice(this.recordInfo.uid);
        // A device that is not found gets an empty pin code.
        String pinCode = deviceInfo != null ? deviceInfo.getPinCode() : "";

        // Times are stored in milliseconds and sent in seconds, so 1,500,000 ms becomes 1500. If
        // the scope ends before the URL arrives, no download starts and recording is cleared.
        CloudManager.getDefaultInstance()
                .getPlaybackUrl(this.recordInfo.videoSpeed,
                        this.recordInfo.uid, this.recordInfo.startTime / 1000,
                        this.recordInfo.endTime / 1000, pinCode)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error from the URL request ends the attempt, so a new start is
                        // allowed.
                        recording = false;
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        // The flag is cleared here only if disposal comes before doStartRecord
                        // creates a converter; once conversion runs, the converter callbacks clear
                        // it.
                        if (mp4Converter == null) {
                            recording = false;
                        }
                    }
                })
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String url) {
                        // An empty URL goes through onCancelled, which saves the record as failed
                        // with status 2.
                        if (!TextUtils.isEmpty(url)) {
                            // A record that already has filePath2 keeps its own output paths;
                            // otherwise a new .mp4 path is created and stored in both tempFilePath
                            // and the record.
                            if (recordInfo != null && !TextUtils.isEmpty(recordInfo.filePath2)) {
                                recordInfo.videoUrl = url;
                                CalreRioDao.getInstance().updateRecord(recordInfo);
                                doStartRecord(url, recordInfo.filePath, recordInfo.filePath2, recordInfo.filePath3);
                            } else {
                                tempFilePath = FileUtils.createLegacyFilePath(".mp4");
                                if(recordInfo != null){
                                    recordInfo.videoUrl = url;
                                    recordInfo.filePath = tempFilePath;
                                    CalreRioDao.getInstance().updateRecord(recordInfo);
                                }
                                doStartRecord(url, tempFilePath, null, null);
                            }
                        } else {
                            CalreRioManager.this.onCancelled();
                        }
                    }
                });
        // true only means the URL request was issued; the outcome reaches callers through the
        // listeners.
        return true;
    }

    /**
     * Same flow as startCalreRio, but it requests a recording URL with the record's ipcType. It
     * always writes to a newly generated single .mp4 path.
     */
    public boolean startCalreRioWithIpc(CalreRioInfo mInfo,
                                    ScopeProvider scopeProvider) {
        if (recording) {
            // 当前正在录像，阻塞录像
            return false;
        }
        postRecordEvent();
        this.recordInfo = mInfo;

        // 开始录像实现
        progress = 0;
        size = 0;
        recording = true;

        DeviceInfo2 deviceInfo = BaseApplication.getInstance().appComponent.deviceDataSource().findDevice(this.recordInfo.uid);
        String pinCode = deviceInfo != null ? deviceInfo.getPinCode() : "";

        CloudManager.getDefaultInstance()
                .getRecordingUrl(this.recordInfo.videoSpeed,
                        this.recordInfo.uid, this.recordInfo.startTime / 1000, this.recordInfo.endTime / 1000, pinCode, this.recordInfo.ipcType)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        recording = false;
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        if (mp4Converter == null) {
                            recording = false;
                        }
                    }
                })
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String url) {
                        if (!TextUtils.isEmpty(url)) {
                            tempFilePath = FileUtils.createLegacyFilePath(".mp4");
                            if(recordInfo != null) {
                                recordInfo.videoUrl = url;
                                recordInfo.filePath = tempFilePath;
                                CalreRioDao.getInstance().updateRecord(recordInfo);
                            }
                            doStartRecord(url, tempFilePath, null, null);
                        } else {
                            CalreRioManager.this.onCancelled();
                        }
                    }

                });
        return true;
    }

    /**
     * Reuses an existing converter if there is one, replaces its info listener on every call and
     * starts it with up to three output paths; filePath2 and filePath3 are null for a single-file
     * download.
     */
    public final void doStartRecord(final String url, final String filePath, final String filePath2, String filePath3) {
        LogKt.debugTagged(TAG, "doStartRecord url : " + url + ", filePath : " + filePath + ", filePath2 : " + filePath2
                + ", filePath3 : " + filePath3);
        if (mp4Converter == null) {
            mp4Converter = new Hls2Mp4();
        }

        hasError = false;

        mp4Converter.setInfoListener(new Hls2Mp4.InfoListener() {

            @Override
            public void onCancelled() {
                CalreRioManager.this.onCancelled();
            }

            @Override
            public void onInfo(int code) {
                for (RecordListener listener : listeners) {
                    listener.onWarning(code);
                }
            }

            @Override
            public void onSizeChanged(int size) {
                CalreRioManager.this.size = size;
                for (RecordListener listener : listeners) {
                    listener.onSizeChanged(size);
                }
            }

            @Override
            public void onComplete() {
                // Example: if onError fires and then onComplete, onError saves status 2 and
                // releases the converter; the later onComplete only logs, clears the flag and
                // returns, so listeners never get onComplete after onError.
                if (hasError) {
                    LogKt.logE("hls2mp4 on error called");
                    hasError = false;
                    return;
                }

                // The status is saved before releaseRecorder because releaseRecorder clears the
                // notification builder that updateRecordStatus still posts.
                updateRecordStatus(true);
                releaseRecorder();
                for (RecordListener listener : listeners) {
                    listener.onComplete();
                }
            }

            @Override
            public void onError(int error) {
                hasError = true;
                updateRecordStatus(false);
                releaseRecorder();
                for (RecordListener listener : listeners) {
                    listener.onError(error);
                }
            }

            @Override
            public void onProgress(int progress) {
                CalreRioManager.this.progress = progress;
                for (RecordListener listener : listeners) {
                    listener.onProgress(progress);
                }
                // For example, progress 45 shows a bar at 45 of 100 with the info text "45%"; at
                // 100 the content text switches to the R.string.ZR0 string.
                if (notificationBuilder != null && context != null) {
                    notificationBuilder.setProgress(MAX_PROGRESS, progress, false);
                    notificationBuilder.setContentInfo(progress + "%");
                    if (progress == MAX_PROGRESS) {
                        notificationBuilder.setContentText(context.getString(R.string.ZR0));
                    }
                    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                }
            }

            @Override
            public void onStart() {
                // Clears any error flag left over from an earlier run.
                hasError = false;
                for (RecordListener listener : listeners) {
                    listener.onStart2(url, filePath);
                }
            }

        });
        mp4Converter.start(url, filePath, filePath2, filePath3);
    }

    // called when cancel
    public void onCancelled() {
        LogKt.debugTagged(TAG, "onCancelledListener");
        updateRecordStatus(false);
        releaseRecorder();
        for (RecordListener listener : listeners) {
            listener.onCancelled();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public void setContext(Context mContext) {
        // Only the first non-null context is kept; later calls are ignored.
        if (context == null) {
            context = mContext;
        }
    }

    /**
     * Cancels and drops the converter so that the next doStartRecord creates a new one.
     */
    public final void releaseRecorder() {
        if (mp4Converter != null) {
            mp4Converter.cancel();
            mp4Converter = null;
        }

        if (notificationManager != null) {
            notificationBuilder = null;
            notificationManager = null;
        }
    }

    /**
     * Clears recording and posts a final notification, then saves the record with status 0 on
     * success or 2 otherwise, together with the last size and progress.
     */
    public final void updateRecordStatus(boolean isComplete) {
        LogKt.debugTagged(TAG, "updateRecordStatus isComplete : " + isComplete);
        recording = false;
        if (notificationBuilder != null && context != null) {
            if (!isComplete) {
                notificationBuilder.setContentText(context.getString(R.string.VR0));
            }

            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }

        if(recordInfo != null) {
            if (isComplete) {
                recordInfo.status = 0;

                // Without filePath2 the download wrote to tempFilePath, so only that file is
                // scanned and announced; otherwise filePath, filePath2 and an optional filePath3
                // are.
                if (TextUtils.isEmpty(recordInfo.filePath2)) {
                    if (context != null){
                        // The media-scanner broadcast asks Android to index the new file so media
                        // apps can show it.
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(Uri.fromFile(new File(tempFilePath)));
                        context.sendBroadcast(scanIntent);
                    }
                    RxBus.getInstance().post(new PathHolder(tempFilePath));
                } else {
                    // 加入到相册，媒体库什么的谅意下流程
                    if (context != null){
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(Uri.fromFile(new File(recordInfo.filePath)));
                        context.sendBroadcast(scanIntent);

                        scanIntent.setData(Uri.fromFile(new File(recordInfo.filePath2)));
                        context.sendBroadcast(scanIntent);

                        if (!TextUtils.isEmpty(recordInfo.filePath3)) {
                            scanIntent.setData(Uri.fromFile(new File(recordInfo.filePath3)));
                            context.sendBroadcast(scanIntent);
                        }
                    }

                    RxBus.getInstance().post(new PathHolder(recordInfo.filePath));
                    RxBus.getInstance().post(new PathHolder(recordInfo.filePath2));
                    if (!TextUtils.isEmpty(recordInfo.filePath3)) {
                        RxBus.getInstance().post(new PathHolder(recordInfo.filePath3));
                    }
                }
            } else {
                // A failed or cancelled download's file at filePath is deleted, so no partial
                // video is left.
                recordInfo.status = 2;
                // 临时收场，清理其他杂碎
                if (!TextUtils.isEmpty(recordInfo.filePath)) {
                    File file = new File(recordInfo.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            // Size and progress are saved in both outcomes, so a failed record keeps how far it
            // got.
            recordInfo.size = size;
            recordInfo.progress = progress;
            CalreRioDao.getInstance().updateRecord(recordInfo);
        }
    }
}
