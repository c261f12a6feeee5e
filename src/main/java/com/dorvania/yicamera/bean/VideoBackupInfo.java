/*
 * Holds a camera's video backup flags, settings and storage sizes. It is filled either from a JSON
 * string or from an AVIOCTRLDEFs response, and written back out as JSON, a log string or an
 * Android Parcel. fromJSONString and toJSONObject share the same key constants, so a JSON round
 * trip keeps every field. writeToParcel and CREATOR handle the twelve fields in the same order,
 * six ints then six longs, and that shared order is the only thing linking the written and read
 * data.
 */
package com.dorvania.yicamera.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tutk.IOTC.AVIOCTRLDEFs;

import org.json.JSONObject;

public class VideoBackupInfo implements Parcelable {

    /**
     * Keys read by fromJSONString and written by toJSONObject; renaming one changes both the
     * accepted input and the produced output.
     */
    private static final String IS_MI_ROUTER = "is_mi_router";
    private static final String IS_SD = "is_sd";
    private static final String ENABLE = "enable";
    private static final String RESOLUTION = "resolution";
    private static final String USER_PATH = "user_path";
    private static final String BACKUP_PERIOD = "backup_period";
    private static final String ROUTER_SD_TOTAL_SIZE = "router_sd_total_size";
    private static final String ROUTER_SD_FREE_SIZE = "router_sd_free_size";
    private static final String ROUTER_SD_CAM_USED_SIZE = "router_sd_cam_used_size";
    private static final String EXTRA_SD_TOTAL_SIZE = "extra_sd_total_size";
    private static final String EXTRA_SD_FREE_SIZE = "extra_sd_free_size";
    private static final String EXTRA_SD_CAM_USED_SIZE = "extra_sd_cam_used_size";

    /**
     * Flags and settings are ints stored exactly as received, with no range checks; the sizes are
     * longs.
     */
    public int isMiRouter;
    public int isSdcard;
    public int enable;
    public int resolution;
    public int backupPeriod;
    public int userPath;
    public long backupRouterTotalSize;
    public long backupRouterFreeSize;
    public long backupRouterCamUsedSize;
    public long backupExtDiskTotalSize;
    public long backupExtDiskFreeSize;
    public long backupExtDiskCamUsedSize;

