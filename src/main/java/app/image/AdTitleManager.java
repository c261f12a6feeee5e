/*
 * Lazily created singleton that keeps the last subtitle info fetched through the injected
 * CameraService. The constructor asks PlayerComponentHolder.playerComponent to fill liveAdService,
 * so that component must exist before the first getInstance call. requestAdTitleWithCallback
 * stores each value fetchAlertList emits and hands it to an optional callback, and
 * getCurrentAdTitle returns that stored value, or null until one arrives.
 */
package app.image;

import com.dorvania.yicamera.bean.SubTitleInfo;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.PlayerComponentHolder;

import app.rx.CameraService;
import app.rx.CommonObserver;
import io.reactivex.annotations.NonNull;
import player2.ResultCallback;

import javax.inject.Inject;

public class AdTitleManager {
    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a
     * half-built instance.
     */
    public static volatile AdTitleManager instance;
    @Inject
    public CameraService liveAdService;
    public SubTitleInfo adTitle;

    public AdTitleManager() {
        PlayerComponentHolder.playerComponent.injectLiveAdTitleUtil(this);
    }

    public static AdTitleManager getInstance() {
        if (instance == null) {
            synchronized (AdTitleManager.class) {
                if (instance == null) {
                    instance = new AdTitleManager();
                }
            }
        }
        return instance;
    }

    public SubTitleInfo getCurrentAdTitle() {
        return this.adTitle;
    }

    public void requestAdTitle() {
        requestAdTitleWithCallback(null);
    }

    public void requestAdTitleWithCallback(final ResultCallback<SubTitleInfo> resultCallback) {
        this.liveAdService.fetchAlertList(new CommonObserver<SubTitleInfo>() {
            @Override
            public void onNext(@NonNull SubTitleInfo t) {
                AdTitleManager.this.adTitle = t;
                if (resultCallback != null && AdTitleManager.this.adTitle != null) {
                    resultCallback.onSuccess(AdTitleManager.this.adTitle);
                }
            }

            @Override
            public void onError(@androidx.annotation.NonNull Throwable e) {
                // Errors are only logged: adTitle keeps its previous value and the callback hears
                // nothing, so a failed fetch reaches the caller as silence.
                super.onError(e);
                AntsLog.d("LiveAdTitleUtil", "---------------------- e " + e.getMessage());
            }
        });
    }
}
