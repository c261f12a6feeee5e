/*
 * Builds the JSON bid-request body for one ad slot from an EvvitraAdapterADConfig.
 * getParameterEvvitra fills an EvvitraAdRequest with a single impression and with app, device,
 * user and SDK info. It adds auction and compliance fields only when the config carries a
 * placement, then serializes the result with Gson. The private helpers copy banner, native, video
 * and publisher beans into the request's nested types, and for null input they return an empty
 * target. Global values are read from the EvvitraSDkManager, EvvitraServiceConfigParse,
 * EvvitraAppInfo and EvvitraDeviceInfo singletons at call time. Any Throwable in the builder is
 * reported and yields "", the same result as a null config.
 */
package cn.evvitra.ad.total.mix.ad.newwork;

import android.app.Application;
import android.text.TextUtils;

import cn.evvitra.ad.total.mix.ad.bean.EvvitraAdRequest;
import cn.evvitra.ad.total.mix.base.PixelDensity;
import cn.evvitra.ad.total.mix.base.bean.AppInfoBean;
import cn.evvitra.ad.total.mix.base.bean.PlacementBean;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdapterADConfig;
import cn.evvitra.ad.total.mix.base.bean.EvvitraServiceConfigParse;
import cn.evvitra.ad.total.mix.base.bean.placement.BannerBean;
import cn.evvitra.ad.total.mix.base.bean.placement.NativeImgBean;
import cn.evvitra.ad.total.mix.base.bean.placement.VideoBean;
import cn.evvitra.ad.total.mix.base.utils.app.EvvitraAppInfo;
import cn.evvitra.ad.total.mix.base.utils.device.EvvitraDeviceInfo;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.base.utils.md5.MD5Utils;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 请求参数节点封装
 * <p>
 * 请求参数 Bean 类是 EvvitraAdRequest
 */
public class ParameterCustomUtil {

    /**
     * 横幅广告位相关,对应 BannerBean
     * EvvitraAdRequest.ImpBean.BannerBean
     */
    private static EvvitraAdRequest.ImpBean.BannerBean getBanner(BannerBean bannerBean) {
        // Always returns a new target; if a copy throws, the error is reported and the partly
        // filled target is still returned.
        EvvitraAdRequest.ImpBean.BannerBean bannerTarget = new EvvitraAdRequest.ImpBean.BannerBean();
        if (bannerBean != null) {
            try {
                bannerTarget.setW(bannerBean.getW());
                bannerTarget.setH(bannerBean.getH());
                bannerTarget.setMimes(bannerBean.getMimes());
                bannerTarget.setPos(bannerBean.getPos());
                bannerTarget.setApi(bannerBean.getApi());
                bannerTarget.setTopframe(bannerBean.getTopframe());
            } catch (Throwable t) {
                EvvitraSDkManager.getInstance().upLoadCatchException(t);
            }
        }
        return bannerTarget;
    }

    /**
     * 原生广告位相关,NativeImgBean
     * EvvitraAdRequest.ImpBean.NativeBean
     */
    private static EvvitraAdRequest.ImpBean.NativeBean getNative(NativeImgBean nativeImgBean) {
        EvvitraAdRequest.ImpBean.NativeBean nativeBeanTarget = new EvvitraAdRequest.ImpBean.NativeBean();
        if (nativeImgBean != null) {
            try {
                // The native request object is serialized to a JSON string and stored as a string,
                // so it travels as nested JSON text rather than as an object.
                nativeBeanTarget.setRequest(new Gson().toJson(nativeImgBean.getRequest()));
                nativeBeanTarget.setVer(nativeImgBean.getVer());
                nativeBeanTarget.setApi(nativeImgBean.getApi());
            } catch (Throwable t) {
                EvvitraSDkManager.getInstance().upLoadCatchException(t);
            }
        }
        return nativeBeanTarget;
    }

