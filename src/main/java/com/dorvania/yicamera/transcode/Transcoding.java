/*
 * Queues cached MP4 recordings, converts them one at a time through a native transcoding library,
 * and then moves each result or original into the album and drops its gallery database row.
 * startTranscoding scans the cache root into a blocking queue and starts a TranscodingThread. That
 * worker takes one item, clears the transcoding flag and calls the native transcoding method.
 * notifyFromNative handles each result and sets the flag back to true only while items remain,
 * which is what lets the worker loop continue. The queue, the handler and the volatile flags are
 * shared by callers, the worker and the native callback.
 */
package com.dorvania.yicamera.transcode;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.VideoInfo;
import com.dorvania.yicamera.db.GalleryDbManager;
import com.dorvania.yicamera.service.TranscodingService;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.FileUtil2;
import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.base.BaseApplication;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.TranscodeStateNotifier;

import app.log.LogKt;
import alert.AlertCallback;
import nativelib.LibraryLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import model.TranscodeFileData;

/**
 * 视频回放转码
 */

@Keep
public class Transcoding {

    /**
     * Intent extra key under which startService(String,int) passes the source path to
     * TranscodingService.
     */
    public static String FILE_PATH = "file_path";

    /**
     * Created lazily by getInstance; peekInstance returns it as is, so it is null until
     * getInstance has run.
     */
    private static Transcoding instance;
    /**
     * Pending work, unbounded, so put never waits for space. It is filled by getAllVideoFiles and
     * updataFileData, drained by the worker's take and pruned by removeFileData. Its size decides
     * whether the service is stopped or the worker keeps going.
     */
    private LinkedBlockingQueue<TranscodeFileData> FileDataQueue = new LinkedBlockingQueue<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance and
     * throws if that thread has none. The delayed database deletions in addToGallyer run on that
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Read once when the singleton is built; updataFileData and removeFileData read the account
     * again before building queue items.
     */
    private String userId = AccountManager.getInstance().getUser().getUserAccount();
    private static final String TAG = "TranscodingService";
    /**
     * Loop condition of TranscodingThread. The worker sets it false before each take, and the loop
     * repeats only if something sets it true again before the check: notifyFromNative when items
     * remain, or the worker's own skip and error paths. stopService clears it.
     */
    private volatile boolean transcoding = false;
    /**
     * Set true on each worker iteration and false when the loop ends or stopService runs.
     */
    public volatile boolean isThreadRun = false;


