/*
 * Starts or feeds the singleton Transcoding worker whenever a start intent arrives. A command that
 * finds the worker thread not running launches it. Commands that arrive while it runs pass the
 * intent's file path and transcode type to it.
 */
package com.dorvania.yicamera.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.transcode.Transcoding;
import com.syvolin.log.AntsLog;

public class TranscodingService extends Service {
    public static final String TAG = "TranscodingService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 当APP接收到某个传入intent时
     * 如果服务未运行，系统会调用 onCreate()，然后调用 onStartCommand()方法。
     * 如果服务已运行，则系统不会调用onCreate()，只调用onStartCommand()方法。
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AntsLog.d(TAG, "onCreate被调用，启动前台service");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AntsLog.d(TAG,"TranscodingService onDestroy");
        // Removes any foreground notification when the service ends.
        stopForeground(true);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
       AntsLog.d(TAG,"onStartCommand");
       // The command that starts the worker does not read the intent's path or type extras.
       if (!Transcoding.getInstance().isThreadRun){ //判断转码的线程是否运行中 没有就开启线程
          AntsLog.d(TAG,"TranscodingService onStartCommand 转码线程没有启动  开始启动");
           Transcoding.getInstance().setTranscoding(true);
          Transcoding.getInstance().startTranscoding();
       }else { //线程已经启动了 更新数据
           AntsLog.d(TAG,"TranscodingService onStartCommand 转码线程已经启动了  更新数据");
         String path  =   intent.getStringExtra(Transcoding.FILE_PATH);
         // A missing type extra gives 0.
         int type  =   intent.getIntExtra("TRANSCODE_TYPE",0);
           Transcoding.getInstance().updataFileData(path,type);
       }

        return super.onStartCommand(intent, flags, startId);
    }


}
