/*
 * Runs the user settings screen, with rows for traffic statistics, an upgrade check that is hidden
 * for China, logout, and two switch rows for debug logging and OTA hosts, both of which onCreate
 * hides. Clicks from the registered rows arrive in onClick, which dispatches on view id. Switch
 * changes go through onSwitchChanged, which stores each choice in SecurePreferences and applies it
 * at once. Logout asks for confirmation, clears the account and cached cloud data, then opens the
 * login screen for the server region in a fresh task.
 */
package com.dorvania.yicamera.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.login.LoginPlatformInternationalActivity;
import com.dorvania.yicamera.base.AppUpgradeManager;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.login.LoginHomeActivity;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.callback2.ResultListener;
import app.config.AppConfig2;
import app.config.CountryManager;
import app.config2.ServerUrls;

import java.util.List;

/**
 * 
 * 用户 - 系统设置
 * 
 */
public class UserSettingActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    private static final String TAG = "UserSettingActivity";

    /**
     * Loaded from the isUserSettingDebug preference in onCreate and used only to set the debug
     * switch's starting state.
     */
    private boolean isDebug = false;

    private zjSwitch swDebug;
    private zjSwitch swOta;
    @Override
    public void onClick(View v) {
        // The superclass handles the click first, then the view id selects the action.
        super.onClick(v);
        if (v.getId() == R.id.llFlowCount) {
            toActivity(TrafficStatisticsActivity.class);
        } else if (v.getId() == R.id.llUpgrade) {
            AppUpgradeManager.getInstance().checkForUpgrade(this, false);
        } else if (v.getId() == R.id.btnLogout) {
            getHelper().showDialog(R.string.logout_confirm, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialogFragment) {
                    // Confirming with the left button logs out all accounts and clears the cloud
                    // manager's recent seven-day data. It then opens LoginHomeActivity for China
                    // servers, or the international login otherwise.
                    AccountManager.getInstance().logoutAll(getApplicationContext());
                    CloudManager.getDefaultInstance().clearNearlySevenDay();
                    Intent intent = new Intent(UserSettingActivity.this, CountryManager.isChinaServer() ? LoginHomeActivity.class : LoginPlatformInternationalActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes every activity in the current
                    // task, so Back cannot return to signed-in screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialogFragment) {
                }
            });
        }
        else if (v.getId() == R.id.ll_v2s_debug) {
            AntsLog.d(TAG, "onClick llDebug");
            // The listener is called by hand with the flipped value before the switch itself
            // flips, so a row tap persists and applies the setting just as a switch change does.
            onSwitchChanged(swDebug,!swDebug.isChecked());
            swDebug.setChecked(!swDebug.isChecked());
        } else if(v.getId() == R.id.ll_ota) {
            onSwitchChanged(swOta,!swOta.isChecked());
            swOta.setChecked(!swOta.isChecked());
        }
    }

    private ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> deniedPermissions) {
        }

        @Override
        public void onError(int requestCode) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        setTitle(R.string.user_setting_title);
        // Hidden for China, yet it still receives a click listener below.
        if (CountryManager.isChinaCountry()) {
            this.findView(R.id.llUpgrade).setVisibility(View.GONE);
        }
        this.findView(R.id.llFlowCount).setOnClickListener(this);
        this.findView(R.id.llUpgrade).setOnClickListener(this);
        this.findView(R.id.btnLogout).setOnClickListener(this);
        this.findView(R.id.ll_v2s_debug).setOnClickListener(this);
        isDebug = SecurePreferences.getDefault().getBooleanWithDefault("isUserSettingDebug", false);
        
        LabelLayout llDebug = (LabelLayout) this.findView(R.id.ll_v2s_debug);
        LabelLayout llOtaEnvironment = (LabelLayout) this.findView(R.id.ll_ota);
        swDebug = (zjSwitch) llDebug.getIndicatorView();
        // Only the debug switch registers this activity as its change listener; the OTA switch is
        // just restored from ota_setting.
        swDebug.setOnSwitchChangedListener(this);
        swDebug.setChecked(isDebug);

        swOta =(zjSwitch) llOtaEnvironment.getIndicatorView();
        swOta.setChecked(SecurePreferences.getDefault().getBooleanWithDefault("ota_setting", false));

        // Both rows are hidden after their switches are initialised, so their saved states are
        // still loaded even though the rows are not shown.
        llDebug.setVisibility(View.GONE);
        llOtaEnvironment.setVisibility(View.GONE);
    }

    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean status) {
        // Runs on every call from either switch, so isHardDecode always ends up holding the most
        // recent status of whichever switch changed.
        SecurePreferences.getDefault().putBoolean("isHardDecode", status);

        if (switchView == swDebug) {
            AntsLog.d(TAG, "onSwitchChanged obj==swDebug status=" + status);
            SecurePreferences.getDefault().putBoolean("isUserSettingDebug", status);
            // Maps true to log switch 1 and false to 0, alongside the stored preference.
            AppConfig2.setLogSwitch(status ? 1 : 0);
        } else if (switchView == swOta) {
            SecurePreferences.getDefault().putBoolean("ota_setting", status);
            // Stores the OTA choice, then has ServerUrls apply the API hosts for that status
            // immediately.
            ServerUrls.applyApiHosts(status);
        }
        
    }
}