    static {
        // Loads the native library when the class is initialized. A failure is only logged, and no
        // native handle is set up here; init is called only from the startService success
        // callbacks.
        try {
            LibraryLoader.load(AntsApplication.getAntsApplication(), "transcode", new LibraryLoader.LoadListener() {
                @Override
                public void onError(Throwable throwable) {
                    AntsLog.d(TAG, "load faile " + throwable.getMessage());
                }

                @Override
                public void success() {
                    AntsLog.d(TAG, "load success");
                }
            });
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the object that notifyFromNative later casts to a WeakReference of this class;
     * startService passes a WeakReference to the singleton.
     */
    private static native int init(Object object);

    /**
     * Its int result is returned by transcodeFile, but startRecord and the worker drop it and rely
     * on notifyFromNative instead.
     */
    private static native int transcoding(String src_file, String output_file, int width, int height);


    private Intent mForegroundService;

    private Transcoding() {
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build only one
     * instance.
     */
    public static Transcoding getInstance() {
        if (instance == null) {
            synchronized (Transcoding.class) {
                if (instance == null) {
                    instance = new Transcoding();
                }
            }
        }
        return instance;
    }

    public static Transcoding peekInstance() {
        return instance;
    }

    public static int initNativeHandle(Object object) {
        return init(object);
    }

    /**
     * Pass-through so the inner worker and outside callers reach the private native method.
     */
    public static int transcodeFile(String src_file, String target_file, int width, int height) {
        return transcoding(src_file, target_file, width, height);
    }


    /**
     * c层回调函数
     */
    public static void notifyFromNative(final Object object, final int code, final String reason, final String out_path, final String input_path) {
        // The code selects the branch: 0 means the output is ready, 1 means no conversion was
        // needed, and any other value is a failure described by reason. Codes 1 and other values
        // share the same handling.
        AntsLog.d(TAG, "c回调了 java方法 code=" + code+",reason="+reason+",out_path="+out_path+",input_path="+input_path);
        // Without the reference there is no instance to update. The flag stays as the worker left
        // it, false, so the worker loop ends after its current iteration.
        if (object == null) {

            return;
        }
        Transcoding transcode = (Transcoding) ((WeakReference) object).get();
        if (code == 0) {//转码成功
            final File inputFile = new File(input_path);
            final File outputFile = new File(out_path);

            // The source vanished while native work ran. The stray output is discarded. The service
            // is stopped when no other files are queued; otherwise the worker is kept alive.
            if (!inputFile.exists() ) {
                AntsLog.d(TAG, "transcoding 文件为空 或者不存在 return transcode.FileDataQueue.size()="+transcode.FileDataQueue.size());
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                if (transcode.FileDataQueue.size() == 0) {
                    transcode.transcoding = false;
                    transcode.stopService();
                } else {
                    transcode.transcoding = true;
                }
                return;
            }
            AntsLog.d(TAG, "删除源文件input_path="+input_path);
           
            // On Android 10 and newer, the output is handed to AlbumManager asynchronously, and
            // the source file and its row are removed only once onMessage reports success. On
            // older releases, the output is copied synchronously into the external user directory,
            // and both local files and the row are removed right away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AlbumManager.getInstance().addToAlbum(out_path, new AlertCallback() {
                    @Override
                    public void onMessage(String message) {
                        AntsLog.d(TAG, "onAddAlbumSuccess filePath=" + message);
                        // Strips the marker that getAllVideoFiles and updataFileData add to output
                        // names, so listeners get the path without it.
                        String path = message.replace("trancode", "");
                        AntsLog.d(TAG, "onAddAlbumSuccess newPath=" + path);
                        inputFile.delete();
                        deleteVideoRecord(transcode, input_path);
                        // State 2 is what this file sends once an item is finished, whether the
                        // converted output or the original was kept.
                        TranscodeStateNotifier.Companion.notifyStateChanged(2, path, 0);
                    }

                    @Override
                    public void onEvent(String event, String message) {
                        AntsLog.d(TAG, "onAddAlbumError filePath=" + message + ",message=" + event);
                        // On album failure, the path from message is queued again with type 0. The
                        // worker picks it up only if the flag set at the end of notifyFromNative
                        // keeps its loop running.
                        transcode.updataFileData(message, 0);
                    }
                });

            } else {
                String outAbsPath = FileUtil2.copyFileAndGetPath(out_path, FileUtils.getExternalUserDirPath());
                inputFile.delete();
                outputFile.delete();
                transcode.deleteDBVideo(input_path);
                TranscodeStateNotifier.Companion.notifyStateChanged(2, outAbsPath, 0);
            }
        } else if (code == 1) {//不需要转码
            AntsLog.d(TAG, "不需要转码");
            File out_path_file = new File(out_path);
            if (out_path_file.exists()) {
                out_path_file.delete();
            }
            transcode.addToGallyer(input_path);
        } else {//转码失败
            AntsLog.d(TAG, "转码失败"+"reason="+reason);
            File out_path_file = new File(out_path);
            if (out_path_file.exists()) {
                out_path_file.delete();
            }
            transcode.addToGallyer(input_path);
        }
        AntsLog.d(TAG, "转码完成 transcode.FileDataQueue.size()=" + transcode.FileDataQueue.size());
        // Flag handshake with the worker. For example, with three files queued, the worker took
        // one and left two, so the flag becomes true and the loop takes the next file. With none
        // left, the service stops and the flag stays false.
        if (transcode.FileDataQueue.size() == 0) {
            transcode.transcoding = false;
            transcode.stopService();
        } else {
            transcode.transcoding = true;
        }
    }

    /**
     * Static accessors used by the inner worker thread and the anonymous callbacks to reach
     * instance state.
     */
    public static void setTranscodingState(Transcoding transcode,boolean state){
        transcode.transcoding = state;
    }

    public static boolean getTranscodingState(Transcoding transcode){
        return transcode.transcoding;
    }

    /**
     * Stops the service only when no work is queued; with items pending it does nothing.
     */
    public void isStopService(){
        AntsLog.d(TAG, "isStopService FileDataQueue.size()" + FileDataQueue.size());
        if (FileDataQueue != null && FileDataQueue.size()==0) {
            stopService();
        }
    }

