/*
 * Routes ad and banner taps to in-app screens, purchase pages, browser intents or deep links, and
 * caches the home, floating and card ads read from AdsDbManager. Static helpers parse the tapped
 * link or the banner category and pick a target. handleBannerClick dispatches on category and
 * passes category-3 links to handleAppNativeUrl, while startActivity matches fixed yihomecn links
 * and requires isUserValid for several of them. The singleton keeps ad state in public fields that
 * refreshAds fills and showPictureAd reads, and within this class homeAd is only assigned by
 * refreshAds. Purchase and E911 flows are handed to CloudManager and E911Manager.
 */
package com.dorvania.yicamera.db;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.activity.camera.CameraPlayerV2Activity;
import com.dorvania.yicamera.activity.camera.connection.CameraTypeSelectActivity;
import com.dorvania.yicamera.activity.camera.share.DeviceShareMessageActivity;
import com.dorvania.yicamera.activity.message.NotificationActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.bean.gson.AdsInfo;
import com.dorvania.yicamera.view.BannerView;
import com.bumptech.glide.Glide;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.bean.E911Info;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.MutiPlayerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.activity2.ActivityUtils;
import app.config.CountryManager;
import app.deeplink.DeepLinkHandler;
import app.e911.E911Manager;
import app.fenratia.DefaultService;
import app.router.AppRouter;
import app.rx.CommonObserver;

public class AdsManager {

    public static final String TAG = "AdsManager";
    /**
     * Fixed in-app links that startActivity compares with equals after trimming, so a link that
     * differs in case or carries extra query text matches none of them.
     */
    public static final String cloudProductUrl = "yihomecn://cloudstorage/product";
    public static final String couponActiveUrl = "yihomecn://coupon/active";
    public static final String notificationUrl = "yihomecn://notification";
    public static final String shopUrl = "yihomecn://shop";
    public static final String liveUrl = "yihomecn://live";
    public static final String e911BuyUrl = "yihomecn://e911buy";

    /**
     * Created on the first getInstance call and reused afterwards; the field is public, so it can
     * also be replaced directly.
     */
    public static AdsManager instance;
    /**
     * Position-1 ad, refreshed only for China; showPictureAd displays it.
     */
    public AdsInfo homeAd;
    /**
     * Position-4 ad, also refreshed only for China.
     */
    public AdsInfo floatAd;
    /**
     * Position-6 ads, refreshed in every region; null rather than an empty list when none are
     * stored.
     */
    public List<AdsInfo> cardAdList;
    /**
     * Within this class it is only set and read through setAdsList and getAdsList.
     */
    public List<AdsInfo> adsList;

