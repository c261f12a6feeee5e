/*
 * Classifies the phone model against an allow list and a deny list of model names, giving 1, -1 or
 * 0. isHardDecode turns that result and the user's choice into a yes/no for hardware decoding.
 * getInstance creates one shared instance on first use.
 */
package com.dorvania.yicamera.base;

import android.os.Build;

import com.syvolin.log.AntsLog;

public class DecodeCapability {

    public static DecodeCapability instance;
    public static final String TAG = "HDListManager";

    public String[] whiteListModels = {
        "MI 3", "MI 3C", "MI 3W",
        "MI 4W", "MI 4LTE", "MI 4LTE-CMCC", "MI 4LTE-CU", "Mi-4C",
        "MI 5","MI NOTE LTE",
        "HM 2LTE-CMCC","HM NOTE 1LTE",
        "H60-L02","HUAWEI MT7-TL10","HUAWEI GRA-UL10",
        "三星Galaxy Note III", "GT-I9300", "GT-N7100", "SCH-I939D",
        "SM-G9280","X9007","R819T","Nexus 6","Letv X900+","nexus6P"
    };

    public String[] blackListModels = {
        "XT1085",
        "N9518",
        "MI 2",
        "MI 1S",
        "HM 1SLTETD" ,
        "Redmi Note 3",
        "HTC M9e",
    };

    public static DecodeCapability getInstance() {
        if (instance == null) {
            instance = new DecodeCapability();
        }
        return instance;
    }

    /**
     * Both lists are scanned in full, and the deny list runs second, so a model on both lists ends
     * as -1. Matching ignores case and surrounding spaces, so " mi 3 " matches "MI 3". A model on
     * neither list gives 0.
     */
    public int checkWhiteBlackList() {
        String thisModel = Build.MODEL;
        int checkResult = 0;
        for (String model : whiteListModels) {
            if (thisModel.equalsIgnoreCase(model) || thisModel.trim().equalsIgnoreCase(model.trim())) {
                checkResult = 1;
            }
        }
        for (String model : blackListModels) {
            if (thisModel.equalsIgnoreCase(model) || thisModel.trim().equalsIgnoreCase(model.trim())) {
                checkResult = -1;
            }
        }
        AntsLog.d(TAG,"phone model:[" + Build.MODEL + "], checkWhiteBlackList:[" + checkResult + "]");
        return checkResult;
    }

    /**
     * True only when the user chose hardware decoding and the model result is 0 or 1. A -1 or any
     * other value gives false.
     */
    public boolean isHardDecode(int checkResult, boolean hardDecodeSelected) {
        if (checkResult == 0 || checkResult == 1) {
            if (hardDecodeSelected) {
                return true;
            }
        }

        return false;
    }

}
