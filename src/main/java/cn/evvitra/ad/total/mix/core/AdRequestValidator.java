/*
 * Checks, in a fixed order, that an ad request has a context, a slot object, an SDK-wide app ID
 * and a slot ID, and returns an error built from the matching base error for the first check that
 * fails. A null result means every check passed. Any throwable raised while checking is reported
 * through the SDK manager and also ends in a null result.
 */
package cn.evvitra.ad.total.mix.core;

import android.content.Context;
import android.text.TextUtils;

import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;

/**
 * 公共验证context，广告位信息，appId，广告位ID
 */
public abstract class AdRequestValidator {
    /**
     * 验证context
     * 验证广告位信息
     * 验证appId
     * 验证广告位ID
     *
     * @param context  Context
     * @param slotInfo 广告位信息
     * @return 返回的VlionError错误对象,为空表示验证没有问题，不为空表示有问题
     */
    public static EvvitraAdError validate(Context context, AdLoadListener2 slotInfo) {
        try {
            //广告所需要的上下文
            if (context == null) {
                return new EvvitraAdError(EvvitraAdBaseError.LOAD_AD_CONTEXT_IS_NULL.getErrorCode(), EvvitraAdBaseError.LOAD_AD_CONTEXT_IS_NULL.getErrorMessage());
            }
            //广告位信息
            if (slotInfo == null) {
                return new EvvitraAdError(EvvitraAdBaseError.LOAD_AD_SLOT_IS_NULL.getErrorCode(), EvvitraAdBaseError.LOAD_AD_SLOT_IS_NULL.getErrorMessage());
            }
            //应用ID
            String appId = EvvitraSDkManager.getInstance().getAppId();
            if (TextUtils.isEmpty(appId)) {
                return new EvvitraAdError(EvvitraAdBaseError.AD_APP_ID_IS_EMPTY.getErrorCode(), EvvitraAdBaseError.AD_APP_ID_IS_EMPTY.getErrorMessage());
            }
            //广告位ID
            if (TextUtils.isEmpty(slotInfo.slotId)) {
                return new EvvitraAdError(EvvitraAdBaseError.AD_TAG_ID_IS_EMPTY.getErrorCode(), EvvitraAdBaseError.AD_TAG_ID_IS_EMPTY.getErrorMessage());
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        // Reached both when all checks pass and after a caught throwable, so callers cannot tell
        // these two cases apart.
        return null;
    }
}
