/*
 * Backs the About screen under the alias about. openSettings asks the upgrade endpoint about this
 * package and version, then caches the parsed reply in upgradeInfo. onClickUpdate later reads that
 * cache and either shows the upgrade dialog or a latest-version toast, so the result depends on
 * whether openSettings has succeeded first. The terms and privacy links pick a China URL or a
 * global URL by country. The upgrade dialog's confirm button opens the app's market page.
 */
package com.dorvania.yicamera.exserviceimpl.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.H5Activity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.activity.user.ContactUsActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AppUpgradeInfoBean;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.util.AppMarketUtil;
import com.dorvania.yicamera.util.ToastUtil;
import com.dorvania.yicamera.util.PlatformUtils;
import com.didi.drouter.annotation.Service;
import com.google.gson.Gson;
import com.syvolin.profilespi.spi.IAboutService;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import callback.BaseObserver;
import app.config.CountryManager;
import app.config2.ServerUrls;

@Service(function = IAboutService.class, alias = "about")
public class IAboutServiceImpl implements IAboutService {
    /**
     * Holds null until openSettings gets a reply. Each successful reply overwrites it, including
     * replies whose code is not 20000.
     */
    public AppUpgradeInfoBean upgradeInfo;

    @Override
    public void onClickTermsOfUse(Activity activity) {
        String useUrl;
        if (CountryManager.isChinaCountry()) {
            useUrl = ServerUrls.termsOfUseUrl;
        } else {
            useUrl = ServerUrls.termsBaseUrl;
        }
        // The chosen URL reaches H5Activity through the path extra.
        Intent it = new Intent(activity, H5Activity.class);
        it.putExtra("path", useUrl);
        activity.startActivity(it);
    }

    @Override
    public void onClickUpdate(AppCompatActivity activity) {
        StatisticHelper.reportEvent(activity, "profile_about_app_version_click", null);
        // Both the reply and its data must be present. The message becomes the dialog text, and
        // the upload URL is passed on as the url that the confirm button hands to openAppMarket.
        if (upgradeInfo != null && upgradeInfo.getData() != null) {
            showUpgradeDialog(activity, upgradeInfo.getData().getMessage(), upgradeInfo.getData().getUploadUrl());
        } else {
            ToastUtil.showShortToast(com.syvolin.profile.R.string.already_latest_version);
        }
    }

    @Override
    public void onClickPrivacyPolicy(Activity activity) {
        String url;
        if (CountryManager.isChinaCountry()) {
            url = ServerUrls.privacyAgreementUrl;
        } else {
            url = ServerUrls.privacyBaseUrl;
        }
        WebViewActivity.launch(activity, "", url);
    }

    @Override
    public String getAppName() {
        String appName;
        // The Kanmi check is made first, so needsWorkaround only matters for builds that are not
        // Kanmi; builds matching neither check get the third fixed name.
        if (FakeManager.INSTANCE.isKanmiApp()) {
            appName = "Sample Japan Co.";
        } else if (FakeManager.INSTANCE.isIotApp() || PlatformUtils.needsWorkaround()) {
            appName = "Sample Devices Co.";
        } else {
            appName = "Sample Global Co.";
        }
        return appName;
    }

    @Override
    public void checkForUpdate(AppCompatActivity activity, String upgradeUrl) {
        // The upgradeUrl argument is shown as the dialog's message text, and an empty string is
        // passed as the url.
        showUpgradeDialog(activity, upgradeUrl, "");
    }

    @Override
    public void openSettings(Activity activity, BaseObserver observer) {
        // On success, the result's string form is parsed with Gson. The observer is called only
        // when the reply code is 20000, and gets true when data is present. A failure, or any
        // other code, leaves the observer uncalled.
        HttpClientFactory.getClient(false).checkAppUpgrade(activity.getPackageName(), PlatformUtils.getVersionName(activity), "1", new ApiCallback() {
            @Override
            public void onSuccess(int cmd, Object result) {
                upgradeInfo = new Gson().fromJson(String.valueOf(result), AppUpgradeInfoBean.class);
                if (upgradeInfo != null && upgradeInfo.getCode() == 20000) {
                    observer.onResult(upgradeInfo != null && upgradeInfo.getData() != null);
                }
            }

            @Override
            public void onFailure(int cmd, Bundle result) {

            }
        });
    }

    @Override
    public Class<? extends Activity> getMainActivityClass() {
        return ContactUsActivity.class;
    }

    @Override
    public boolean isUpdateAvailable() {
        return false;
    }

    @Override
    public String getVersionName() {
        return "http://www.sample.example/zh";
    }

    public final void openAppMarket(String channel, AppCompatActivity activity) {
        // Opens the market detail page for this app's own package.
        AppMarketUtil.openMarketDetail(activity, activity.getPackageName(), "");
    }

    public void showUpgradeDialog(AppCompatActivity activity, String upgradeUrl, String url) {
        // The dialog is shown before its background and content are set, because getWindow on a
        // fresh Dialog is used only after show. If upgradeUrl is empty, the message keeps the
        // layout's default text.
        final Dialog dialog = new Dialog(activity);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.upgrade_dialog_background);
        dialog.setContentView(R.layout.dialog_app_upgrade);
        dialog.setCanceledOnTouchOutside(false);                //外部点击无效
        TextView cancel = (TextView) dialog.findViewById(R.id.upgrade_cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.upgrade_confirm);
        TextView dialog_content = (TextView) dialog.findViewById(R.id.upgrade_message);
        if (!TextUtils.isEmpty(upgradeUrl)) {
            dialog_content.setText(upgradeUrl);
        }
        // Each button dismisses the dialog only if it is still showing. The confirm button then
        // opens the market in either case.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                openAppMarket(url, activity);
            }
        });


    }
}
