/*
 * Thin layer over TrafficDbManager that works on a window running from the start of the day 14
 * days back to the start of today, and turns the stored rows into one value per day.
 */
package com.dorvania.yicamera.db;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.MediaItem2;
import com.dorvania.yicamera.util.AppDateUtil;

import java.util.ArrayList;
import java.util.List;

public class TrafficManager {

    public static final String TAG = "TrafficManager";

    public static TrafficManager instance;

    public static TrafficManager getInstance() {
        if (null == instance) {
            instance = new TrafficManager();
        }
        return instance;
    }

    public boolean clearTraffic() {
        long start = AppDateUtil.startOfDayOffset(14);
        long end = AppDateUtil.startOfToday();

        // Both bounds are inclusive, so a row stamped exactly at the start of today is deleted as
        // well.
        return TrafficDbManager.getInstance().deleteTraffic(start, end);
    }

    // 按天返回流量, 从14天前到今天, 没有记录的天为0
    public List<Double> getDailyTraffic(int isWifi) {
        long start = AppDateUtil.startOfDayOffset(14);
        long end = AppDateUtil.startOfToday();
        // getDaysTraffic matches rows whose mUid equals the account name.
        String uid = AccountManager.getInstance().getUser().getUserAccount();
        List<Double> mbs = new ArrayList<>();
        List<MediaItem2> mediaItems = TrafficDbManager.getInstance().getDaysTraffic(start, end, isWifi, uid);

        // Produces 15 values, oldest day first. For example, with rows only for 3 days ago and
        // today, indexes 11 and 14 hold their MB and the rest are 0.
        for (int i = 14; i >= 0; i--) {
            long dayStart = AppDateUtil.startOfDayOffset(i);
            boolean isFound = false;
            for (MediaItem2 item : mediaItems) {
                // A row counts only if its mTime equals the day start exactly; if several rows
                // match, the first one returned wins.
                if (dayStart == item.size) {
                    mbs.add(item.progress);
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                mbs.add(0d);
            }
        }
        return mbs;
    }

    public double getCurrentTraffic(MediaItem2 item) {
        return TrafficDbManager.getInstance().getCurrentTraffic(item);
    }

    public void saveTraffic(MediaItem2 item) {
        TrafficDbManager.getInstance().updateOrInsertTrafficInfo(item);
    }
}