    /**
     * 获取请求参数
     * EvvitraAdRequest
     */
    public static String getParameterEvvitra(EvvitraAdapterADConfig evvitraAdapterADConfig) {
        if (null == evvitraAdapterADConfig) {
            // A null config returns the same empty string as a build failure, so callers cannot
            // tell the two cases apart.
            return "";
        }
        EvvitraAdRequest evvitraAdRequest = new EvvitraAdRequest();
        try {
            Application application = EvvitraSDkManager.getInstance().getApplication();
            PlacementBean placementBean = evvitraAdapterADConfig.getPlacementBean();
            //广告位
            ArrayList<EvvitraAdRequest.ImpBean> evvitraImpList = new ArrayList<>();
            // Only this one impression is ever built; the list always holds exactly it.
            EvvitraAdRequest.ImpBean evvitraImp = new EvvitraAdRequest.ImpBean();
            EvvitraAdRequest.ImpBean.ExtBean ext = null;
            //横幅广告位
            BannerBean bannerBean = evvitraAdapterADConfig.getBannerBean();
            //原生广告位
            NativeImgBean nativeImgBean = evvitraAdapterADConfig.getNativeImgBean();
            //视频广告位
            VideoBean videoBean = evvitraAdapterADConfig.getVideoBean();
            //横幅广告位
            if (null != bannerBean) {
                // The first non-null format wins, in the order banner, native, video, with ids
                // "1", "2" and "3". A config with both banner and video beans sends only the
                // banner, yet the video's rewarded flag is still copied below. When all three are
                // null, the impression has no id and no format object.
                evvitraImp.setId(String.valueOf(1));
                EvvitraAdRequest.ImpBean.BannerBean bannerBeanEvvitra = getBanner(bannerBean);
                evvitraImp.setBanner(bannerBeanEvvitra);
            } else if (null != nativeImgBean) {//原生广告位
                evvitraImp.setId(String.valueOf(2));
                EvvitraAdRequest.ImpBean.NativeBean nativeBean = getNative(nativeImgBean);
                evvitraImp.setNativeX(nativeBean);
            } else if (null != videoBean) {//视频广告位
                evvitraImp.setId(String.valueOf(3));
                EvvitraAdRequest.ImpBean.VideoBean video = getVideo(videoBean);
                evvitraImp.setVideo(video);
            }
            evvitraImp.setDisplaymanager("ADEvvitra Menta SDK");
            evvitraImp.setDisplaymanagerver(EvvitraSDkManager.getInstance().getSdkVersionName());
            int adType = evvitraAdapterADConfig.getAdType();
            // Example: adType 5 gives instl 1 and ext appOpenAd 1; adType 4 gives instl 1 and
            // appOpenAd 0; any other type gives 0 for both.
            evvitraImp.setInstl((adType == 4 || evvitraAdapterADConfig.getAdType() == 5) ? 1 : 0);
            evvitraImp.setTagid(evvitraAdapterADConfig.getSlotID());
            evvitraImp.setBidfloor(evvitraAdapterADConfig.getBidfloor());
            evvitraImp.setSecure(EvvitraServiceConfigParse.getInstance().getSecure());
            ext = new EvvitraAdRequest.ImpBean.ExtBean();
            ext.setAppOpenAd((adType == 5) ? 1 : 0);
            //rwdd是否激励
            if (null != videoBean) {
                VideoBean.ExtBean ext1 = videoBean.getExt();
                if (null != ext1) {
                    // The same rewarded value is written to four fields: rwdd on the impression,
                    // and rewarded, reward and rwdd on its ext.
                    int rewarded = ext1.getRewarded();
                    evvitraImp.setRwdd(rewarded);
                    ext.setRewarded(rewarded);
                    ext.setReward(rewarded);
                    ext.setRwdd(rewarded);
                }
            }
            // The Vungle object is attached only when a bid token exists, so otherwise ext carries
            // no vungle entry.
            if (!TextUtils.isEmpty(evvitraAdapterADConfig.getBidToken())) {
                EvvitraAdRequest.ImpBean.ExtBean.VungleBean vungle = new EvvitraAdRequest.ImpBean.ExtBean.VungleBean();
                vungle.setBid_token(evvitraAdapterADConfig.getBidToken());
                ext.setVungle(vungle);
            }
            //默认支持dpl
            ext.setDeeplink(1);
            evvitraImp.setExt(ext);
            evvitraImpList.add(evvitraImp);
            //应用信息参数
            EvvitraAdRequest.AppBean appBean = new EvvitraAdRequest.AppBean();
            // The per-slot app id overrides the SDK-wide one when it is non-empty.
            appBean.setId(TextUtils.isEmpty(evvitraAdapterADConfig.getAppId()) ? EvvitraSDkManager.getInstance().getAppId() : evvitraAdapterADConfig.getAppId());
            appBean.setName(EvvitraAppInfo.getInstance().getAppName(application));
            appBean.setBundle(EvvitraAppInfo.getInstance().getPackageName(application));
            AppInfoBean appInfoBean = EvvitraServiceConfigParse.getInstance().getAppInfoBean();
            // Without server-side app info, the domain, store URL, category, keywords, publisher
            // and even the locally read app version are left unset.
            if (null != appInfoBean) {
                appBean.setDomain(appInfoBean.getDomian());
                appBean.setStoreurl(appInfoBean.getStoreurl());
                appBean.setCat(appInfoBean.getCat());
                appBean.setVer(EvvitraAppInfo.getInstance().getVersionName(application));
                // A non-empty publisher id from the slot config takes precedence over the server's
                // publisher id.
                appBean.setPublisher(getPublisher(appInfoBean.getPublisher(), evvitraAdapterADConfig.getPublisherId()));
                appBean.setKeywords(appInfoBean.getKeywords());
            }
            //设备信息参数
            EvvitraAdRequest.DeviceBean deviceBean = new EvvitraAdRequest.DeviceBean();
            EvvitraDeviceInfo deviceInfo = EvvitraDeviceInfo.getInstance();
            deviceBean.setUa(deviceInfo.getUserAgent(application));
            EvvitraAdRequest.DeviceBean.GeoBean geo = new EvvitraAdRequest.DeviceBean.GeoBean();
            geo.setCountry(EvvitraServiceConfigParse.getInstance().getCountry());
            double[] location = deviceInfo.getLocation(application);
            // Coordinates are sent unless both are 0, which marks a missing fix. Lat 31.2 with
            // lon 121.4 is kept, and so is lon -74.0.
            if (null != location && location.length > 1 && (location[0] != 0 || location[1] != 0)) {
                geo.setLat(location[0]);
                geo.setLon(location[1]);
            }
            deviceBean.setGeo(geo);
            deviceBean.setIp(EvvitraServiceConfigParse.getInstance().getClient_ip());
            // Do-not-track and limit-ad-tracking are always sent as 0 here.
            deviceBean.setDnt(0);
            deviceBean.setLmt(0);
            deviceBean.setDevicetype(deviceInfo.getDevicetype(application));
            deviceBean.setMake(deviceInfo.getMake());
            deviceBean.setModel(deviceInfo.getModel());
            deviceBean.setOs(deviceInfo.getOs());
            //系统版本
            deviceBean.setOsv(deviceInfo.getOsv());
            deviceBean.setW(deviceInfo.getWidth(application));
            deviceBean.setH(deviceInfo.getHeight(application));
            // PPI is truncated to an int, so 440.7 is sent as 440.
            deviceBean.setPpi((int) PixelDensity.getPpi(application));
            float pxratio = 0;
            try {
                // Wrapped in its own try so a resources failure leaves pxratio at 0 instead of
                // aborting the whole request; a null application or resources also yields 0.
                pxratio = application != null ? (application.getResources() != null ? application.getResources().getDisplayMetrics().density : 0) : 0;
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
            deviceBean.setPxratio(pxratio);
            deviceBean.setJs(1);
            deviceBean.setLanguage(deviceInfo.getLanguage());
            deviceBean.setCarrier(deviceInfo.getCarrier(application));

            //连接类型
            deviceBean.setConnectiontype(deviceInfo.getConnectiontype());
            //硬件版本
            deviceBean.setHwv(deviceInfo.getHwv());
            String ifa = "";
            String gaid = deviceInfo.getGaid(application);
            String androidId = deviceInfo.getAndroidId(application);
            // The advertising ID is preferred for ifa, and an MD5 of the Android ID goes to
            // dpidmd5 only in that case. Without an advertising ID, the raw Android ID becomes ifa
            // and no hash is sent; if both are empty, ifa is "".
            if (!TextUtils.isEmpty(gaid)) {
                ifa = gaid;
                deviceBean.setDpidmd5(MD5Utils.getMD5Code(androidId));
            } else if (!TextUtils.isEmpty(androidId)) {
                ifa = androidId;
            }
            deviceBean.setIfa(ifa);
            //用户信息参数
            EvvitraAdRequest.UserBean userBean = new EvvitraAdRequest.UserBean();
            userBean.setId(EvvitraSDkManager.getInstance().getUserId());
            userBean.setYob(EvvitraSDkManager.getInstance().getYob());
            userBean.setGender(EvvitraSDkManager.getInstance().getGender());
            //封装请求参数
            evvitraAdRequest.setId(evvitraAdapterADConfig.getTrace());
            evvitraAdRequest.setImp(evvitraImpList);
            evvitraAdRequest.setApp(appBean);
            evvitraAdRequest.setDevice(deviceBean);
            evvitraAdRequest.setUser(userBean);
            evvitraAdRequest.setHitStrategys(EvvitraServiceConfigParse.getInstance().getStrategysIdList());
            evvitraAdRequest.setSdkInfo(getSdkInfoBean(evvitraAdapterADConfig.getTrace()));
            // The test flag, auction type, tmax, currency, block lists and regs are all sent only
            // with a placement; without one, no compliance object is included.
            if (null != placementBean) {
                //测试模式
                evvitraAdRequest.setTest(placementBean.getTest());
                //竞价方式
                evvitraAdRequest.setAt(placementBean.getAt());
                //最大等待时间
                evvitraAdRequest.setTmax(placementBean.getTmax());
                //货币
                evvitraAdRequest.setCur(EvvitraServiceConfigParse.getInstance().getCur());
                //拦制类目
                evvitraAdRequest.setBcat(EvvitraServiceConfigParse.getInstance().getBcat());
                //拦制域名
                evvitraAdRequest.setBadv(EvvitraServiceConfigParse.getInstance().getBadv());
                //拦制应用
                evvitraAdRequest.setBapp(EvvitraServiceConfigParse.getInstance().getBapp());
                //GDPR相关
                evvitraAdRequest.setRegs(getRegsBean());
            }
            // Under Gson's default settings, fields left null are omitted from this JSON.
            String parameterEvvitra = new Gson().toJson(evvitraAdRequest);
            LogEvvitra.e("ParameterCustomUtil ====请求参数=====" + parameterEvvitra);
            return parameterEvvitra;
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
        return "";
    }

    /**
     * EvvitraAdRequest.AppBean.PublisherBean
     */
    private static EvvitraAdRequest.AppBean.PublisherBean getPublisher(AppInfoBean.PublisherBean publisherBean, String publisherId) {
        EvvitraAdRequest.AppBean.PublisherBean publisherBeanTarget = new EvvitraAdRequest.AppBean.PublisherBean();
        if (publisherBean != null) {
            try {
                //如果传了id
                publisherBeanTarget.setId(TextUtils.isEmpty(publisherId) ? publisherBean.getId() + "" : publisherId);
                publisherBeanTarget.setName(publisherBean.getName());
                publisherBeanTarget.setCat(publisherBean.getCat());
                publisherBeanTarget.setDomain(publisherBean.getDomain());
            } catch (Throwable t) {
                EvvitraSDkManager.getInstance().upLoadCatchException(t);
            }
        }
        return publisherBeanTarget;
    }

    /**
     * 合规相关参数
     * EvvitraAdRequest.RegsBean
     */
    private static EvvitraAdRequest.RegsBean getRegsBean() {
        EvvitraAdRequest.RegsBean regsBean = new EvvitraAdRequest.RegsBean();
        // The flags are inverted: agreement gives 0 and no agreement gives 1, so isGDPRAgreed true
        // sends gdpr 0.
        int coppa = EvvitraSDkManager.getInstance().isCoppaAgreed() ? 0 : 1;
        int gdpr = EvvitraSDkManager.getInstance().isGDPRAgreed() ? 0 : 1;
        String ccpaStatus = EvvitraSDkManager.getInstance().getCcpaStatus();
        regsBean.setCoppa(coppa);
        regsBean.setGdpr(gdpr);
        regsBean.setCcpa(ccpaStatus);

        // gdpr and ccpa are written both at the top level and inside ext, while coppa appears only
        // at the top level.
        EvvitraAdRequest.RegsBean.ExtBean extBean = new EvvitraAdRequest.RegsBean.ExtBean();
        regsBean.setCoppa(coppa);
        extBean.setGdpr(gdpr);
        extBean.setCcpa(ccpaStatus);
        regsBean.setExt(extBean);
        return regsBean;
    }

    //EvvitraAdRequest.SdkInfoBean
    public static EvvitraAdRequest.SdkInfoBean getSdkInfoBean(String traceId) {
        EvvitraAdRequest.SdkInfoBean sdkInfoBean = new EvvitraAdRequest.SdkInfoBean();
        sdkInfoBean.setSdkv(EvvitraSDkManager.getInstance().getSdkVersionName());
        // The creation time is the current epoch milliseconds as a string, taken when the request
        // is built.
        sdkInfoBean.setCtime(System.currentTimeMillis() + "");
        sdkInfoBean.setInit_time(EvvitraDeviceInfo.getInstance().getSystemInitTime() + "");
        sdkInfoBean.setPlatform(EvvitraSDkManager.getInstance().getPlatformList());
        sdkInfoBean.setTraceid(traceId);
        return sdkInfoBean;
    }

    /**
     * EvvitraAdRequest.ImpBean.VideoBean
     * 视频广告位
     */
    private static EvvitraAdRequest.ImpBean.VideoBean getVideo(VideoBean videoBean) {
        EvvitraAdRequest.ImpBean.VideoBean videoBeanTarget = new EvvitraAdRequest.ImpBean.VideoBean();
        if (videoBean != null) {
            try {
                videoBeanTarget.setMimes(videoBean.getMimes());
                videoBeanTarget.setMinduration(videoBean.getMinduration());
                videoBeanTarget.setMaxduration(videoBean.getMaxduration());
                ArrayList<Integer> protocols = new ArrayList<>();
                // The protocol list always holds this single fixed value and linearity is always
                // 1, whatever the source bean says.
                protocols.add(3);
                videoBeanTarget.setProtocols(protocols);
                videoBeanTarget.setW(videoBean.getW());
                videoBeanTarget.setH(videoBean.getH());
                videoBeanTarget.setStartdelay(videoBean.getStartdelay());
                videoBeanTarget.setLinearity(1);
                videoBeanTarget.setMinbitrate(videoBean.getMinbitrate());
                videoBeanTarget.setMaxbitrate(videoBean.getMaxbitrate());
                videoBeanTarget.setBoxingallowed(videoBean.getBoxingallowed());
                int skip = videoBean.getSkip();
                videoBeanTarget.setSkip(skip);
                // Skip timings are copied only for skippable video, so skip 0 leaves skipmin and
                // skipafter unset.
                if (0 != skip) {
                    videoBeanTarget.setSkipmin(videoBean.getSkipmin());
                    videoBeanTarget.setSkipafter(videoBean.getSkipafter());
                }
                int posInt = videoBean.getPos();
                // A position of zero or below is not copied, leaving the target's default.
                if (posInt > 0) {
                    videoBeanTarget.setPos(posInt);
                }
                videoBeanTarget.setApi(videoBean.getApi());
            } catch (Throwable t) {
                EvvitraSDkManager.getInstance().upLoadCatchException(t);
            }
        }
        return videoBeanTarget;
    }

}
