/*
 * Holds one alert record in public fields, which are set directly or read from a Parcel in a fixed
 * order. The category code drives the title string, icon drawable, a 0/8 flag and matching, and
 * most codes are grouped in pairs (1/2, 3/4, and so on) that share a title and icon.
 * Comma-separated keyList and valueList are split into key/value pairs, with the first pair served
 * separately from the rest. Sorting puts newer alertTime first, and shouldNotify throttles
 * notifications through lastPushTime, which it updates.
 */
package alert;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Pair;

import com.syvolin.yiplayer.AlertItem;
import com.syvolin.yiplayer.R;

import java.util.ArrayList;
import java.util.List;

public class AlertMessage implements Comparable<AlertMessage> {
    public static final String END_OF_DAY_TIME = "235959";
    public static final String IV_CACHE_DIR = "ivCache";
    /**
     * Equals DEFAULT_CACHE_DAYS (7) times 86,400,000 ms per day.
     */
    public static final long WEEK_MILLIS = 604800000;
    public static final int DEFAULT_CACHE_DAYS = 7;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_SENT = 2;
    public static final int STATUS_FAILED = 3;

    public static final int MAX_PAYLOAD_BYTES = 1024;
    public static final int CATEGORY_MOTION = 1;
    public static final int CATEGORY_SOUND = 2;
    public static final int CATEGORY_FACE = 3;
    public static final int DEFAULT_FLAGS_MASK = 0x1c;
    public static final int CATEGORY_CRY = 4;
    public static final int CATEGORY_DOORBELL = 5;
    public static final int CATEGORY_PET = 6;
    /**
     * Values for pushStatus: shouldNotify refuses 3, and isPushAllowed accepts only 0 or 4; 0 has
     * no named constant here.
     */
    public static final int PUSH_STATUS_PENDING = 1;
    public static final int PUSH_STATUS_BLOCKED = 3;
    public static final int PUSH_STATUS_ALLOWED = 4;

    public static final int MI_TYPE_DEFAULT = 1;
    public static final int SECURE_FLAG = 0x401;

    public static final int UNKNOWN_VALUE = -1;
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MEDIUM = 2;
    public static final int LEVEL_HIGH = 3;
    /**
     * ZONE_ and ALERT_ values share the number space of category, since getTitleResId switches on
     * category against them.
     */
    public static final int ZONE_ENTRY = 4;
    public static final int ZONE_GARAGE = 5;
    public static final int ZONE_YARD = 6;
    public static final int ZONE_PORCH = 7;
    public static final int ZONE_WINDOW = 8;
    public static final int ZONE_BACKDOOR = 9;
    public static final int ZONE_SIDE = 10;
    public static final int ZONE_ROOF = 11;
    public static final int ZONE_POOL = 12;
    public static final int ALERT_SMOKE = 13;
    public static final int ALERT_GAS = 14;
    public static final int ALERT_WATER = 15;
    public static final int ALERT_INTRUDER = 16;
    public static final int ALERT_BABY_CRY = 19;
    public static final int ALERT_SCHEDULE = 21;
    public static final int ALERT_SCHEDULE_ALT = 22;

    public static final int VERSION_CODE_MARK = 0x65;
    public static final int OWNER_NONE = 0;
    public static final int OWNER_FAMILY = 1;
    public static final int OWNER_GUEST = 2;
    public static final int OWNER_ADMIN = 3;
    public static final int OWNER_SERVICE = 4;

    public static final int MAX_RETRY = 10;

