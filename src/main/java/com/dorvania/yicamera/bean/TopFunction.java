/*
 * Data holder for one configurable top-area function entry: name, icon, redirect target and type,
 * corner mark, validity time range, priority, position and label permissions. The int and string
 * constants give the known values for localType, redirectUrl-style identifiers, redirectType and
 * cornerMarkType. There is no logic; every field is public and read directly.
 */
package com.dorvania.yicamera.bean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public class TopFunction {
    //0：经典云视频功能，1：宝宝功能
    public static final int Type_Cloud = 0;
    /**
     * These Type_ values are the known settings for localType; Type_NONE, -1, matches its default.
     */
    public static final int Type_Baby = 1;
    public static final int Type_4G = 2;
    public static final int Type_Renew = 3;
    public static final int Type_Mall = 4;
    public static final int Type_Multi = 5;
    public static final int Type_Alarm = 6;
    public static final int Type_Attend = 7;
    public static final int Type_NONE = -1;
    public static final int Type_Reward_Ad = 8;//激励广告


    /**
     * These redirect identifiers are strings, not ints, so they have to be compared as strings,
     * unlike the int redirect and corner mark types below.
     */
    public static final String REDIRECT_URL_TYPE_MULTI = "1";
    public static final String REDIRECT_URL_TYPE_MALL = "2";
    public static final String REDIRECT_URL_TYPE_ATTEND = "3";

    public static final String REDIRECT_URL_TYPE_REWARD = "4";


    // 原生重定向
    public static final int REDIRECT_TYPE_NATIVE = 1;
    // web重定向
    public static final int REDIRECT_TYPE_H5 = 2;
    // 无
    public static final int CORNER_MARK_TYPE_NONE = 0;
    // 文本
    public static final int CORNER_MARK_TYPE_TEXT = 1;
    // 图片
    public static final int CORNER_MARK_TYPE_IMAGE = 2;



    /**
     * Starts at -1, the Type_NONE value, until it is set to one of the Type_ constants.
     */
    public int localType = -1;

    /**
     * 扩展区域用户权限,值为逗号隔开的id列表 例：1,2,3
     */
    public String labelIds;
    /**
     * 功能名称
     */
    public String nameEn;
    /**
     * 功能名称
     */
    public String nameCn;
    /**
     * 跳转地址
     */
    public String redirectUrl;
    /**
     * 功能图标
     */
    public Object iconUrl;
    /**
     * 状态 0:禁用 1:启用
     */
    public int status;
    /**
     * 是否长期 -1:否 1:是
     */
    public int longTermFlag;
    /**
     * 扩展区域用户权限（ExcelUser.type）-1-开放给所有人，可不传
     */
    public int userType;
    /**
     * 扩展区域用户权限（ExcelUser.excelUserUrl）
     */
    public String excelUserUrl;
    /**
     * 开始时间
     */
    public Long startTime;
    /**
     * 结束时间
     */
    public Long endTime;
    /**
     * 类型 1:原生重定向 2:web重定向
     */
    public int redirectType;
    /**
     * 第三方平台标准化标签   1-友盟统计
     */
    public String statistic1;
    /**
     * 第三方平台标准化标签  1-demo统计
     */
    public String statistic2;
    /**
     * 使用场景角标功能角标:0-无 1-文本角标 2-图片角标
     */
    public int cornerMarkType;
    /**
     * 角标内容
     */
    public String cornerMark;
    /**
     * 使用平台
     */
    public String appPlatform;
    /**
     * 使用平台
     */
    public int appSystem;
    /**
     * 优先级
     */
    public int priority;
    /**
     * ID
     */
    public int id;
    /**
     * 创建时间
     */
    public Long createTime;
    /**
     * 创建人
     */
    public Long createdBy;
    /**
     * 更新时间
     */
    public Long updateTime;
    /**
     * 更新人
     */
    public Long updatedBy;
    /**
     * 位置
     */
    public int position;
    /**
     * 标签列表
     */
    public List<Map<String, Integer>> labelList;
}