    /**
     * Resolved once at class load from AppRouter's service named default; startActivity checks it
     * for null before asking whether the flash screen is showing.
     */
    public static final DefaultService flashScreenConfig = AppRouter.of(DefaultService.class).named("default").get();

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * The activity must be a BaseActivity or the cast throws. Shows loading, then on each E911Info
     * emitted on the main thread hides it, flags a buy-page redirect and opens the E911 flow;
     * AutoDispose ends the subscription with the activity's scope.
     */
    public static void startE911Buy(Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.showLoading();
        E911Manager.instance.observeE911Info()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(baseActivity.getScopeProvider()))
                .subscribe(new CommonObserver<E911Info>() {
                    @Override
                    public void onNext(E911Info e911Info) {
                        baseActivity.dismissLoading();
                        E911Manager.instance.setBuyPageRedirect(true);
                        E911Manager.instance.onE911Clicked(baseActivity, "", null, 0);
                    }
                });
    }

    /**
     * Uses plan id B1 unless the text cloud_id appears, in which case the cloud_id query value is
     * used, e.g. ...cloudBuy?cloud_id=C3 opens plan C3.
     */
    public static void openCloudProduct(String url) {

        String cloudId = "B1";
        if (url.contains("cloud_id")) {
            cloudId = getUrlParam(url, "cloud_id");
        }

        CloudManager.getDefaultInstance().openPurchaseForCloud(cloudId);
    }


    /**
     * True only for a logged-in, valid user whose week-password flag in SecurePreferences is
     * false; a missing user gives false.
     */
    public static boolean isUserValid() {

        User user = AccountManager.getInstance().getUser();
        boolean isWeekPass = SecurePreferences.getDefault().getBoolean("USER_IS_WEEK_PASSWORD");

        return user != null && user.isLogin() && user.isValid() && !isWeekPass;
    }

    //当前 URL为官网域名下的url
    public static boolean isOfficialWebUrl(String crossPromotionPosition) {

        // Null or empty input is never treated as an official page.
        if (TextUtils.isEmpty(crossPromotionPosition)) {
            return false;
        }

        // The whole string must match: http or https, a www host in one of two domains, then a
        // path starting with mobile, home/mobile or CloudApp, followed by anything.
        Pattern pattern = Pattern.compile("^https?://www.(camera-cn|camera-global).example/((home/)?mobile|CloudApp)(.)*");

        Matcher matcher = pattern.matcher(crossPromotionPosition);

        return matcher.matches();
    }

    /**
     * Splits the query on & and =, URL-decodes each value as UTF-8 and returns the named value, or
     * null if it is absent. Parts without exactly one = are skipped, so a=b=c or a bare flag is
     * ignored. Example: ?cloud_id=A%2FB&x=1 gives A/B for cloud_id. A malformed URL or decode
     * error makes the result B1.
     */
    public static String getUrlParam(String urlString, String paramName) {
        String result = null;
        try {
            URL url = new URL(urlString);
            String query = url.getQuery();
            Map<String, String> queryMap = new HashMap<>();
            // A URL with no query leaves the map empty, so the result is null.
            if (query != null) {
                String[] queryParts = query.split("&");
                for (String queryPart : queryParts) {
                    String[] keyValue = queryPart.split("=");
                    if (keyValue.length == 2) {
                        String key = keyValue[0];
                        String value = URLDecoder.decode(keyValue[1], "UTF-8");
                        queryMap.put(key, value);
                    }
                }
            }
            result = queryMap.get(paramName);
        } catch (Exception e) {
            e.printStackTrace();
            result = "B1";
        }
        return result;
    }

    /**
     * The observer ignores the server's reply and the subscription is not tied to any lifecycle
     * scope.
     */
    public static void reportBannerClick(String bannerId) {

        BannerManager.getInstance().clickBanner(bannerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {

                    }

                });
    }

    //跳转到banner跳转地址
    public static void handleBannerClick(Activity activity, BannerDetailInfo.BannerDetailBean crossPromotionPosition) {

        // A null banner or one without a URL does nothing, even for category 23, which otherwise
        // prefers the app URL.
        if (crossPromotionPosition == null || TextUtils.isEmpty(crossPromotionPosition.getUrl())) {

            return;
        }

        // Any exception below, such as a bad intent URI or no activity to handle an intent, is
        // printed and swallowed so the tap does not crash the caller.
        try {

            // ARouter is initialised here, before the category-6 branch builds a store route.
            ARouter.init(activity.getApplication());

            // The server click report and the analytics event are both sent before routing,
            // whatever the category.
            reportBannerClick(String.valueOf(crossPromotionPosition.getId()));

            StatisticHelper.reportImageJumpEventWithId(activity, crossPromotionPosition.getId(), crossPromotionPosition.getImg(), crossPromotionPosition.getUrl(), YiEvent.MainAdCardClick);

            // One Intent serves all branches; each sets either an action with data or an explicit
            // class before starting it.
            Intent intent = new Intent();

            // Category 1: cloudBuy links open the cloud purchase, other links containing http open
            // in an external viewer, and anything else is ignored.
            if (crossPromotionPosition.getCategory() == 1) {
                if (!TextUtils.isEmpty(crossPromotionPosition.getUrl())) {
                    if (crossPromotionPosition.getUrl().contains("cloudBuy")) {
                        openCloudProduct(crossPromotionPosition.getUrl());
                    } else if (crossPromotionPosition.getUrl().contains("http")) {
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(crossPromotionPosition.getUrl());
                        intent.setData(content_url);
                        activity.startActivity(intent);
                    }
                }
            } else if (crossPromotionPosition.getCategory() == 2) {
                // Category 2: cloudBuy links open the cloud purchase; other URLs go as the path
                // extra to the China or international purchase screen, chosen by server region.
                if (!TextUtils.isEmpty(crossPromotionPosition.getUrl())) {
                    if (crossPromotionPosition.getUrl().contains("cloudBuy")) {
                        openCloudProduct(crossPromotionPosition.getUrl());
                    } else {
                        intent.setClass(activity, CountryManager.isChinaServer() ? ChinaPurchaseActivity.class : InternationalPurchaseActivity.class);
                        intent.putExtra("path", crossPromotionPosition.getUrl());
                        intent.putExtra("isNewBuy", true);
                        activity.startActivity(intent);
                    }

                }
            } else if (crossPromotionPosition.getCategory() == 3) {
                // handleAppNativeUrl only acts on links containing app_native; others do nothing.
                if (!TextUtils.isEmpty(crossPromotionPosition.getUrl())) {

                    handleAppNativeUrl(activity, crossPromotionPosition.getUrl());
                }

            } else if (crossPromotionPosition.getCategory() == 4) {
                // Category 4 routes the same way as category 2.
                if (!TextUtils.isEmpty(crossPromotionPosition.getUrl())) {
                    if (crossPromotionPosition.getUrl().contains("cloudBuy")) {
                        openCloudProduct(crossPromotionPosition.getUrl());
                    } else {
                        intent.setClass(activity, CountryManager.isChinaServer() ? ChinaPurchaseActivity.class : InternationalPurchaseActivity.class);
                        intent.putExtra("path", crossPromotionPosition.getUrl());
                        intent.putExtra("isNewBuy", true);
                        activity.startActivity(intent);

                    }
                }

            } else if (crossPromotionPosition.getCategory() == 5) {

                // Category 5 routes the same way as category 2.
                if (!TextUtils.isEmpty(crossPromotionPosition.getUrl())) {
                    if (crossPromotionPosition.getUrl().contains("cloudBuy")) {
                        openCloudProduct(crossPromotionPosition.getUrl());
                    } else {
                        intent.setClass(activity, CountryManager.isChinaServer() ? ChinaPurchaseActivity.class : InternationalPurchaseActivity.class);
                        intent.putExtra("path", crossPromotionPosition.getUrl());
                        intent.putExtra("isNewBuy", true);
                        activity.startActivity(intent);

                    }
                }

            } else if (crossPromotionPosition.getCategory() == 6) {

                // Category 6 needs wx_xcx in the URL. A path= value is Base64-decoded and opened
                // as the /device/store route; when url also appears, only the text between path=
                // and ?url is decoded, e.g. for ...path=P?url=Q only P.
                if (!TextUtils.isEmpty(crossPromotionPosition.getUrl()) && crossPromotionPosition.getUrl().contains("wx_xcx")) {

                    if (crossPromotionPosition.getUrl().contains("path")) {
                        if (crossPromotionPosition.getUrl().contains("url")) {
                            String url = substringBetween(crossPromotionPosition.getUrl(), "path=", "?url");
                            if (!TextUtils.isEmpty(url)) {
                                String decodedPath = new String(Base64.decode(url, Base64.DEFAULT));
                                ARouter.getInstance().build("/device/store").withString("path", decodedPath).navigation();
                            }
                        } else {

                            // Without url, everything after the first path= is taken, and replace
                            // also removes any later path= text.
                            String url = crossPromotionPosition.getUrl().substring(crossPromotionPosition.getUrl().indexOf("path=")).replace("path=", "");

                            if (!TextUtils.isEmpty(url)) {
                                String decodedPath = new String(Base64.decode(url, Base64.DEFAULT));

                                ARouter.getInstance().build("/device/store").withString("path", decodedPath).navigation();
                            }
                        }
                    } else if (crossPromotionPosition.getUrl().contains("url") && crossPromotionPosition.getUrl().contains("http")) {

                        // With no path, everything from the first http onward is Base64-decoded,
                        // and it opens in a viewer only if the decoded text itself contains http.
                        String url = crossPromotionPosition.getUrl().substring(crossPromotionPosition.getUrl().indexOf("http"));

                        Log.i("TAG", "url :" + url);

                        String decodedPath = new String(Base64.decode(url, Base64.DEFAULT));

                        Log.i("TAG", "decodedPath :" + decodedPath);

                        if (decodedPath.contains("http")) {
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(decodedPath);
                            intent.setData(content_url);
                            activity.startActivity(intent);

                        }
                    }


                }
            } else if (crossPromotionPosition.getCategory() == 7) {

                // Category 7 parses an intent: URI, makes it browsable, clears its component and
                // selector and strips the URI grant flags, so the deep-link handler receives only
                // an implicit browsable intent with no granted URI access.
                Intent intent1 = Intent.parseUri(crossPromotionPosition.getUrl(),
                        Intent.URI_INTENT_SCHEME);
                intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                intent1.setComponent(null);
                intent1.setSelector(null);
                intent1.setFlags(intent1.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));

                // The current top activity is used here, not the activity passed in.
                DeepLinkHandler.create(ActivityUtils.INSTANCE.getTopActivity()).handleIntent(intent1);

            } else if (crossPromotionPosition.getCategory() == 23) {

                // Category 23 first tries the app URL with ACTION_VIEW; if starting it throws, for
                // example because no app handles the scheme, the web URL opens the purchase screen
                // instead.
                if (!TextUtils.isEmpty(crossPromotionPosition.getAppUrl())) {
                    try {
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(crossPromotionPosition.getAppUrl());
                        intent.setData(content_url);
                        activity.startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (!TextUtils.isEmpty(crossPromotionPosition.getUrl())) {
                            intent.setClass(activity, CountryManager.isChinaServer() ? ChinaPurchaseActivity.class : InternationalPurchaseActivity.class);
                            intent.putExtra("path", crossPromotionPosition.getUrl());
                            intent.putExtra("isNewBuy", true);
                            activity.startActivity(intent);

                        }
                    }

                } else if (!TextUtils.isEmpty(crossPromotionPosition.getUrl())) {
                    // Without an app URL, the web URL goes straight to the purchase screen.
                    intent.setClass(activity, CountryManager.isChinaServer() ? ChinaPurchaseActivity.class : InternationalPurchaseActivity.class);
                    intent.putExtra("path", crossPromotionPosition.getUrl());
                    intent.putExtra("isNewBuy", true);
                    activity.startActivity(intent);

                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 目的地App端自定义地址展示
     */
    public static void handleAppNativeUrl(Activity activity, String url) {

        // Checks run in a fixed order with contains, and the first marker found wins; a link
        // without app_native does nothing.
        Intent intent = new Intent();

        if (url.contains("app_native")) {
            if (url.contains("cloudBuyVC")) {
                // Fixed plan id a39, unlike the B1 default in openCloudProduct.
                CloudManager.getDefaultInstance().openPurchaseForCloud("a39");
            } else if (url.contains("e911CloudBuyVC")) {
                startE911Buy(activity);
            } else if (url.contains("bindVC")) {

                intent.setClass(activity, CameraTypeSelectActivity.class);
                activity.startActivity(intent);
            } else if (url.contains("multiCameraVC")) {

                intent.setClass(activity, MutiPlayerActivity.class);
                activity.startActivity(intent);
            } else if (url.contains("liveVC")) {
                intent.setClass(activity, CameraPlayerV2Activity.class);
                activity.startActivity(intent);
            } else if (url.contains("alertsVC")) {
                ((MainActivity) activity).checkTab(R.id.bg0);

            } else if (url.contains("cloudVC")) {
                ((MainActivity) activity).checkTab(R.id.Tf0);
            } else if (url.contains("profileVC")) {
                ((MainActivity) activity).checkTab(R.id.hg0);
            } else if (url.contains("cloudSettingVC")) {
                //云服务界面
                if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                    // When an upgrade should be offered, VIP management opens instead of the cloud
                    // management screen.
                    CloudManager.getDefaultInstance().openVipManage();
                } else {
                    intent.setClass(activity, CloudManagementActivity.class);
                    activity.startActivity(intent);
                }
            } else if (url.contains("noticeVC")) {
                intent.setClass(activity, NotificationActivity.class);
                activity.startActivity(intent);
            } else if (url.contains("motivationVideoVC")) {

                try {

                    // The cast sits inside the try, so an activity that is not a BaseActivity
                    // throws ClassCastException, which is printed.
                    BannerManager.getInstance().loadRewardVideo((BaseActivity) activity, null, null);


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the text after the first sub1 up to the first sub2, or an empty string if either is
     * missing. Example: source a?path=XY?url=Z with sub1 path= and sub2 ?url gives XY. The first
     * sub2 must start at or after the end of the first sub1, or substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String substringBetween(String source, String sub1, String sub2) {
        int startIndex = source.indexOf(sub1);
        int endIndex = source.indexOf(sub2);

        if (startIndex < 0) {

            return "";
        }

        if (endIndex < 0) {

            return "";
        }

        return source.substring(startIndex, endIndex).substring(sub1.length());
    }

    /*
    * 广告操作
    * */
    public static void startActivity(Activity activity, String url) {
        // Null or empty links do nothing; others are trimmed before the exact comparisons.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = url.trim();

        Intent intent = new Intent();

        // Cloud product, E911 and official-site links need a valid user. If the user is not valid,
        // an official page falls through to the final http branch and opens in an external viewer,
        // while the two yihomecn links do nothing.
        if ((url.equals(cloudProductUrl) || url.equals(e911BuyUrl) || isOfficialWebUrl(url)) && isUserValid()) {

            if (url.equals(cloudProductUrl)) {
                // China opens the purchase flow directly; other regions open the international
                // purchase screen with a fixed cloud-buy path.
                if (CountryManager.isChinaServer()) {
                    CloudManager.getDefaultInstance().openPurchase();
                } else {
                    Intent intent2 = new Intent(activity, InternationalPurchaseActivity.class);
                    intent2.putExtra("path", "https://app.camera-global.example/#/toCloudBuy?newCloud=true");
                    activity.startActivity(intent2);
                }
                return;
            }

            if (url.equals(e911BuyUrl)) {
                // Unsupported regions get no response; otherwise the analytics event is sent
                // before the same flow as startE911Buy.
                if (!E911Manager.instance.isE911Supported()) return;
                StatisticHelper.reportEvent(activity, "Home_Banner_e911", new HashMap<>());
                final BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.showLoading();
                E911Manager.instance.observeE911Info()
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(baseActivity.getScopeProvider()))
                        .subscribe(new CommonObserver<E911Info>() {
                            @Override
                            public void onNext(E911Info e911Info) {
                                baseActivity.dismissLoading();
                                E911Manager.instance.setBuyPageRedirect(true);
                                E911Manager.instance.onE911Clicked(baseActivity, "", null, 0);
                            }
                        });
                return;
            }

            String path;
            if (!url.startsWith("http")) {
                if (CountryManager.isChinaCountry()) {
                    path = "https://api-activity.camera-cn.example/valueAddedServicePrivilegeInt.html";
                } else if (CountryManager.isEuServer()) {
                    path = "https://api-activity.camera-cn.example/YICloudServiceIntroduction-eu.html";
                } else {
                    path = "https://api-activity.camera-cn.example/YICloudServiceIntroduction.html";
                }
            } else {
                // Adds the language tag with ? or & depending on whether a query exists, e.g.
                // page?x=1 becomes page?x=1&lang=TAG.
                path = url + (url.contains("?") ? "&" : "?") + "lang=" + CountryManager.updateLanguageTag();
            }
            // mark the page as opened while the flash screen is showing
            String pagePath = flashScreenConfig != null && flashScreenConfig.isFlashScreenShowing(activity) ? path + "&flashscreen=true" : path;
            // The flash-screen marker is joined with &, relying on the query that the lang step
            // adds.
            CloudManager.getDefaultInstance().openCloudWebPage(pagePath);

        } else if (url.equals(couponActiveUrl) && isUserValid()) {
            // no action for this link
        } else if (url.equals(notificationUrl) && isUserValid()) {
            // A valid user's notification link opens the device share message screen; coupon and
            // live links match but do nothing.
            intent.setClass(activity, DeviceShareMessageActivity.class);
            activity.startActivity(intent);
        } else if (url.equals(liveUrl)) {
            // no action for this link
        } else if (url.equals(shopUrl)) {
            // China gets the domestic shop page; elsewhere USA-server users get one store page and
            // the rest another, both tagged with the language.
            String path = CountryManager.isChinaCountry()
                    ? "http://www.camera-cn.example/shopping/index.html"
                    : CountryManager.isUsaServer() ? "http://www.camera-global.example/amazon/index.html?lang=" + CountryManager.updateLanguageTag()
                    : "http://www.camera-global.example/aliexpress/index.html?lang=" + CountryManager.updateLanguageTag();
            WebViewActivity.launch(activity, "", path);
        } else if (url.startsWith("http")) {
            // Any other http link, including an official page for a user who is not valid, goes to
            // an external viewer.
            Uri content_url = Uri.parse(url);
            intent.setAction("android.intent.action.VIEW");
            intent.setData(content_url);
            activity.startActivity(intent);
        }


    }

    public List<AdsInfo> getAdsList() {
        return adsList;
    }

    public void setAdsList(List<AdsInfo> adsList) {
        this.adsList = adsList;
    }

    //返回banner中需要显示广告的数据
    public List<BannerView.BannerInfo> toBannerViewItems(List<BannerDetailInfo.BannerDetailBean> bannerDetailInfo) {

        // A new list is built on each call, so results never share storage with earlier calls.
        List<BannerView.BannerInfo> infos = new ArrayList<>();

        if (infos.size() != 0) {

            infos.clear();
        }

        // Null or empty input gives an empty list, never null.
        if (bannerDetailInfo != null && bannerDetailInfo.size() != 0) {
            for (int i = 0; i < bannerDetailInfo.size(); i++) {
                BannerDetailInfo.BannerDetailBean bean = bannerDetailInfo.get(i);
                // Each banner becomes one item in the same order; the category goes into the
                // constructor as text and is also stored as a number, and the step, campaign, cold
                // screen position and screen id and key are copied over.
                BannerView.BannerInfo adItem = new BannerView.BannerInfo(bannerDetailInfo.get(i).getImg(), String.valueOf(bannerDetailInfo.get(i).getCategory()), bannerDetailInfo.get(i).getUrl());
                adItem.name = bean.getStepId();
                adItem.subtitle = bean.getCampaignId();
                adItem.screenPosition = bean.getScreenPositionCold();
                adItem.screenId = bean.getScreenId();
                adItem.screenKey = bean.getScreenKey();
                adItem.category = bean.getCategory();
                infos.add(adItem);
            }
        }

        return infos;
    }

    public AdsInfo getFloatAd() {
        return floatAd;
    }


    public AdsInfo getHomeAd() {
        return homeAd;
    }

    public void refreshAds() {
        // Files of expired ads are deleted on a new background thread, while the ad slots below
        // are reloaded from the local database on the caller's thread.
        final List<String> expiredPaths = AdsDbManager.getInstance().getExpiredLocalPaths();
        if (expiredPaths != null && !expiredPaths.isEmpty()) {
            new Thread() {
                @Override
                public void run() {
                    for (String path : expiredPaths) {
                        if (!TextUtils.isEmpty(path)) {
                            AntsLog.d(TAG, " clear expired file " + path);
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
            }.start();
        }
        // Home (1) and floating (4) slots are only refreshed for China; elsewhere they keep their
        // previous values.
        if (CountryManager.isChinaCountry()) {
            List<AdsInfo> list = AdsDbManager.getInstance().queryAdsByPosition(1);
            if (list != null && !list.isEmpty()) {
                // Only the first row of each slot is used.
                this.homeAd = list.get(0);
            } else {
                this.homeAd = null;
            }

            list = AdsDbManager.getInstance().queryAdsByPosition(4);
            if (list != null && !list.isEmpty()) {
                this.floatAd = list.get(0);
            } else {
                this.floatAd = null;
            }
        }


        // Card slot 6 is refreshed in every region and keeps the whole list.
        List<AdsInfo> list = AdsDbManager.getInstance().queryAdsByPosition(6);
        if (list != null && !list.isEmpty()) {
            this.cardAdList = list;
        } else {
            this.cardAdList = null;
        }

    }

    /**
     * Shows the home ad once per ad id: the last shown id is stored under ADS_LAST_SHOW_PIC and a
     * matching id returns early, so only a new id shows again. The ad must be valid and of type 1.
     */
    public void showPictureAd(final com.syvolin.callspi.app.BaseActivity activity) {
        if (activity == null) {
            return;
        }
        final AdsInfo adsInfo = AdsManager.getInstance().getHomeAd();
        if (adsInfo == null) {
            return;
        }
        // Default -1 means no picture ad has been shown yet.
        int adId = SecurePreferences.getDefault().getIntWithDefault("ADS_LAST_SHOW_PIC", -1);
        if (adId == adsInfo.id) {
            return;
        }
        if (adsInfo.isValid() && adsInfo.type == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.ni, null);
            final Dialog dialog = new Dialog(activity, R.style.Dm);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            // A tap on the view with id nw only closes the dialog.
            view.findViewById(R.id.nw).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Only when the ad has a target link does the image load from the ad's local file and
            // become tappable; a tap routes through startActivity and then closes the dialog.
            if (!TextUtils.isEmpty(adsInfo.adsUrl)) {
                ImageView image = (ImageView) view.findViewById(R.id.kG);
                Glide.with(activity).load(adsInfo.localPath).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(activity, adsInfo.adsUrl);
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            // Recorded right after showing, so the same ad is skipped next time even if it was
            // never tapped.
            SecurePreferences.getDefault().putInt("ADS_LAST_SHOW_PIC", adsInfo.id);
        }
    }
}
