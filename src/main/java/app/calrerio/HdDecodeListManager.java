/*
 * Decides whether hardware video decoding may be used on this device by matching Build.MODEL
 * against a whitelist and a blacklist. checkWhiteBlackList yields a flag, and shouldUseHardDecode
 * combines that flag with the user's choice to give the final answer.
 */
package app.calrerio;

import android.os.Build;

import app.log.LogKt;

public class HdDecodeListManager {
    public static final String TAG = "HDListManager";

    public static HdDecodeListManager instance;

    public static HdDecodeListManager getInstance() {
        if (instance == null) {
            instance = new HdDecodeListManager();
        }
        return instance;
    }

    //允许使用硬解的白名单机型，如果既不是白名单也不是黑名单，则默认是可以使用硬件解码的
    public String[] whiteList =
            {"MI 3", "MI 3C", "MI 3W", "MI 4W", "MI 4LTE", "MI 4LTE-CMCC", "MI 4LTE-CU", "Mi-4C", "MI 5", "MI NOTE LTE","HM 2LTE-CMCC", "HM NOTE 1LTE",
                    "H60-L02", "HUAWEI MT7-TL10", "HUAWEI GRA-UL10", "三星Galaxy Note III", "GT-I9300", "GT-N7100", "SCH-I939D",
                    "X9007", "R819T", "Nexus 6", "Letv X900+"};

    //不允许使用硬解码的黑名单机型
    public String[] blackList =
            {"XT1085", "N9518", "MI 2", "MI 1S", "HM 1SLTETD", "Redmi Note 3", "HTC M9e", "SM-G9280"};

    /**
     * 是否应该启用硬件解码
     */
    public boolean shouldUseHardDecode(int checkWhiteBlack, boolean isChooseHardDecode) {
        // A whitelisted (1) or unlisted (0) model follows the user's choice; a blacklisted model
        // (-1) or any other value gets false.
        if (checkWhiteBlack == 0 || checkWhiteBlack == 1) {
            return isChooseHardDecode;
        } else {
            return false;
        }
    }


    //检查机型是否属于白名单或者黑名单之列
    public int checkWhiteBlackList() {
        String phoneModel = Build.MODEL;
        int isPhoneReadFlags = 0; //未定义机型状态

        int index = 0;

        // Names are compared ignoring case and also after trimming both, so "mi 3 " matches "MI
        // 3"; every entry is checked without stopping early.
        for (index = 0; index < whiteList.length; index++) {
            if (phoneModel.equalsIgnoreCase(whiteList[index]) ||
                    phoneModel.trim().equalsIgnoreCase(whiteList[index].trim())) {
                isPhoneReadFlags = 1; //白名单机型
            }
        }


        // The blacklist is checked second, so a model found in both lists ends up as -1.
        for (index = 0; index < blackList.length; index++) {
            if (phoneModel.equalsIgnoreCase(blackList[index]) ||
                    phoneModel.trim().equalsIgnoreCase(blackList[index].trim())) {
                isPhoneReadFlags = -1; //黑名单机型
            }
        }

        LogKt.debugTagged(TAG, "phone model:[" + phoneModel + "], checkWhiteBlackList:[" + isPhoneReadFlags + "]");
        return isPhoneReadFlags;
    }
}
