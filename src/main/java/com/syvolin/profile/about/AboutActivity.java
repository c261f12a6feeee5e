/*
 * About screen reached through the "/app/about" route. onCreate finds each row by id, shows the
 * installed version name, and sets which rows are visible from DeviceStatus and IAboutService
 * flags; initView then starts an update check whose callback writes into newVersion. Every
 * clickable row uses this activity as its listener, and onClick tells them apart by view id.
 * webSitesUrl is filled during onCreate and read later by the share and open-website clicks, so
 * those clicks depend on onCreate having finished.
 */
package com.syvolin.profile.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import callback.BaseObserver;
import app.device2.DeviceStatus;
import app.router.AppRouter;
import com.didi.drouter.annotation.Router;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.util.MathHelper;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.callspi.app.SimpleBarRootActivity;
import com.syvolin.profile.R;
import com.syvolin.profilespi.spi.IAboutService;
import com.syvolin.uikit.widget.LabelLayout;

import java.util.Calendar;

@Router(uri = "/app/about")
public class AboutActivity extends SimpleBarRootActivity {

    public static final int REQUEST_HANDLER_MESSAGE = 0x00000021;

    /**
     * Taken from mIAboutService.getVersionName() in onCreate, shown on the website row, and used
     * both as the shared text and as the URI opened on click.
     */
    private String webSitesUrl;

    /**
     * Description view of the Vt row, assigned in initView before the update check starts, so the
     * check's callback always has a view to write into.
     */
    private TextView newVersion;

    private TextView tvBeian;

    private final DeviceStatus mUserDataSourceService = AppRouter.getService(DeviceStatus.class).setAlias("userDataSource").getService();

    private final IAboutService mIAboutService = AppRouter.getService(IAboutService.class).setAlias("about").getService();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.F);
        setTitle(R.string.IW1);

        TextView mTextVersion = findView(R.id.Zp);
        tvBeian = findView(R.id.fq);
        // The activity itself receives these clicks; onClick routes each one by its view id.
        tvBeian.setOnClickListener(this);

        LabelLayout tvUpgrade = findViewById(R.id.Ge);
        TextView website = (TextView) tvUpgrade.getDescriptionView();
        website.setMaxEms(20);
        TextView privacyPolicy = findView(R.id.zi);
        TextView termsOfUse = findView(R.id.po);
        privacyPolicy.setOnClickListener(this);
        termsOfUse.setOnClickListener(this);
        tvUpgrade.setOnClickListener(this);
        findView(R.id.re).setOnClickListener(this);

        // The listener is set even though the row may be hidden just below when the data source is
        // available.
        findView(R.id.T4).setOnClickListener(this);

        PackageManager manager = getPackageManager();
        try {
            // The versionName goes into the Mh0 template through format2; for example "3.1.0"
            // replaces that template's placeholder.
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            Object[] args = new Object[] { info.versionName };
            mTextVersion.setText(StringFormatUtils.format2(getString(R.string.Mh0), args));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed package lookup leaves the version text empty instead of stopping onCreate.
            mTextVersion.setText("");
        }

        if (mUserDataSourceService.isAvailable()) {
            findView(R.id.T4).setVisibility(View.GONE);
            //显示备案号
            tvBeian.setVisibility(View.VISIBLE);
            // Priority order: an AP connection picks the first suffix, otherwise being online
            // picks the second, otherwise the third one is shown.
            if (mUserDataSourceService.isApConnected()) {
                tvBeian.setText("ICP备案号：沪ICP备2022002966号-2A");
            } else if (mUserDataSourceService.isOnline()) {
                tvBeian.setText("ICP备案号：沪ICP备2022002966号-4A");
            } else {
                tvBeian.setText("ICP备案号：沪ICP备2022002966号-3A");
            }
        } else {
            tvBeian.setVisibility(View.GONE);
        }

        if (mIAboutService.isUpdateAvailable()) {
            tvUpgrade.setVisibility(View.GONE);
            findView(R.id.Bq).setVisibility(View.GONE);
            findView(R.id.ad).setVisibility(View.GONE);
        }

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The year is clamped, so a device clock reading an earlier year still yields the range
        // "2014-2025".
        if (year < 2025) {
            year = 2025;
        }
        Object[] copyrightArg = new Object[] {"2014-" + year, mIAboutService.getAppName()};
        try {
            TextView textView = findView(R.id.Bq);
            textView.setText(getString(R.string.Kc0, copyrightArg));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //隐藏官网地址
        if (!mUserDataSourceService.isAvailable()) {
            tvUpgrade.setVisibility(View.GONE);
        }

        //显示官网地址
        if (mUserDataSourceService.isApConnected()) {
            // Runs after both hiding steps, so an AP connection overrides any earlier hide of the
            // website row.
            tvUpgrade.setVisibility(View.VISIBLE);
        }

        webSitesUrl = mIAboutService.getVersionName();

        website.setText(webSitesUrl);

        // Must run after setContentView, because it finds the Vt row and then starts the
        // asynchronous update check.
        initView();

        if (mUserDataSourceService.isOnline()) {
            TextView textView = findView(R.id.Yp);
            // When online, the app name view gets the result of MathHelper.INSTANCE.max applied to
            // the two string resource ids.
            textView.setText(MathHelper.INSTANCE.max(R.string.DH1, R.string.bf0));
        }
    }

    private void getAppVersion() {
        // The result arrives through the BaseObserver callback: a new version shows MW1 in color
        // r0, otherwise Bw2; both branches read newVersion, which initView sets first.
        mIAboutService.openSettings(this, new BaseObserver() {

            @Override
            public void onResult(boolean hasNewVersion) {
                if (hasNewVersion) {
                    getNewVersion(AboutActivity.this).setText(getResources().getString(R.string.MW1));
                    getNewVersion(AboutActivity.this).setTextColor(getResources().getColor(R.color.r0));
                } else {
                    getNewVersion(AboutActivity.this).setText(getResources().getString(R.string.Bw2));
                }
            }
        });
    }

    private void initView() {
        LabelLayout tvUpgrade = findViewById(R.id.Vt);
        tvUpgrade.setOnClickListener(this);
        newVersion = (TextView) tvUpgrade.getDescriptionView();

        /* 检测版本更新 */
        getAppVersion();
    }

    public static TextView getNewVersion(AboutActivity aboutActivity) {
        return aboutActivity.newVersion;
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first for every click, then exactly one branch matches the view id.
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.re) {
            final Intent textIntent = new Intent();
            textIntent.setAction(Intent.ACTION_SEND);
            textIntent.setType("text/plain");
            textIntent.putExtra(Intent.EXTRA_TEXT, webSitesUrl);
            // The share and view intents start only when some activity can handle them, so on a
            // device without one the tap does nothing.
            if (textIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(textIntent);
            }
        } else if (viewId == R.id.Ge) {
            Intent mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_VIEW);
            mIntent.setData(Uri.parse(webSitesUrl));
            if (mIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(mIntent);
            }
        } else if (viewId == R.id.po) {
            mIAboutService.onClickTermsOfUse(this);
        } else if (viewId == R.id.zi) {
            mIAboutService.onClickPrivacyPolicy(this);
        } else if (viewId == R.id.T4) {
            // The service supplies the target activity class, and toActivity opens it.
            Class<? extends android.app.Activity> target = mIAboutService.getMainActivityClass();
            toActivity(target);
        } else if (viewId == R.id.Vt) {
            mIAboutService.onClickUpdate(this);
        } else if (viewId == R.id.fq) {
            H5Activity.launch(this, "https://beian.miit.gov.cn/#/home");
        }
    }
}
