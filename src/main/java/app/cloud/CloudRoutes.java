/*
 * Collects the route strings used to navigate to cloud storage, purchase, settings, web view and
 * viewer screens. Each is a final String constant, so callers compare or pass it by value and the
 * compiler inlines it. The routes are grouped by their leading segment, such as "/cloud",
 * "/cloud_china", "/china", "/system" and "/camera".
 */
package app.cloud;

/**
 * @des 存储模块的路由信息
 */
public class CloudRoutes {

    //视频下发
    public static final String VIDEO_DOWNLOAD_PATH = "/cloud/videodownload";
    //球机视频下发
    public static final String VIDEO_DOWNLOAD_BALL_PATH = "/cloud/videodownloadball";
    //国际化介绍
    public static final String INTERNATIONAL_PRODUCT_WEB_PATH = "/cloud/internationalproductweb";
    //存储激活
    public static final String ACTIVATE_STORAGE_PATH = "/cloud/activatestorage";

    /**
     * The routes below carry no comment of their own. Each names a screen by a path made of a
     * leading group segment and a screen segment.
     */
    public static final String IMAGE_INDEX_PATH = "/cloud/imageindex";
    public static final String MY_PATH = "/cloud/my";
    /**
     * China variant of MY_PATH; it keeps the same screen segment under the "/cloud_china" group.
     */
    public static final String CHINA_MY_PATH = "/cloud_china/my";
    public static final String PIN_CODE_SETTING_PATH = "/system/pincodesetting"; //PIN设置界面


    public static final String MANAGE_PATH = "/cloud/manage";
    /**
     * China variant of MANAGE_PATH, placed under the "/china" group rather than "/cloud_china".
     */
    public static final String CHINA_MANAGE_PATH = "/china/manage";
    /**
     * Unlike its neighbours this value has no leading slash, so it does not follow the route
     * format of the other constants.
     */
    public static final String YIHOME_CHINA_KEY = "yihome_china";
    //webView
    public static final String WEBVIEW_PATH = "/cloud/webview";
    /**
     * China variant of WEBVIEW_PATH, kept in the "/cloud" group with a suffixed screen segment.
     */
    public static final String CHINA_WEBVIEW_PATH = "/cloud/webview_china";
    //暂时不可用
    public static final String NOT_READY_PATH = "/cloud/not_ready";
    //VIP界面
    public static final String VIP_GUIDE_PATH = "/system/vip_guide";
    //AI魔法照片
    public static final String AI_MAGIC_PHOTO_VIEWER_PATH = "/camera/ai_magic_photo_viewer";
    //人脸webViw
    public static final String FACE_CHINA_WEBVIEW_PATH = "/cloud/face/webview_china";
    //电荷码待确认页面
    public static final String CHARGE_CODE_CONFIRM_PATH= "/system/charge_code_confirm";
    /**
     * These three routes live in the "/system" group alongside the PIN and VIP screens.
     */
    public static final String CHINA_PURCHASE_PATH = "/system/china_purchase";
    public static final String FLUTTER_CLOUD_MANAGE_PATH = "/system/flutter_cloud_manage";
    public static final String FLUTTER_SERVICE_DETAIL_PATH = "/system/flutter_service_detail";
}