    public int version;
    public int category;
    public String deviceUid;
    public long alertTime;
    public String deviceDid;
    public int alertYiType;
    public int alertYiSubType;
    /**
     * These defaults let isSameAlert call equals on them, but the Parcel constructor overwrites
     * them with readString results, which can be null.
     */
    public String alertMiType = "";
    public String alertMiKey = "";
    public String alertExtra = "";
    public String label;
    public String content;
    /**
     * Comma-separated keys parallel to valueList by position; read by getValuePairs and
     * getFirstPair.
     */
    public String keyList;
    public String valueList;
    public String extraJson;
    /**
     * Only 1 counts as handled in isHandled, which picks between the two icons of each category
     * pair.
     */
    public int handled;
    public int pushStatus;
    public long updateTime;
    public long receiveTime;
    public boolean pinned;
    public boolean readFlag;
    public boolean enabled = true;
    /**
     * Set by shouldNotify on each approval; starting at -1 makes the first elapsed-time check pass
     * for any real clock value.
     */
    public long lastPushTime = -1;
    public String sourceUrl;

    public AlertMessage() {
    }

    /**
     * Stale once more than 10,000 ms have passed since receiveTime; e.g. receiveTime 1,000 becomes
     * stale at clock 11,001.
     */
    public boolean isStale() {
        return System.currentTimeMillis() > receiveTime + 10000;
    }
    public void setHandled(int status) {
        this.handled = status;
    }
    public void setPushStatus(int status) {
        this.pushStatus = status;
    }


    // Newest alerts sort first
    @Override
    public int compareTo(AlertMessage other) {
        // A null argument compares as smaller, so this object sorts after it instead of throwing.
        if (other == null) {
            return 1;
        }

        // Ties on alertTime return 0 whatever the other fields hold.
        if (alertTime > other.alertTime) {
            return -1;
        } else if (alertTime < other.alertTime) {
            return 1;
        }

        return 0;
    }

    public int getCategory() {
        return category;
    }

