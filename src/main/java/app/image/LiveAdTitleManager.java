package app.image;

import com.dorvania.yicamera.bean.CloudDisplay;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.PlayerComponentHolder;

import app.rx.CommonObserver;

import io.reactivex.annotations.NonNull;

import player2.ResultCallback;

public class LiveAdTitleManager {

    public static LiveAdTitleManager instance;

    public CloudDisplay adInfo;

    public LiveAdTitleManager() {

    }

    public static LiveAdTitleManager getInstance() {
        if (instance == null) {
            synchronized (LiveAdTitleManager.class) {
                if (instance == null) {
                    instance = new LiveAdTitleManager();
                }
            }
        }
        return instance;
    }

    public CloudDisplay getAdInfo() {
        return adInfo;
    }

    public void refreshAdInfo() {
        loadAdInfo(null);
    }

    public void loadAdInfo(ResultCallback callback) {
        adInfo = null;
        PlayerComponentHolder.cameraInterface.fetchCloudDisplay(new CommonObserver<CloudDisplay>() {
            @Override
            public void onNext(@NonNull CloudDisplay display) {
                adInfo = display;
                if (callback != null && display != null) {
                    callback.onSuccess(display);
                }
            }

            @Override
            public void onError(@androidx.annotation.NonNull Throwable e) {
                super.onError(e);
                adInfo = null;
                AntsLog.d("LiveAdTitleUtil", "---------------------- e " + e.getMessage());
            }
            
        });
    }

}
