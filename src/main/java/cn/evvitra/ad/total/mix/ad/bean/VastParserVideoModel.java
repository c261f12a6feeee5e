/*
 * Turns a VAST XML ad markup string into a VideoModel and hands it back through a
 * ParseVideoListener. parse passes the string to a VastXmlParser whose callback receives a root
 * result and a latest-wrapper result; only when both are present does makeModel build the model.
 * makeModel takes click-through, event, impression, click and error URLs from the root result, and
 * media URL, duration, skip offset, size, text fields, icon and end card from the latest wrapper
 * result. Exceptions are reported through EvvitraSDkManager.upLoadCatchException instead of being
 * thrown, so a caller may receive a partly filled model.
 */
package cn.evvitra.ad.total.mix.ad.bean;

import android.text.TextUtils;

import cn.evvitra.ad.total.mix.ad.vastvideo.EndCardCreativeModel;
import cn.evvitra.ad.total.mix.ad.vastvideo.VideoAdEvent;
import cn.evvitra.ad.total.mix.ad.vastvideo.VideoModel;
import cn.evvitra.ad.total.mix.base.BindKeyStatus;
import cn.evvitra.ad.total.mix.base.BaseObserver;
import cn.evvitra.ad.total.mix.base.DensityUtils;
import cn.evvitra.ad.total.mix.base.HeaderRefreshMarker;
import cn.evvitra.ad.total.mix.base.HudViewHolder;
import cn.evvitra.ad.total.mix.base.ImpressionTracking;
import cn.evvitra.ad.total.mix.base.PreferenceHelper;
import cn.evvitra.ad.total.mix.base.UserDataSource;
import cn.evvitra.ad.total.mix.base.VastLinear;
import cn.evvitra.ad.total.mix.base.VastResource;
import cn.evvitra.ad.total.mix.base.VastText;
import cn.evvitra.ad.total.mix.base.VastTracking;
import cn.evvitra.ad.total.mix.base.VastUtils;
import cn.evvitra.ad.total.mix.base.VastXmlParser;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

import java.util.ArrayList;

public class VastParserVideoModel {

    /**
     * Callback pair for parse: exactly one of the two methods is invoked per successful hand-off,
     * success carrying a VideoModel that makeModel never returns as null.
     */
    public interface ParseVideoListener {
        void onResultVideoSuccess(VideoModel videoModel);
        void onResultFail(EvvitraAdBaseError error);
    }

