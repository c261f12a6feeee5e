// Stand-in for Google's User Messaging Platform (com.google.android.ump, not served by any
// registry). The consent server is never reached: the consent information fails to
// update and loading a form ends in the failure listener.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation() {
                @Override
                public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                     OnConsentInfoUpdateSuccessListener onSuccess,
                                                     OnConsentInfoUpdateFailureListener onFailure) {
                    if (onFailure != null) post(() -> onFailure.onConsentInfoUpdateFailure(unreachable()));
                }

                @Override
                public int getConsentStatus() {
                    return ConsentStatus.UNKNOWN;
                }

                @Override
                public boolean isConsentFormAvailable() {
                    return false;
                }

                @Override
                public void reset() {
                }
            };
        }
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        if (onFailure != null) post(() -> onFailure.onConsentFormLoadFailure(unreachable()));
    }

    private static FormError unreachable() {
        return new FormError(FormError.ErrorCode.INTERNET_ERROR, "consent server not reachable");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
