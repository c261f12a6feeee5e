/*
 * Integer codes for the install flow: transfer modes, callback results, compare results and the
 * MTU sizes that createOTACmd compares against exactly.
 */
package com.lorretra.sdk_mrd2019.install;

/**
 * desc   : 表盘安装反馈
 */
public class MrdPushConst {

    //默认模式
    public static final int MODE_DEFAULT = 1000;
    //OTA模式
    public static final int MODE_OTA = 1001;
    //字库模式
    public static final int MODE_DIAL = 1002;
    //界面模式
    public static final int MODE_UI = 1003;

    /**
     * 回调处理
     */
    public static final int CALL_WATCH_SCREEN_INFO = 99;
    /**
     * Within each stage, a code ending in 1 is success and one ending in 2 is failure, as in
     * 101/102 and 131/132.
     */
    public static final int CALL_PREPARE_SUCCESS = 101;
    public static final int CALL_PREPARE_FAILURE = 102;
    public static final int CALL_START_SUCCESS = 111;
    public static final int CALL_START_FAILURE = 112;
    public static final int CALL_DATA_SUCCESS = 121;
    public static final int CALL_DATA_FAILURE = 122;
    public static final int CALL_FINAL_SUCCESS = 131;
    public static final int CALL_FINAL_FAILURE = 132;
    //OTA回调
    public static final int CALL_OTA_INIT           = 201;
    public static final int CALL_OTA_INITED         = 202;
    public static final int CALL_OTA_BLOCK_COUNT_AVAILABLE   = 203;
    public static final int CALL_OTA_BLOCK_LOSS     = 204;
    public static final int CALL_OTA_SUCCESS        = 211;
    public static final int CALL_OTA_FAILURE        = 212;


    //超时
    public static final int CALL_TIME_OUT        = 199;

    //校验返回
    public static final int CALL_COMPARE_OK = 1;
    public static final int CALL_COMPARE_READ_ERROR = -2;
    public static final int CALL_COMPARE_PARAM_ERROR = -1;

    //MTU类型
    protected static final int MTU_MAX = 163;
    protected static final int MTU_MID = 83;
    protected static final int MTU_MIN = 23;

}
