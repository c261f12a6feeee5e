/*
 * Holds in-memory SDK settings in a lazily created singleton whose fields other code fills and
 * reads through getters. applyConfig copies the sampling rate, event names, config version and nx
 * strings out of an EvvitraServiceConfig. applyDataBean stores a parsed config bean and derives
 * listenMediaEnabled from it, while setCampaignList stores campaigns. isSampled turns sampleRadio
 * into a random yes or no. Each field keeps its previous value until the matching apply or set
 * call replaces it.
 */
package app.config5;

import cn.evvitra.ad.total.mix.base.bean.EvvitraServiceConfig;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.utils.NexusSDK;
import cn.evvitra.utils.bean.EvvitraNxCampaignBean;
import cn.evvitra.utils.bean.EvvitraNxConfigBean;

import java.util.List;
import java.util.Random;

public class NexusConfig {
    /**
     * Backs the lazy creation in getInstance; setInstance can replace the object outright, and
     * later getInstance calls then return the replacement.
     */
    public static volatile NexusConfig instance;

    /**
     * Defaults to 1800 until setRefreshInterval changes it; neither applyConfig nor applyDataBean
     * touches it.
     */
    public int refreshInterval = 1800;

    public List<EvvitraNxCampaignBean.DataBean> campaignList;
    /**
     * Derived by applyDataBean from the bean's listen-media switch, or set directly; setDataBean
     * leaves it unchanged.
     */
    public boolean listenMediaEnabled = false;

    /**
     * Event names copied from the service config's events section by applyConfig; extraEvent is
     * set only through setExtraEvent.
     */
    public String rtTracterFillEvent;
    public String rtTracterEvent;
    public String newFillEvent;
    public String newEvent;
    public String heartFillEvent;
    public String confEvent;
    public String confFillEvent;
    public String clickCbEvent;
    public String showEvent;
    public String cfgVer;
    public String heartEvent;
    public String campFillEvent;
    public String campEvent;
    public String extraEvent;
    public String deeplinkEvent;
    public String launchEvent;

    /**
     * getDataBean and getConfig both return this same bean; applyDataBean or setDataBean replaces
     * it.
     */
    public EvvitraNxConfigBean.DataBean dataBean;

    /**
     * Copied from the admin section by applyConfig; values below 1 turn isSampled off, and 10000
     * or more make it always pass.
     */
    public int sampleRadio;
    /**
     * Copied from the service config's data bean by applyConfig and exposed through the getters
     * ending in 2.
     */
    public String nxConfig;
    public String nxCampaign;
    public String nxHTracker;
    public String nxRtTracker;
    public String nxNew;
    public String nxReportv2;

    public static void setInstance(NexusConfig i) {
        instance = i;
    }

    public static synchronized NexusConfig getInstance() {
        if (instance == null) synchronized (NexusConfig.class) {
            if (instance == null) instance = new NexusConfig();
        }
        return instance;
    }

    public List<EvvitraNxCampaignBean.DataBean> getCampaignList() {

        return campaignList;
    }

    public EvvitraNxConfigBean.DataBean getDataBean() {
        return dataBean;
    }

    public EvvitraNxConfigBean.DataBean getConfig() {
        return dataBean;
    }

