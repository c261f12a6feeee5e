/*
 * Runs the About screen: it shows the installed version, the website row, the legal pages, contact
 * and share actions, and an upgrade entry. onCreate sets visibility by region, wires every
 * clickable row to the shared onClick, and finally calls initView, which starts an asynchronous
 * upgrade check. That check stores its parsed reply in bean and updates the upgrade row's label;
 * onClick later reads bean to choose between a toast and the upgrade dialog. The dialog's update
 * button dismisses it and starts the package download.
 */
package com.dorvania.yicamera.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.H5Activity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AppUpgradeInfoBean;
import com.dorvania.yicamera.config.RegionUtil;
import com.dorvania.yicamera.constants.UrlConstants;
import com.dorvania.yicamera.http.api.HttpCallback;
import com.dorvania.yicamera.http.api.ApiClient;
import com.dorvania.yicamera.util.ApkDownloader;
import com.dorvania.yicamera.util.ToastUtil;
import com.dorvania.yicamera.util.AppUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.google.gson.Gson;

import java.util.HashMap;

public class AboutActivity extends SimpleBarRootActivity {

    /**
     * Set once in onCreate and read by both the open-in-browser and the share actions.
     */
    private String webSitesUrl;
    /**
     * Stays null until the upgrade check succeeds; a null bean or null data makes the upgrade tap
     * show the "latest already" toast.
     */
    private AppUpgradeInfoBean bean;
    public static final int REQUEST_HANDLER_MESSAGE = 0x21;

    /**
     * The upgrade row's description view, assigned in initView before the check starts so the
     * callback can write to it.
     */
    private TextView newVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(R.string.profile_about);

        TextView tvAppVersion = (TextView) findView(R.id.tvAppVersion);

        LabelLayout llWebsite = (LabelLayout) findViewById(R.id.llWebsite);
        TextView tvWebsite = (TextView) llWebsite.getDescriptionView();
        // Limits the website text width to 20 ems.
        tvWebsite.setMaxEms(20);

        TextView privacyPolicy = (TextView) findView(R.id.privacyPolicy);
        TextView termsOfUse = (TextView) findView(R.id.termsOfUse);
        privacyPolicy.setOnClickListener(this);
        termsOfUse.setOnClickListener(this);
        llWebsite.setOnClickListener(this);
        findView(R.id.llSNS).setOnClickListener(this);
        findView(R.id.contactUs).setOnClickListener(this);

        try {
            // Read from the package manager at runtime; if the lookup fails the label is emptied.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvAppVersion.setText(String.format(getString(R.string.app_version), versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            tvAppVersion.setText("");
        }

        if (RegionUtil.isChinaMainland()) {
            findView(R.id.contactUs).setVisibility(View.GONE);
        }
        // These checks run in order, so shouldShowWebsite can make the row visible again after the
        // region rule hid it. Example: website disabled but shouldShowWebsite true leaves the row
        // visible.
        if (!RegionUtil.isWebsiteEnabled()) {
            llWebsite.setVisibility(View.GONE);
        }

        if (AppUtil.shouldShowWebsite()) {
            llWebsite.setVisibility(View.VISIBLE);
        }

        webSitesUrl = "http://www.company.example/zh";
        tvWebsite.setText("http://www.company.example/zh");

