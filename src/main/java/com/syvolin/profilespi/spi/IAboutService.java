/*
 * Contract for an about screen: an implementation supplies app identity strings, starts policy,
 * terms, settings and update actions from a caller's Activity, and reports update availability.
 */
package com.syvolin.profilespi.spi;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import callback.BaseObserver;

public interface IAboutService {

    String getAppName();
    String getVersionName();

    void onClickPrivacyPolicy(Activity activity);

    void onClickTermsOfUse(Activity activity);

    void openSettings(Activity activity, BaseObserver listener);

    boolean isUpdateAvailable();

    void onClickUpdate(AppCompatActivity activity);

    void checkForUpdate(AppCompatActivity activity, String version);

    Class<? extends Activity> getMainActivityClass();
}
