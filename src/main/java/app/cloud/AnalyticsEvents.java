/*
 * Holds the string names of analytics events and actions for cloud video, the cloud channel's
 * expiry and renewal, and the face-detection purchase pages. Callers read the public static fields
 * directly; the class has no methods or state of its own.
 */
package app.cloud;

/**
 * @des 存放埋点事件名称的类
 */
public class AnalyticsEvents {


    //快照的事件
    public static String ACTION_SCREENSHOT = "screenshot";

    //下载的事件
    public static String ACTION_DOWNLOAD = "download";

    //删除的事件
    public static String ACTION_DELETE = "delete";
    //静音
    public static String ACTION_MUTE = "mute";

    //全屏按钮的事件
    public static String FULLSCREEN_CLICK_EVENT = "CloudVideo_fullscreen_click";

    //体验按钮的事件
    public static String EXPERIENCE_CLICK_EVENT = "Cloud_experience_click";

    //设置按钮的事件
    public static String SETTING_CLICK_EVENT = "Cloud_setting_click";


    /**
     * From here on the constants are final, so each is a compile-time constant that Java copies
     * into any class using it; the mutable fields above are read at runtime instead.
     */
    public static final String CLOUD_VIDEO = "CloudVideo";
    public static final String THUMBNAIL = "Thumbnail";
    public static final String SPEED = "Speed";


    public static final String CHANNEL_EXPIRE = "cloudChannel_expire";

    //续费
    public static final String CHANNEL_RENEW_PAGE = "cloudChannel_renewPagee";


    //摄像头设置
    public static final String CAMERA_SETTING_FACE_PURCHASE_VISIT = "yiiot_camerasetting_FacedetectionPurchase_visit";
    /**
     * Pairs with the visit event above: one name marks the visit to the camera-settings face
     * purchase page, the other its stay time.
     */
    public static final String CAMERA_SETTING_FACE_PURCHASE_CONTINUE_TIME = "yiiot_camerasetting_FacedetectionPurchase_continue_time";//摄像头设置人脸购买页停留时间

    //首页
    public static final String HOME_FACE_PURCHASE_VISIT = "yiiot_homepage_FacedetectionPurchase_visit";
    /**
     * Same visit and stay-time pair as the camera-settings one, but keyed to the home page.
     */
    public static final String HOME_FACE_PURCHASE_CONTINUE_TIME = "yiiot_homepage_FacedetectionPurchase_continue_time";//首页功能购买页停留时间

}
