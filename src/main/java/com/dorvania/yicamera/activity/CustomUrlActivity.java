/*
 * Debug screen for overriding four server gateway URLs kept as static fields on ServerUrls. On
 * creation, each input field is filled with its saved override, or with the current ServerUrls
 * value when none is saved. save applies every non-empty, trimmed entry to its ServerUrls field,
 * stores all four entries as preferences, and asks AppManager to refresh its configuration. It
 * runs when the save button is tapped and also when the screen is left through the navigation icon
 * or the back key, so leaving always stores the fields.
 */
package com.dorvania.yicamera.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorvania.yicamera.AppManager;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.util.SecurePreferences;

import app.config2.ServerUrls;

public class CustomUrlActivity extends SimpleBarRootActivity {
    /**
     * Preference keys for the saved overrides. In order, the four keys pair with platformGwUrl,
     * platformGwSgUrl, platformGwEuUrl and platformGwUsUrl.
     */
    private String DEBUG_BASE_URL = "DEBUG_BASE_URL";
    private String DEBUG_BASE_TWN_URL = "DEBUG_BASE_TWN_URL";
    private String DEBUG_BASE_EU_URL = "DEBUG_BASE_EU_URL";
    private String DEBUG_BASE_USA_URL = "DEBUG_BASE_USA_URL";
    EdittextLayout debugBaseUrlLayout;
    EdittextLayout debugBaseTwnUrlLayout;
    EdittextLayout debugBaseEuUrlLayout;
    EdittextLayout debugBaseUsaUrlLayout;
    /**
     * Each field's text is stored even when empty, so clearing a field erases its saved override
     * and the next visit shows the live ServerUrls value. The static field itself keeps its
     * current value, because empty input is never applied to it.
     */
    private void save() {
        String cnUrl = debugBaseUrlLayout.getEdittext().getText().toString().trim();
        if (!TextUtils.isEmpty(cnUrl)) {
            ServerUrls.platformGwUrl = cnUrl;
        }
        SecurePreferences.getDefault().putString(DEBUG_BASE_URL, cnUrl);
        String twnUrl = debugBaseTwnUrlLayout.getEdittext().getText().toString().trim();
        if (!TextUtils.isEmpty(twnUrl)) {
            ServerUrls.platformGwSgUrl = twnUrl;
        }
        SecurePreferences.getDefault().putString(DEBUG_BASE_TWN_URL, twnUrl);
        String euUrl = debugBaseEuUrlLayout.getEdittext().getText().toString().trim();
        if (!TextUtils.isEmpty(euUrl)) {
            ServerUrls.platformGwEuUrl = euUrl;
        }
        SecurePreferences.getDefault().putString(DEBUG_BASE_EU_URL, euUrl);
        String usaUrl = debugBaseUsaUrlLayout.getEdittext().getText().toString().trim();
        if (!TextUtils.isEmpty(usaUrl)) {
            ServerUrls.platformGwUsUrl = usaUrl;
        }
        SecurePreferences.getDefault().putString(DEBUG_BASE_USA_URL, usaUrl);
        // Runs only after all four ServerUrls fields have been updated.
        AppManager.getInstance().refreshConfig();
    }
    /**
     * Routes back presses through onNavigationIconClick so the fields are saved before the
     * superclass handles leaving.
     */
    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.W2);
        debugBaseUrlLayout = (EdittextLayout) findView(R.id.jn);
        // With a null default, an unset key and a stored empty string both fall through to the
        // current ServerUrls value.
        String baseUrl = SecurePreferences.getDefault().getStringWithDefault(DEBUG_BASE_URL, null);
        if (!TextUtils.isEmpty(baseUrl)) {
            debugBaseUrlLayout.getEdittext().setText(baseUrl);
        } else {
            debugBaseUrlLayout.getEdittext().setText(ServerUrls.platformGwUrl);
        }
        debugBaseTwnUrlLayout = (EdittextLayout) findView(R.id.kn);
        String baseTwnUrl = SecurePreferences.getDefault().getStringWithDefault(DEBUG_BASE_TWN_URL, null);
        if (!TextUtils.isEmpty(baseTwnUrl)) {
            debugBaseTwnUrlLayout.getEdittext().setText(baseTwnUrl);
        } else {
            debugBaseTwnUrlLayout.getEdittext().setText(ServerUrls.platformGwSgUrl);
        }
        debugBaseEuUrlLayout = (EdittextLayout) findView(R.id.ln);
        String baseEuUrl = SecurePreferences.getDefault().getStringWithDefault(DEBUG_BASE_EU_URL, null);
        if (!TextUtils.isEmpty(baseEuUrl)) {
            debugBaseEuUrlLayout.getEdittext().setText(baseEuUrl);
        } else {
            debugBaseEuUrlLayout.getEdittext().setText(ServerUrls.platformGwEuUrl);
        }
        debugBaseUsaUrlLayout = (EdittextLayout) findView(R.id.mn);
        String baseUsaUrl = SecurePreferences.getDefault().getStringWithDefault(DEBUG_BASE_USA_URL, null);
        if (!TextUtils.isEmpty(baseUsaUrl)) {
            debugBaseUsaUrlLayout.getEdittext().setText(baseUsaUrl);
        } else {
            debugBaseUsaUrlLayout.getEdittext().setText(ServerUrls.platformGwUsUrl);
        }
        // The button only saves; unlike the back and navigation paths, it does not call into the
        // superclass.
        findView(R.id.Po0).setOnClickListener(v -> save());
    }
    /**
     * save runs before the superclass handles the click.
     */
    @Override
    public void onNavigationIconClick(View v) {
        save();
        super.onNavigationIconClick(v);
    }
}