    /**
     * 解析VAST XML字符串
     */
    public void parse(String adm, ParseVideoListener listener) {
        try {
            LogEvvitra.e("VastParserVideoModel  parse adm=" + adm);
            // TextUtils.isEmpty is true for both null and "", so neither reaches the XML parser.
            if (TextUtils.isEmpty(adm)) {
                listener.onResultFail(EvvitraAdBaseError.AD_PARSERS_IS_NULL);
                return;
            }
            VastXmlParser parser = new VastXmlParser(new HeaderRefreshMarker() {
                @Override
                public void onResultSuccess(HudViewHolder rootParser, HudViewHolder latestWrapperParser) {
                    try {
                        LogEvvitra.e("VastParserVideoModel  onResultSuccess rootVastParser=" + (rootParser == null) +
                                " latestVastWrapperParser=" + (latestWrapperParser == null));
                        // Both results are needed because makeModel reads from each; a missing one
                        // is reported as AD_PARSERS_IS_NULL, the same error used for empty input.
                        if (rootParser == null || latestWrapperParser == null) {
                            if (listener != null) {
                                listener.onResultFail(EvvitraAdBaseError.AD_PARSERS_IS_NULL);
                            }
                            return;
                        }
                        VideoModel videoModel = makeModel(rootParser, latestWrapperParser);
                        if (listener != null) {
                            listener.onResultVideoSuccess(videoModel);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onResultFail(EvvitraAdBaseError evvitraAdError) {
                    LogEvvitra.e("VastParserVideoModel  onResultFail evvitraAdError=" + evvitraAdError.toString());
                    if (listener != null) {
                        listener.onResultFail(evvitraAdError);
                    }
                }
            });
            parser.parse(adm);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 根据解析结果构建VideoModel
     * @param rootVastParser 根VAST解析结果
     * @param latestVastWrapperParser 最新一层Wrapper的解析结果
     */
    private VideoModel makeModel(HudViewHolder rootVastParser,
                                 HudViewHolder latestVastWrapperParser) {
        VideoModel videoModel = new VideoModel();
        try {
            // Only the root result is resolved here; the latest wrapper result is read as it
            // arrives.
            rootVastParser.resolveWrappers(rootVastParser);
            rootVastParser.resolveExtensions(rootVastParser);
            rootVastParser.resolveMedia(rootVastParser);

            // Stays null if the first ad, its linear or its error element is missing; it is still
            // added at 273, so AD_ERROR then maps to a list holding one null entry.
            String adError = null;
            try {
                // 从根解析结果的第一个广告中读取error地址
                VastLinear linear = null;
                // An empty ads list makes get(0) throw; the inner catch keeps that from aborting
                // the rest of the model.
                BaseObserver adItem = (BaseObserver) rootVastParser.ads.items.get(0);
                if (adItem != null) {
                    linear = adItem.linear;
                    if (linear != null && linear.error != null) {
                        adError = linear.error.text;
                    }
                }
            } catch (Throwable ex2) {
                EvvitraSDkManager.getInstance().upLoadCatchException(ex2);
            }

            // 从根Parser获取ClickThrough URL
            String mClickThrough = rootVastParser.getClickThroughUrl(rootVastParser);

            // 从latestVastWrapperParser获取视频相关属性
            String mVideoDuration = latestVastWrapperParser.getDuration(latestVastWrapperParser);
            String mVideoSkipOffset = latestVastWrapperParser.getSkipOffset(latestVastWrapperParser);
            String mVideoUrl = latestVastWrapperParser.getMediaUrl(latestVastWrapperParser);

            // 获取AdVerifications
            UserDataSource mAdVerifications = HudViewHolder.getAdVerifications(latestVastWrapperParser);

            // 设置基本属性
            videoModel.setMediaUrl(mVideoUrl);
            // Duration and skip offset go through the same VastUtils.parseDuration conversion
            // before being stored.
            videoModel.setVideoDuration(VastUtils.parseDuration(mVideoDuration));
            videoModel.setVideoSkipOffset(VastUtils.parseDuration(mVideoSkipOffset));
            videoModel.setAdVerifications(mAdVerifications);
            // 设置id
            videoModel.setAuid(((BaseObserver) rootVastParser.ads.items.get(0)).auid);

            // 设置宽高
            String videoWidth = latestVastWrapperParser.getWidth();
            String videoHeight = latestVastWrapperParser.getHeight();
            videoModel.setWidth(videoWidth);
            videoModel.setHeight(videoHeight);

            // 设置标题、描述、广告商
            String title = "";
            // Title defaults to "" while description and advertiser below default to null, so
            // callers see different empty values for these fields.
            try {
                ArrayList adsArrayList = latestVastWrapperParser.ads.items;
                if (adsArrayList != null) {
                    // The first ad whose linear carries a title wins; later ads are not looked at.
                    // A failed cast to BaseObserver ends the search with the value found so far.
                    for (Object adObject : adsArrayList) {
                        BaseObserver adsBean = (BaseObserver) adObject;
                        if (adsBean.linear != null && adsBean.linear.title != null) {
                            title = adsBean.linear.title.text;
                            break;
                        }
                    }
                }
            } catch (Throwable ex2) {
                EvvitraSDkManager.getInstance().upLoadCatchException(ex2);
            }
            videoModel.setTitle(title);

            String des = null;
            try {
                ArrayList adsArrayList = latestVastWrapperParser.ads.items;
                if (adsArrayList != null) {
                    for (Object adObject : adsArrayList) {
                        BaseObserver adsBean = (BaseObserver) adObject;
                        if (adsBean.linear != null && adsBean.linear.description != null) {
                            des = adsBean.linear.description.text;
                            break;
                        }
                    }
                }
            } catch (Throwable ex2) {
                EvvitraSDkManager.getInstance().upLoadCatchException(ex2);
            }
            videoModel.setDes(des);

            String adIcon = HudViewHolder.getIconUrl(latestVastWrapperParser);
            videoModel.setIconUrl(adIcon);

            String adv = null;
            try {
                ArrayList adsArrayList = latestVastWrapperParser.ads.items;
                if (adsArrayList != null) {
                    for (Object adObject : adsArrayList) {
                        BaseObserver adsBean = (BaseObserver) adObject;
                        if (adsBean.linear != null && adsBean.linear.advertiser != null) {
                            adv = adsBean.linear.advertiser.text;
                            break;
                        }
                    }
                }
            } catch (Throwable ex2) {
                EvvitraSDkManager.getInstance().upLoadCatchException(ex2);
            }
            videoModel.setAdvertiser(adv);

            // 从根Parser获取事件URL
            for (VideoAdEvent.Event event : VideoAdEvent.Event.values()) {
                ArrayList<String> urls = rootVastParser.getEventUrls(event);
                videoModel.getVideoEventUrls().put(event, urls);
            }

            // 收集impression和click地址
            ArrayList<String> impressionURLs = new ArrayList<>();
            // impressions and clicks are cast unchecked; each tracking object contributes only its
            // url, in list order.
            for (ImpressionTracking impression : (ArrayList<ImpressionTracking>) rootVastParser.impressions) {
                impressionURLs.add(impression.url);
            }
            videoModel.setImpTracking(impressionURLs);

            ArrayList<String> clickUrls = new ArrayList<>();
            for (PreferenceHelper clickTracking : (ArrayList<PreferenceHelper>) rootVastParser.clicks) {
                clickUrls.add(clickTracking.url);
            }
            videoModel.setClickTracking(clickUrls);

            // 添加错误事件
            ArrayList<String> errorUrls = new ArrayList<>();
            errorUrls.add(adError);
            videoModel.getVideoEventUrls().put(VideoAdEvent.Event.AD_ERROR, errorUrls);

            videoModel.setVastClickThroughUrl(mClickThrough);

            // 处理Companion（结束卡）
            DensityUtils companionBuilder = HudViewHolder.getCompanion(
                    ((BaseObserver) latestVastWrapperParser.ads.items.get(0)).linear);
            // The companion comes from the first ad's linear in the latest wrapper result only; an
            // empty ads list throws in the call above and the outer catch then skips the end card
            // and everything after it.
            if (companionBuilder != null) {
                EndCardCreativeModel endCards = new EndCardCreativeModel();
                // Type 1 uses the HTML resource text, type 2 the iframe text, type 3 builds markup
                // from the static image and click-through; any other value leaves the end card
                // HTML unset but still sets the rest below.
                switch (HudViewHolder.getEndCardType(companionBuilder)) {
                    case 1:
                        VastText htmlResource = companionBuilder.htmlResource;
                        if(htmlResource != null){
                            String htmlStr = htmlResource.text;
                            endCards.setHtml(htmlStr);
                        }
                        break;
                    case 2:
                        VastText iframe = companionBuilder.iframe;
                        if(iframe != null){
                            String frameStr = iframe.text;
                            endCards.setHtml(frameStr);
                        }
                        break;
                    case 3:
                        String endCardClickUrl = "";
                        BindKeyStatus clickThrough1 = companionBuilder.clickThrough;
                        if(clickThrough1 != null){
                            endCardClickUrl = clickThrough1.url;
                        }
                        String imageUrl = "";
                        VastResource staticResource = companionBuilder.staticResource;
                        if(staticResource != null){
                            imageUrl = staticResource.url;
                        }
                        // Both URLs are HTML-escaped before going into the attributes, e.g.
                        // "a?x=1&y=2" becomes "a?x=1&amp;y=2". Both default to "" when their
                        // element is absent.
                        String format = String.format("<div id=\"ad\" align=\"center\">\n" +
                                        "<a href=\"%s\">\n" +
                                        "<img src=\"%s\"></a>\n" +
                                        "</div>",
                                TextUtils.htmlEncode(String.valueOf(endCardClickUrl)),
                                TextUtils.htmlEncode(String.valueOf(imageUrl)));
                        endCards.setHtml(format);
                        break;
                }
                // The click URL is taken from the companion click-through regardless of which end
                // card type was chosen.
                BindKeyStatus clickThrough = companionBuilder.clickThrough;
                if(clickThrough != null){
                    endCards.setClickUrl(clickThrough.url);
                }
                // Only the single companion clickTracking text becomes a tracker, wrapped in a
                // one-element list.
                if(companionBuilder.clickTracking != null){
                    ArrayList<String> clickTrackers = new ArrayList<>();
                    clickTrackers.add(companionBuilder.clickTracking.text);
                    endCards.setClickTrackers(clickTrackers);
                }
                ArrayList<VastTracking> trackingEvents = companionBuilder.trackingEvents;
                // 使用creativeView事件作为结束卡的曝光追踪
                VastTracking trackingData = null;
                // The first tracking event named creativeView serves as the end card impression
                // tracker; an entry with a null event name throws, and the catch stops the search
                // with no tracker chosen unless one was already found.
                if(trackingEvents != null && trackingEvents.size() != 0){
                    try {
                        for(VastTracking tracking : trackingEvents){
                            if(tracking.event.equals("creativeView")){
                                trackingData = tracking;
                                break;
                            }
                        }
                    }catch (Throwable e){
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
                // A blank creativeView URL is dropped, so impression trackers are set only with a
                // usable URL.
                if(trackingData != null && (!VastUtils.isBlank(trackingData.url))){
                    ArrayList<String> endCardImpTrackers = new ArrayList<>();
                    endCardImpTrackers.add(trackingData.url);
                    endCards.setImpTrackers(endCardImpTrackers);
                }
                // Integer.parseInt throws on a null or non-numeric width or height, e.g. "100px";
                // the outer catch then leaves hasEndCard and the end card model unset, though the
                // other fields are already filled.
                endCards.setWidth(Integer.parseInt(companionBuilder.width));
                endCards.setHeight(Integer.parseInt(companionBuilder.height));
                endCards.setRequireImpressionUrl(false);
                // Reached only after both sizes parsed, so hasEndCard true always comes with an
                // end card model that has width and height.
                videoModel.setHasEndCard(true);
                videoModel.setEndCardCreativeModel(endCards);
            }
        } catch (Throwable e) {
            // Any failure here stops the build at that point; fields set before it stay on the
            // model that is still returned.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return videoModel;
    }
}
