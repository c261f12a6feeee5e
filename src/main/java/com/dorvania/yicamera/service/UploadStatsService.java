/*
 * Flushes pending stats events every minute while the service is alive. onCreate gets
 * UploadStatsManager, sets its common parameters and schedules a daemon Timer. Each tick posts
 * MSG_UPLOAD_STATS to uploadHandler, so flushPendingEvents runs on the handler's thread instead of
 * the timer thread.
 */
package com.dorvania.yicamera.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.dorvania.yicamera.base.UploadStatsManager;
import com.syvolin.log.AntsLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 负责数据上报
 */
public class UploadStatsService extends Service {
    public static final String TAG="UploadStatsService";
    public static final int MSG_UPLOAD_STATS=10000;
    public static final int UPLOAD_INTERVAL=60*1000;
    /**
     * Built without a Looper argument, so it is bound to the thread that creates the service,
     * normally the main thread.
     */
    public Handler uploadHandler=new Handler(){
        @Override
        public void handleMessage( Message msg){
            if(msg.what==MSG_UPLOAD_STATS){
                statsReporter.flushPendingEvents(UploadStatsService.this);
            }
        }
    };

    public Timer timer;
    public UploadStatsManager statsReporter;

    /**
     * Runs first 60 s after onCreate, then every 60 s, and only posts a message.
     */
    public TimerTask uploadTask=new TimerTask() {
        @Override
        public void run() {
            Message msg=new Message();
            msg.what=MSG_UPLOAD_STATS;
            uploadHandler.sendMessage(msg);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AntsLog.d(TAG,"on create");
        statsReporter = UploadStatsManager.getInstance();
        statsReporter.initCommonParams(this);
        timer=new Timer(true);
        // statsReporter is assigned before scheduling, so the handler never sees it null.
        timer.schedule(uploadTask,UPLOAD_INTERVAL, UPLOAD_INTERVAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AntsLog.d(TAG,"on destroy");
        if(timer!=null){
            // Cancelling stops future ticks; a message already posted may still be handled.
            timer.cancel();
        }
    }
}
