/*
 * Confirms a scanned login token: the token arrives as the SCAN_RESULT intent extra, and pressing
 * the login button sends it through CloudApi3.loginWithScanToken together with the current user's
 * account and token pair. Every response closes the activity; an error message is shown first
 * unless the JSON code is 20000.
 */
package com.dorvania.yicamera.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import org.json.JSONObject;

public class UserScanLoginActivity extends SimpleBarRootActivity {
    public static final String TAG = "UserScanLoginActivity";
    public static final String SCAN_RESULT = "SCAN_RESULT";
    /**
     * Key that pairs showLoading with dismissLoading for this request.
     */
    private static final int LOADING_CONST = 10086;
    private Button btn_login;
    String scanToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i7);
        setTitle(R.string.bb2);
        setNavigationIcon(R.drawable.ak0);
        scanToken = getIntent().getStringExtra(SCAN_RESULT);
        AntsLog.d(TAG, "scanToken received=" + (scanToken != null));
        btn_login = (Button) findViewById(R.id.Ba);
        // The activity itself is the listener; onClick reacts only to this button.
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Ba) {
            doPutScanAuthToken(scanToken);
        }
    }

    public void doPutScanAuthToken(String scanToken) {
        showLoading(LOADING_CONST);
        // Requires a logged-in user, since its token pair signs the request.
        User user = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi3 = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        cloudApi3.loginWithScanToken(user.getUserAccount(), scanToken, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                // The loading indicator is dismissed only while in the foreground; onPause already
                // dismisses all loading.
                if (isForegroundRunning) {
                    dismissLoading(LOADING_CONST);
                }
                AntsLog.d(TAG, "onYiFailure response=" + response);
                getHelper().showMessageRes(R.string.cp1);
                finish();
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                if (isForegroundRunning) {
                    dismissLoading(LOADING_CONST);
                }
                AntsLog.d(TAG, "onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                // Any code other than 20000, including a missing code read as -1, shows the error
                // message; the activity finishes in both cases.
                if (code != 20000) {
                    getHelper().showMessageRes(R.string.cp1);
                }
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissAllLoading();
    }
}