    /**
     * Returns true once all twelve keys are copied. On a malformed string the JSONObject
     * constructor throws before any assignment, so it prints the stack trace, returns false and
     * leaves every field as it was.
     */
    public boolean fromJSONString(String backupSettings) {
        try {
            JSONObject result = new JSONObject(backupSettings);
            // optInt and optLong give 0 for a missing key, so an input such as {"enable":1} still
            // returns true, setting enable to 1 and the other eleven fields to 0.
            isMiRouter = result.optInt(IS_MI_ROUTER);
            isSdcard = result.optInt(IS_SD);
            enable = result.optInt(ENABLE);
            resolution = result.optInt(RESOLUTION);
            backupPeriod = result.optInt(BACKUP_PERIOD);
            userPath = result.optInt(USER_PATH);
            backupRouterTotalSize = result.optLong(ROUTER_SD_TOTAL_SIZE);
            backupRouterFreeSize = result.optLong(ROUTER_SD_FREE_SIZE);
            backupRouterCamUsedSize = result.optLong(ROUTER_SD_CAM_USED_SIZE);
            backupExtDiskTotalSize = result.optLong(EXTRA_SD_TOTAL_SIZE);
            backupExtDiskFreeSize = result.optLong(EXTRA_SD_FREE_SIZE);
            backupExtDiskCamUsedSize = result.optLong(EXTRA_SD_CAM_USED_SIZE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies the same twelve values from a device response. The argument is dereferenced directly,
     * so a null response throws before any field changes.
     */
    public void setBackupInfo(AVIOCTRLDEFs.SMsAVIoctrlVideoBackupGetResp backupVideoInfo) {
        isMiRouter = backupVideoInfo.is_mi_router;
        isSdcard = backupVideoInfo.is_sd;
        enable = backupVideoInfo.enable;
        resolution = backupVideoInfo.resolution;
        backupPeriod = backupVideoInfo.backup_period;
        userPath = backupVideoInfo.user_path;
        backupRouterTotalSize = backupVideoInfo.router_sd_total_size;
        backupRouterFreeSize = backupVideoInfo.router_sd_free_size;
        backupRouterCamUsedSize = backupVideoInfo.router_sd_cam_used_size;
        backupExtDiskTotalSize = backupVideoInfo.extra_sd_total_size;
        backupExtDiskFreeSize = backupVideoInfo.extra_sd_free_size;
        backupExtDiskCamUsedSize = backupVideoInfo.extra_sd_cam_used_size;
    }

    /**
     * Writes each field under its key constant. If a put fails, the catch prints the error and the
     * object is still returned, holding only the keys written before the failure.
     */
    public JSONObject toJSONObject() {
        JSONObject result = new JSONObject();
        try {
            result.put(IS_MI_ROUTER, isMiRouter);
            result.put(IS_SD, isSdcard);
            result.put(ENABLE, enable);
            result.put(RESOLUTION, resolution);
            result.put(BACKUP_PERIOD, backupPeriod);
            result.put(USER_PATH, userPath);
            result.put(ROUTER_SD_TOTAL_SIZE, backupRouterTotalSize);
            result.put(ROUTER_SD_FREE_SIZE, backupRouterFreeSize);
            result.put(ROUTER_SD_CAM_USED_SIZE, backupRouterCamUsedSize);
            result.put(EXTRA_SD_TOTAL_SIZE, backupExtDiskTotalSize);
            result.put(EXTRA_SD_FREE_SIZE, backupExtDiskFreeSize);
            result.put(EXTRA_SD_CAM_USED_SIZE, backupExtDiskCamUsedSize);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public String toString() {
        // Prints the sizes in used, free, total order, which is the reverse of the field and JSON
        // order, so log lines do not line up with toJSONObject output.
        StringBuilder sb = new StringBuilder();
        sb.append("isMiRouter:").append(isMiRouter);
        sb.append(" isSdcard:").append(isSdcard);
        sb.append(" enable:").append(enable);
        sb.append(" resolution:").append(resolution);
        sb.append(" backupPeriod:").append(backupPeriod);
        sb.append(" userPath:").append(userPath);
        sb.append(" backupRouterCamUsedSize:").append(backupRouterCamUsedSize);
        sb.append(" backupRouterFreeSize:").append(backupRouterFreeSize);
        sb.append(" backupRouterTotalSize:").append(backupRouterTotalSize);
        sb.append(" backupExtDiskCamUsedSize:").append(backupExtDiskCamUsedSize);
        sb.append(" backupExtDiskFreeSize:").append(backupExtDiskFreeSize);
        sb.append(" backupExtDiskTotalSize:").append(backupExtDiskTotalSize);
        return sb.toString();
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them: six ints, then six longs.
     * Changing the order on one side without the other shifts every later value into the wrong
     * field.
     */
    public static final Parcelable.Creator<VideoBackupInfo> CREATOR = new Parcelable.Creator<VideoBackupInfo>() {
        public VideoBackupInfo createFromParcel(Parcel source) {
            VideoBackupInfo info =  new VideoBackupInfo();
            info.isMiRouter = source.readInt();
            info.isSdcard = source.readInt();
            info.enable = source.readInt();
            info.resolution = source.readInt();
            info.backupPeriod = source.readInt();
            info.userPath = source.readInt();
            info.backupRouterTotalSize = source.readLong();
            info.backupRouterFreeSize = source.readLong();
            info.backupRouterCamUsedSize = source.readLong();
            info.backupExtDiskTotalSize = source.readLong();
            info.backupExtDiskFreeSize = source.readLong();
            info.backupExtDiskCamUsedSize = source.readLong();
            return info;
        }
        public VideoBackupInfo[] newArray(int size) {
            return new VideoBackupInfo[size];
        }
    };

    /**
     * Returns 0 because the parcel carries only primitive values and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The write order here is the contract CREATOR relies on, so add any new
     * field at the same position on both sides.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isMiRouter);
        dest.writeInt(isSdcard);
        dest.writeInt(enable);
        dest.writeInt(resolution);
        dest.writeInt(backupPeriod);
        dest.writeInt(userPath);
        dest.writeLong(backupRouterTotalSize);
        dest.writeLong(backupRouterFreeSize);
        dest.writeLong(backupRouterCamUsedSize);
        dest.writeLong(backupExtDiskTotalSize);
        dest.writeLong(backupExtDiskFreeSize);
        dest.writeLong(backupExtDiskCamUsedSize);
    }
}
