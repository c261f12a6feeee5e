/*
 * Holds one SIM card's plan data: expiry, flow counters, feature flags and payment popup settings.
 * The support flags and the payment page are stored as ints and read through boolean helpers.
 * Expiry checks compare endTime, in seconds, with the current time in seconds. showTip decides
 * whether to show an expiry reminder and keeps per-day counters in SecurePreferences under a key
 * built from uid. getTipTitle and getTipContent build the reminder text from string resources.
 */
package com.dorvania.yicamera.bean;

import android.content.Context;

import com.syvolin.base.R;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.DateUtil2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serializable, so every non-transient field below, including the popup and payment fields, is
 * part of the serialized form.
 */
public class SimInfo implements Serializable {
    public static final  int TYPE_TAD = 3;
    public static final int TYPE_ZY = 2;

    public String iccid;
    public long endTime;
    public int cycleForDays;
    public long flowSize;
    public long usedFlowSize;
    public long mealCycle;
    public String mealName;
    public String deviceNo;
    public int originalCard;
    /**
     * Each of these int flags counts as true only when it equals 1; the default 0, or any other
     * value, reads as false through the matching boolean method.
     */
    public int supportFlow;
    public int supportAlarm;
    public int alarmValid;
    public int supportCloud;

    public String payUrl = "";//支付链接
    public String qrcode = "";//二维码
    public String popupTitle = "";//弹窗标题
    public String popupContent = "";//弹窗内容
    public int popupType = 2;//弹窗点击类型  1:扫码支付 2:调起支付页面 3:调起H5
    public boolean liveFlag = false;//计费播放计时标志位
    public String uid;
    public int isSystemCard;//是否系统卡 0:非系统卡 1:系统卡
    public int paymentPage;//支付主页 0:老页面 1:新页面
    public int buyNum;//剩余购买次数
    public int iccidSource;//卡来源
    /**
     * endTime is in seconds, so the current time is divided by 1000 before comparing; an endTime
     * of 0 or less means no expiry is known and gives false.
     */
    public boolean isExpire() {
        if (endTime > 0 && System.currentTimeMillis() / 1000 > endTime) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isWillExpire() {
        // Integer division floors the remaining days, so 14.9 days left gives 14 and returns true,
        // while exactly 15 days gives 15 and returns false; time already past gives false.
        if (endTime > 0 && System.currentTimeMillis() / 1000 < endTime && (endTime - System.currentTimeMillis() / 1000) / (24 * 3600) < 15) {
            return true;
        } else {
            return false;
        }
    }

    public boolean supportFlow() {
        return supportFlow == 1;
    }

    public boolean supportAlarm() {
        return supportAlarm == 1;
    }

    public boolean alarmValid() {
        return alarmValid == 1;
    }
    public boolean supportCloud() {
        return supportCloud == 1;
    }

    public boolean usePaymentPage() {
        return paymentPage == 1;
    }


    /**
     * Always true while 0 to 3 days remain; between 3 and 15 days, it is rate-limited per calendar
     * day by counters in the stored JSON. Returns false outside these windows or on any exception.
     */
    public boolean showTip() {
        if (isWillExpire()) {
            try {
                float leftDay = (endTime - System.currentTimeMillis() / 1000) * 1.0f / (24 * 3600);
                if (leftDay > 0 && leftDay <= 3) {
                    return true;
                } else if (leftDay > 3 && leftDay <= 15) {
                    // One JSON object per uid holds the last seen expireTime plus one counter per
                    // endTime, date and window; "{}" is the default when nothing is stored yet.
                    String securePreString = SecurePreferences.getInstance().getString("4g_" + uid + "_expire_tip", "{}");
                    JSONObject jsonObject = new JSONObject(securePreString);
                    long lastTime = jsonObject.optInt("expireTime", 0);
                    // When the stored expiry differs from the current endTime, the old counters
                    // are dropped and only the new expireTime is saved, so a renewed plan starts
                    // fresh reminders.
                    if (lastTime != 0 && endTime != lastTime) { //如果有变化，需要重置tips
                        jsonObject = new JSONObject();
                        jsonObject.put("expireTime", endTime);
                        SecurePreferences.getInstance().putString("4g_" + uid + "_expire_tip", jsonObject.toString());
                    }
                    String date = DateUtil2.getCurrentDateString();
                    if (leftDay > 3 && leftDay <= 7) {
                        // In the 3 to 7 day window, up to three tips per day are allowed: with 5
                        // days left, the counts 0, 1 and 2 return true and store 1, 2 and 3; the
                        // fourth call that day sees 3 and falls through to false.
                        int count = jsonObject.optInt("expire_time_" + endTime + "_" + date + "_7_3", 0);
                        if (count < 3) {
                            jsonObject.put("expire_time_" + endTime + "_" + date + "_7_3", count + 1);
                            SecurePreferences.getInstance().putString("4g_" + uid + "_expire_tip", jsonObject.toString());
                            return true;
                        }
                    } else if (leftDay > 7 && leftDay <= 15) {
                        int count = jsonObject.optInt("expire_time_" + endTime + "_" + date + "_15_7", 0);
                        // In the 7 to 15 day window, only the first call of each day returns true.
                        if (count == 0) {
                            jsonObject.put("expire_time_" + endTime + "_" + date + "_15_7", 1);
                            SecurePreferences.getInstance().putString("4g_" + uid + "_expire_tip", jsonObject.toString());
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                // Parse or write failures are only printed, and the method then returns false.
                e.printStackTrace();
            }
        }
        return false;
    }

    public String getTipTitle(String tipCamera, Context context) {
        StringBuilder title = new StringBuilder();
        title.append(tipCamera).append(";");
        // Only the last four characters of deviceNo go into the D50 text, for example "ABC12345"
        // gives "2345"; a null or shorter deviceNo gives "".
        title.append(String.format(context.getString(R.string.D50), deviceNo != null && deviceNo.length() >= 4 ? deviceNo.substring(deviceNo.length() - 4) : ""))
                .append(";");
        return title.toString();
    }

    public String getTipContent(Context context) {
        StringBuilder title = new StringBuilder();
        if (!isExpire()) {
            // The p50 text is chosen when endTime is in the future and either 2 to 3 days remain,
            // inclusive, or at most one day remains; outside that, including when endTime is 0,
            // the flow check runs.
            if (endTime > System.currentTimeMillis() / 1000 && ((endTime - System.currentTimeMillis() / 1000) >= (2 * 24 * 3600) && (endTime - System.currentTimeMillis() / 1000) <= (3 * 24 * 3600) || (endTime - System.currentTimeMillis() / 1000) <= 24 * 3600)) {
                title.append(context.getString(R.string.p50));
            } else {
                // The remaining flow divided by 1024 picks the smallest matching bucket: 51200
                // remaining gives 50, which fails the 30 check and gives "100M"; 300 or more
                // leaves the content empty.
                if (((flowSize - usedFlowSize) / 1024) < 30) {
                    title.append(String.format(context.getString(R.string.L50), "30M"));
                } else if (((flowSize - usedFlowSize) / 1024) < 100) {
                    title.append(String.format(context.getString(R.string.L50), "100M"));
                } else if (((flowSize - usedFlowSize) / 1024) < 300) {
                    title.append(String.format(context.getString(R.string.L50), "300M"));
                }
            }
        }
        return title.toString();
    }
}
