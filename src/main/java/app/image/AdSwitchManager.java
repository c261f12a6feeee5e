package app.image;

import com.syvolin.yiplayer.PlayerComponentHolder;

import app.rx.CameraService;
import app.rx.CommonObserver;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

import org.json.JSONObject;

public class AdSwitchManager {

    public static int type = 1;
    public static int day;
    public static int user;
    public static int userType;


    @Inject
    public CameraService repository;

    public static volatile AdSwitchManager instance;


    public AdSwitchManager() {
        PlayerComponentHolder.playerComponent.injectAlertStatusUtil(this);
    }

    public static void setDay(int day) {
        AdSwitchManager.day = day;
    }

    public static void setType(int type) {
        AdSwitchManager.type = type;
    }

    public static void setUser(int user) { AdSwitchManager.user = user;}

    public static void setUserType(int userType) { AdSwitchManager.userType = userType;}

    public static AdSwitchManager getInstance() {
        if (instance == null) {
            synchronized (AdSwitchManager.class) {
                if (instance == null) {
                    instance = new AdSwitchManager();
                }
            }
        }
        return instance;
    }

    public static int getUserType() { return userType;}

    public boolean isUserTypeZero() { return  userType == 0;}

    public int getDay() { return day;}

    public boolean isTypeOne() { return type == 1;}

    public boolean isUserOne() {return user == 1;}

    public boolean isDayLimitReached() {return day <= 0 && isUserOne() && !isTypeOne();}
    
    public boolean isAdHidden() {
        return (day > 0 && isUserTypeZero()) || ((day <= 0 && isUserOne()) && (isUserTypeZero() && !isTypeOne())) || !isUserOne();
    }

    /**
     * The ad-switch flags under the names the ball alert player asks by; each is the flag the
     * other alert player (MessageAlertVideoPlayActivity2) reads at the same place.
     */
    public boolean isVideoEnabled() { return isAdHidden(); }

    public boolean isBlurEnabled() { return isDayLimitReached(); }

    public boolean isVideoShareLocked() { return isDayLimitReached(); }

    public boolean isInExperiment() { return isUserOne(); }

    public boolean isPictureGroup() { return isTypeOne(); }

    public boolean isShortVideoGroup() { return isUserTypeZero(); }

    public void loadSwitches() {
        repository.fetchAdSwitches(new CommonObserver<JSONObject>() {
            @Override
            public void onNext(@NonNull JSONObject jsonObject) {
                setDay(jsonObject.optInt("day"));
                setType(jsonObject.optInt("type", 1));
                setUser(jsonObject.optInt("user", 0));
                setUserType(jsonObject.optInt("userType", 0));
            }
        });
    }

}
