package cn.evvitra.ad.total.mix.core.load.listener;

import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;

/**
 * Result callback passed to getS2SSDKInfo; success delivers the parameter string.
 */
public interface EvvitraLoadConfigListener {
    /**
     * 获取配置参数成功
     *
     * @param paramJson 参数字符串
     */
    void getEvvitraParamSuccess(String paramJson);

    /**
     * 获取配置参数失败
     *
     * @param error 参数错误信息
     */
    void getEvvitraParamFail(EvvitraAdError error);
}
