package campaign;

import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogNexusEvvitra;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.base.utils.network.HttpConfigCallBack;
import cn.evvitra.ad.total.mix.base.utils.network.EvvitraHttpNetCallBack;
import cn.evvitra.ad.total.mix.base.utils.network.ok.EvvitraADNetBodyParameter;
import cn.evvitra.utils.bean.EvvitraNxCampaignBean;

import app.config5.ConfigStore;

import com.google.gson.Gson;

public final class CampaignCallback implements EvvitraHttpNetCallBack {
    public final HttpConfigCallBack callback;

    public CampaignCallback(CampaignRequest callback) {
        this.callback = callback;
    }

    @Override
    public final void onFail(EvvitraAdBaseError error, EvvitraADNetBodyParameter netBodyParameter) {
        LogEvvitra.e("HockConts getNgCompaignData onFailure: " + error.getErrorMessage());
        if (callback != null) {
            callback.onFail(error);
        }
    }

    @Override
    public final void onSuccess(String responeString, EvvitraADNetBodyParameter netBodyParameter) {
        try {
            LogNexusEvvitra.e("HockConts getNgCompaignData onSuccess: " + responeString);
            EvvitraNxCampaignBean bean = new Gson().fromJson(responeString, EvvitraNxCampaignBean.class);
            if (bean == null) {
                if (callback != null) {
                    callback.onFail(EvvitraAdBaseError.SERVER_DATA_JSON_IS_NULL);
                }
                return;
            }
            int code = bean.getCode();
            LogNexusEvvitra.e("HockConts getNgCompaignData code=: " + code + " message=" + bean.getMessage());
            switch (code) {
                case 0:
                    if (callback != null) {
                        LogNexusEvvitra.e("HockConts getNgCompaignData code 00000=: ");
                        callback.onSuccess(responeString, bean);
                    }
                    break;
                case 1:
                    if (callback != null) {
                        callback.onFail(new EvvitraAdBaseError(10000, "code =" + bean.getCode() + "message=appid 不存在"));
                    }
                    break;
                case 11:
                    EvvitraSDkManager.getInstance().upLoadCatchException(new Throwable("签名不合法---" + responeString));
                    if (callback != null) {
                        callback.onFail(new EvvitraAdBaseError(10000, "code =" + bean.getCode() + "message=请检查 appid和key是否正确" + bean.getMessage()));
                    }
                    break;
                case 13:
                    if (callback != null) {
                        callback.onFail(new EvvitraAdBaseError(10000, "code =" + bean.getCode() + "message=" + bean.getMessage()));
                    }
                    break;
                case 12:
                    if (callback != null) {
                        LogNexusEvvitra.e("HockConts  getNgCompaignData 配置未发生变化 : 1222" + responeString);
                        EvvitraNxCampaignBean trackerBean = ConfigStore.getInstance().getNxCampaign();
                        if (trackerBean != null) {
                            trackerBean.setCode(12);
                        }
                        callback.onSuccess(responeString, trackerBean);
                    }
                    break;
                case 10:
                    if (callback != null) {
                        callback.onFail(new EvvitraAdBaseError(10000, "code =" + bean.getCode() + "message=广告位不存在"));
                    }
                    break;
                default:
                    LogEvvitra.e("HockConts getNgCompaignData default: " + code);
                    if (callback != null) {
                        callback.onFail(new EvvitraAdBaseError(10000, "code =" + code + "message=" + bean.getMessage()));
                    }
                    break;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            if (callback != null) {
                callback.onFail(new EvvitraAdBaseError(10002, e.getMessage()));
            }
        }
    }
}