    public String getDeviceDid() {
        return deviceDid;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    /**
     * Each category pair maps to one title string; unlisted codes, including 0 and -1, fall back
     * to the motion/sound string.
     */
    public int getTitleResId() {
        int category = getCategory();
        switch (category) {
            case AlertMessage.CATEGORY_MOTION:
            case AlertMessage.CATEGORY_SOUND:
                return R.string.VI0;
            case AlertMessage.CATEGORY_FACE:
            case AlertMessage.CATEGORY_CRY:
                return R.string.UI0;
            case AlertMessage.CATEGORY_DOORBELL:
            case AlertMessage.CATEGORY_PET:
                return R.string.SI0;
            case AlertMessage.ZONE_PORCH:
            case AlertMessage.ZONE_WINDOW:
                return R.string.TI0;
            case AlertMessage.ZONE_BACKDOOR:
            case AlertMessage.ZONE_SIDE:
                return R.string.WI0;
            case AlertMessage.ZONE_ROOF:
            case AlertMessage.ZONE_POOL:
                return R.string.RI0;
            case AlertMessage.ALERT_SMOKE:
            case AlertMessage.ALERT_GAS:
                return R.string.YI0;
            case AlertMessage.ALERT_WATER:
            case AlertMessage.ALERT_INTRUDER:
                return R.string.XI0;
            // Literals 21 and 22 equal ALERT_SCHEDULE and ALERT_SCHEDULE_ALT.
            case 21:
            case 22:
                return R.string.IY;
            default:
                return R.string.VI0;
        }
    }

    /**
     * Checks category pairs in turn, then returns the first drawable of the pair for a handled
     * alert and the second otherwise. Unlisted codes get the unhandled drawable of the 3/4 pair
     * whatever the handled state.
     */
    public int getIconResId() {
        if (getCategory() == 2 || getCategory() == 1) {
            return isHandled() ? R.drawable.q1 : R.drawable.p1;
        } else if (getCategory() == 4 || getCategory() == 3) {
            return isHandled() ? R.drawable.e1 : R.drawable.d1;
        } else if (getCategory() == 6 || getCategory() == 5) {
            return isHandled() ? R.drawable.Z0 : R.drawable.Y0;
        } else if (getCategory() == 8 || getCategory() == 7) {
            return isHandled() ? R.drawable.b1 : R.drawable.a1;
        } else if (getCategory() == 10 || getCategory() == 9) {
            return isHandled() ? R.drawable.g1 : R.drawable.f1;
        } else if (getCategory() == 12 || getCategory() == 11) {
            return isHandled() ? R.drawable.W0 : R.drawable.V0;
        } else if (getCategory() == 14 || getCategory() == 13) {
            return isHandled() ? R.drawable.G1 : R.drawable.F1;
        } else if (getCategory() == 16 || getCategory() == 15) {
            return isHandled() ? R.drawable.E1 : R.drawable.D1;
        } else if (getCategory() == 21 || getCategory() == 22) {
            return isHandled() ? R.drawable.i1 : R.drawable.h1;
        }
        return R.drawable.d1;
    }

    /**
     * Returns 8 for one code of each pair and 0 for the other, but not by parity: 13 gives 0 while
     * 14 gives 8, and 11 gives 8 while 12 gives 0. Codes in neither list return 0.
     */
    public int getCategoryFlag() {
        if (getCategory() == 2 || getCategory() == 4 || getCategory() == 6 || getCategory() == 8 || getCategory() == 10 || getCategory() == 13 || getCategory() == 16 || getCategory() == 12 || getCategory() == 22) {
            return 0;
        } else if (getCategory() == 1 || getCategory() == 3 || getCategory() == 5 || getCategory() == 7 || getCategory() == 9 || getCategory() == 14 || getCategory() == 15 || getCategory() == 11 || getCategory() == 21) {
            return 8;
        }
        return 0;
    }

    public String getAlertMiKey() {
        return alertMiKey;
    }

    public String getAlertMiType() {
        return alertMiType;
    }

    /**
     * Returns null when either list is empty. Outside category 13 the entry at index 0, which is
     * what getFirstPair returns, is skipped, and unequal lengths or a single entry give null; e.g.
     * keys "a,b,c" with values "1,2,3" give [(b,2),(c,3)].
     */
    public List<Pair<String, String>> getValuePairs() {
        if (!TextUtils.isEmpty(keyList) && !TextUtils.isEmpty(valueList)) {
            // String.split drops trailing empty strings, so "a,b," yields two keys, not three.
            String[] keyArray = keyList.split(",");
            String[] valueArray = valueList.split(",");
            // Category 13 keeps every entry that has both a key and a value, starting at index 0.
            if (category == 13) {
                List<Pair<String, String>> list = new ArrayList();
                // Stops at the shorter array, dropping unmatched entries; e.g. keys "a,b" with
                // values "1" give [(a,1)].
                for (int v = 0; v < keyArray.length && v < valueArray.length; v++) {
                    list.add(new Pair(keyArray[v], valueArray[v]));
                }
                return list;
            } else if (keyArray.length != valueArray.length || keyArray.length <= 1) {
                return null;
            } else {
                List<Pair<String, String>> list = new ArrayList();
                for (int v = 1; v < keyArray.length; v++) {
                    list.add(new Pair(keyArray[v], valueArray[v]));
                }
                return list;
            }
        }
        return null;
    }

    public long getAlertTime() {
        return alertTime;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public String getContent() {
        return content;
    }

    /**
     * With no comma in keyList, the whole keyList is paired with valueList as is, even when
     * valueList is null or holds commas. When keyList has a comma, valueList must also contain
     * one, or the result is null.
     */
    public Pair<String, String> getFirstPair() {
        if (!TextUtils.isEmpty(keyList)) {
            if (!keyList.contains(",")) {
                return new Pair(keyList, valueList);
            } else if (keyList.contains(",") && !TextUtils.isEmpty(valueList) && valueList.contains(",")) {
                String[] keyArray = keyList.split(",");
                String[] valueArray = valueList.split(",");
                return new Pair(keyArray[0], valueArray[0]);
            }
        }

        return null;
    }

    public String getLabel() {
        return label;
    }

    public int getAlertYiSubType() {
        return alertYiSubType;
    }

    public int getAlertYiType() {
        return alertYiType;
    }

    /**
     * Status 3 never notifies and status 0 always does; any other status notifies at most once per
     * 15,000 ms. Every approval, including for status 0, resets lastPushTime; e.g. approved at
     * t=0, a call at t=10,000 returns false and one at t=15,001 returns true.
     */
    public boolean shouldNotify() {
        if (pushStatus == 3) {
            return false;
        } else if (pushStatus == 0 || System.currentTimeMillis() - lastPushTime > 15000L) {
            lastPushTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pending (1) and blocked (3) are both refused.
     */
    public boolean isPushAllowed() {
        return pushStatus == 0 || pushStatus == 4;
    }

    public boolean isHandled() {
        return handled == 1;
    }

    /**
     * Same code set that getCategoryFlag maps to 0 explicitly, except 13.
     */
    public boolean isSpecialCategory() {
        return category == 2 || category == 4 || category == 6 || category == 8 || category == 10 || category == 16 || category == 12 || category == 22;
    }

    /**
     * Compares fields in order: time, both device ids, Mi type and key, Yi type and subtype, then
     * category. deviceUid, deviceDid, alertMiType and alertMiKey must be non-null here, since
     * equals is called on them. Categories also match within a pair (1/2 through 15/16); 21 and 22
     * match only exactly.
     */
    public boolean isSameAlert(AlertItem item) {
        if (item == null) {
            return false;
        }
        if (alertTime != item.getAlertTime()) {
            return false;
        }
        if (!deviceUid.equals(item.getDeviceUid())) {
            return false;
        }
        if (!deviceDid.equals(item.getDeviceDid())) {
            return false;
        }
        if (!alertMiType.equals(item.getAlertMiType())) {
            return false;
        }
        if (!alertMiKey.equals(item.getAlertMiKey())) {
            return false;
        }
        if (alertYiType != item.getAlertYiType()) {
            return false;
        }
        if (alertYiSubType != item.getAlertYiSubType()) {
            return false;
        }
        if (category == item.getAlertCategory()) {
            return true;
        } else {
            if ((category == 1 || category == 2) && (item.getAlertCategory() == 1 || item.getAlertCategory() == 2)
                    || (category == 3 || category == 4) && (item.getAlertCategory() == 3 || item.getAlertCategory() == 4)
                    || (category == 5 || category == 6) && (item.getAlertCategory() == 5 || item.getAlertCategory() == 6)
                    || (category == 7 || category == 8) && (item.getAlertCategory() == 7 || item.getAlertCategory() == 8)
                    || (category == 9 || category == 10) && (item.getAlertCategory() == 9 || item.getAlertCategory() == 10)
                    || (category == 13 || category == 14) && (item.getAlertCategory() == 13 || item.getAlertCategory() == 14)
                    || (category == 15 || category == 16) && (item.getAlertCategory() == 15 || item.getAlertCategory() == 16)
                    || (category == 11 || category == 12) && (item.getAlertCategory() == 11 || item.getAlertCategory() == 12)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Reads must stay in this exact order, matching whatever wrote the Parcel; moving or adding a
     * read shifts every later value. sourceUrl is not read and lastPushTime keeps -1.
     */
    public AlertMessage(Parcel parcel) {
        category = parcel.readInt();
        deviceUid = parcel.readString();
        alertTime = parcel.readLong();
        deviceDid = parcel.readString();
        alertYiType = parcel.readInt();
        alertYiSubType = parcel.readInt();
        alertMiType = parcel.readString();
        alertMiKey = parcel.readString();
        alertExtra = parcel.readString();
        label = parcel.readString();
        keyList = parcel.readString();
        updateTime = parcel.readLong();
        receiveTime = parcel.readLong();
        handled = parcel.readInt();
        // Booleans travel as ints; only 1 reads as true.
        pinned = parcel.readInt() == 1;
        readFlag = parcel.readInt() == 1;
        pushStatus = parcel.readInt();
        content = parcel.readString();
        valueList = parcel.readString();
        extraJson = parcel.readString();
        version = parcel.readInt();
        // Stored inverted: 0 means enabled
        enabled = parcel.readInt() == 0;
    }
}
