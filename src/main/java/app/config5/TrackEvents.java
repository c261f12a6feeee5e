/*
 * Holds the event name strings used for tracking, covering lifecycle, ad, configuration, campaign
 * and heartbeat events. Interface fields are implicitly public static final, so these are
 * compile-time constants that get inlined into the classes using them.
 */
package app.config5;

public interface TrackEvents {
    // 跟踪状态事件名称
    // 跟踪失败
    String TRACKER_FAIL = "da_tracker_fail";
    //SDK初始化
    String INIT = "init";
    /**
     * APP_REQUEST and APP_FILL use an "ad_" prefix, unlike the "da_" prefix shared by the other ad
     * events.
     */
    String APP_REQUEST = "ad_appreq";
    String APP_FILL = "ad_appfill";
    //安装
    String INSTALL = "da_install";
    //更新
    String UPDATE = "da_update";
    //卸载
    String UNINSTALL = "da_uninstall";
    //点击
    String CLICK = "da_clk";
    //展示
    String SHOW = "da_show";
    //DeepLink
    String DEEPLINK = "da_deeplink";
    String LAUNCH = "da_launch";
    String CONF = "da_conf";
    String CONF_FILL = "da_conf_fill";
    String CAMP = "da_camp";
    String CAMP_FILL = "da_camp_fill";
    String RT_TRACKER = "da_rt_tracter";
    String RT_TRACKER_FILL = "da_rt_tracter_fill";
    //发送心跳
    String HEART = "da_heart";
    String HEART_FILL = "da_heart_fill";
    String NEW = "da_new";
    String NEW_FILL = "da_new_fill";
    String CAMPAIGN_NUM = "da_campain_num";
    String UN_UPDATE_CLICK = "da_un_update_clk";
    String UN_UPDATE_IMP = "da_un_update_imp";
    String NEED_UP_IMP_DSP = "da_need_up_imp_dsp";
    String NEED_UP_CLICK_DSP = "da_need_up_clk_dsp";
    //追踪成功
    String TRACKER_SUCCESS = "da_tracker_success";
}
