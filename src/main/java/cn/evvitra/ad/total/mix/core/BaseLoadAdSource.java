/*
 * Builds a bid loader and a waterfall loader of ad adapters from a placement's configuration, then
 * merges their outcomes into one result for a bid listener. parseConfig reads timeouts and the
 * first experiment's source groups. createAdapters turns each source into an AdLoadState for a
 * known platform code, and groups typed "bid" or "fix" feed AdSourceLoader or WaterfallAdLoader.
 * onLoadSuccess and onLoadFail reach notifyLoadResult only once isLoadAll sees both loaders
 * finished, while onLoadTimeOut reaches it at once. notifyLoadResult is synchronized and guarded
 * by allCallBack, picks the winning cached ad, works out the price to report, and calls
 * onBidSuccess or onBidFail.
 */
package cn.evvitra.ad.total.mix.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.evvitra.ad.display.io.EvvitraDioAdapter;
import cn.evvitra.ad.pangle.EvvitraPangleAdapter;
import cn.evvitra.ad.topon.EvvitraToponAdapter;
import cn.evvitra.ad.total.mix.ad.init.EvvitraCustomAdapter;
import cn.evvitra.ad.total.mix.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.total.mix.base.bean.AppInfoBean;
import cn.evvitra.ad.total.mix.base.bean.PlacementBean;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraServiceConfigParse;
import cn.evvitra.ad.total.mix.base.bean.placement.ExpAdBean;
import cn.evvitra.ad.total.mix.base.bean.placement.SourcesAdBean;
import cn.evvitra.ad.total.mix.base.bean.placement.SourcesBean;
import cn.evvitra.ad.total.mix.base.utils.event.EvvitraADEventManager;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.tradplus.EvvitraTPAdapter;
import cn.evvitra.ad.vungle.EvvitraVungleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

/**
 * Results go to bidResultListener or bidRewardResultListener, whichever the caller sets; if both
 * are set, only bidResultListener is called.
 */
public abstract class BaseLoadAdSource {
    /**
     * Set true at the end of notifyLoadResult and checked at its start, so later calls return
     * early; only parseConfig and destroy set it back to false.
     */
    public volatile boolean allCallBack = false;
    public Activity activity;
    public String placementId;
    /**
     * Gives placementId to parseConfig and showId plus placementId to the cache lookup in
     * notifyLoadResult; destroy sets it to null.
     */
    public AdLoadListener2 adRequest;
    /**
     * Rebuilt on each parseConfig: writeTimeout comes from the app-level ad cache, pingInterval
     * from the placement's ad cache, connectTimeout and readTimeout from the pd and other
     * timeouts, and expId from the first experiment.
     */
    public TimeoutConfig cacheConfig;
    public AdSourceLoader bidAdSource;
    public WaterfallAdLoader fixAdManage;
    public final Context context;
    /**
     * Set only by the final check in parseConfig; if parseConfig throws before that check, it
     * stays false even though no loader exists.
     */
    public boolean configEmpty = false;
    /**
     * Filled in notifyLoadResult from the service cache or from the loaders' caches; destroy
     * releases its adapter.
     */
    public AdCacheData adCacheData = null;//实时缓存广告数据
    public AdCallback bidResultListener;
    public RewardVideoCallback bidRewardResultListener;
    /**
     * Price entries from both loaders, cleared at the start of each notifyLoadResult and sorted
     * highest first, so index 1 holds the second-highest price.
     */
    public final ArrayList<UserDataSource> priceList = new ArrayList<>();
    /**
     * A fresh UUID on each parseConfig, set only when the first experiment has sources; every
     * AdLoadState and the timeout fill event get this value, otherwise it stays null.
     */
    public String requestId;

    /**
     * 构造函数
     */
    public BaseLoadAdSource(Context context, AdLoadListener2 evvitraAdRequest, PlacementBean evvitraPlacementBean) {
        // Built with only a Context, activity stays null, and the loaders made in parseConfig
        // receive that null activity.
        this.context = context;
        this.adRequest = evvitraAdRequest;
        // parseConfig runs inside the constructor, before any subclass field initializers, so
        // subclass state is not yet set while the loaders are built.
        parseConfig(evvitraPlacementBean);
    }

