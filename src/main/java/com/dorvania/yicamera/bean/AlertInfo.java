/*
 * Models one camera alert event and serves as the app's implementation of the player's AlertItem
 * interface. Instances are filled through public fields or rebuilt from a Parcel by CREATOR, using
 * the same field order that writeToParcel writes. Alert types come in pairs (1/2, 3/4 and so on up
 * to 15/16, plus 21/22), and isSameAlert, getIconResId and getTypeTextResId treat the two members
 * of a pair as one kind. Cache paths for the event's video and images are derived from deviceId
 * and eventTime. shouldNotify keeps the only mutable timing state, lastNotifyTime, which
 * writeToParcel does not write, so an unparcelled copy starts again at -1.
 */
package com.dorvania.yicamera.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.device.DeviceManager;
import com.dorvania.yicamera.util.DateUtil;
import com.dorvania.yicamera.util.PathUtil;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.AlertItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Natural ordering, through compareTo, is newest event first; casting in compareTo means comparing
 * against any other type throws ClassCastException.
 */
public class AlertInfo implements Parcelable, AlertItem, Comparable {

    /**
     * Unparcelling goes through the private Parcel constructor, which must read fields in exactly
     * the order writeToParcel writes them.
     */
    public static final Creator<AlertInfo> CREATOR = new Creator<AlertInfo>() {
        public AlertInfo fromParcel(Parcel parcel) {
            return new AlertInfo(parcel);
        }

        public AlertInfo[] newAlertArray(int size) {
            return new AlertInfo[size];
        }

        @Override
        public AlertInfo createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public AlertInfo[] newArray(int size) {
            return newAlertArray(size);
        }
    };
    public int alertType;
    public String deviceId;
    /**
     * The device name, serial and uid default to empty strings rather than null.
     */
    public String deviceName = "";
    public String deviceSn = "";
    public String deviceUid = "";
    public String eventTag;
    public long eventTime;
    public String extraData;
    public String fileNames;
    public String fileUrls;
    public int eventLevel;
    public boolean isLocked;
    /**
     * New alerts count as read until a value is set or unparcelled.
     */
    public boolean isRead = true;
    public boolean isRecorded;
    /**
     * Holds the time of the last true result from shouldNotify; the starting value of -1 lets the
     * first throttled check pass.
     */
    private long lastNotifyTime = -1;
    public String originalTime;
    public int pushFlag;
    public long pushTime;
    public String snapshotUrl;
    public int eventSubLevel;
    public int status;
    public String thumbnailUrl;
    public long updateTime;
    public int version;

    public AlertInfo() {
    }

    /**
     * Reads in writeToParcel's order; adding a field to one method without the same position in
     * the other shifts every later value.
     */
    private AlertInfo(Parcel parcel) {
        this.alertType = parcel.readInt();
        this.eventTag = parcel.readString();
        this.eventTime = parcel.readLong();
        this.deviceId = parcel.readString();
        this.eventLevel = parcel.readInt();
        this.eventSubLevel = parcel.readInt();
        this.deviceUid = parcel.readString();
        this.deviceSn = parcel.readString();
        this.deviceName = parcel.readString();
        this.thumbnailUrl = parcel.readString();
        this.fileNames = parcel.readString();
        this.updateTime = parcel.readLong();
        this.pushTime = parcel.readLong();
        this.pushFlag = parcel.readInt();
        this.isRecorded = parcel.readInt() == 1;
        this.isLocked = parcel.readInt() == 1;
        this.status = parcel.readInt();
        this.snapshotUrl = parcel.readString();
        this.fileUrls = parcel.readString();
        this.extraData = parcel.readString();
        this.version = parcel.readInt();
        // the read flag is stored inverted: 0 means read
        boolean z = true;
        if (parcel.readInt() != 0) {
            z = false;
        }
        this.isRead = z;
    }

    @Override
    public int compareTo(Object obj) {
        return compareByTime((AlertInfo) obj);
    }

    @Override
    public String getEventTag() {
        return this.eventTag;
    }

    @Override
    public String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public String getDeviceUid() {
        return this.deviceUid;
    }

    @Override
    public String getDeviceSn() {
        return this.deviceSn;
    }

    @Override
    public int getEventLevel() {
        return this.eventLevel;
    }

    @Override
    public int getEventSubLevel() {
        return this.eventSubLevel;
    }

