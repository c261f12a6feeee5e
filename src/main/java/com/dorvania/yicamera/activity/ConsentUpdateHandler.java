/*
 * Reacts to the result of an ad consent information update for MainActivity. A non-personalized
 * status leads to building an ad request with the npa extra set. An unknown status builds a
 * consent form offering personalized, non-personalized and ad-free choices, unless the ad-free
 * choice was saved earlier. The form is stored on MainActivity, loaded, and shown once loading
 * finishes. When the form closes, the chosen status is handled, and an ad-free choice records a
 * preference and opens purchasing. Any other status is ignored.
 */
package com.dorvania.yicamera.activity;

import android.os.Bundle;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.config2.ServerUrls;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentUpdateHandler implements ConsentInfoUpdateListener {

    /**
     * Activity that hosts the form; the form itself is kept on it through MainActivity.setForm and
     * getForm rather than in this handler.
     */
    public final MainActivity mainActivity;

    public ConsentUpdateHandler(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onConsentInfoUpdated(final ConsentStatus consentStatus) {
        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            //使用非个性化广告
            final Bundle extras = new Bundle();
            // An npa value of 1 in the AdMob adapter extras marks the request for non-personalized
            // ads.
            extras.putString("npa", "1");
            new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else if (consentStatus == ConsentStatus.UNKNOWN) {
            //展示同意书页面
            if (SecurePreferences.getDefault().getBoolean("SHOW_AD_OPT")) {
                // Once the ad-free choice has been saved, an unknown status returns here and no
                // form is built or shown.
                AntsLog.D("ignore show ad opt");
                return;
            }

            URL privacyUrl = null;
            // If the privacy URL cannot be parsed, the exception is only printed and privacyUrl
            // stays null when it is passed to the form builder.
            try {
                privacyUrl = new URL(ServerUrls.privacyBaseUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // Only logs whether the request location is in the EEA or unknown; the result does not
            // decide whether the form is built.
            AntsLog.E("form loaction " + ConsentInformation.getInstance(mainActivity.getBaseContext()).isRequestLocationInEeaOrUnknown());
            // The form is stored before load is called because the loaded callback looks it up
            // again through MainActivity.getForm instead of holding its own reference.
            MainActivity.setForm(mainActivity, new ConsentForm.Builder(mainActivity, privacyUrl)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {
                            // Consent form loaded successfully.
                            if(MainActivity.getForm(mainActivity) != null )  MainActivity.getForm(mainActivity).show();
                        }

                        @Override
                        public void onConsentFormOpened() {
                            // Consent form was displayed.
                        }

                        @Override
                        public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                            // Consent form was closed.
                            if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                                //使用非个性化广告
                                final Bundle extras = new Bundle();
                                extras.putString("npa", "1");
                                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                            }
                            // Saving SHOW_AD_OPT here is what makes later unknown results return
                            // early instead of showing the form again.
                            if (userPrefersAdFree) {
                                SecurePreferences.getDefault().putBoolean("SHOW_AD_OPT", true);
                                CloudManager.getDefaultInstance().openPurchase();

                            }
                        }

                        @Override
                        public void onConsentFormError(String errorDescription) {
                            // Consent form error.
                            AntsLog.E("form load error " + errorDescription);
                        }
                    })
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .withAdFreeOption()
                    .build());
            MainActivity.getForm(mainActivity).load();
        }
    }

    /**
     * Update failures are only logged; no form is built and no retry is made here.
     */
    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // User's consent status failed to update.
        AntsLog.E("faile form loaction " + errorDescription);
    }

}
