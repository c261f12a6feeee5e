/*
 * Runs after the ad configuration has been fetched. It gathers templates from the parsed service
 * config and reports a config error to the listener when there are none. Otherwise it puts the
 * templates into the SDK info bean for appKey, serialises the bean with Gson and passes the JSON
 * string to getEvvitraParamSuccess. onFail is empty, so the listener gets no callback for a failed
 * fetch. Exceptions are uploaded rather than thrown.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.ad.bean.EvvitraAdRequest;
import cn.evvitra.ad.total.mix.ad.newwork.ParameterCustomUtil;
import cn.evvitra.ad.total.mix.base.bean.TemplatesBean;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraServiceConfigParse;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.total.mix.core.load.listener.EvvitraLoadConfigListener;

import com.google.gson.Gson;

import java.util.List;

/**
 * 广告配置拉取成功
 */
public final class ConfigLoadListener implements ConfigLoadCallback2 {

    public final EvvitraLoadConfigListener configListener;

    public final String appKey;

    public ConfigLoadListener(EvvitraLoadConfigListener configListener, String appKey) {
        this.configListener = configListener;
        this.appKey = appKey;
    }

    @Override
    public final void onSuccess() {
        try {
            // The lambda gives filterTemplates each template's id as a string.
            List<TemplatesBean> list = EvvitraServiceConfigParse.getInstance().filterTemplates(bean -> "" + bean.getId());
            if (list.isEmpty()) {
                LogEvvitra.e("EvvitraManagerBase loadAdConfig  onSuccess no find source");
                // An empty template list is reported with the AD_AD_CONFIG_ERROR code and message.
                configListener.getEvvitraParamFail(new EvvitraAdError(EvvitraAdBaseError.AD_AD_CONFIG_ERROR.getErrorCode(), EvvitraAdBaseError.AD_AD_CONFIG_ERROR.getErrorMessage()));
            } else {
                EvvitraAdRequest.SdkInfoBean sdkInfoBean = ParameterCustomUtil.getSdkInfoBean(appKey);
                sdkInfoBean.setTemplateIds(list);
                // The listener receives the whole bean, with template ids included, as one JSON
                // string.
                String parameter = new Gson().toJson(sdkInfoBean);
                configListener.getEvvitraParamSuccess(parameter);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public final void onFail(EvvitraAdBaseError adBaseError) {
    }
}