    @Override
    public boolean isSameAlert(AlertItem other) {
        if (other == null) {
            return false;
        }
        // Every identity field must match, then the alert types are checked.
        if (this.eventTime == other.getEventTime() && this.eventTag.equals(other.getEventTag()) && this.deviceId.equals(other.getDeviceId()) && this.deviceUid.equals(other.getDeviceUid()) && this.deviceSn.equals(other.getDeviceSn()) && this.eventLevel == other.getEventLevel() && this.eventSubLevel == other.getEventSubLevel()) {
            // Equal types match outright; otherwise the two types must fall in the same pair: 1/2,
            // 3/4, 5/6, 7/8, 9/10, 11/12, 13/14 or 15/16. For example 3 and 4 match, while 2 and 3
            // do not, and 21/22 are only equal to themselves.
            if (this.alertType == other.getAlertType()) {
                return true;
            }
            int i = this.alertType;
            if ((i == 1 || i == 2) && (other.getAlertType() == 1 || other.getAlertType() == 2)) {
                return true;
            }
            i = this.alertType;
            if ((i == 3 || i == 4) && (other.getAlertType() == 3 || other.getAlertType() == 4)) {
                return true;
            }
            i = this.alertType;
            if ((i == 5 || i == 6) && (other.getAlertType() == 5 || other.getAlertType() == 6)) {
                return true;
            }
            i = this.alertType;
            if ((i == 7 || i == 8) && (other.getAlertType() == 7 || other.getAlertType() == 8)) {
                return true;
            }
            i = this.alertType;
            if ((i == 9 || i == 10) && (other.getAlertType() == 9 || other.getAlertType() == 10)) {
                return true;
            }
            i = this.alertType;
            if ((i == 13 || i == 14) && (other.getAlertType() == 13 || other.getAlertType() == 14)) {
                return true;
            }
            i = this.alertType;
            if ((i == 15 || i == 16) && (other.getAlertType() == 15 || other.getAlertType() == 16)) {
                return true;
            }
            i = this.alertType;
            if (!(i == 11 || i == 12) || (other.getAlertType() != 11 && other.getAlertType() != 12)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isPushExpired() {
        // Expires strictly more than 10 seconds after pushTime: with pushTime 1000, the alert is
        // still fresh at 11000 and expired at 11001.
        return System.currentTimeMillis() > this.pushTime + 10000L;
    }

    public boolean shouldNotify() {
        int i = this.status;
        // Status 3 never notifies and status 0 always does. Any other status notifies only if more
        // than 15 s have passed since the last notification. Each true result restarts that
        // window, so a later call 10 s afterwards returns false.
        if (i != 3 && (i == 0 || System.currentTimeMillis() - this.lastNotifyTime > 15000)) {
            this.lastNotifyTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    @Override
    public boolean isStatusIdle() {
        int i = this.status;
        // Statuses 0 and 4 both count as idle.
        return i == 0 || i == 4;
    }

    @Override
    public String getVideoPath(Context context) {
        // Builds "ivCache/<event date>/<deviceId>_<eventTime>.mp4" under PathUtil's location; for
        // deviceId "abc" and eventTime 5000 the file name is "abc_5000.mp4". The image and indexed
        // variants below differ only in the suffix.
        return PathUtil.getFilePath(context, "ivCache" + File.separator + DateUtil.formatToEventDateStyle(this.eventTime), this.deviceId + "_" + this.eventTime + ".mp4");
    }

    @Override
    public String getImagePath(Context context) {
        return PathUtil.getFilePath(context, "ivCache" + File.separator + DateUtil.formatToEventDateStyle(this.eventTime), this.deviceId + "_" + this.eventTime + ".jpg");
    }

    public String getIndexedJpgPath(Context context, int index) {
        // Adds an index before the extension, for example "abc_5000_2.jpg" for index 2, so several
        // pictures of one event do not collide.
        return PathUtil.getFilePath(context, "ivCache" + File.separator + DateUtil.formatToEventDateStyle(this.eventTime), this.deviceId + "_" + this.eventTime + "_" + index + ".jpg");
    }

    @Override
    public Pair<String, String> getFirstFilePair() {
        // An empty fileNames gives null.
        if (!TextUtils.isEmpty(this.fileNames)) {
            String firstName;
            // A single name is paired with fileUrls exactly as stored, which may itself be null or
            // empty.
            if (!this.fileNames.contains(",")) {
                return new Pair<>(this.fileNames, this.fileUrls);
            }
            // With several names, both lists need commas; "a.jpg,b.jpg" with "u1,u2" gives
            // ("a.jpg","u1"). A comma-separated name list whose URL list is empty or has no comma
            // falls through to null.
            if (this.fileNames.contains(",") && !TextUtils.isEmpty(this.fileUrls) && this.fileUrls.contains(",")) {
                String[] names = this.fileNames.split(",");
                String[] urls = this.fileUrls.split(",");
                firstName = names[0];
                return new Pair<>(firstName, urls[0]);
            }
        }
        return null;
    }

    public List<Pair<String, String>> getPictureUrlPairs() {
        if (TextUtils.isEmpty(this.fileNames) || TextUtils.isEmpty(this.fileUrls)) {
            return null;
        }
        // Names and URLs are paired by position after splitting on commas.
        String[] names = this.fileNames.split(",");
        String[] urls = this.fileUrls.split(",");
        ArrayList arrayList;
        String name;
        String url;
        int i;
        // Type 13 keeps every pair, indexing urls by the names' count, so it takes no length
        // check.
        if (this.alertType == 13) {
            arrayList = new ArrayList();
            i = 0;
            while (i < names.length) {
                name = names[i];
                url = urls[i];
                arrayList.add(new Pair(name, url));
                i++;
            }
            return arrayList;
        } else if (names.length != urls.length || names.length <= 1) {
            return null;
        } else {
            // the first entry is skipped here
            arrayList = new ArrayList();
            i = 1;
            while (i < names.length) {
                name = names[i];
                url = urls[i];
                arrayList.add(new Pair(name, url));
                i++;
            }
            return arrayList;
        }
    }

    public boolean isSpecialType() {
        int i = this.alertType;
        // True for the even members 2, 4, 6, 8, 10, 12 and 16 of the type pairs, and for 22; 14 is
        // not included.
        return i == 2 || i == 4 || i == 6 || i == 8 || i == 10 || i == 16 || i == 12 || i == 22;
    }

    public boolean matchesPush(String pushedDeviceId, long pushedTimestamp) {
        // The log line records both the push values and this alert's times.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("pushed device ID: ");
        stringBuilder.append(pushedDeviceId);
        stringBuilder.append(" pushed timestamp: ");
        stringBuilder.append(pushedTimestamp);
        stringBuilder.append(" alert info did: ");
        stringBuilder.append(this.deviceId);
        stringBuilder.append(" alert info time: ");
        stringBuilder.append(this.eventTime);
        stringBuilder.append(" alert info original time: ");
        stringBuilder.append(this.originalTime);
        AntsLog.d("AlertInfo", stringBuilder.toString());
        DeviceInfo deviceInfo = DeviceManager.getInstance().getDeviceById(pushedDeviceId);
        // A push for a device the DeviceManager does not know never matches.
        if (deviceInfo == null) {
            return false;
        }
        boolean matches = true;
        long originalSeconds = -1;
        // Some devices are matched on originalTime, others on eventTime; in both cases the pushed
        // value is in milliseconds and is truncated to whole seconds.
        if (deviceInfo.usesOriginalTime()) {
            if (!TextUtils.isEmpty(this.originalTime)) {
                try {
                    // the last 10 digits hold the epoch seconds
                    String time = this.originalTime;
                    // A string shorter than 10 characters or with non-digits throws, which is
                    // caught, so originalSeconds stays -1 and no non-negative pushed timestamp can
                    // match.
                    originalSeconds = Long.parseLong(time.substring(time.length() - 10));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!this.deviceId.equals(deviceInfo.did) || originalSeconds != pushedTimestamp / 1000) {
                matches = false;
            }
        } else if (!this.deviceId.equals(deviceInfo.did) || this.eventTime / 1000 != pushedTimestamp / 1000) {
            matches = false;
        }
        return matches;
    }

    public static String getCacheDir(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(PathUtil.getBaseDir(context));
        // "ivCache" is appended directly to the base directory with no separator added here.
        stringBuilder.append("ivCache");
        return stringBuilder.toString();
    }

    public static long getOneWeekAgo() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DateUtil.getTodayDate());
        stringBuilder.append("235959");
        // Parses today's date followed by 235959, the last second of today, then subtracts
        // 604800000 ms (7 × 24 × 3600 × 1000), which gives that same clock time seven days
        // earlier.
        return DateUtil.parseToMillis(stringBuilder.toString()) - 604800000L;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.alertType);
        parcel.writeString(this.eventTag);
        parcel.writeLong(this.eventTime);
        parcel.writeString(this.deviceId);
        parcel.writeInt(this.eventLevel);
        parcel.writeInt(this.eventSubLevel);
        parcel.writeString(this.deviceUid);
        parcel.writeString(this.deviceSn);
        parcel.writeString(this.deviceName);
        parcel.writeString(this.thumbnailUrl);
        parcel.writeString(this.fileNames);
        parcel.writeLong(this.updateTime);
        parcel.writeLong(this.pushTime);
        parcel.writeInt(this.pushFlag);
        parcel.writeInt(this.isRecorded ? 1 : 0);
        parcel.writeInt(this.isLocked ? 1 : 0);
        parcel.writeInt(this.status);
        parcel.writeString(this.snapshotUrl);
        parcel.writeString(this.fileUrls);
        parcel.writeString(this.extraData);
        parcel.writeInt(this.version);
        // Written as the last value, matching the constructor, which reads it last.
        parcel.writeInt(this.isRead ? 0 : 1);
    }

    public int compareByTime(AlertInfo alertInfo) {
        // A null argument compares as 1, which places this alert after it.
        if (alertInfo == null) {
            return 1;
        }
        long time = this.eventTime;
        long otherTime = alertInfo.eventTime;
        // The comparison is reversed on purpose so that sorting gives descending time: the later
        // eventTime returns -1 and comes first.
        if (time > otherTime) {
            return -1;
        }
        return time < otherTime ? 1 : 0;
    }

    @Override
    public long getEventTime() {
        return this.eventTime;
    }

    @Override
    public int getAlertType() {
        return this.alertType;
    }

    @Override
    public boolean isPushFlagSet() {
        // Only the value 1 counts as set; other nonzero values do not.
        return this.pushFlag == 1;
    }

    @Override
    public void setPushFlag(int i) {
        this.pushFlag = i;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public void setStatus(int i) {
        this.status = i;
    }

    @Override
    public String getSnapshotUrl() {
        return this.snapshotUrl;
    }

    @Override
    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    // returns a view visibility value: 0 (visible) or 8 (gone)
    @Override
    public int getLabelVisibility() {
        // Type 13 shows the label here even though isSpecialType excludes it, and type 14 hides
        // it.
        if (getAlertType() == 2 || getAlertType() == 4 || getAlertType() == 6 || getAlertType() == 8 || getAlertType() == 10 || getAlertType() == 13 || getAlertType() == 16 || getAlertType() == 12 || getAlertType() == 22) {
            return 0;
        }
        if (getAlertType() == 1 || getAlertType() == 3 || getAlertType() == 5 || getAlertType() == 7 || getAlertType() == 9 || getAlertType() == 14 || getAlertType() == 15 || getAlertType() == 11 || getAlertType() == 21) {
            return 8;
        }
        // Any type in neither list also shows the label.
        return 0;
    }

    @Override
    public int getIconResId() {
        // Both members of a pair share one icon, and the checked variant is used when the push
        // flag is 1. Unknown types get the plain move icon regardless of the flag.
        if (getAlertType() == 2 || getAlertType() == 1) {
            return isPushFlagSet() ? R.drawable.alert_ren_checked : R.drawable.alert_ren;
        } else if (getAlertType() == 4 || getAlertType() == 3) {
            return isPushFlagSet() ? R.drawable.alert_move_checked : R.drawable.alert_move;
        } else if (getAlertType() == 6 || getAlertType() == 5) {
            return isPushFlagSet() ? R.drawable.alert_baby_crying_checked : R.drawable.alert_baby_crying;
        } else if (getAlertType() == 8 || getAlertType() == 7) {
            return isPushFlagSet() ? R.drawable.alert_gesture_checked : R.drawable.alert_gesture;
        } else if (getAlertType() == 10 || getAlertType() == 9) {
            return isPushFlagSet() ? R.drawable.alert_move_trace_checked : R.drawable.alert_move_trace;
        } else if (getAlertType() == 12 || getAlertType() == 11) {
            return isPushFlagSet() ? R.drawable.alert_abnormalnoise_checked : R.drawable.alert_abnormalnoise;
        } else if (getAlertType() == 14 || getAlertType() == 13) {
            return isPushFlagSet() ? R.drawable.alert_yi_take_photo_checked : R.drawable.alert_yi_take_photo;
        } else if (getAlertType() == 16 || getAlertType() == 15) {
            return isPushFlagSet() ? R.drawable.alert_yi_shoot_checked : R.drawable.alert_yi_shoot;
        } else if (getAlertType() == 21 || getAlertType() == 22) {
            return isPushFlagSet() ? R.drawable.alert_pir_checked : R.drawable.alert_pir;
        } else {
            return R.drawable.alert_move;
        }
    }

    @Override
    public int getTypeTextResId() {
        // Types 1 and 2 have no case of their own and share the default text with unknown types.
        int o = getAlertType();
        if (o == 21) {
            return R.string.alert_type_motionPir;
        }
        if (o == 22) {
            return R.string.alert_type_motionPir;
        }
        switch (o) {
            case 3:
                return R.string.checked_human;
            case 4:
                return R.string.checked_human;
            case 5:
                return R.string.checked_baby_crying;
            case 6:
                return R.string.checked_baby_crying;
            case 7:
                return R.string.checked_gesture;
            case 8:
                return R.string.checked_gesture;
            case 9:
                return R.string.checked_move_trace;
            case 10:
                return R.string.checked_move_trace;
            case 11:
                return R.string.checked_abnormal_sound;
            case 12:
                return R.string.checked_abnormal_sound;
            case 13:
                return R.string.checked_yi_take_photo;
            case 14:
                return R.string.checked_yi_take_photo;
            case 15:
                return R.string.checked_yi_shoot;
            case 16:
                return R.string.checked_yi_shoot;
            default:
                return R.string.checked_move;
        }
    }
}
