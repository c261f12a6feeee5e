/*
 * Checks whether the app needs an upgrade, using the server's app config, and stores the config
 * fields it receives into AppConfig2. checkForUpgrade makes its own request. handleUpgradeResponse
 * processes a response that was fetched elsewhere, such as by
 * AgreementManager.fetchAgreementVersion. Both compare the installed versionCode with the server's
 * latest and forced codes and may show a dialog that opens the store listing. The
 * isNeedForceUpgrade flag does two things. When it is false, they dismiss the activity's loading
 * indicator and report outcomes with toasts. When it is true, they stay silent unless a dialog is
 * needed, and only then can a forced upgrade apply.
 */
package com.dorvania.yicamera.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi;
import app.cloud2.JsonResponseHandler;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.AppUpgradeConfig;
import app.config.CountryManager;

import org.json.JSONObject;

public class AppUpgradeManager {

    public static AppUpgradeManager instance;

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet, and the null
     * test is repeated inside the lock before one is created.
     */
    public static AppUpgradeManager getInstance() {
        if (instance == null) {
            synchronized (AppUpgradeManager.class) {
                if (instance == null) {
                    instance = new AppUpgradeManager();
                }
            }
        }
        return instance;
    }

    /**
     * The request runs asynchronously. All later work, including any dialog, happens in the
     * response handlers, which assume the activity is still usable.
     */
    public void checkForUpgrade(final BaseActivity activity, final boolean isNeedForceUpgrade) {
        if (activity == null) {
            return;
        }
        int verCode = -1;
        String verName = "";
        try {
            // The package lookup is done twice, once for each field. If the package name is not
            // found, both keep their defaults.
            verCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            verName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The method stops only when both version values are unknown. A known name with an unknown
        // code still goes ahead, with the code at -1.
        if (verCode == -1 && TextUtils.isEmpty(verName)) {
            return;
        }

        String isDev = CountryManager.isDogfoodMode ? "1" : "0";
        final int currentVerCode = verCode;
        CloudApi cloudApi = new CloudApi();
        // This request sends the server code, not the country code that AgreementManager sends in
        // the same position.
        cloudApi.getAppConfig(AccountManager.getInstance().getUser().getUserAccount(), verName, isDev,
                CountryManager.getServerCode(), CountryManager.getLanguageTag(), new JsonResponseHandler() {
                    @SuppressLint("NewApi")
                    @Override
                    public void handleJsonResponse(int statusCode, JSONObject response) {
                        AntsLog.d("checkInternationAppAndUpgrade", "" + (response == null ? "null" : response.toString()));
                        if (activity == null) {
                            return;
                        }
                        if (!isNeedForceUpgrade) {
                            activity.dismissLoading();
                        }
                        int ret = -1;
                        JSONObject dataObj = null;
                        if (response != null) {
                            ret = response.optInt("code", -1);
                            dataObj = response.optJSONObject("data");
                        }

                        // A null response, a code other than 20000, or a missing "data" object all
                        // end the check here, with a toast unless the check is silent.
                        if (response == null || ret != 20000 || dataObj == null) {
                            if (!isNeedForceUpgrade) {
                                activity.getHelper().showToast(R.string.BK);
                            }
                            return;
                        }

                        AppConfig config = new AppConfig(dataObj);
                        // These config values are stored before the China check, so they are kept
                        // even when the upgrade check is skipped.
                        AppConfig2.setConfigJson(config);
                        AppConfig2.setP2pResolutionJson(config.p2pResolutionConfig);
                        AppConfig2.setHomepageLive(config.homepageLive);
                        AppConfig2.setHomeTheme(config.homeTheme);
						AppConfig2.setHomeBatchOpen(config.batchOpen);
                        AppConfig2.setWechatPay(config.vxPayFlag);
                        AppConfig2.setAliPayEnabled(config.zfbPayFlag);
                        // For the China country no upgrade prompt or "no update" toast is ever
                        // shown.
                        if (CountryManager.isChinaCountry()) {
                            return;
                        }

                        AppUpgradeConfig configJson = config.upgradeConfig;
                        if (configJson == null || !configJson.parsed) {
                            if (!isNeedForceUpgrade) {
                                activity.getHelper().showToast(R.string.BK);
                            }
                            return;
                        }
                        // 1: optional upgrade, 2: forced upgrade
                        int upgradeType = 0;
                        // Optional level: the installed code is below the latest code.
                        if (currentVerCode < configJson.latestVersionCode) {
                            upgradeType = 1;
                        }
                        // Forced level needs both a code below forceVersionCode and the caller's
                        // consent. For example, installed 50, latest 60 and force 55 gives 2 with
                        // the flag and 1 without it.
                        if (currentVerCode < configJson.forceVersionCode && isNeedForceUpgrade) {
                            upgradeType = 2;
                        }

                        if (upgradeType != 0) {
                            View view = LayoutInflater.from(activity).inflate(R.layout.nC, null);
                            final Button btnCancel = (Button) view.findViewById(R.id.x81);
                            Button btnOk = (Button) view.findViewById(R.id.B81);
                            TextView version = (TextView) view.findViewById(R.id.w81);
                            String versionMsg = configJson.latestVersionMsg;
                            // The dialog is built with a custom layout and style and has no title
                            // or buttons of its own, so all actions go through the layout's two
                            // buttons.
                            final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.cp).create();
                            // A forced upgrade appends an extra message and relabels the cancel
                            // button. It also makes the dialog non-cancelable, so back presses and
                            // outside touches do not close it.
                            if (upgradeType == 2) {
                                versionMsg = versionMsg + "\n\n" + activity.getString(R.string.sK);
                                btnCancel.setText(R.string.rK);
                                dialog.setCancelable(false);
                            } else {
                                // An optional upgrade blocks only outside touches; the back key
                                // can still dismiss the dialog.
                                dialog.setCanceledOnTouchOutside(false);
                            }
                            version.setText(versionMsg);
                            dialog.setView(view, 0, 0, 0, 0);
                            dialog.show();
                            final int finalUpdateLevel = upgradeType;
                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the store page for this app's package through a
                                    // market: URI with ACTION_VIEW.
                                    Uri uri = android.net.Uri.parse("market://details?id=" + activity.getPackageName());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    activity.startActivity(intent);
                                    // When forced, the activity is closed after the store opens,
                                    // so the user cannot go back to the outdated screen. When
                                    // optional, only the dialog closes.
                                    if (finalUpdateLevel == 2) {
                                        activity.finish();
                                    } else if (finalUpdateLevel == 1) {
                                        dialog.dismiss();
                                    }
                                }
                            });

                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // In a forced upgrade, cancelling also closes the activity,
                                    // because declining leaves no way to continue.
                                    if (finalUpdateLevel == 2) {
                                        activity.finish();
                                    } else if (finalUpdateLevel == 1) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            // No upgrade is needed, and the toast shows only when the check is not
                            // silent.
                            if (!isNeedForceUpgrade) {
                                activity.getHelper().showToast(R.string.IS1);
                            }
                        }
                    }

