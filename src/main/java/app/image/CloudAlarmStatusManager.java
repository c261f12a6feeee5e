package app.image;

import android.annotation.SuppressLint;
import android.util.Log;

import com.syvolin.cloud.newCloud.bean.CloudAlarmStatus;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import app.event.file.CloudStatusEvent;

import eventbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloudAlarmStatusManager {

    public HashMap<String, List<CloudAlarmStatus>> alarmStatusMap;
    
    public static CloudAlarmStatusManager instance;
    
    public CloudAlarmStatusManager() {
        
    }

    public static CloudAlarmStatusManager getInstance() {
        if (instance == null) {
            synchronized (CloudAlarmStatusManager.class) {
                if (instance == null) {
                    instance = new CloudAlarmStatusManager();
                }
            }
        }
        return instance;
    }


    public List<CloudAlarmStatus> getAlarmStatuses(String uid) {
        List<CloudAlarmStatus> list = null;
        if (alarmStatusMap != null) {
            list = alarmStatusMap.get(uid);
        }
        List<CloudAlarmStatus> temps = new ArrayList<>();
        if (list != null) {
            temps.addAll(list);
        }
        for (CloudAlarmStatus status : temps) {
            if (status.getAdType() == 5) {
                if (BannerManager.getInstance().isAdFreeUid(uid)) {
                    temps.remove(status);
                }
                break;
            }
        }
        return temps;
    }


    @SuppressLint("CheckResult")
    public void loadAlarmStatuses() {
        CloudManager.getDefaultInstance().getAlarmStatus().subscribe(new Consumer<HashMap<String, List<CloudAlarmStatus>>>() {
            @Override
            public void accept(HashMap<String, List<CloudAlarmStatus>> map) throws Exception {
                alarmStatusMap = map;
                if (map != null) {
                    for (String uid : map.keySet()) {
                        Log.d("updateCloudAlarmStatus", "------------------- uid = " + uid);
                        Log.d("updateCloudAlarmStatus", "------------------- uid = " + getAlarmStatuses(uid).size());
                    }
                }
                RxBus.getInstance().post(new CloudStatusEvent());
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                alarmStatusMap = null;
                RxBus.getInstance().post(new CloudStatusEvent());
            }
        });
    }


}
