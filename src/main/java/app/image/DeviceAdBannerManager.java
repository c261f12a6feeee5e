package app.image;

import android.text.TextUtils;
import android.util.Log;

import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.cloud.newCloud.bean.AdBanner;
import com.syvolin.cloud.newCloud.bean.DeviceAdBanner;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.yiplayer.PlayerComponentHolder;

import app.rx.CameraService;
import app.rx.DeviceInfo2;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DeviceAdBannerManager {

    @Inject
    public CameraService repository;

    public static volatile DeviceAdBannerManager instance;

    public Map<String, DeviceAdBanner> bannerMap;

    public DeviceAdBannerManager() {
        PlayerComponentHolder.playerComponent.injectCloudAdBannerUtil(this);
    }

    public static DeviceAdBannerManager getInstance() {
        if (instance == null) {
            synchronized (DeviceAdBannerManager.class) {
                if (instance == null) {
                    instance = new DeviceAdBannerManager();
                }
            }
        }
        return instance;
    }


    public DeviceAdBanner getDeviceBanner(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            DeviceInfo2 deviceInfo2 = repository.findDevice(uid);
            if (deviceInfo2 != null && deviceInfo2.isMyDevice() && !deviceInfo2.isSupportFeature(DeviceFeature.simcardSupport)) {
                if (bannerMap != null) {
                    return bannerMap.get(uid);
                }
            }
        }
        return null;
    }

    public AdBanner getLivePicUrl01(String uid) {
        DeviceAdBanner deviceAdBanner = getDeviceBanner(uid);
        return deviceAdBanner != null ? deviceAdBanner.livePicUrl01 : null;
    }

    public AdBanner getLivePicUrl02(String uid) {
        DeviceAdBanner deviceAdBanner = getDeviceBanner(uid);
        return deviceAdBanner != null ? deviceAdBanner.livePicUrl02 : null;
    }

    public AdBanner getMessagePicUrl01(String uid) {
        DeviceAdBanner deviceAdBanner = getDeviceBanner(uid);
        return deviceAdBanner != null ? deviceAdBanner.messagePicUrl01 : null;
    }

    public AdBanner getPlaybackPicUrl01(String uid) {
        DeviceAdBanner deviceAdBanner = getDeviceBanner(uid);
        return deviceAdBanner != null ? deviceAdBanner.playbackPicUrl01 : null;
    }

    public AdBanner getPlaybackPicUrl02(String uid) {
        DeviceAdBanner deviceAdBanner = getDeviceBanner(uid);
        return deviceAdBanner != null ? deviceAdBanner.playbackPicUrl02 : null;
    }

    public void loadBanners() {
        CloudManager.getDefaultInstance().observeDeviceAdBanners().subscribe(new Consumer<List<DeviceAdBanner>>() {
            @Override
            public void accept(List<DeviceAdBanner> deviceAdBanner) throws Exception {
                if (deviceAdBanner != null && !deviceAdBanner.isEmpty()) {
                    Log.d("updateCloudAdBanner", "--------------------- deviceAdBanner.size() "
                            + " = " + deviceAdBanner.size());
                    int capacity = deviceAdBanner.size() * 4 / 3 + 1;
                    bannerMap = new HashMap<>(capacity);
                    for (DeviceAdBanner banner : deviceAdBanner) {
                        bannerMap.put(banner.uid, banner);
                    }
                } else {
                    bannerMap = null;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                bannerMap = null;
            }
        });
    }

}
