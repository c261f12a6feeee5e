/*
 * Lets the user choose normal (0) or high (1) recording quality for the camera named by the "uid"
 * intent extra, marking the choice with a check drawable on one of two text views. onCreate
 * connects the camera and takes the current value from the camera's cached info when that value is
 * not -1; otherwise it asks the camera through getRecordingQuality. onClick updates selectQuality
 * and the checkmarks at once, and setRecordingQuality then sends the new value: a command error
 * resets the choice to normal, while an exception thrown during sending flips it back.
 * selectQuality is the state shared by every view refresh.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

public class CameraRecordQualitySettingActivity extends SimpleBarRootActivity implements View.OnClickListener {
    private String uid;
    private DeviceInfo mDevice;
    /**
     * Holds 0 for normal or 1 for high, and may briefly hold another value reported by the camera.
     */
    private int selectQuality = NORMAL;
    private TextView tvNormal;
    private TextView tvHigh;
    private Drawable checkDrawable = null;
    private static final String TAG = "CameraRecordQualitySettingActivity";
    private AntsCamera mAntsCamera;
    private static final int HIGH = 1;
    private static final int NORMAL = 0;

    @Override
    public void onBackPressed() {
        // Back goes through the navigation handler, which only finishes; no result is returned.
        onNavigationIconClick(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z1);
        setTitle(R.string.Gz0);
        setTitleBarBackground(R.color.b7);
        uid = getIntent().getStringExtra("uid");
        mDevice = DevicesManager.getInstance().findByUid(uid);
        if (mDevice == null) {
            finish();
            return;
        }
        // Failures while creating or connecting the camera are only printed, so mAntsCamera may
        // stay null; the check below and the try blocks in the two command methods handle that
        // case.
        try {
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
            mAntsCamera.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AntsLog.d(TAG, "uid:" + uid);
        tvHigh = (TextView) findView(R.id.mS0);
        tvNormal = (TextView) findView(R.id.PU0);
        tvNormal.setOnClickListener(this);
        tvHigh.setOnClickListener(this);
        checkDrawable = ContextCompat.getDrawable(this, R.drawable.Wy);
        // The bounds must be set because setCompoundDrawables draws the drawable at its own
        // bounds.
        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
        if (mAntsCamera != null && mAntsCamera.getCameraInfo() != null && mAntsCamera.getCameraInfo().recordQualityStatus != -1) {
            AntsLog.d(TAG, " mAntsCamera.getCameraInfo().recordQualityStatus = " + mAntsCamera.getCameraInfo().recordQualityStatus);
            selectQuality = mAntsCamera.getCameraInfo().recordQualityStatus;
            // A cached value other than 0 or 1 shows the normal checkmark but stays in
            // selectQuality. For example, with 2 cached, tapping normal still sends NORMAL,
            // because 2 differs from 0.
            switch (selectQuality) {
                case 0:
                    tvNormal.setCompoundDrawables(null, null, checkDrawable, null);
                    tvHigh.setCompoundDrawables(null, null, null, null);
                    break;
                case 1:
                    tvNormal.setCompoundDrawables(null, null, null, null);
                    tvHigh.setCompoundDrawables(null, null, checkDrawable, null);
                    break;
                default:
                    tvNormal.setCompoundDrawables(null, null, checkDrawable, null);
                    tvHigh.setCompoundDrawables(null, null, null, null);
            }
        } else {
            // If mAntsCamera is null here, the call inside getRecordingQuality throws, and its
            // catch block dismisses the loading view and shows the error message.
            getRecordingQuality();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.mS0) {
            // Only a change of choice is sent, so tapping the option that is already selected does
            // nothing.
            if (selectQuality != HIGH) {
                selectQuality = HIGH;
                tvHigh.setCompoundDrawables(null, null, checkDrawable, null);
                tvNormal.setCompoundDrawables(null, null, null, null);
                setRecordingQuality();
            }
        } else if (v.getId() == R.id.PU0) {
            if (selectQuality != NORMAL) {
                selectQuality = NORMAL;
                tvHigh.setCompoundDrawables(null, null, null, null);
                tvNormal.setCompoundDrawables(null, null, checkDrawable, null);
                setRecordingQuality();
            }
        }
    }

    @Override
    public void onNavigationIconClick(View view) {
        finish();
    }

    private void setRecordingQuality() {
        showLoading();
        try {
            // The checkmark has already moved before this request, so the success callback only
            // hides the loading view.
            mAntsCamera.getCommandHelper().setRecordQualityStatus(selectQuality, new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer normal) {
                    AntsLog.d(TAG, "normal:" + normal);
                    dismissLoading();
                }

                @Override
                public void onError(int errorCode) {
                    AntsLog.d(TAG, "setRecordQualityStatus onError ：errorCode = " + errorCode);
                    dismissLoading();
                    getHelper().showMessage(R.string.Xo2);
                    // Any error reported by the camera resets the choice to normal, whichever
                    // option was requested.
                    selectQuality = NORMAL;
                    tvHigh.setCompoundDrawables(null, null, null, null);
                    tvNormal.setCompoundDrawables(null, null, checkDrawable, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
            // If sending throws, the choice is flipped back to what it was before the tap. For
            // example, after tapping high, selectQuality returns to NORMAL and the checkmark moves
            // back to the normal view.
            selectQuality = selectQuality == HIGH ? NORMAL : HIGH;
            tvHigh.setCompoundDrawables(null, null, selectQuality == HIGH ? checkDrawable : null, null);
            tvNormal.setCompoundDrawables(null, null, selectQuality == HIGH ? null : checkDrawable, null);
        }
        // Logged right after sending, so this shows the requested value, not one the camera has
        // confirmed.
        AntsLog.d(TAG, "current recordQuality:" + selectQuality);
    }

    private void getRecordingQuality() {
        try {
            showLoading();
            mAntsCamera.getCommandHelper().getRecordQualityStatus(new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer result) {
                    AntsLog.d(TAG, "getRecordQualityStatus result = " + result);
                    selectQuality = result;
                    // Only the view update is posted to the UI thread; the assignment to
                    // selectQuality happens on the thread that delivers the callback.
                    runOnUiThread(() -> refreshQualityViews());
                }

                @Override
                public void onError(int errorCode) {
                    getHelper().showMessage(R.string.Ou1);
                    AntsLog.d(TAG, "getRecordQualityStatus onError!");
                    tvNormal.setCompoundDrawables(null, null, checkDrawable, null);
                    tvHigh.setCompoundDrawables(null, null, null, null);
                    dismissLoading();
                }

                // 刷新画质选项视图
                public final void refreshQualityViews() {
                    // Values other than NORMAL and HIGH are shown as normal, and the loading view
                    // is dismissed only after the checkmarks are set.
                    switch (selectQuality) {
                        case NORMAL:
                            tvNormal.setCompoundDrawables(null, null, checkDrawable, null);
                            tvHigh.setCompoundDrawables(null, null, null, null);
                            break;
                        case HIGH:
                            tvNormal.setCompoundDrawables(null, null, null, null);
                            tvHigh.setCompoundDrawables(null, null, checkDrawable, null);
                            break;
                        default:
                            tvNormal.setCompoundDrawables(null, null, checkDrawable, null);
                            tvHigh.setCompoundDrawables(null, null, null, null);
                            break;
                    }
                    dismissLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
            getHelper().showMessage(R.string.Ou1);
        }
    }
}
