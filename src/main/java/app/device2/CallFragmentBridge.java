/*
 * Declares the fragment-side counterpart of the call entry points: creating a screen helper, and
 * showing, attaching, detaching or hiding the call view on an activity.
 */
package app.device2;

import androidx.appcompat.app.AppCompatActivity;

import com.syvolin.callspi.app.AppHelper;
import com.syvolin.callspi.app.BaseFragment;

/** 通话功能 Fragment 侧入口。 */
public interface CallFragmentBridge {

    AppHelper createFragmentScreen(AppCompatActivity activity);

    void setCallUiVisible(AppCompatActivity activity, boolean visible);

    void attachCallView(AppCompatActivity activity);

    void detachCallView(AppCompatActivity activity);

    /**
     * Unlike the activity-side startCall, this names the device by a did string rather than a
     * device object and has no full-video flag.
     */
    void startFragmentCall(
            BaseFragment hostFragment,
            String did,
            boolean needPinCode,
            long alertTime,
            boolean isFullScreen,
            boolean fromList,
            boolean shouldPause,
            boolean checkMessage);

    void hideCallView(AppCompatActivity activity);
}