                    @Override
                    public void handleResponse(int statusCode, String responseContent) {
                        // Transport or parse failures are reported only when the check is not
                        // silent. This is where the loading indicator is dismissed on failure.
                        if (!isNeedForceUpgrade && activity != null) {
                            activity.dismissLoading();
                            activity.getHelper().showToast(R.string.BK);
                        }
                    }
                });
    }

    /**
     * Only the error toast and loading dismissal of a failed check are shown here, and only when
     * the check is not silent and an activity exists.
     */
    public void showUpgradeErrorTip(final com.syvolin.base.ui.BaseActivity activity, final boolean isNeedForceUpgrade) {
        if (!isNeedForceUpgrade && activity != null) {
            activity.dismissLoading();
            activity.getHelper().showToast(R.string.IM2);
        }
    }

    /**
     * The same upgrade decision as in checkForUpgrade, applied to a response the caller already
     * has. This version stores only the config JSON and the P2P resolution, checks isChinaServer
     * instead of isChinaCountry, and uses different toast strings.
     */
    public void handleUpgradeResponse(final com.syvolin.base.ui.BaseActivity activity, JSONObject response, final boolean isNeedForceUpgrade) {
        if (activity == null) {
            return;
        }
        if (!isNeedForceUpgrade) {
            activity.dismissLoading();
        }
        int ret = -1;
        JSONObject dataObj = null;
        if (response != null) {
            ret = response.optInt("code", -1);
            dataObj = response.optJSONObject("data");
        }

        if (response == null || ret != 20000 || dataObj == null) {
            if (!isNeedForceUpgrade) {
                activity.getHelper().showToast(R.string.IM2);
            }
            return;
        }

        AppConfig config = new AppConfig(dataObj);
        AppConfig2.setConfigJson(config);
        AppConfig2.setP2pResolutionJson(config.p2pResolutionConfig);

        if (CountryManager.isChinaServer()) {
            return;
        }

        AppUpgradeConfig configJson = config.upgradeConfig;
        if (configJson == null || !configJson.parsed) {
            if (!isNeedForceUpgrade) {
                activity.getHelper().showToast(R.string.IM2);
            }
            return;
        }
        int currentVerCode = -1;
        try {
            // If the package lookup fails, currentVerCode stays at -1, so any positive
            // latestVersionCode below produces at least an optional upgrade.
            currentVerCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 1: optional upgrade, 2: forced upgrade
        int upgradeType = 0;
        if (currentVerCode < configJson.latestVersionCode) {
            upgradeType = 1;
        }
        // With isNeedForceUpgrade true, as AgreementManager passes it, a code below
        // forceVersionCode turns this into a forced, non-cancelable dialog.
        if (currentVerCode < configJson.forceVersionCode && isNeedForceUpgrade) {
            upgradeType = 2;
        }

        if (upgradeType != 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.nC, null);
            final Button btnCancel = (Button) view.findViewById(R.id.x81);
            Button btnOk = (Button) view.findViewById(R.id.B81);
            TextView version = (TextView) view.findViewById(R.id.w81);
            String versionMsg = configJson.latestVersionMsg;
            final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.cp).create();
            if (upgradeType == 2) {
                versionMsg = versionMsg + "\n\n" + activity.getString(R.string.sK);
                btnCancel.setText(R.string.rK);
                dialog.setCancelable(false);
            } else {
                dialog.setCanceledOnTouchOutside(false);
            }
            version.setText(versionMsg);
            dialog.setView(view, 0, 0, 0, 0);
            dialog.show();
            final int finalUpdateLevel = upgradeType;
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = android.net.Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                    // The store button behaves as in checkForUpgrade: a forced upgrade closes the
                    // activity and an optional one closes only the dialog.
                    if (finalUpdateLevel == 2) {
                        activity.finish();
                    } else if (finalUpdateLevel == 1) {
                        dialog.dismiss();
                    }
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalUpdateLevel == 2) {
                        activity.finish();
                    } else if (finalUpdateLevel == 1) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            // A silent caller gets no notice that the app is current; only interactive checks show
            // this toast.
            if (!isNeedForceUpgrade) {
                activity.getHelper().showToast(R.string.YM2);
            }
        }
    }
}
