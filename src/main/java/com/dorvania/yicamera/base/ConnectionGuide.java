/*
 * Holds the state of the camera connection help flow and turns it into a navigation step when the
 * user asks for more help. Screens fill the shared instance through its setters, mainly the type,
 * the box model, the 4G and Wi-Fi bind flags and an optional help link. handleMoreAction later
 * reads that state against an Activity. A non-empty moreActionUrl takes priority; otherwise
 * launchGuide maps type to the reset, FAQ, proposal or bind diagnosis screen, or to nothing.
 */
package com.dorvania.yicamera.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.activity.camera.connection.BindDiagnosisActivity;
import com.dorvania.yicamera.activity.camera.connection.ProposalSolutionActivity;
import com.dorvania.yicamera.activity.camera.connection.ResetCameraActivity;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import app.config.CountryManager;

public class ConnectionGuide {
    /**
     * Each constant selects one branch of launchGuide, and RESET_CAMERA and RESET_CAMERA_LEGACY
     * open the same screen. The type field starts at 0 until setType or reset runs, and 0, like
     * TYPE_DEFAULT or any unknown value, opens nothing.
     */
    public static final int TYPE_DEFAULT = 1000;
    public static final int TYPE_RESET_CAMERA = 1001;
    public static final int TYPE_FAQ = 1002;
    public static final int TYPE_RESET_CAMERA_LEGACY = 1003;
    public static final int TYPE_PROPOSAL = 1004;
    public static final int TYPE_BIND_DIAGNOSIS = 1005;
    public static final int TYPE_WIFI_BIND = 1006;


    /**
     * "belvavia.none" is the no-model value, and reset() writes it back.
     */
    public String curConnectionBoxModel = "belvavia.none";

    // 不为空时，帮助按钮直接打开该链接
    public String moreActionUrl = "";

    public int type;
    public boolean is4G = false;
    public boolean isWifiBind = false;

    /**
     * Only the China-region check changes the result: the US, Europe, Singapore, Korea and
     * fallback branches all return the same international FAQ page.
     */
    public final String getFaqUrl() {
        final String ysaUrl =
                (CountryManager.isChinaRegion() ? "http://www.camera-cn.example/faq/qr_faq.html" : CountryManager.isUsRegion() ?
                        "http://api.camera-intl.example/faq/cantresearch.html" : CountryManager.isEuropeRegion() ?
                        "http://api.camera-intl.example/faq/cantresearch.html" :  CountryManager.isSingaporeRegion() ?
                        "http://api.camera-intl.example/faq/cantresearch.html" : CountryManager.isKoreaRegion() ?
                        "http://api.camera-intl.example/faq/cantresearch.html" : "http://api.camera-intl.example/faq/cantresearch.html");

        return ysaUrl;
    }

    /**
     * Restores only the model and type; moreActionUrl, is4G and isWifiBind keep their values, so a
     * help link set earlier still takes priority in handleMoreAction.
     */
    public void reset() {
        curConnectionBoxModel = "belvavia.none";
        type = TYPE_DEFAULT;
    }

    public boolean is4G() {
        return is4G;
    }


    public static ConnectionGuide getInstance(){
      return InstanceHolder.getInstance();
    }


    /**
     * INSTANCE is built once, when this holder class is first initialized. The public constructor
     * still allows separate guides that do not share its state.
     */
    public static class InstanceHolder {

        public final static ConnectionGuide INSTANCE = new ConnectionGuide();

        public static ConnectionGuide getInstance() {
            return INSTANCE;
        }

    }

    public ConnectionGuide() {
    }

    public String getCurConnectionBoxModel() {
        return this.curConnectionBoxModel;
    }

    public void setCurConnectionBoxModel(String model) {
        this.curConnectionBoxModel = model;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void set4G(boolean is4G) {
        this.is4G = is4G;
    }

    public void setMoreActionUrl(String url) {
        this.moreActionUrl = url;
    }

    public void setWifiBind(boolean isWifiBind) {
        this.isWifiBind = isWifiBind;
    }



    /**
     * TextUtils.isEmpty treats both null and "" as empty, so clearing the link with either value
     * falls back to launchGuide.
     */
    public void handleMoreAction(Activity activity) {
        if (TextUtils.isEmpty(this.moreActionUrl))
            launchGuide(activity);
        else
            CloudManager.getInstance().openUrl(this.moreActionUrl);
    }

    public final void launchGuide(Activity activity) {
        switch (type) {
            case TYPE_DEFAULT:
                break;
            case TYPE_RESET_CAMERA:
            case TYPE_RESET_CAMERA_LEGACY:
                activity.startActivity(new Intent(activity, ResetCameraActivity.class));
                break;
            case TYPE_FAQ:
                WebViewActivity.launch(activity, "", getFaqUrl());
                break;
            // diagnosisType is put as the String "1", not an int, so it must be read back as a
            // String extra.
            case TYPE_PROPOSAL: {
                Intent proposalIntent = new Intent(activity, ProposalSolutionActivity.class);
                proposalIntent.putExtra("diagnosisType", String.valueOf(1));
                activity.startActivity(proposalIntent);
            }
            break;
            case TYPE_BIND_DIAGNOSIS:
                activity.startActivity(new Intent(activity, BindDiagnosisActivity.class));
                break;
            // Opens ResetCameraActivity like the reset types, adding isWifiBind as the boolean
            // extra INTENT_WIFI_BIND; that extra is the only difference.
            case TYPE_WIFI_BIND:
                Intent intent = new Intent(activity, ResetCameraActivity.class);
                intent.putExtra("INTENT_WIFI_BIND", isWifiBind);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
