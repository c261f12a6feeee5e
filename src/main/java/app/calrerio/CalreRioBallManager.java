/*
 * Copies one cloud recording at a time into a local .mp4 file. A start method asks CloudManager
 * for a stream URL on the main thread, stores that URL and a new file path in the record, then
 * hands both to an Hls2Mp4 converter. The converter's callbacks go out to every registered
 * RecordListener. One singleton holds the job's state in shared fields (recording flag, progress,
 * size, filePath, recordInfo); each start resets them. When the job completes, fails or is
 * cancelled, updateRecordStatus saves them through CalreRioDao. The recording flag rejects a
 * second start until the current job ends.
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

import app.rx.CommonObserver;
import app.rx.DeviceInfo2;
import app.log.LogKt;
import app.event.file.PathHolder;
import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import event.RecordStartEvent;

public class CalreRioBallManager {
    public static final String TAG = "CalreRioBallManager";
    public Context context;
    /**
     * Every notify call uses this one id, so each progress or status update replaces the same
     * notification.
     */
    public static final int NOTIFICATION_ID=1002;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    // max progress, 100%
    public final static int MAX_PROGRESS =  100;

    /**
     * Listeners are called in the order they were added. They must not add or remove listeners
     * from inside a callback, because the for-each loops over this ArrayList would then throw
     * ConcurrentModificationException.
     */
    public List<RecordListener> listeners;
    public Hls2Mp4 mp4Converter;
    /**
     * Both start methods reset this to 0 before a new job.
     */
    public int size;
    /**
     * Last percent the converter reported; updateRecordStatus saves it with the record.
     */
    public int progress;
    /**
     * The start methods set this to true. updateRecordStatus clears it, and so does a failed URL
     * request or a disposal that happens before any converter exists.
     */
    public boolean recording;
    /**
     * Set in onNext when the URL arrives; on success it is used for the media scan and the
     * PathHolder event.
     */
    public String filePath;
    public static CalreRioBallManager instance;
    public CalreRioInfo recordInfo;
    /**
     * Lets onComplete skip its work when onError has already ended the same conversion.
     */
    public boolean hasError = false;



    /**
     * Creates the shared instance on the first call, so later callers all see the same job state
     * and listener list.
     */
    public static CalreRioBallManager getInstance() {
        if (instance == null) {
            instance = new CalreRioBallManager();
        }
        return instance;
    }

    public CalreRioBallManager() {
        listeners = new ArrayList<>();
    }
    public void addListener(RecordListener listener){
        listeners.add(listener);
        LogKt.debugTagged(TAG,"addListener");
    }

    /**
     * Must run after updateRecordStatus in every end path. updateRecordStatus still needs
     * notificationBuilder to show the final text, and once this method nulls it, later progress
     * updates skip notify. Nulling mp4Converter makes the next startConversion build a fresh
     * Hls2Mp4.
     */
    public final void releaseResources(){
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
     * Reuses an existing converter if there is one, installs a new InfoListener, then starts
     * converting url into path.
     */
    public final void startConversion(String url,String path){
        LogKt.debugTagged(TAG,"doStartRecord url : "+ url +", filePath : "+ path);
        if(mp4Converter == null){
            mp4Converter = new Hls2Mp4();
        }
        // Clears any error flag left from an earlier job, so this job's onComplete is not dropped.
        hasError = false;

        mp4Converter.setInfoListener(new Hls2Mp4.InfoListener() {
            @Override
            public void onStart() {
                hasError = false;
                for (RecordListener listener : listeners) {
                    listener.onStart3(url,path);
                }

            }

            @Override
            public void onProgress(int percent) {
                progress = percent;
                for (RecordListener listener : listeners) {
                    listener.onProgress(percent);
                }
                if (notificationBuilder != null && context != null) {
                    // 进度变化，在通知栏也显示进度。
                    notificationBuilder.setProgress(MAX_PROGRESS, percent, false);
                    notificationBuilder.setContentInfo(percent + "%");
                    // Example: at 37 the bar and the "37%" info update; only at 100 does the text
                    // also switch to the completion string.
                    if (percent == MAX_PROGRESS) {
                        //结束显示文字
                        notificationBuilder.setContentText(context.getString(R.string.cloud_record_complete));
                    }
                    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                }
            }

            @Override
            public void onError(int error) {
                // Set before the cleanup, so a later onComplete from the same conversion returns
                // early.
                hasError = true;
                updateRecordStatus(false);
                releaseResources();
                for (RecordListener listener : listeners) {
                    listener.onError(error);
                }
            }

            @Override
            public void onComplete() {
                // Example: onError followed by onComplete. Listeners get onError only, and this
                // branch just resets the flag.
                if (hasError) {
                    LogKt.errorNoTag("hls2mp4 on error called");
                    hasError = false;
                    return;
                }
                updateRecordStatus(true);
                releaseResources();
                for (RecordListener listener : listeners) {
                    listener.onComplete();
                }
            }

            @Override
            public void onInfo(int error) {
                // Passed to listeners as onConvertError only; it neither stops the job nor changes
                // any state.
                for (RecordListener listener : listeners) {
                    listener.onConvertError(error);
                }
            }

            @Override
            public void onSizeChanged(int delta) {
                // Holds the running total of all deltas. This value is what
                // updateRecordStatus saves as the record size.
                size += delta;
                for (RecordListener listener : listeners) {
                    listener.onBytesWritten(delta);
                }
            }

            @Override
            public void onCancelled() {
                // Cancellation takes the same failure path as an empty URL: status 2, partial file
                // deleted, listeners told onCancelled.
                cancelRecord();
            }

        });
        mp4Converter.start(url, path, null, null);
    }




    public void removeListener(RecordListener listener){
        listeners.remove(listener);
        LogKt.debugTagged(TAG,"removeListener");
    }


    public void init(Context mContext){
        if(context == null)
        {
            context = mContext;
        }
    }

    public boolean isRecording() {
        return recording;
    }


    /**
     * Also called by the start methods when the URL comes back empty. It marks the record failed,
     * deletes any partial file and then notifies listeners.
     */
    public void cancelRecord(){
        LogKt.debugTagged(TAG,"onCancelledListener");
        updateRecordStatus(false);
        releaseResources();
        for (RecordListener listener : listeners) {
            listener.onCancelled();
        }

    }

    /**
     * Posted before the new job's state is set.
     */
    public final void postRecordStartEvent() {
        RxBus.getInstance().post(new RecordStartEvent());
    }


    /**
     * Returns false at once when a job is running. Otherwise it returns true as soon as the URL
     * request is subscribed, so true only means the request was accepted. Times go from
     * milliseconds to seconds by integer division, so 90500 becomes 90.
     */
    public boolean startCalreRio(CalreRioInfo mInfo, ScopeProvider scopeProvider){
            // 当前有录制请求在进行时，不可再发起录制。
            if(recording==true){
                return false;
            }
            postRecordStartEvent();
            recordInfo = mInfo;
            progress=0;
            size = 0;
            recording=true;
            DeviceInfo2 deviceInfo = BaseApplication.getInstance().appComponent.deviceDataSource().findDevice(recordInfo.uid);
            // Uses the device's pin code when the device is found, otherwise an empty string.
            String bfPwd = deviceInfo!=null?deviceInfo.getPinCode():"" ;
            CloudManager cloudManager = CloudManager.getDefaultInstance();
            int videoSpeed = recordInfo.videoSpeed;
            String uid = recordInfo.uid;
            long startTime=recordInfo.startTime / 1000;
            long stopTime =recordInfo.endTime / 1000;
            // doOnError clears recording so a failed request does not block later starts. On
            // disposal (the scope ended while waiting) recording is cleared only if no converter
            // exists yet, because a running converter's own callbacks will clear it. AutoDispose
            // ties the subscription to scopeProvider.
            cloudManager
                    .getPlaybackUrl(videoSpeed, uid, startTime, stopTime,bfPwd)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(e -> recording = false)
                    .doOnDispose(() -> { if (mp4Converter == null) recording = false; })
                    .as(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe(
                            new CommonObserver<String>() {
                                @Override
                                public void onNext(String s) {
                                    // A null or empty URL cancels the job instead of starting a
                                    // conversion.
                                    if(!TextUtils.isEmpty(s)){
                                        filePath  = FileUtils.createLegacyFilePath(".mp4");

                                        // The URL and path are saved before converting, so a
                                        // failure can find and delete the file through
                                        // recordInfo.filePath.
                                        if(recordInfo != null){
                                            recordInfo.videoUrl = s;
                                            recordInfo.filePath = filePath;
                                            CalreRioDao.getInstance().updateRecord(recordInfo);
                                        }

                                        startConversion(s,filePath);
                                    }else{
                                        cancelRecord();
                                    }
                                }

                            }
                    );

            return true;

    }



    /**
     * Same flow as startCalreRio, except the record's ipcType is passed along with the URL
     * request.
     */
    public boolean startCalreRioWithType(CalreRioInfo mInfo, ScopeProvider scopeProvider){
        // 当前有录制请求在进行时，不可再发起录制。
        if(recording==true){
            return false;
        }
        postRecordStartEvent();
        recordInfo = mInfo;
        progress=0;
        size = 0;
        recording=true;
        // The only difference from startCalreRio is that ipcType is passed to getRecordingUrl.
        int type = recordInfo.ipcType;
        DeviceInfo2 deviceInfo = BaseApplication.getInstance().appComponent.deviceDataSource().findDevice(recordInfo.uid);
        String bfPwd = deviceInfo!= null? deviceInfo.getPinCode():"" ;
        CloudManager cloudManager = CloudManager.getDefaultInstance();
        int videoSpeed = recordInfo.videoSpeed;
        String uid = recordInfo.uid;
        long startTime=recordInfo.startTime / 1000;
        long stopTime =recordInfo.endTime / 1000;
        cloudManager
                .getRecordingUrl(videoSpeed, uid, startTime, stopTime,bfPwd,type)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> recording = false)
                .doOnDispose(() -> { if (mp4Converter == null) recording = false; })
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(
                        new CommonObserver<String>() {
                            @Override
                            public void onNext(String s) {
                                if(!TextUtils.isEmpty(s)){
                                    filePath  = FileUtils.createLegacyFilePath(".mp4");

                                    if(recordInfo != null){
                                        recordInfo.videoUrl = s;
                                        recordInfo.filePath = filePath;
                                        CalreRioDao.getInstance().updateRecord(recordInfo);
                                    }

                                    startConversion(s,filePath);
                                }else{
                                    // An empty URL goes to cancelRecord, as in startCalreRio.
                                    cancelRecord();
                                }
                            }

                        }
                );

        return true;

    }


    /**
     * onBytesWritten gets each size delta, not the running total. onStart3 gets the stream URL and
     * the output path.
     */
    public interface RecordListener{
        void onStart3(String url,String filePath);
        void onProgress(int percent);
        void onError(int error);
        void onComplete();
        void onCancelled();
        void onConvertError(int error);
        void onBytesWritten(int delta);
    }

    /**
     * Clears recording first, then updates the notification if one is set. On success it sets
     * status 0, asks the media scanner to index the file and posts a PathHolder. On failure it
     * sets status 2 and deletes the file at recordInfo.filePath. Example: failing at 40% with size
     * 5000000 saves status 2, progress 40, size 5000000.
     */
    public final void updateRecordStatus(boolean complete){

        LogKt.debugTagged(TAG,"updateRecordStatus isComplete : "+complete);
        recording=false;
        if(notificationBuilder != null && context != null){
            if (!complete) {
                notificationBuilder.setContentText(context.getString(R.string.cloud_record_failed));
            }
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }

        if(recordInfo != null) {
            if (complete) {
                // local copy complete
                recordInfo.status = 0;
                if(context != null){
                    // 通知Mtp刷新MediaStore
                    final Intent mtpScanMedia = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // Success uses the filePath field, while failure uses recordInfo.filePath.
                    mtpScanMedia.setData(Uri.fromFile(new File(filePath)));
                    context.sendBroadcast(mtpScanMedia);
                }

                // Posted even when context is null, unlike the media scan.
                RxBus.getInstance().post(new PathHolder(filePath));
            }else{
                // local copy failed
                recordInfo.status = 2;
                if(!TextUtils.isEmpty(recordInfo.filePath)) {
                    File outputFile = new File(recordInfo.filePath);
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                }
            }
            // Size and progress are saved on every outcome, including cancel and failure.
            recordInfo.size = size;
            recordInfo.progress = progress;
            CalreRioDao.getInstance().updateRecord(recordInfo);
        }

    }

}
