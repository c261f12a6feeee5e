package campaign;

import cn.evvitra.ad.total.mix.base.bean.EvvitraServiceConfigParse;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogNexusEvvitra;
import cn.evvitra.ad.total.mix.base.utils.network.ok.EvvitraADNetBodyParameter;
import cn.evvitra.ad.total.mix.base.utils.timer.EvvitraTimer;
import cn.evvitra.utils.bean.EvvitraNxCampaignBean;

import app.config5.CommonParams;
import app.config5.ConfigStore;
import app.config5.NexusConfig;

import java.util.concurrent.ScheduledFuture;

import network.NetworkClient;

public final class CampaignChecker implements Runnable {

    public boolean running = false;
    public ScheduledFuture timerFuture;

    public static volatile CampaignChecker instance;

    // Re-arms itself as a one-shot timer; the interval is never shorter than 31 seconds.
    @Override
    public final void run() {
        try {
            if (running) {
                LogNexusEvvitra.e("HockConts EvvitraResetIntentReceiverUtil ----runing-----： ");
                return;
            }
            running = true;
            int delaySeconds;

            try {
                if (NexusConfig.getInstance().getDataBean() != null) {
                    if (NexusConfig.getInstance().getDataBean().getDphkSwitch() != 1) {
                        LogNexusEvvitra.e("HockConts EvvitraResetIntentReceiverUtil  策略关闭 ");
                        return;
                    }
                    fetchCampaign();
                    delaySeconds = NexusConfig.getInstance().getDataBean().getDphkInterval();
                    if (delaySeconds <= 30) {
                        delaySeconds = 31;
                    }
                } else {
                    delaySeconds = 300;
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                delaySeconds = 300;
            }

            timerFuture = EvvitraTimer.getInstance().startSingleTimer(delaySeconds, this);
            LogNexusEvvitra.e("HockConts EvvitraResetIntentReceiverUtil ------------------开始检测 ----间隔" + delaySeconds);
            running = false;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public static void fetchCampaign() {
        try {
            LogNexusEvvitra.e("HockConts -----getEvvitraNxDPHKCampaign----- ");
            EvvitraNxCampaignBean localBean = ConfigStore.getInstance().getNxCampaign();
            if (localBean != null) {
                NexusConfig.getInstance().setExtraEvent(localBean.getCfgVer());
            }

            String appId = EvvitraSDkManager.getInstance().getAppId();
            String appKey = EvvitraSDkManager.getInstance().getAppKey();
            CampaignRequest callback = new CampaignRequest();
            try {
                LogNexusEvvitra.e("HockConts EvvitraCoreNetWorkProxy getNxDpHkTracker: ");
                String targetUrl = EvvitraServiceConfigParse.getInstance().getNxDphkTracker();
                EvvitraADNetBodyParameter parameter = CommonParams.buildTrackerBody(appId, appKey, NexusConfig.getInstance().getExtraEvent());

                NetworkClient.request(targetUrl, parameter, new CampaignCallback(callback));
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
