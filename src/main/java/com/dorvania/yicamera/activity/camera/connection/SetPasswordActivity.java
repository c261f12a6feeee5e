/*
 * Lets the user set a new password for the camera's access point. onCreate finds the camera from
 * the uid extra and shows the current password, either taken from the extra or, when that is
 * empty, read from the camera's AP settings. A text watcher caps the length and enables the save
 * button only for 8 to 20 characters that contain both a digit and a letter. Saving sends the
 * password to the camera, and the result moves mType between the input, failure and success
 * panels. The save button's click is routed by that state.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.view.EdittextLayout;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraManage;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.P2PDevice;
import com.syvolin.log.AntsLog;

import events.ApPasswordChangedEvent;

import eventbus.RxBus;

public class SetPasswordActivity extends SimpleBarRootActivity implements View.OnClickListener {

    public static final int MIN_PASSWORD_LENGTH = 8;
    public static final int MAX_PASSWORD_LENGTH = 20;
    /**
     * Returns true once the text holds at least one digit and one letter. Other characters are
     * allowed but count toward neither: "abc12345" passes, while "12345678" and "abcdefgh" fail.
     */
    private boolean checkPasswordFormat(String pwd) {
        boolean hasDigit = false;
        boolean hasLetter = false;
        for (int i = 0; i < pwd.length(); i++) {
            if (Character.isDigit(pwd.charAt(i))) {
                hasDigit = true;
            } else if (Character.isLetter(pwd.charAt(i))) {
                hasLetter = true;
            }
        }
        return hasDigit && hasLetter; // 同时包含字母和数字则通过
    }

    /**
     * The bounds are inclusive: 8 and 20 characters pass, 7 and 21 fail.
     */
    private boolean checkPasswordLength(String pwd) {
        return pwd.length() >= MIN_PASSWORD_LENGTH && pwd.length() <= MAX_PASSWORD_LENGTH;
    }

    private RelativeLayout mInputPassword;
    private EdittextLayout mEditPassword;
    private TextView mCurrentPassword;
    private LinearLayout mSetSuccess;
    private LinearLayout mSetFail;
    private ImageView mImageClose;
    private Button mButtonSave;

    /**
     * Values for mType: input shows the entry panel, fail shows the failure panel with a retry
     * button, and success shows the success panel and hides the button.
     */
    public static final int TYPE_INPUT = 0;
    public static final int TYPE_FAIL = 1;
    public static final int TYPE_SUCCESS = 2;
    private int mType = TYPE_INPUT;

    private P2PDevice mP2PDevice;
    private AntsCamera mAntsCamera;
    private String uid;

    /**
     * Selection bounds taken in afterTextChanged; the trim loop moves them back as it deletes, and
     * mStart is where the cursor is put back.
     */
    private int mStart;
    private int mEnd;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditText editText = mEditPassword.getEdittext();
            mStart = editText.getSelectionStart();
            mEnd = editText.getSelectionEnd();
            // The watcher is detached while the text is rewritten, because setText would otherwise
            // call afterTextChanged again and recurse.
            editText.removeTextChangedListener(this);
            if (!TextUtils.isEmpty(editText.getText())) {
                // Each pass deletes from one character before the selection start to the selection
                // end, then moves both bounds back by one, repeating until the text is at most 20
                // characters long.
                while (s.toString().length() > MAX_PASSWORD_LENGTH) {
                    s.delete(mStart-1, mEnd);
                    mStart--;
                    mEnd--;
                }
            }
            editText.setText(s);
            editText.setSelection(mStart);
            editText.addTextChangedListener(this);

            // Re-reads the field after the rewrite. The button is enabled and styled as active
            // only when both the length check and the format check pass, so an empty field leaves
            // it disabled.
            String inputpwd = mEditPassword.getEdittext().getText().toString();
            if (TextUtils.isEmpty(inputpwd) || !checkPasswordLength(inputpwd) || !checkPasswordFormat(inputpwd)) {
                mButtonSave.setEnabled(false);
                mButtonSave.setBackgroundResource(R.drawable.On);
                mButtonSave.setTextColor(getResources().getColor(R.color.y5));
            } else {
                mButtonSave.setEnabled(true);
                mButtonSave.setBackgroundResource(R.drawable.ze);
                mButtonSave.setTextColor(getResources().getColor(R.color.Ny));
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the window is created.
        setTheme(R.style.H4);
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.V30);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleBar.setTitleTextColor(0xFF535353);
        setContentView(R.layout.a6);
        setTitle(R.string.Yo2);
        setTitleBarBackground(R.color.Ny);
        hideBaseLine(true);

        mInputPassword = (RelativeLayout) findViewById(R.id.Zx);
        mSetSuccess = (LinearLayout) findViewById(R.id.fA0);
        mSetFail = (LinearLayout) findViewById(R.id.eA0);
        mCurrentPassword = (TextView) findViewById(R.id.Th);
        mButtonSave = (Button) findViewById(R.id.Xa);
        mButtonSave.setOnClickListener(this);
        // The button starts with the disabled look even though it is clickable until the watcher
        // first runs; save is still reached only while mType is input.
        mButtonSave.setBackgroundResource(R.drawable.On);
        mButtonSave.setTextColor(getResources().getColor(R.color.y5));
        mImageClose = (ImageView) findView(R.id.hx);
        mImageClose.setOnClickListener(this);
        mEditPassword = (EdittextLayout) findViewById(R.id.Bl);
        // The length filter stops typed input past 20 characters at entry; the watcher's trim loop
        // covers text that still goes over.
        mEditPassword.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_PASSWORD_LENGTH)});
        mEditPassword.getEdittext().addTextChangedListener(textWatcher);

        // The camera lookup depends on the uid extra. The extra named extra, when present, is the
        // current password, shown without querying the camera.
        uid = getIntent().getStringExtra("uid");
        String pwd = getIntent().getStringExtra("extra");
        mP2PDevice = DeviceInfo.getP2PDevice(uid);
        mAntsCamera = AntsCameraManage.getAntsCamera(mP2PDevice);

        // With no password passed in, the loading indicator stays up until getApMode answers, and
        // the camera's reported AP password is then shown after the label.
        if (TextUtils.isEmpty(pwd)) {
            showLoading();
            mAntsCamera.getCommandHelper().getApMode(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.ApInfo>() {
                @Override
                public void onResult(AVIOCTRLDEFs.ApInfo result) {
                    dismissLoading();
                    String pwd = getResources().getString(R.string.mh1) + ": " + result.apPwd;
                    mCurrentPassword.setText(pwd);
                }

                @Override
                public void onError(int error) {
                    dismissLoading();
                    // On error the current-password text stays unset and only a toast is shown.
                    getHelper().showToast(R.string.ce1);
                }
            });
        } else {
            mCurrentPassword.setText(getResources().getString(R.string.mh1) + ": " + pwd);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Xa) {
            // In the success state the button is hidden, so only the input and fail states act
            // here. Fail goes back to the input panel and restores the title bar, the navigation
            // icon and the button label.
            if (mType == TYPE_INPUT) {
                save();
            } else if (mType == TYPE_FAIL) {
                mType = TYPE_INPUT;
                mInputPassword.setVisibility(View.VISIBLE);
                mSetFail.setVisibility(View.GONE);
                mImageClose.setVisibility(View.GONE);
                hideTitleBar(false);
                hideNavigationIcon(false);
                mButtonSave.setText(R.string.Ra2);
            }
        } else if (v.getId() == R.id.hx) {
            finish();
        }
    }

    private void save() {
        forceShowLoading();
        // Sends apEnable 1, an empty SSID and the typed password. The password is not checked
        // again here, because the button is enabled only after the watcher's checks pass.
        AVIOCTRLDEFs.ApInfo info = new AVIOCTRLDEFs.ApInfo();
        info.apEnable = 1;
        info.apSsid = "";
        info.apPwd = mEditPassword.getEdittext().getEditableText().toString();

        mAntsCamera.getCommandHelper().setApMode(info, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer result) {
                dismissLoading(-1);
                // A nonzero result shows the success panel; zero, like onError, shows the failure
                // panel.
                if (result != 0) {
                    setSuccess();
                } else {
                    setFail();
                }
                AntsLog.d("setAp", "onResult " + result);
            }

            @Override
            public void onError(int error) {
                dismissLoading(-1);
                setFail();
            }
        });
    }

    /**
     * Hides the title bar and navigation icon and relabels the button, so the close icon and the
     * retry button are the on-screen ways onward.
     */
    private void setFail() {
        mType = TYPE_FAIL;
        mInputPassword.setVisibility(View.GONE);
        mSetFail.setVisibility(View.VISIBLE);
        mImageClose.setVisibility(View.VISIBLE);
        hideTitleBar(true);
        hideNavigationIcon(true);
        mButtonSave.setText(R.string.Ea2);
    }

    private void setSuccess() {
        // Posts ApPasswordChangedEvent on RxBus for its subscribers, then shows the success panel
        // and hides the save button, leaving the close icon to finish the screen.
        RxBus.getInstance().post(new ApPasswordChangedEvent());
        mType = TYPE_SUCCESS;
        mInputPassword.setVisibility(View.GONE);
        mSetSuccess.setVisibility(View.VISIBLE);
        mImageClose.setVisibility(View.VISIBLE);
        hideTitleBar(true);
        hideNavigationIcon(true);
        mButtonSave.setVisibility(View.GONE);
    }
}
