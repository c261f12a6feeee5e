/*
 * Implements the fragment-side call bridge, registered with the router as a service under the
 * alias baseFrag, by passing each callback to app helpers. Screen enter and exit are reported to
 * statistics using the activity's simple class name. Status bar styling goes through ScreenUtil. A
 * live-view request from a fragment is first resolved to a stored device, and then the hosting
 * activity opens it.
 */
package com.dorvania.yicamera.exserviceimpl;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.ScreenUtil;
import com.didi.drouter.annotation.Service;
import com.syvolin.callspi.app.AppHelper;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.callspi.app.BaseFragment;

import app.device2.CallFragmentBridge;

@Service(function = CallFragmentBridge.class, alias = "baseFrag")
public class BaseFragmentServiceImpl implements CallFragmentBridge {
    @Override
    public AppHelper createFragmentScreen(AppCompatActivity activity) {
        return new ActivityHelper(activity);
    }

    @Override
    public void setCallUiVisible(AppCompatActivity activity, boolean visible) {
        ScreenUtil.setStatusBarFontForActivity(activity, visible);
    }

    @Override
    public void attachCallView(AppCompatActivity activity) {
        // The simple class name is the only screen identifier, so two activity classes with the
        // same simple name in different packages report as one screen.
        StatisticHelper.onScreenEnter(activity.getClass().getSimpleName());
    }

    @Override
    public void detachCallView(AppCompatActivity activity) {
        StatisticHelper.onScreenExit(activity.getClass().getSimpleName());
    }

    @Override
    public void startFragmentCall(BaseFragment ac, String did, boolean needPinCode, long alertTime, boolean isFullScreen,
                                  boolean fromList, boolean shouldPause, boolean checkMessage) {
        // A fragment that is not attached to an activity returns null here, so the request is
        // dropped without any message.
        FragmentActivity activity = ac.getActivity();
        if (activity == null) {
            return;
        }
        // did is looked up in the device store. An unknown id shows a not-found toast through the
        // fragment's helper, which is cast to ActivityHelper, and no screen is opened.
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByDid(did);
        if (null == deviceInfo) {
            ((ActivityHelper) ac.getHelper()).showToast(R.string.device_not_found);
            return;
        }
        // Only hosts that are BaseActivity can open live view. The fifth flag is always passed as
        // false, so launches from a fragment never mark full video.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).toLive(deviceInfo, needPinCode, alertTime, isFullScreen, false, fromList, shouldPause, checkMessage);
        }
    }

    @Override
    public void hideCallView(AppCompatActivity activity) {
        ScreenUtil.setStatusBarColorDefault(activity);
    }
}
