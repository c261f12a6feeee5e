/*
 * Decides from the phone model whether HD may be used. checkModelList matches Build.MODEL against
 * a whitelist and a blacklist, and shouldUseHd combines that result with network availability.
 * getInstance hands out one lazily created shared instance.
 */
package com.syvolin.yiplayer;

import android.os.Build;

import com.syvolin.log.AntsLog;

public class HdListManager {
    public static HdListManager instance;
    public static final String LOG_TAG = "HDListManager";
    public String[] hdModelWhitelist = new String[]{"MI 3", "MI 3C", "MI 3W", "MI 4W", "MI 4LTE", "MI 4LTE-CMCC", "MI 4LTE-CU", "Mi-4C", "MI 5", "MI NOTE LTE", "HM 2LTE-CMCC", "HM NOTE 1LTE", "H60-L02", "HUAWEI MT7-TL10", "HUAWEI GRA-UL10", "三星Galaxy Note III", "GT-I9300", "GT-N7100", "SCH-I939D", "SM-G9280", "X9007", "R819T", "Nexus 6", "Letv X900+"};
    public String[] hdModelBlacklist = new String[]{"XT1085", "N9518", "MI 2", "MI 1S", "HM 1SLTETD", "Redmi Note 3", "HTC M9e"};

    public HdListManager() {
    }

    public static HdListManager getInstance() {
        if(instance == null) {
            instance = new HdListManager();
        }

        return instance;
    }

    /**
     * Returns 1 for a whitelisted model, -1 for a blacklisted one and 0 otherwise. Matching
     * ignores case and, on a second try, surrounding spaces. The blacklist pass runs last, so a
     * model in both lists ends at -1.
     */
    public int checkModelList() {
        int checkWhiteBlackList = 0;
        String model = Build.MODEL;
        String[] models = this.hdModelWhitelist;
        int count = models.length;

        int index;
        for(index = 0; index < count; ++index) {
            String m = models[index];
            if(model.equalsIgnoreCase(m) || model.trim().equalsIgnoreCase(m.trim())) {
                checkWhiteBlackList = 1;
            }
        }

        models = this.hdModelBlacklist;
        count = models.length;

        for(index = 0; index < count; ++index) {
            String m = models[index];
            if(model.equalsIgnoreCase(m) || model.trim().equalsIgnoreCase(m.trim())) {
                checkWhiteBlackList = -1;
            }
        }

        AntsLog.d(LOG_TAG, "phone model:[" + model + "], checkWhiteBlackList:[" + checkWhiteBlackList + "]");
        return checkWhiteBlackList;
    }

    /**
     * True only when the list result is 0 or 1 and there is network. For example, (1, true) gives
     * true, while (-1, true) gives false even when online.
     */
    public boolean shouldUseHd(int checkWhiteBlackList, boolean hasNet) {
        return checkWhiteBlackList == 0 || checkWhiteBlackList == 1?(hasNet?true:false):false;
    }
}