    public static Handler getHandler(Transcoding transcode){
        return transcode.handler;
    }

    public static LinkedBlockingQueue getFileDataQueue(Transcoding transcode){
        return transcode.FileDataQueue;
    }

    public static Intent getForegroundService(Transcoding transcode){
        return transcode.mForegroundService;
    }

    public static void setForegroundService(Transcoding transcode,Intent intent){
        transcode.mForegroundService = intent;
    }

    /**
     * 把转码之前的文件重新添加到相册中
     */
    private void addToGallyer(final String input_path) {
      
        // Puts the untouched original into the album and clears its row. The row deletion is
        // posted 500 ms later on the handler's thread, after the state-2 notification has gone
        // out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AlbumManager.getInstance().addToAlbum(input_path, new AlertCallback() {
                @Override
                public void onMessage(String message) {
                    AntsLog.d(TAG, "onAddAlbumSuccess filePath=" + message);
                    TranscodeStateNotifier.Companion.notifyStateChanged(2, message, 0);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            deleteVideoRecord(Transcoding.this, input_path);
                        }
                    },500);
                }

                @Override
                public void onEvent(String event, String message) {
                    AntsLog.d(TAG, "onAddAlbumError filePath=" + message + ",message=" + event);
                }
            });
        } else {
            // Pre-Android-10 path: copies the original into the external user directory, deletes
            // the cached source, and notifies with the copy's path.
            String outAbsPath = FileUtil2.copyFileAndGetPath(input_path, FileUtils.getExternalUserDirPath());
            File input_file = new File(input_path);
            if (input_file.exists()) {
                input_file.delete();
            }
            TranscodeStateNotifier.Companion.notifyStateChanged(2, outAbsPath, 0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deleteVideoRecord(Transcoding.this, input_path);
                }
            }, 500);
        }
    }

    /**
     * Static entry so the static native callback and anonymous callbacks can reach the private
     * deleteDBVideo.
     */
    public static void deleteVideoRecord(Transcoding transcode,String input_path){
         transcode.deleteDBVideo(input_path);
    }

    private void deleteDBVideo(String input_path) {
        AntsLog.d(TAG, "deleteDBVideo path=" + input_path);
        GalleryDbManager.getInstance().getVideoInfoDao().deleteByPath(input_path);
    }

    /**
     * Used for a leftover converted file. It reports state 0 for the original path, with the
     * original's transcode type read from the database, then removes the output's row and file.
     * Both paths must be non-empty or nothing happens.
     */
    private void updataGallyer(String input_path, String out_path) {
        AntsLog.d(TAG, "updataGallyer out_path=" + out_path+",input_path="+input_path);
        if (!TextUtils.isEmpty(out_path) && !TextUtils.isEmpty(input_path)) {

            int count = GalleryDbManager.getInstance().getVideoInfoDao().getTranscodeTypeByPath(input_path);
            TranscodeStateNotifier.Companion.notifyStateChanged(0, input_path, count);
            File file = new File(out_path);
            deleteDBVideo(out_path);
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * 递归查找文件
     *
     * @param file 根目录文件
     */
    public void getAllVideoFiles(File file) {
        LogKt.debugTagged(TAG, "getAllVideoFiles dir=" + file.getAbsolutePath());

        // Recurses depth-first. Every .mp4 outside any ivCache path is queued, and each directory
        // entry is descended into.
        File files[] = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file1 = files[i];
            if (file1 != null) {
                if (file1.getAbsolutePath().endsWith(".mp4")) {
                    try {
                        AntsLog.d(TAG, "getAllVideoFiles file.getAbsolutePath()=" + file1.getAbsolutePath());
                        if (file1.getAbsolutePath().contains("ivCache")) {
                            AntsLog.d(TAG, "ivCache目录下的文件，忽略");
                            continue;
                        } else {
                            String commonPath = getCommonPath(file1.getAbsolutePath());

                            // For example, /cache/u/v1.mp4 gives the common path /cache/u/v1 and
                            // the output /cache/u/v1trancode.mp4.
                            String out_video_path = commonPath + "trancode" + ".mp4";
                            AntsLog.d(TAG, "getAllVideoFiles put filedata");
                            // The transcode type comes from the gallery database for each input
                            // path. The worker later uses it to choose the output size.
                            FileDataQueue.put(new TranscodeFileData(file1.getAbsolutePath(), out_video_path, userId, commonPath, GalleryDbManager.getInstance().getVideoInfoDao().getTranscodeTypeByPath(file1.getAbsolutePath())));
                            AntsLog.d(TAG, "getAllVideoFiles FileDataQueue.size=" + FileDataQueue.size());

                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (file1.isDirectory()) {
                getAllVideoFiles(file1);
            }
        }
    }

    public String getCommonPath(String videoPath) {
        // Removes every ".mp4" occurrence, not only a trailing one. For example, /x/clip.mp4
        // becomes /x/clip.
        String new_path = videoPath.replace(".mp4", "");
        AntsLog.d(TAG, "getCommonPath newPath=" + new_path);
        return new_path;
    }

    public void startRecord(String src_file, String out_file) {
        // Fixed 2304x1296, the same size the worker uses for transcode type 1.
        transcodeFile(src_file, out_file, 2304, 1296);
    }

    /**
     * 开始转码
     */
    public void startTranscoding() {
        try {
            LogKt.debugTagged(TAG, "开始转码");
            // The cache root is scanned before the worker starts, so the queue already holds the
            // found files when the first take runs.
            File file = new File(FileUtils.getCacheRootPath(BaseApplication.getInstance()));
            getAllVideoFiles(file);
            // Interrupting the previous worker makes it leave through its InterruptedException
            // handler if it is blocked in take. The new worker's loop runs only if the flag is
            // already true at start, for example after setTranscoding(true).
            if (thread != null) {
                thread.interrupt();
            }
            thread = null;
            thread = new TranscodingThread();
            thread.start();
            LogKt.debugTagged(TAG, "转码线程开启成功");
        } catch (Exception e) {
            LogKt.errorTagged(TAG, "转码出现异常");
            e.printStackTrace();
        }
    }

    private TranscodingThread thread;

    /**
     * 转码线程
     */
    public class TranscodingThread extends Thread {

        public TranscodingThread() {
            AntsLog.d(TAG, "开启了 TranscodingThread 线程 " + transcoding);
        }

        @Override
        public void run() {
            // Thread.run with no Runnable target does nothing; the work is the loop below.
            super.run();

            while (transcoding) {
                try {
                    LogKt.debugTagged(TAG, "start TranscodingThread");
                    // Cleared before the blocking take. If no callback or skip path sets it true
                    // again, the loop ends after this item.
                    setTranscodingState(Transcoding.this,false);
                    isThreadRun = true;
                    // Blocks until an item is queued. An interrupt while waiting raises
                    // InterruptedException, which ends this worker.
                    TranscodeFileData fileData = FileDataQueue.take();
                    if (fileData != null) {
                        String input_filepath = fileData.getInputPath();
                        String out_filepath = fileData.getOutputPath();
                        AntsLog.d(TAG, "TranscodingThread input_filepath=" + input_filepath + ",out_filepath=" + out_filepath);

                        File file = new File(input_filepath);
                        if (file.exists()) {
                            int state = GalleryDbManager.getInstance().getVideoInfoDao().getTranscodeStateByPath(input_filepath);
                            AntsLog.d(TAG, "TranscodingThread state=" + state);
                            // Only rows in state 0 or 1 are converted. These are the same two
                            // values isStartTrancodeService treats as pending work.
                            if (state == 0 || state == 1) {
                                AntsLog.d(TAG, "TranscodingThread 开始进行转码了 type = " + fileData.getTranscodeType());
                                TranscodeStateNotifier.Companion.notifyStateChanged(1, input_filepath, fileData.getTranscodeType());
                                // 按转码类型选择输出分辨率
                                int transcoding_width = 1920;
                                int transcoding_height = 1080;
                                if (fileData.getTranscodeType() == 1) {
                                    transcoding_width = 2304;
                                    transcoding_height = 1296;
                                } else if (fileData.getTranscodeType() == 2) {
                                    transcoding_width = 1280;
                                    transcoding_height = 720;
                                } else if (fileData.getTranscodeType() == 3) {
                                    transcoding_width = 2880;
                                    transcoding_height = 1620;
                                }
                                LogKt.debugTagged(TAG, "TranscodingThread width=" + transcoding_width + ",height=" + transcoding_height);
                                // When this returns, the loop continues only if the flag has been
                                // set true again. notifyFromNative does that while items remain.
                                transcodeFile(input_filepath, out_filepath, transcoding_width, transcoding_height);
                            } else {
                                AntsLog.d(TAG, "TranscodingThread " + "转码已经完成");
                                // Already handled, so the flag is re-armed and the next take
                                // follows.
                                setTranscodingState(Transcoding.this,true);
                            }
                        } else {
                            AntsLog.d(TAG, "TranscodingThread " + "转码的输入文件不存在");
                            // The flag is set true, but if the queue is empty, isStopService calls
                            // stopService, which clears it again, so the loop then exits.
                            setTranscodingState(Transcoding.this,true);
                            isStopService();
                        }
                    } else {
                        AntsLog.d(TAG, "队列里为空");
                        setTranscodingState(Transcoding.this,true);
                        isStopService();
                    }
                } catch (InterruptedException e) {
                    // A newer worker has replaced this one, so this one ends here.
                    AntsLog.d(TAG, "转码线程被替换");
                    return;
                } catch (Exception e) {
                    AntsLog.d(TAG, "转码线程出现错误e="  + e.toString());
                    setTranscodingState(Transcoding.this,true);
                    isStopService();
                    e.printStackTrace();

                } catch (UnsatisfiedLinkError e) {
                    AntsLog.d(TAG, "转码线程出现错误e="  + e.toString());
                    setTranscodingState(Transcoding.this,true);
                    isStopService();
                    e.printStackTrace();
                }


            }
            AntsLog.d(TAG, "转码线程停止");
            isThreadRun = false;
        }
    }

    /**
     * 停止转码
     */
    public void stopService() {
        AntsLog.d(TAG, "stopService.......");
        if (mForegroundService == null) {
            // Builds the intent if neither startService variant stored one, so the stop is always
            // addressed to TranscodingService.
            mForegroundService = new Intent(AntsApplication.getAntsApplication(), TranscodingService.class);
        }
        AntsApplication.getAntsApplication().stopService(mForegroundService);
        // Clearing the flag ends the worker loop at its next check. A worker blocked in take stays
        // blocked until an item arrives or it is interrupted.
        transcoding = false;
        isThreadRun = false;
    }

    /**
     * 更新进程中的videolist
     *
     * @param filepath      原文件路径
     */
    public void updataFileData(String filepath, int transcodeType) {
        try {
            // Empty paths are ignored. The output path is derived the same way as in
            // getAllVideoFiles.
            if (TextUtils.isEmpty(filepath)) {
                return;
            }
            AntsLog.d(TAG, "updataFileData filepath");
            userId = AccountManager.getInstance().getUser().getUserAccount();
            String commonPath = getCommonPath(filepath);
            String out_video_path = commonPath + "trancode" + ".mp4";
            AntsLog.d(TAG, "updataFileData FileDataQueue.size()=" + FileDataQueue.size());
            if (FileDataQueue.size() == 0) {
                AntsLog.d(TAG, "updataFileData put ");
                FileDataQueue.put(new TranscodeFileData(filepath, out_video_path, userId, commonPath, transcodeType));
            } else {
                // The duplicate check covers only the head of the queue, so a path that matches a
                // later item is still added.
                TranscodeFileData fileData = FileDataQueue.element();
                String elementFilePath = fileData.getInputPath();
                AntsLog.d(TAG, "updataFileData elementFilePath=" + elementFilePath);
                if (!elementFilePath.equals(filepath)) {
                    AntsLog.d(TAG, "FileDataQueue put元素");
                    FileDataQueue.put(new TranscodeFileData(filepath, out_video_path, userId, commonPath, transcodeType));
                } else {
                    AntsLog.d(TAG, "FileDataQueue 元素重复了");
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新相册视频信息
     */

    public void updataVideoData() {
        AntsLog.d(TAG, "updataVideoData");
        Intent intent = new Intent();
        // Local broadcast only, so receivers must be registered with LocalBroadcastManager in this
        // process.
        intent.setAction("ants.gallery.operation.update");
        LocalBroadcastManager.getInstance(BaseApplication.getInstance().getBaseContext()).sendBroadcast(intent);
    }

    /**
     * 移除转码
     */
    public void removeFileData(String path) {
        try {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            userId = AccountManager.getInstance().getUser().getUserAccount();
            String commonPath = getCommonPath(path);
            String out_video_path = commonPath + "trancode" + ".mp4";
            // Removal depends on TranscodeFileData equality matching the queued item. This probe
            // carries the same paths and current user, but type 0.
            FileDataQueue.remove(new TranscodeFileData(path, out_video_path, userId, commonPath, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same probe per path as the single-path version, but there is no empty check and no exception
     * handling.
     */
    public void removeFileData(ArrayList<String> files) {
        for (int i = 0; i < files.size(); i++) {
            userId = AccountManager.getInstance().getUser().getUserAccount();
            String commonPath = getCommonPath(files.get(i));
            String out_video_path = commonPath + "trancode" + ".mp4";
            FileDataQueue.remove(new TranscodeFileData(files.get(i), out_video_path, userId, commonPath, 0));
        }
    }

    public boolean isTranscoding() {
        return transcoding;
    }

    /**
     * Must be true before startTranscoding if the new worker is to loop.
     */
    public void setTranscoding(boolean transcoding) {
        this.transcoding = transcoding;
        LogKt.debugTagged(TAG, "setTranscoding transcoding="+transcoding);
    }

    public void startService(String path,int transcodeType) {

        try {
            // The native handle is initialized only after the library load succeeds, and it holds
            // a WeakReference to the singleton. The intent is stored so stopService later stops
            // the same service, and the source path and transcode type travel as extras.
            LibraryLoader.load(AntsApplication.getAntsApplication(), "transcode", new LibraryLoader.LoadListener() {
                @Override
                public void onError(Throwable throwable) {
                    AntsLog.d(TAG, "load failed " + throwable.getMessage());
                }

                @Override
                public void success() {
                    AntsLog.d(TAG, "load success");
                    Transcoding.initNativeHandle(new WeakReference<Transcoding>(Transcoding.peekInstance()));
                    try {
                        setForegroundService(Transcoding.this,new Intent(AntsApplication.getAntsApplication(), TranscodingService.class));
                        getForegroundService(Transcoding.this).putExtra(FILE_PATH,path);
                        getForegroundService(Transcoding.this).putExtra("TRANSCODE_TYPE",transcodeType);
                        AntsApplication.getAntsApplication().startService(getForegroundService(Transcoding.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public void startService() {
        try {
            LibraryLoader.load(AntsApplication.getAntsApplication(), "transcode", new LibraryLoader.LoadListener() {
                @Override
                public void onError(Throwable throwable) {
                    AntsLog.d(TAG, "load failed " + throwable.getMessage());
                }

                @Override
                public void success() {
                    AntsLog.d(TAG, "load success");
                    Transcoding.initNativeHandle(new WeakReference<Transcoding>(Transcoding.peekInstance()));
                    AntsLog.d(TAG, "startService");
                    try {
                        // Unlike the other variant, the service starts only when the album still
                        // lists pending cached videos.
                        if (isTranscodeServiceNeeded(Transcoding.this)) {
                            setForegroundService(Transcoding.this, new Intent(AntsApplication.getAntsApplication(), TranscodingService.class));
                            AntsApplication.getAntsApplication().startService(getForegroundService(Transcoding.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

    }

    /**
     * 检测是否需要开启转码服务
     */
    public static boolean isTranscodeServiceNeeded(Transcoding transcode) {
        return transcode.isStartTrancodeService();
    }

    private boolean isStartTrancodeService() {
        // The first entry whose path contains "cache" and whose state is 0 or 1 decides the
        // answer, and the scan stops there. An empty or null list means no service is needed.
        List<VideoInfo> list = AlbumManager.getInstance().getVideoList(true);
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i).filePath;
            int trancodeState = list.get(i).transcodeState;
            if (path != null && path.contains("cache") && (trancodeState == 0 || trancodeState == 1)) {
                AntsLog.d(TAG, "数据库里有未转码 或转码中可文件,开启转码服务");
                // A pending entry that is itself a converted output is cleaned up, and its
                // original path is derived by removing the marker. For example,
                // /cache/v1trancode.mp4 maps to /cache/v1.mp4.
                if (path.contains("trancode")) {
                    AntsLog.d(TAG, "目录中含有转码后的文件，直接删除转码后文件，重新转码");
                    updataGallyer(path.replace("trancode",""), path);
                }
                return true;
            }
        }
        return false;
    }
}