    public BaseLoadAdSource(Activity activity, AdLoadListener2 evvitraAdRequest, PlacementBean evvitraPlacementBean) {
        // The same Activity serves as both context and activity for the loaders.
        this.context = activity;
        this.activity = activity;
        this.adRequest = evvitraAdRequest;
        parseConfig(evvitraPlacementBean);
    }

    /**
     * 设置参数-缓存时间-处理最优广告源
     */
    public final void parseConfig(PlacementBean evvitraPlacementBean) {
        try {
            // Cleared so that a fresh parse allows one new result notification.
            this.allCallBack = false;
            if (null != this.adRequest) {
                this.placementId = this.adRequest.placementId;
            }
            //设置本地超时配置
            cacheConfig = new TimeoutConfig();
            if (EvvitraServiceConfigParse.getInstance().getAppInfoBean() != null) {
                cacheConfig.writeTimeout = EvvitraServiceConfigParse.getInstance().getAppInfoBean().getAdCache();
                //读取但不保存
                EvvitraServiceConfigParse.getInstance().getAppInfoBean().getAutoCache();
            }
            // A null placement throws here; the catch reports it, both loaders stay null, and
            // configEmpty stays false because the check at the end is skipped.
            cacheConfig.pingInterval = evvitraPlacementBean.getAdCache();
            //读取但不保存
            evvitraPlacementBean.getSlotTimeout();
            evvitraPlacementBean.getAutoCache();
            evvitraPlacementBean.getBiddingTimeout();
            cacheConfig.connectTimeout = evvitraPlacementBean.getPdTimeout();
            cacheConfig.readTimeout = evvitraPlacementBean.getOtherTimeout();
            List<ExpAdBean> evvitraExpList = evvitraPlacementBean.getExps();
            if (evvitraExpList != null && !evvitraExpList.isEmpty()) {
                // Only the first experiment is used; any later experiments in the list are
                // ignored.
                ExpAdBean evvitraExpAdBean = evvitraExpList.get(0);
                //读取但不保存
                evvitraExpAdBean.getFixTimeout();
                cacheConfig.expId = evvitraExpAdBean.getExpId();
                if (evvitraExpAdBean.getSourcesList() != null && !evvitraExpAdBean.getSourcesList().isEmpty()) {
                    List<SourcesAdBean> sourcesAdBeans = evvitraExpAdBean.getSourcesList();
                    // Created before createAdapters runs so that every AdLoadState built for this
                    // parse shares the same id.
                    requestId = UUID.randomUUID().toString();
                    ArrayList<FixAdData> fixEntityList = new ArrayList<>();
                    for (int j = 0; sourcesAdBeans != null && !sourcesAdBeans.isEmpty() && j < sourcesAdBeans.size(); j++) {
                        SourcesAdBean sourcesAdBean = sourcesAdBeans.get(j);
                        ArrayList<AdLoadState> baseAdAdapterList = createAdapters(evvitraPlacementBean, sourcesAdBean.getSources(), cacheConfig.expId);
                        // A group whose sources produce no adapter is dropped, so it creates
                        // neither the bid loader nor a waterfall layer.
                        if (baseAdAdapterList.isEmpty()) continue;
                        String sourceType = sourcesAdBean.getSourceType();
                        LogEvvitra.e("EvvitraBaseLoadAdSource sourceType " + sourceType + " ,baseAdSourceData.size() " + baseAdAdapterList.size());
                        // Only the first non-empty "bid" group builds bidAdSource, and types other
                        // than "bid" and "fix" are ignored. Example: groups fix A, bid B, fix C,
                        // bid D give waterfall layers A then C, and a bid loader from B only.
                        if ("bid".equals(sourceType)) {
                            if (this.bidAdSource == null) {
                                this.bidAdSource = new AdSourceLoader(this.context, this.activity, baseAdAdapterList, this.cacheConfig);
                            }
                        } else if ("fix".equals(sourceType)) {
                            FixAdData layer = new FixAdData();
                            layer.adLoadStates = baseAdAdapterList;
                            fixEntityList.add(layer);
                        }
                    }
                    // The waterfall loader exists only if at least one fix layer was collected,
                    // and its layers keep the order of the groups.
                    if (!fixEntityList.isEmpty()) {
                        this.fixAdManage = new WaterfallAdLoader(this.context, this.activity, fixEntityList, cacheConfig);
                    }
                }
                //最后记录
                ServiceCacheManager.recordAdExposure(evvitraPlacementBean.getAdType(), cacheConfig.expId, evvitraPlacementBean.getShowId());
            }
            if (null == bidAdSource && null == fixAdManage) {
                LogEvvitra.e("EvvitraBaseLoadAdSource config both empty");
                this.configEmpty = true;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 创建广告源
     */
    public final ArrayList<AdLoadState> createAdapters(PlacementBean evvitraPlacementBean, List<SourcesBean> adSources, int expId) {
        // Always returns a list and never null. It is empty when there are no sources, and if a
        // throwable occurs mid-scan it holds only the states added before it.
        ArrayList<AdLoadState> arrayList = new ArrayList<>();
        if (adSources == null || adSources.isEmpty()) return arrayList;//空的
        AdLoadState baseAdAdapterData;
        BaseAdAdapter adAdapter;
        try {
            for (int i = 0; i < adSources.size(); i++) {
                SourcesBean sourcesBean = adSources.get(i);
                if (null == sourcesBean) continue;
                // A source with no config is skipped, and the scan goes on with later sources.
                if (sourcesBean.getConfig() == null) {
                    continue;
                }
                final String platformName = sourcesBean.getPlatformName();
                LogEvvitra.e("EvvitraBaseLoadAdSource getPlatformName " + sourcesBean.getPlatformName());
                // A source with a null platform name is skipped, and the scan goes on.
                if (null == platformName) continue;
                // Codes are matched exactly and case-sensitively. A known code adds a state only
                // if the matching AdapterSourceChecker flag is true, and unknown codes are
                // skipped.
                switch (platformName) {
                    case "VL":
                        if (AdapterSourceChecker.hasCustomAdapter) {
                            adAdapter = new EvvitraCustomAdapter();
                            // Each state carries the placement, the source, the listener, this
                            // parse's requestId and the experiment id.
                            baseAdAdapterData = new AdLoadState(adAdapter, evvitraPlacementBean, sourcesBean, adRequest, requestId, expId);
                            arrayList.add(baseAdAdapterData);
                        }
                        break;
                    case "VG":
                        //vungle
                        if (AdapterSourceChecker.hasVungleAdapter) {
                            adAdapter = new EvvitraVungleAdapter();
                            baseAdAdapterData = new AdLoadState(adAdapter, evvitraPlacementBean, sourcesBean, adRequest, requestId, expId);
                            arrayList.add(baseAdAdapterData);
                        }
                        break;
                    case "DIO":
                        if (AdapterSourceChecker.hasDioAdapter) {
                            adAdapter = new EvvitraDioAdapter();
                            baseAdAdapterData = new AdLoadState(adAdapter, evvitraPlacementBean, sourcesBean, adRequest, requestId, expId);
                            arrayList.add(baseAdAdapterData);
                        }
                        break;
                    case "PG":
                        //穿山甲
                        if (AdapterSourceChecker.hasPangleAdapter) {
                            adAdapter = new EvvitraPangleAdapter();
                            baseAdAdapterData = new AdLoadState(adAdapter, evvitraPlacementBean, sourcesBean, adRequest, requestId, expId);
                            arrayList.add(baseAdAdapterData);
                        }
                        break;
                    case "TP":
                        //TP
                        if (AdapterSourceChecker.hasTradPlusAdapter) {
                            adAdapter = new EvvitraTPAdapter();
                            baseAdAdapterData = new AdLoadState(adAdapter, evvitraPlacementBean, sourcesBean, adRequest, requestId, expId);
                            arrayList.add(baseAdAdapterData);
                        }
                        break;
                    case "TO":
                        //Topon
                        if (AdapterSourceChecker.hasToponAdapter) {
                            adAdapter = new EvvitraToponAdapter();
                            baseAdAdapterData = new AdLoadState(adAdapter, evvitraPlacementBean, sourcesBean, adRequest, requestId, expId);
                            arrayList.add(baseAdAdapterData);
                        }
                        break;
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return arrayList;
    }


    /**
     * load广告成功的回调
     */
    public final void onLoadSuccess() {
        try {
            //对返回结果统一处理
            boolean loadAll = isLoadAll();
            LogEvvitra.e("EvvitraBaseLoadAdSource setLoadSuccessResultSource isLoadAll=  " + loadAll);
            if (loadAll) {
                //对返回结果统一处理
                notifyLoadResult(null);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public final boolean isLoadAll() {
        // A loader that was never built counts as finished, so with neither loader isLoadAll
        // returns true.
        boolean isBidLoadFinished = true;
        boolean isFixLoadFinished = true;
        try {
            //bid判断
            if (null != bidAdSource) {
                isBidLoadFinished = bidAdSource.loadAdAll;
            }
            //fix判断
            if (null != fixAdManage) {
                isFixLoadFinished = fixAdManage.isLoadAllFinished();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            // Any throwable makes the overall result false, so a failed check never triggers
            // notification.
            isFixLoadFinished = false;
        }
        //全部结束
        return isBidLoadFinished && isFixLoadFinished;
    }

    /**
     * load广告失败的回调
     *
     * @param adError 错误信息
     */
    public final void onLoadFail(EvvitraAdError adError) {
        try {
            //对返回结果统一处理
            boolean loadAll = isLoadAll();
            LogEvvitra.e("EvvitraBaseLoadAdSource  setLoadFailResultSource isLoadAll=  " + loadAll);
            if (loadAll) {
                //对返回结果统一处理
                notifyLoadResult(adError);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 超时回调
     */
    public final void onLoadTimeOut() {
        // Unlike success and failure, a timeout notifies at once without waiting for isLoadAll.
        // Both loaders are flagged first; if a result was already delivered, the allCallBack guard
        // turns the notification into a no-op.
        try {
            LogEvvitra.e("EvvitraBaseLoadAdSource setLoadTimeOut (null != evvitraBidAdSource)=" + (null != bidAdSource) + "(null != evvitraFixAdManage)=" + (null != fixAdManage) + "  isLoadAdAll()= " + isLoadAll());
            if (null != bidAdSource) {
                bidAdSource.timedOut = true;
            }
            if (null != fixAdManage) {
                fixAdManage.handleTimeout();
            }
            // The code of this error is compared as a string in notifyLoadResult to decide whether
            // to send the timeout fill event.
            EvvitraAdBaseError adBaseError = EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT;
            notifyLoadResult(new EvvitraAdError(adBaseError.getErrorCode(), adBaseError.getErrorMessage()));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 统一处理结果
     *
     * @param evvitraAdError 错误 当前对象
     */
    public final synchronized void notifyLoadResult(EvvitraAdError evvitraAdError) {
        try {
            LogEvvitra.e("EvvitraBaseLoadAdSource setLoadResultCallback isAllCallBack= " + allCallBack + " this= " + getClass().getSimpleName() + Thread.currentThread().getName());
            // Prices and the winner below are worked out only on the first call; the guard also
            // drops calls that race in from other threads.
            if (allCallBack) return;//只给一次
            if (!this.priceList.isEmpty()) {
                this.priceList.clear();
            }
            //取消超时
            if (null != bidAdSource) {
                try {
                    // shutdownNow stops pending timeout tasks and interrupts any running one, so a
                    // late timeout cannot fire after the result is delivered.
                    ExecutorService executor = bidAdSource.timeOutExecutor;
                    if (executor != null && !executor.isShutdown()) {
                        LogEvvitra.e("EvvitraBaseAdSource 广告源取消 cancelSTimeOutCountDown  this= " + AdSourceLoader.class.getSimpleName());
                        bidAdSource.timeOutExecutor.shutdownNow();
                    }
                } catch (Throwable e) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                }
            }
            if (null != fixAdManage) {
                fixAdManage.cancelTimeoutCountDown();
                LogEvvitra.e("EvvitraLoadWaterFallUtils setTimeOut=");
                if (null != fixAdManage.adSource) {
                    LogEvvitra.e("EvvitraLoadWaterFallUtils setTimeOut=");
                    try {
                        ExecutorService executor = fixAdManage.adSource.timeOutExecutor;
                        if (executor != null && !executor.isShutdown()) {
                            LogEvvitra.e("EvvitraBaseAdSource 广告源取消 cancelSTimeOutCountDown  this= " + WaterfallAdSource.class.getSimpleName());
                            fixAdManage.adSource.timeOutExecutor.shutdownNow();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
            }
            double twoPrice = -1;
            double secondsPrice = -1;
            String auctionType = null;
            int totalCount = 0;
            final AdLoadListener2 evvitraAdRequest = this.adRequest;
            // The service cache is checked first. If it has an entry, the loaders' caches and
            // price lists are not read, and count, auction type and prices come from that entry
            // only when its totalCount is above 1.
            this.adCacheData = ServiceCacheManager.getADAdapterCacheList(evvitraAdRequest.showId, evvitraAdRequest.placementId);
            if (this.adCacheData != null) {
                totalCount = adCacheData.totalCount;
                if (totalCount > 1) {
                    auctionType = adCacheData.auctionType;
                    twoPrice = adCacheData.secondPrice;
                    secondsPrice = adCacheData.secondsPrice;
                }
                LogEvvitra.e("EvvitraBaseLoadAdSource setLoadResultCallback 有缓存 evvitraAdError= " + evvitraAdError + " ,totalCount=" + totalCount + " ,auctionType= " + auctionType + " ,price= " + adCacheData.price + " ,secondPrice= " + twoPrice);
            }
            if (null == this.adCacheData) {
                ArrayList<UserDataSource> dataSourceList = null;
                if (null != this.bidAdSource) {
                    AdCacheData baseAdAdapterCacheData = this.bidAdSource.cacheData;
                    if (null != baseAdAdapterCacheData) {
                        this.adCacheData = baseAdAdapterCacheData;
                        int cachedBidCount = this.bidAdSource.getCount();
                        // totalCount adds the count of each loader only when that loader has a
                        // cached ad.
                        totalCount += cachedBidCount;
                        dataSourceList = this.bidAdSource.priceDataList;
                        LogEvvitra.e("EvvitraBaseLoadAdSource setLoadResultCallback bid price= " + this.adCacheData.price);
                    }
                }
                ArrayList<UserDataSource> dataSourceArrayList = null;
                if (null != this.fixAdManage) {
                    AdCacheData baseAdAdapterData = this.fixAdManage.cacheData;
                    if (null != baseAdAdapterData) {
                        LogEvvitra.e("EvvitraBaseLoadAdSource setLoadResultCallback fix price= " + baseAdAdapterData.price);
                        if (null == this.adCacheData) {
                            this.adCacheData = baseAdAdapterData;
                        } else {
                            // The fix ad replaces the bid ad only when its price is strictly
                            // higher; a tie keeps the bid ad. Example: bid 1.2 and fix 1.5 make
                            // the fix ad the winner.
                            if (this.adCacheData.price < baseAdAdapterData.price) {
                                LogEvvitra.e("EvvitraBaseLoadAdSource setLoadResultCallback fix > bid");
                                this.adCacheData = baseAdAdapterData;
                            }
                        }
                        LogEvvitra.e("EvvitraLoadWaterFallUtils setTimeOut=");
                        if (null != this.fixAdManage.adSource) {
                            LogEvvitra.e("EvvitraLoadWaterFallUtils setTimeOut=");
                            int cacheFixCount = this.fixAdManage.adSource.getCount();
                            totalCount += cacheFixCount;
                            LogEvvitra.e("EvvitraLoadWaterFallUtils setTimeOut=");
                            dataSourceArrayList = this.fixAdManage.adSource.priceDataList;
                        }
                    }

                }
                //先加入fix的价格，再加入bid的价格
                if (null != dataSourceArrayList) {
                    this.priceList.addAll(dataSourceArrayList);
                }
                if (null != dataSourceList) {
                    this.priceList.addAll(dataSourceList);
                }
                // With two or more entries the list is sorted descending and index 1 is the
                // runner-up. Example: prices 0.8, 2.0, 1.5 sort to 2.0, 1.5, 0.8, so twoPrice
                // becomes 1.5 along with that entry's secondsPrice.
                if (!this.priceList.isEmpty() && this.priceList.size() > 1) {
                    Collections.sort(this.priceList, BaseLoadAdSource::compareByPrice);
                    UserDataSource dataSource = priceList.get(1);
                    twoPrice = dataSource.price;
                    secondsPrice = dataSource.secondsPrice;
                }
                for (int i = 0; i < priceList.size(); i++) {
                    UserDataSource dataSource = priceList.get(i);
                    LogEvvitra.e("EvvitraBaseLoadAdSource setLoadResultCallback 实时 i= " + i + " ,price= " + dataSource);
                }
                if (null != this.adCacheData && totalCount > 1) {
                    auctionType = this.adCacheData.auctionType;
                    // twoPrice stays -1 when fewer than two entries were found, so the winner's
                    // stored second price is left unchanged.
                    if (twoPrice >= 0) {
                        this.adCacheData.secondPrice = twoPrice;
                        this.adCacheData.secondsPrice = secondsPrice;
                    }
                }
                LogEvvitra.e("EvvitraBaseLoadAdSource 无缓存 setLoadResultCallback totalCount " + totalCount + " ,auctionType= " + auctionType);
            }
            // Stays 0 for a winner that is not bidding, and that 0 is what the listener receives.
            double price = 0;
            LogEvvitra.e("EvvitraBaseLoadAdSource setLoadResultCallback " + "baseAdAdapterCacheData= " + (null == this.adCacheData) + " ,evvitraBidResultListener= " + (null == this.bidResultListener) + " ,evvitraBidRewardResultListener= " + (null == this.bidRewardResultListener) + " ,auctionType= " + auctionType);
            if (null != this.adCacheData && null != this.adCacheData.adLoadState) {
                AdLoadState baseAdAdapterData = this.adCacheData.adLoadState;

                if (totalCount > 1) {
                    // With more than one ad, a "GSP" auction and a bidding winner report the
                    // second price and write it into adConfig. Otherwise a bidding winner reports
                    // its own price and a non-bidding one reports 0.
                    if (!TextUtils.isEmpty(auctionType) && "GSP".equals(auctionType) && baseAdAdapterData.isBidding) {
                        if (null != baseAdAdapterData.adConfig) {
                            baseAdAdapterData.adConfig.setEventPrice(secondsPrice);
                            baseAdAdapterData.adConfig.setPrice(twoPrice);
                        }
                        price = twoPrice;
                        LogEvvitra.e("EvvitraBaseLoadAdSource setLoadResultCallback 二价 secondPrice= " + twoPrice + " ,price= " + this.adCacheData.price + " ,secondsPrice= " + secondsPrice);
                    } else {
                        if (baseAdAdapterData.isBidding) {
                            price = baseAdAdapterData.price;
                        }
                    }
                } else {
                    AppInfoBean appInfoBean = EvvitraServiceConfigParse.getInstance().getAppInfoBean();
                    if (null != appInfoBean) {
                        LogEvvitra.e("EvvitraBaseLoadAdSource setLoadResultCallback  isAllAgg= " + appInfoBean.getAllAgg());
                    }
                    // With a single ad and getAllAgg equal to 1, the price is the lower of floor
                    // plus 0.01 and the ad's price, but never below 0.01. Example: floor 0.50 and
                    // price 0.80 give 0.51; floor -1 and price 0 give -0.99, raised to 0.01.
                    if (null != appInfoBean && appInfoBean.getAllAgg() == 1) {
                        double dataSourceFloorPrice = baseAdAdapterData.floorPrice + 0.01;
                        price = Math.min(dataSourceFloorPrice, baseAdAdapterData.price);
                        //保护价格不能等小于 0 ，越低价格越容易接收到广告
                        if (price < 0.01) {
                            price = 0.01;
                        }
                        if (null != baseAdAdapterData.adConfig) {
                            baseAdAdapterData.adConfig.setEventPrice(baseAdAdapterData.eventPrice);
                            baseAdAdapterData.adConfig.setPrice(price);
                        }
                        //打印
                        SourcesBean bean = baseAdAdapterData.sourcesBean;
                        if (null != bean && null != bean.getConfig()) {
                            LogEvvitra.e("EvvitraBaseLoadAdSource setLoadResultCallback 单个 getFloorPrice()= " + baseAdAdapterData.floorPrice + " ,getPrice()= " + baseAdAdapterData.price + " ,price= " + price + " ,is_bid= " + bean.getConfig().getIs_bid());
                        }
                    } else {
                        LogEvvitra.e("EvvitraBaseLoadAdSource isBidingPlacement = " + baseAdAdapterData.isBidding + " ,getPrice()= " + baseAdAdapterData.price);
                        if (baseAdAdapterData.isBidding) {
                            price = baseAdAdapterData.price;
                        }
                    }
                }
                LogEvvitra.e("EvvitraBaseLoadAdSource setLoadResultCallback finish = " + price);
                // Only one listener is called; the bid listener also receives the winning source's
                // id.
                if (null != this.bidResultListener) {
                    this.bidResultListener.onBidSuccess(baseAdAdapterData.sourcesId, price);
                } else if (null != this.bidRewardResultListener) {
                    this.bidRewardResultListener.onBidSuccess(price);
                }

            } else {//失败
                //AD_IS_NOT_FILL_TIME_OUT
                if (null != evvitraAdError) {
                    if (String.valueOf(EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode()).equals(evvitraAdError.getCode())) {
                        LogEvvitra.e("EvvitraBaseLoadAdSource setLoadResultCallback timeout 打点......  ");
                        EvvitraADEventManager.submitAppFill("1", "timeout",
                                requestId, placementId);
                    }
                } else {
                    evvitraAdError = new EvvitraAdError(EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorCode(), EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorMessage());
                }
                if (null != this.bidResultListener) {
                    this.bidResultListener.onBidFail(evvitraAdError);
                } else if (null != this.bidRewardResultListener) {
                    this.bidRewardResultListener.onBidFail(evvitraAdError);
                }
            }
            // Set after the listener call, so if a listener throws, the catch skips this line and
            // a later call can still notify.
            this.allCallBack = true;

        } catch (Throwable te) {
            EvvitraSDkManager.getInstance().upLoadCatchException(te);
        }
    }

    /**
     * priceList 排序
     */
    public static int compareByPrice(UserDataSource o1, UserDataSource o2) {
        // Arguments are swapped so that a higher price sorts first; Double.compare gives a
        // consistent order even for NaN.
        return Double.compare(o2.price, o1.price);
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Drops the listener and destroys the bid loader, then releases the winner's adapter, and
        // finally clears allCallBack.
        try {
            if (null != this.adRequest) {
                this.adRequest = null;
            }
            if (null != this.bidAdSource) {
                this.bidAdSource.destroy();
                this.bidAdSource = null;
            }
            if (null != this.fixAdManage) {
                try {
                    LogEvvitra.e("EvvitraFixAdManage destroy");
                    // The waterfall loader is only rewound to layer 0 before its reference is
                    // dropped.
                    this.fixAdManage.layerIndex = 0;
                } catch (Throwable e) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                }
                this.fixAdManage = null;
            }
            if (null != this.adCacheData) {
                AdLoadState adLoadState = this.adCacheData.adLoadState;
                // The adapter and fields are cleared on the winning AdLoadState object itself, so
                // any other holder of that object sees them null as well.
                BaseAdAdapter adAdapter = null != adLoadState ? adLoadState.adAdapter : null;
                try {
                    if (adAdapter != null) {
                        adAdapter.destroy();
                        adLoadState.adAdapter = null;
                    }
                    if (adLoadState != null && adLoadState.sourcesBean != null) {
                        adLoadState.sourcesBean = null;
                    }
                    if (adLoadState != null && adLoadState.adConfig != null) {
                        adLoadState.adConfig = null;
                    }
                } catch (Throwable e) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                }
                this.adCacheData = null;
            }
            allCallBack = false;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public final boolean isConfigEmpty() {
        // Reports the flag set by parseConfig; callers can check it to skip loading when neither
        // loader was built.
        LogEvvitra.e("EvvitraBaseLoadAdSource isConfigEmpty=" + configEmpty);
        return configEmpty;
    }
}