        // Called last, after all other views are set up.
        initView();
    }

    private void initView() {
        LabelLayout tvUpgrade = (LabelLayout) findViewById(R.id.tv_upgrade);
        tvUpgrade.setOnClickListener(this);
        newVersion = (TextView)tvUpgrade.getDescriptionView();
        getAppVersion();//获取版本信息
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own views first, then this switch picks the row by id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.contactUs:
                toActivity(ContactUsActivity.class);
                break;
            case R.id.llWebsite:
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                it.setData(Uri.parse(webSitesUrl));
                // Starts only when some app can handle the intent; otherwise the tap does nothing
                // instead of throwing ActivityNotFoundException.
                if (it.resolveActivity(getPackageManager()) != null) {
                    startActivity(it);
                }
                break;
            case R.id.llSNS:
                // Shares the website URL as plain text through the system chooser targets.
                Intent it2 = new Intent();
                it2.setAction(Intent.ACTION_SEND);
                it2.setType("text/plain");
                it2.putExtra(Intent.EXTRA_TEXT,webSitesUrl);
                if (it2.resolveActivity(getPackageManager()) != null) {
                    startActivity(it2);
                }
                break;
            case R.id.privacyPolicy:
                // Mainland China uses the shared constant, Taiwan its own page, other regions a
                // default page; privacy opens in WebViewActivity with an empty title, while terms
                // below go to H5Activity under the "path" extra.
                WebViewActivity.launch(this, "", RegionUtil.isChinaMainland() ? UrlConstants.PRIVACY_POLICY_URL : RegionUtil.isTaiwan() ? "https://api.vendor.example/apilegal/tw_privacy_policy" : "https://brand.example/app-privacy/");
                break;
            case R.id.termsOfUse:
                String str = RegionUtil.isChinaMainland() ? UrlConstants.TERMS_OF_USE_URL : RegionUtil.isTaiwan() ? "https://api.vendor.example/apilegal/tw_terms_of_us" : "https://brand.example/terms/";
                Intent intent=new Intent(this, H5Activity.class);
                intent.putExtra("path", str);
                startActivity(intent);
                break;
            case R.id.tv_upgrade://升级
                StatisticHelper.recordEvent(this, "profile_about_app_version_click", (HashMap) null);
                // Without a successful check there is nothing to offer, so the user is told the
                // app is current.
                if (bean == null || bean.getData() == null){
                    ToastUtil.show(R.string.update_version_hint_latestAlready);
                } else {
                    //弹出升级窗口
                    showUpgradeDialog(this, bean.getData().getMessage(), bean.getData().getUploadUrl());
                }
                break;
        }
    }

    /**获取app版本信息*/
    private void getAppVersion() {
        // Sends the package name, the install channel and "1"; the reply arrives through the
        // callback below.
        ApiClient.getInstance(false)
                .checkUpgrade(getPackageName(), AppUtil.getChannel(this), "1", new HttpCallback() {
                    @Override
                    public void onSuccess(int method, Object reponseBody) {
                        // The response body is turned into text with toString and parsed by Gson;
                        // the label changes only when the code is 20000.
                        bean = new Gson().fromJson(reponseBody.toString(),AppUpgradeInfoBean.class);
                        // Example: code 20000 with data shows the "new version" text in blue;
                        // 20000 without data shows "latest already"; any other code leaves the
                        // label as it was.
                        if(bean.getCode() == 20000){
                            if (bean != null && bean.getData() != null){
                                newVersion.setText(getResources().getString(R.string.profile_about_version_check_new));
                                newVersion.setTextColor(getResources().getColor(R.color.blue_upgrade));
                            } else {
                                newVersion.setText(getResources().getString(R.string.update_version_hint_latestAlready));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int method, Bundle errorInfo) {
                    }
                });
    }

    /**弹出升级的窗口*/
    public void showUpgradeDialog(Context mContext, String updateMessage, final String uploadPath) {
        // The dialog is shown before its window background and content are set.
        final Dialog dialog = new Dialog(mContext);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.dialog_app_upgrade);
        // Outside taps do not close it; only the close or update button dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        // The close button id comes from another module's R class.
        TextView close = (TextView) dialog.findViewById(com.syvolin.home.R.id.mo);
        TextView update = (TextView) dialog.findViewById(R.id.tv_upgrade);
        TextView message = (TextView) dialog.findViewById(R.id.tv_message);

        // An empty message keeps the text from the dialog layout.
        if (!TextUtils.isEmpty(updateMessage)) {
            message.setText(updateMessage);
        }

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                    // The download starts whether or not the dialog was still showing.
                    downloadPath(uploadPath);
            }
        });
    }
    /**The given path is not used; the package name is passed instead.*/
    private void downloadPath(String path) {
        ApkDownloader.download(this, getPackageName(),"");
    }
}
