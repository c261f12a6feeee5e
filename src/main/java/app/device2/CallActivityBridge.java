/*
 * Declares the activity-side entry points for a call feature: building a call screen helper for an
 * activity, switching the audio route, binding a dialog helper as call UI, starting a call for a
 * device, requesting permissions, and a teardown hook.
 */
package app.device2;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.syvolin.base.ui.DialogHelper;
import com.syvolin.callspi.app.AppHelper;
import com.syvolin.callspi.app.BaseActivity;

import java.util.ArrayList;

import app.rx.DeviceInfo2;

/** 通话功能 Activity 侧入口。 */
public interface CallActivityBridge {

    AppHelper createCallScreen(AppCompatActivity activity);

    void setAudioRoute(boolean toSpeaker, Context context);

    void bindCallUi(BaseActivity activity, DialogHelper callUi);

    /**
     * Seven of the nine arguments are plain booleans in a fixed order, so swapping two at a call
     * site still compiles; keep each call matched to this order.
     */
    void startCall(
            Activity activity,
            DeviceInfo2 deviceInfo,
            boolean needPinCode,
            long alertTime,
            boolean isFullScreen,
            boolean isFullVideo,
            boolean fromList,
            boolean shouldPause,
            boolean checkMessage);

    void requestPermissions(Activity activity, ArrayList<String> permissions);

    void onDestroy();
}