    public void reset() {
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    // sampleRadio is out of 10000
    public boolean isSampled() {
        // Zero or negative rates return false without creating a Random.
        if (sampleRadio < 1) return false;
        try {
            Random r = new Random();
            // The draw r lies in 0..9999 and passes when r < sampleRadio, giving a probability of
            // sampleRadio/10000. For example, 250 passes for draws 0..249, or 2.5 percent of
            // calls.
            int ret = r.nextInt(10000);
            return sampleRadio > ret;
        } catch (Throwable t) {
            // Any throwable is reported and treated as not sampled.
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
        return false;
    }

    public boolean isListenMediaEnabled() {
        return listenMediaEnabled;
    }

    /**
     * Copies fields out of sc in place. With a null data bean it logs and returns, leaving every
     * previous value intact. It never assigns dataBean, campaignList, listenMediaEnabled,
     * refreshInterval or extraEvent.
     */
    public void applyConfig(EvvitraServiceConfig sc) {
        if (sc.getDataBean() == null) {
            LogEvvitra.e(NexusSDK.c + "EvvitraNexusConfigParse Parse config is null");
            return;
        }

        setSampleRadio(sc.getDataBean().getAdmin().getSampleRadio());

        setHeartFillEvent(sc.getDataBean().getEvents().getDaHeartFill());
        setHeartEvent(sc.getDataBean().getEvents().getDaHeart());
        setNewEvent(sc.getDataBean().getEvents().getDaNew());
        setCampFillEvent(sc.getDataBean().getEvents().getDaCampFill());
        setRtTracterEvent(sc.getDataBean().getEvents().getDaRtTracter());
        setConfEvent(sc.getDataBean().getEvents().getDaConf());
        setCampEvent(sc.getDataBean().getEvents().getDaCamp());
        setConfFillEvent(sc.getDataBean().getEvents().getDaConfFill());
        setRtTracterFillEvent(sc.getDataBean().getEvents().getDaRtTracterFill());
        setNewFillEvent(sc.getDataBean().getEvents().getDaNewFill());
        setClickCbEvent(sc.getDataBean().getEvents().getDaClickCb());
        setShowEvent(sc.getDataBean().getEvents().getDaShow());
        setClickCbEvent(sc.getDataBean().getEvents().getDaClickCb());
        // cfgVer is read from sc itself, not from its data bean.
        setCfgVer(sc.getCfgVer());

        setNxConfig(sc.getDataBean().getNxConfig());
        setNxCampaign(sc.getDataBean().getNxCampaign());
        setNxHTracker(sc.getDataBean().getNxHTracker());
        setNxRtTracker(sc.getDataBean().getNxRtTracker());
        setNxNew(sc.getDataBean().getNxNew());
        setLaunchEvent(sc.getDataBean().getEvents().getDaLaunch());
        setDeeplinkEvent(sc.getDataBean().getEvents().getDaDeeplink());
        setNxReportv2(sc.getDataBean().getNxReportv2());


    }

    /**
     * Only a switch value of exactly 1 enables listening, so a null bean, 0 or 2 all give false.
     * If reading the switch throws, the error is reported and the flag keeps its previous value,
     * though dataBean has already been replaced.
     */
    public void applyDataBean(EvvitraNxConfigBean.DataBean dataBean) {
        this.dataBean = dataBean;
        try {
            if (dataBean != null && dataBean.getListenMediaSwitch() == 1) {
                this.listenMediaEnabled = true;
            } else {
                this.listenMediaEnabled = false;
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    /**
     * The list reference is stored as given, and getCampaignList returns that same object, so
     * changes made through either side are visible to the other.
     */
    public void setCampaignList(List<EvvitraNxCampaignBean.DataBean> l) {
        campaignList = l;
    }

    /**
     * Replaces the bean without recomputing listenMediaEnabled; applyDataBean does both.
     */
    public void setDataBean(EvvitraNxConfigBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public void setListenMediaEnabled(boolean listenMediaEnabled) {
        this.listenMediaEnabled = listenMediaEnabled;
    }

    public void setSampleRadio(int sampleRadio) {
        this.sampleRadio = sampleRadio;
    }


    public void setHeartEvent(String heartEvent) {
        this.heartEvent = heartEvent;
    }

    public void setHeartFillEvent(String heartFillEvent) {
        this.heartFillEvent = heartFillEvent;
    }

    public void setNewEvent(String newEvent) {
        this.newEvent = newEvent;
    }

    public void setNewFillEvent(String newFillEvent) {
        this.newFillEvent = newFillEvent;
    }

    public void setCampEvent(String campEvent) {
        this.campEvent = campEvent;
    }

    public void setCampFillEvent(String campFillEvent) {
        this.campFillEvent = campFillEvent;
    }

    public void setConfEvent(String confEvent) {
        this.confEvent = confEvent;
    }

    public void setConfFillEvent(String confFillEvent) {
        this.confFillEvent = confFillEvent;
    }

    public void setRtTracterEvent(String rtTracterEvent) {
        this.rtTracterEvent = rtTracterEvent;
    }

    public void setRtTracterFillEvent(String rtTracterFillEvent) {
        this.rtTracterFillEvent = rtTracterFillEvent;
    }

    public void setClickCbEvent(String clickCbEvent) {
        this.clickCbEvent = clickCbEvent;
    }

    public void setShowEvent(String showEvent) {
        this.showEvent = showEvent;
    }

    public void setCfgVer(String cfgVer) {
        this.cfgVer = cfgVer;
    }

    public void setNxConfig(String nxConfig) {
        this.nxConfig = nxConfig;
    }

    public void setNxCampaign(String nxCampaign) {
        this.nxCampaign = nxCampaign;
    }

    public void setNxHTracker(String nxHTracker) {
        this.nxHTracker = nxHTracker;
    }

    public void setNxRtTracker(String nxRtTracker) {
        this.nxRtTracker = nxRtTracker;
    }

    public void setNxNew(String nxNew) {
        this.nxNew = nxNew;
    }

    public void setNxReportv2(String nxReportv2) {
        this.nxReportv2 = nxReportv2;
    }

    public void setDeeplinkEvent(String deeplinkEvent) {
        this.deeplinkEvent = deeplinkEvent;
    }

    public void setLaunchEvent(String launchEvent) {
        this.launchEvent = launchEvent;
    }


    public String getHeartEvent() {
        return heartEvent;
    }

    public String getHeartFillEvent() {
        return heartFillEvent;
    }

    public String getNewEvent() {
        return newEvent;
    }

    public String getNewFillEvent() {
        return newFillEvent;
    }

    public String getCampEvent() {
        return campEvent;
    }

    public String getCampFillEvent() {
        return campFillEvent;
    }

    public String getConfEvent() {
        return confEvent;
    }

    public String getConfFillEvent() {
        return confFillEvent;
    }

    public String getRtTracterEvent() {
        return rtTracterEvent;
    }

    public String getRtTracterFillEvent() {
        return rtTracterFillEvent;
    }

    public String getClickCbEvent() {
        return clickCbEvent;
    }

    public String getShowEvent() {
        return showEvent;
    }

    public String getCfgVer() {
        return cfgVer;
    }

    /**
     * Returns the raw rate that isSampled compares against.
     */
    public int getSampleRadio2() {
        return sampleRadio;
    }

    /**
     * These getters ending in 2 return the values applyConfig copied; they are null until the
     * first applyConfig call with a non-null data bean.
     */
    public String getNxConfig2() {
        return nxConfig;
    }

    public String getNxCampaign2() {
        return nxCampaign;
    }

    public String getNxHTracker2() {
        return nxHTracker;
    }

    public String getNxRtTracker2() {
        return nxRtTracker;
    }

    public String getNxNew2() {
        return nxNew;
    }

    public String getNxReportv22() {
        return nxReportv2;
    }

    public String getExtraEvent() {
        return extraEvent;
    }

    public void setExtraEvent(String extraEvent) {
        this.extraEvent = extraEvent;
    }

    public String getLaunchEvent() {
        return launchEvent;
    }

    public String getDeeplinkEvent() {
        return deeplinkEvent;
    }
}
