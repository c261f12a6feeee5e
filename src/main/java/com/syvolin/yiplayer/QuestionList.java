/*
 * Extends the player callbacks with ones a camera screen receives. These cover touches on a view,
 * frames, device info and three version strings, the seek-bar event list or its failure, and
 * panorama-capture schedule results or an error code.
 */
package com.syvolin.yiplayer;

import android.view.MotionEvent;
import android.view.View;

import app.rx.SeekBarEvent;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.util.List;

public interface QuestionList extends PlayerListener {
    void onMotionClick(View view, MotionEvent event);

    void changeTimes(AVFrame frame);

    void getDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo);

    void getCameraVersion(String cameraVersion);

    void getPreviousVersion(String previousVersion);

    void getPreVersion(String preVersion);

    void getEvents(List<SeekBarEvent> events);

    void getEventsError();

    void pollingPanoramaCapture(AVIOCTRLDEFs.SMsgAVIoctrlPanoramaCaptureScheduleResp scheduleResp);

    void pollingPanoramaCaptureError(int errorCode);
}
