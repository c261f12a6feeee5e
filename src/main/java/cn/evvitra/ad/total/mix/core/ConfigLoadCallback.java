/*
 * Receives the result of loading ad configuration for one manager's slot. On failure it converts
 * the base error into an ad error and passes it to the manager. On success it looks up the slot's
 * placement and picks one experiment group by a weighted random draw. It then either reports a
 * config error and resets the manager, or applies the slot timeout, narrows the placement to the
 * chosen group and hands it to the manager.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.base.bean.PlacementBean;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraServiceConfigParse;
import cn.evvitra.ad.total.mix.base.bean.placement.ExpAdBean;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;

import java.util.ArrayList;
import java.util.List;

public final class ConfigLoadCallback implements ConfigLoadCallback2 {

    public final AdManagerBase manager;

    public ConfigLoadCallback(AdManagerBase manager) {
        this.manager = manager;
    }

    @Override
    public final void onFail(EvvitraAdBaseError evvitraAdBaseError) {
        // A null error is ignored, so the manager receives no failure notification at all.
        if (evvitraAdBaseError != null) {
            try {
                LogEvvitra.e("EvvitraManagerBase loadAdConfig  onFail evvitraAdError=" + evvitraAdBaseError.toString());
                manager.notifyFailure(new EvvitraAdError(evvitraAdBaseError.getErrorCode(), evvitraAdBaseError.getErrorMessage()));
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }
    }

    @Override
    public final void onSuccess() {
        try {
            LogEvvitra.e("EvvitraManagerBase loadAdConfig  onSuccess getAdType=" + manager.slot.adType + " ,getSlotID " + manager.slot.slotId);
            //说明配置获取成功
            EvvitraServiceConfigParse evvitraServiceConfigParse = EvvitraServiceConfigParse.getInstance();
            // The placement is looked up by the ad type and slot ID of the manager's own slot.
            PlacementBean placementBean = evvitraServiceConfigParse.getPlacementBean(manager.slot.adType, manager.slot.slotId);
            //判断是否有这个广告位的配置
            if (placementBean != null && placementBean.getExps() != null && !placementBean.getExps().isEmpty()) {
                LogEvvitra.e("EvvitraManagerBase loadAdConfig  onSuccess have config");
                //按实验占比和随机数选出一个实验组
                List<ExpAdBean> exps = placementBean.getExps();
                ExpAdBean expAdBeanRandomGroup = null;
                if (exps != null && !exps.isEmpty()) {
                    // A single group is chosen outright, whatever its percentage or the random
                    // value.
                    if (exps.size() == 1) {
                        expAdBeanRandomGroup = exps.get(0);
                    } else {
                        // Weights are cumulative. For example, with percents 30, 50 and 20 and
                        // random 65, the running sum goes to 30 (65 > 30) and then to 80 (65 <=
                        // 80), so the second group wins. Null entries add no weight. If random
                        // exceeds the total, no group is chosen and the config error below
                        // follows.
                        int expPercentSum = 0;
                        for (int i = 0; i < exps.size(); i++) {
                            ExpAdBean expAdBean = exps.get(i);
                            if (expAdBean != null) {
                                expPercentSum += expAdBean.getExpPercent();
                                LogEvvitra.e("EvvitraManagerBase \u968f\u673a\u6570 " + expAdBean.getExpId() + " ,name "
                                        + expAdBean.getExpName() + " ,index " + i + " ,random= " + manager.random
                                        + " ,expAdBean.getExpPercent()= " + expAdBean.getExpPercent()
                                        + " ,expPercentSum= " + expPercentSum);
                                if (manager.random <= expPercentSum) {
                                    LogEvvitra.e("EvvitraManagerBase \u968f\u673a\u7ec4id " + expAdBean.getExpId()
                                            + " ,name " + expAdBean.getExpName() + " ,index " + i);
                                    expAdBeanRandomGroup = expAdBean;
                                    break;
                                }
                            }
                        }
                    }
                }
                // A missing group and a group with no sources are both treated as a configuration
                // error.
                if (expAdBeanRandomGroup == null||expAdBeanRandomGroup.getSourcesList() == null || expAdBeanRandomGroup.getSourcesList().isEmpty()) {
                    LogEvvitra.e("EvvitraManagerBase loadAdConfig  expAdBeanRandomGroup.getSourcesList() is empty!!!");
                    manager.notifyFailure(new EvvitraAdError(EvvitraAdBaseError.AD_AD_CONFIG_ERROR.getErrorCode(), EvvitraAdBaseError.AD_AD_CONFIG_ERROR.getErrorMessage()));
                    manager.reset();
                } else {
                    int timeout = placementBean.getSlotTimeout();
                    // The slot timeout is applied before onConfigLoaded, so it is already in force
                    // when loading starts.
                    AdManagerBase.applyTimeout(manager, timeout);
                    List<ExpAdBean> expAdBeanList = new ArrayList<>();
                    expAdBeanList.add(expAdBeanRandomGroup);
                    // The placement bean itself is modified so that its experiment list holds only
                    // the chosen group; later stages see exactly one experiment.
                    placementBean.setExps(expAdBeanList);
                    manager.onConfigLoaded(placementBean);
                }
            } else {
                LogEvvitra.e("EvvitraManagerBase loadAdConfig  onSuccess no config");
                manager.reset();
                manager.notifyFailure(new EvvitraAdError(EvvitraAdBaseError.AD_AD_CONFIG_ERROR.getErrorCode(), EvvitraAdBaseError.AD_AD_CONFIG_ERROR.getErrorMessage()));
            }
        } catch (Throwable e) {
            // If anything throws, it is reported here and the manager is neither notified nor
            // reset.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
