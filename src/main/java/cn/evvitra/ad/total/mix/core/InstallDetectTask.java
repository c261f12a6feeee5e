/*
 * Re-applies the current service configuration. It reads the active strategies, builds an
 * InstallDetectConfig from the install-detection strategy and refresh interval, and passes it to
 * the install status manager. It then initialises strategy IDs with the active strategies. Every
 * Throwable is swallowed, so a run never throws to the thread or executor running it.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.base.bean.ActiveStrategyBean;
import cn.evvitra.ad.total.mix.base.bean.EvvitraServiceConfigParse;
import cn.evvitra.ad.total.mix.base.install.EvvitraInstallStatusManager;
import cn.evvitra.ad.total.mix.base.install.model.InstallDetectConfig;
import cn.evvitra.ad.total.mix.base.utils.StrategysIdUtils;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

import java.util.List;

public final class InstallDetectTask implements Runnable {
    @Override
    public void run() {
        LogEvvitra.e("EvvitraSDkConfig checkLocalAppList " + " run");
        try {
            List<ActiveStrategyBean> activeStrategys = EvvitraServiceConfigParse.getInstance().getActiveStrategy();
            InstallDetectConfig detectConfig = InstallDetectConfig.from(EvvitraServiceConfigParse.getInstance().getInstallDetectStrategy(),
                    EvvitraServiceConfigParse.getInstance().getRefreshInstallStateInterval());
            EvvitraInstallStatusManager.getInstance().onConfigUpdate(detectConfig);
            StrategysIdUtils.getInstance().InitEvvitraSDKConfig(null,activeStrategys);
        } catch (Throwable throwable) {
        }
    }
}
