package com.dorvania.yicamera.base;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvania.yicamera.R;

import app.config.CountryManager;

/**
 * The base activity's helper (getIotHelper): ActivityHelper, plus whether the user agreement or
 * privacy policy of the user's region is newer than the versions MainActivity stored when they
 * were last accepted.
 */
public class IotHelper extends ActivityHelper {

    public IotHelper(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Region branches as MainActivity's saveAgreementPolicyVersionNum writes them.
     */
    public boolean isAgreementPolicyUpdate() {
        if (CountryManager.isChinaCountry()) {
            return isNewer("AGREEMENT_CHN_VERSION_NUM", R.integer.c, "POLICY_CHN_VERSION_NUM", R.integer.m0);
        } else if (CountryManager.isEuServer() && !CountryManager.isIsraelCountry()) {
            return isNewer("AGREEMENT_EU_VERSION_NUM", R.integer.d, "POLICY_EU_VERSION_NUM", R.integer.n0);
        } else if (CountryManager.isIsraelCountry()) {
            return isNewer("AGREEMENT_ISR_VERSION_NUM", R.integer.e, "POLICY_ISR_VERSION_NUM", R.integer.o0);
        } else if (CountryManager.isUsaServer()) {
            return isNewer("AGREEMENT_USA_VERSION_NUM", R.integer.h, "POLICY_USA_VERSION_NUM", R.integer.r0);
        } else if (CountryManager.isSeaServer() && !CountryManager.isTaiwanCountry()) {
            return isNewer("AGREEMENT_SEA_VERSION_NUM", R.integer.f, "POLICY_SEA_VERSION_NUM", R.integer.p0);
        } else if (CountryManager.isTaiwanCountry()) {
            return isNewer("AGREEMENT_TW_VERSION_NUM", R.integer.g, "POLICY_TW_VERSION_NUM", R.integer.q0);
        }
        return false;
    }

    private boolean isNewer(String agreementKey, int agreementRes, String policyKey, int policyRes) {
        return getInt(agreementKey, 0) < activity.getResources().getInteger(agreementRes)
                || getInt(policyKey, 0) < activity.getResources().getInteger(policyRes);
    }
}
