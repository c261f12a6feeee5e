/*
 * Reports ad-related events to a remote endpoint, with one static method per event kind. Every
 * method follows the same pipeline: a JSON body comes from AdEventJsonBuilder, usually with an
 * event name read from the config singleton. That body is wrapped as a single ad event and put in
 * a one-element list. The list is serialized to JSON, AES-encrypted and handed to the HTTP helper
 * with the config's report URL. Nothing is queued or batched here, no state is shared between
 * calls, and each method swallows any Throwable, so callers never see a failure.
 */
package ad.event;

import android.text.TextUtils;

import app.config5.NexusConfig;
import cn.evvitra.ad.total.mix.base.data.data.EvvitraAdEvent;
import cn.evvitra.ad.total.mix.base.down.utils.EvvitraDAClkBodyParameter;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogNexusEvvitra;
import cn.evvitra.ad.total.mix.base.utils.message.EvvitraSendMessageThread;
import cn.evvitra.ad.total.mix.base.utils.network.ok.HttpRequestUtil;
import cn.evvitra.utils.NexusSDK;
import cn.evvitra.utils.EvvitraNexusManager;

import java.util.ArrayList;

/**
 * 上报
 */
public class AdEventSubmitter {

    /**
     * Convenience form of submitDa that always passes an empty nexusCodeBack. For example,
     * submitEvent("s1", "c1", "sc1", "0", "cr1") behaves exactly like submitDa("s1", "c1", "sc1",
     * "0", "", "cr1").
     */
    public static void submitEvent(String strategyId, String strategyCode, String sceneId, String diffStatus, String creativeId) {
        submitDa(strategyId, strategyCode, sceneId, diffStatus, "", creativeId);
    }

    /**
     * Sends the basic strategy and scene event, passing all six arguments straight to the JSON
     * builder. No event name is read from the config here, unlike the other submit methods.
     */
    public static void submitDa(String strategyId, String strategyCode, String sceneId, String diffStatus, String nexusCodeBack, String creativeId) {
        try {
            String adJson = AdEventJsonBuilder.buildDa(strategyId, strategyCode, sceneId, diffStatus, nexusCodeBack, creativeId);
            // TextUtils.isEmpty is true for both null and "", so a builder that returns either one
            // stops the upload before any event object is created or any network call is made.
            if (TextUtils.isEmpty(adJson)) {
                LogNexusEvvitra.e(NexusSDK.TAG + " EvvitraADEventManager submitDa adJson isEmpty");
                return;
            }
            LogNexusEvvitra.e(NexusSDK.TAG + " submitDa 打点数据adJson =" + adJson);
            // The fixed type code "100" is used for every event in this class. Only the JSON body
            // tells the kinds apart.
            EvvitraAdEvent evvitraAdEvent = EvvitraNexusManager.createAdEvent("100", adJson);
            // A fresh one-element list is built for each call, so every upload carries exactly one
            // event.
            ArrayList<EvvitraAdEvent> evvitraAdEventList = new ArrayList<>();
            evvitraAdEventList.add(evvitraAdEvent);
            // The order matters: the list is first turned into a JSON string, and that string is
            // then the input to the AES step. The encrypted result is what gets uploaded.
            String sendData = EvvitraSendMessageThread.getSendJsonAESData(EvvitraSendMessageThread.getSendJsonData(evvitraAdEventList));
            LogNexusEvvitra.e(NexusSDK.TAG + "直接上传 addEvents submitDa 准备发送数据，加密数据 sendData:" + sendData);
            // The destination is read from the config on every call, not cached. A change to the
            // report URL therefore takes effect on the next submission.
            HttpRequestUtil.uploadAdEventAsyn(NexusConfig.getInstance().getNxReportv22(), sendData);//上传 http
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Sends a show or click-callback event for one campaign and creative. The flag chooses the
     * config event name and is also passed to the builder as its own argument, so the builder can
     * vary the body beyond that name.
     */
    public static void submitDaClk(boolean showClkCb, String campaignId, EvvitraDAClkBodyParameter evvitraDAClkBodyParameter, long clickTime, String creativeId, String strategyCode, int width, String nexusCode) {
        try {
            // When showClkCb is true, the config's show event name is used. When it is false, the
            // click-callback event name is used instead. Either way, the flag itself follows as
            // the second argument.
            String adJsonDaClk = AdEventJsonBuilder.buildDaClk(
                    showClkCb ? NexusConfig.getInstance().getShowEvent() : NexusConfig.getInstance().getClickCbEvent(),
                    showClkCb,
                    campaignId,
                    evvitraDAClkBodyParameter,
                    clickTime,
                    creativeId,
                    strategyCode,
                    width,
                    nexusCode);
            // The log text here names submitDa, not submitDaClk, so this empty-body message is the
            // same one that submitDa produces.
            if (TextUtils.isEmpty(adJsonDaClk)) {
                LogNexusEvvitra.e(NexusSDK.TAG + " EvvitraADEventManager submitDa adJson isEmpty");
                return;
            }
            EvvitraAdEvent evvitraAdEvent = EvvitraNexusManager.createAdEvent("100", adJsonDaClk);
            ArrayList<EvvitraAdEvent> evvitraAdEventList = new ArrayList<>();
            evvitraAdEventList.add(evvitraAdEvent);
            // Same serialize-then-encrypt chain as submitDa. Only the JSON body and the log label
            // differ.
            String sendData = EvvitraSendMessageThread.getSendJsonAESData(EvvitraSendMessageThread.getSendJsonData(evvitraAdEventList));
            LogNexusEvvitra.e(NexusSDK.TAG + " 直接上传 submitDaclk 准备发送数据，加密数据 sendData:" + sendData);
            HttpRequestUtil.uploadAdEventAsyn(NexusConfig.getInstance().getNxReportv22(), sendData);//上传 http
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Sends a launch or deeplink event after a click. The clickTime and the click body parameters
     * are forwarded unchanged to the builder.
     */
    public static void submitDeeplink(String campaignId, long clickTime, EvvitraDAClkBodyParameter evvitraDAClkBodyParameter, String creativeId, boolean launch) {
        try {
            String event_source;
            String eventValue;
            // The launch flag only picks the event value: true gives "da_launch", false gives
            // "da_deeplink". Both branches read the event source from the config's launch event.
            if (launch) {
                event_source = NexusConfig.getInstance().getLaunchEvent();
                eventValue = "da_launch";
            } else {
                event_source = NexusConfig.getInstance().getLaunchEvent();
                eventValue = "da_deeplink";
            }
            // The builder receives the source and value chosen above, along with the campaign,
            // click time, click body and creative.
            String adJsonDeeplink = AdEventJsonBuilder.buildDeeplink(event_source,
                    eventValue,
                    campaignId,
                    clickTime,
                    evvitraDAClkBodyParameter,
                    creativeId);
            // As in the other methods, a null or empty body ends the call silently, apart from the
            // log line, and nothing is uploaded.
            if (TextUtils.isEmpty(adJsonDeeplink)) {
                LogNexusEvvitra.e(NexusSDK.TAG + " EvvitraADEventManager submitDa adJson isEmpty");
                return;
            }
            LogNexusEvvitra.e(NexusSDK.TAG + " adJson ==" + adJsonDeeplink);
            EvvitraAdEvent evvitraAdEvent = EvvitraNexusManager.createAdEvent("100", adJsonDeeplink);
            ArrayList<EvvitraAdEvent> evvitraAdEventList = new ArrayList<>();
            evvitraAdEventList.add(evvitraAdEvent);
            String sendData = EvvitraSendMessageThread.getSendJsonAESData(EvvitraSendMessageThread.getSendJsonData(evvitraAdEventList));
            LogNexusEvvitra.e(NexusSDK.TAG + " 直接上传 submitDeeplink 准备发送数据，加密数据 sendData:" + sendData);
            HttpRequestUtil.uploadAdEventAsyn(NexusConfig.getInstance().getNxReportv22(), sendData);//上传 http
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Takes no arguments, so all content comes from the builder and the config's camp event name.
     */
    public static void submitDaCamp() {
        try {
            // The event name is looked up on each call and passed as the builder's only argument.
            String adJson = AdEventJsonBuilder.buildDaCamp(NexusConfig.getInstance().getCampEvent());
            if (TextUtils.isEmpty(adJson)) {
                LogNexusEvvitra.e(NexusSDK.TAG + " EvvitraADEventManager submitdaCamp adJson isEmpty");
                return;
            }
            EvvitraAdEvent evvitraAdEvent = EvvitraNexusManager.createAdEvent("100", adJson);
            ArrayList<EvvitraAdEvent> evvitraAdEventList = new ArrayList<>();
            evvitraAdEventList.add(evvitraAdEvent);
            String sendData = EvvitraSendMessageThread.getSendJsonAESData(EvvitraSendMessageThread.getSendJsonData(evvitraAdEventList));
            LogNexusEvvitra.e(NexusSDK.TAG + " 直接上传 submitdaCamp 准备发送数据，加密数据 sendData:" + sendData);
            HttpRequestUtil.uploadAdEventAsyn(NexusConfig.getInstance().getNxReportv22(), sendData);//上传 http
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Sends a fill report for the camp event. The list of codes and the action string are passed
     * to the builder as they are, with no check for null or empty here.
     */
    public static void submitDaCampFill(ArrayList<String> nexusCode, String action) {
        try {
            // Uses the config's camp-fill event name, which is separate from the plain camp event
            // used by submitDaCamp.
            String adJson = AdEventJsonBuilder.buildDaCampFill(NexusConfig.getInstance().getCampFillEvent(), nexusCode, action);
            if (TextUtils.isEmpty(adJson)) {
                LogNexusEvvitra.e(NexusSDK.TAG + " EvvitraADEventManager submitdaCampFill adJson isEmpty");
                return;
            }
            EvvitraAdEvent evvitraAdEvent = EvvitraNexusManager.createAdEvent("100", adJson);
            ArrayList<EvvitraAdEvent> evvitraAdEventList = new ArrayList<>();
            evvitraAdEventList.add(evvitraAdEvent);
            String sendData = EvvitraSendMessageThread.getSendJsonAESData(EvvitraSendMessageThread.getSendJsonData(evvitraAdEventList));
            LogNexusEvvitra.e(NexusSDK.TAG + " 直接上传 submitdaCampFill 准备发送数据，加密数据 sendData:" + sendData);
            HttpRequestUtil.uploadAdEventAsyn(NexusConfig.getInstance().getNxReportv22(), sendData);//上传 http
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * The body is built only from the config's heart event name. The diffStatus argument is not
     * passed to the builder or used anywhere else in this method.
     */
    public static void submitDaHeart(String diffStatus) {
        try {
            // A builder result of null or "" leads to the early return below, and no heartbeat is
            // sent for this call.
            String adJson = AdEventJsonBuilder.buildDaHeart(NexusConfig.getInstance().getHeartEvent());
            if (TextUtils.isEmpty(adJson)) {
                LogNexusEvvitra.e(NexusSDK.TAG + " EvvitraADEventManager submitda_heart adJson isEmpty");
                return;
            }
            EvvitraAdEvent evvitraAdEvent = EvvitraNexusManager.createAdEvent("100", adJson);
            ArrayList<EvvitraAdEvent> evvitraAdEventList = new ArrayList<>();
            evvitraAdEventList.add(evvitraAdEvent);
            String sendData = EvvitraSendMessageThread.getSendJsonAESData(EvvitraSendMessageThread.getSendJsonData(evvitraAdEventList));
            LogNexusEvvitra.e(NexusSDK.TAG + " 直接上传 submitda_heart 准备发送数据，加密数据 sendData:" + sendData);
            HttpRequestUtil.uploadAdEventAsyn(NexusConfig.getInstance().getNxReportv22(), sendData);//上传 http
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Same shape as submitDaCampFill, but it uses the config's heart-fill event name. The codes
     * list and action go to the builder unchanged.
     */
    public static void submitDaHeartFill(ArrayList<String> nexusCode, String action) {
        try {
            String adJson = AdEventJsonBuilder.buildDaHeartFill(NexusConfig.getInstance().getHeartFillEvent(), nexusCode, action);
            if (TextUtils.isEmpty(adJson)) {
                LogNexusEvvitra.e(NexusSDK.TAG + " EvvitraADEventManager submitdaHeartfill adJson isEmpty");
                return;
            }
            EvvitraAdEvent evvitraAdEvent = EvvitraNexusManager.createAdEvent("100", adJson);
            ArrayList<EvvitraAdEvent> evvitraAdEventList = new ArrayList<>();
            evvitraAdEventList.add(evvitraAdEvent);
            String sendData = EvvitraSendMessageThread.getSendJsonAESData(EvvitraSendMessageThread.getSendJsonData(evvitraAdEventList));
            LogNexusEvvitra.e(NexusSDK.TAG + " 直接上传 submitdaHeartfill 准备发送数据，加密数据 sendData:" + sendData);
            HttpRequestUtil.uploadAdEventAsyn(NexusConfig.getInstance().getNxReportv22(), sendData);//上传 http
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Sends a "new" event for a list of campaign ids. The list is passed by reference to the
     * builder, and this method does not alter it.
     */
    public static void submitDaNew(ArrayList<String> campaignIds) {
        try {
            // The config's new event name comes first, and the campaign ids follow as the
            // builder's second argument.
            String adJson = AdEventJsonBuilder.buildDaNew(NexusConfig.getInstance().getNewEvent(), campaignIds);
            if (TextUtils.isEmpty(adJson)) {
                LogNexusEvvitra.e(NexusSDK.TAG + " EvvitraADEventManager submitdaNew adJson isEmpty");
                return;
            }
            EvvitraAdEvent evvitraAdEvent = EvvitraNexusManager.createAdEvent("100", adJson);
            ArrayList<EvvitraAdEvent> evvitraAdEventList = new ArrayList<>();
            evvitraAdEventList.add(evvitraAdEvent);
            String sendData = EvvitraSendMessageThread.getSendJsonAESData(EvvitraSendMessageThread.getSendJsonData(evvitraAdEventList));
            LogNexusEvvitra.e(NexusSDK.TAG + " 直接上传 submitdaNew 准备发送数据，加密数据 sendData:" + sendData);
            HttpRequestUtil.uploadAdEventAsyn(NexusConfig.getInstance().getNxReportv22(), sendData);//上传 http
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Unlike most methods here, the caller supplies its own event_source and event strings. The
     * config's new-fill event name is passed to the builder alongside them, so the builder gets
     * both.
     */
    public static void submitDaNewFill(String event_source, String event, ArrayList<String> campaignIds, String creativeId) {
        try {
            // The argument order is config event name, caller source, caller event, campaign ids,
            // creative id. This must match the builder's parameter order, because all of the
            // string arguments are plain Strings and a swap would not be caught.
            String adJson = AdEventJsonBuilder.buildDaNewFill(NexusConfig.getInstance().getNewFillEvent(), event_source, event, campaignIds, creativeId);
            if (TextUtils.isEmpty(adJson)) {
                LogNexusEvvitra.e(NexusSDK.TAG + " EvvitraADEventManager submitdaNewfill adJson isEmpty");
                return;
            }
            EvvitraAdEvent evvitraAdEvent = EvvitraNexusManager.createAdEvent("100", adJson);
            ArrayList<EvvitraAdEvent> evvitraAdEventList = new ArrayList<>();
            evvitraAdEventList.add(evvitraAdEvent);
            String sendData = EvvitraSendMessageThread.getSendJsonAESData(EvvitraSendMessageThread.getSendJsonData(evvitraAdEventList));
            LogNexusEvvitra.e(NexusSDK.TAG + " 直接上传 submitdaNewfill 准备发送数据，加密数据 sendData:" + sendData);
            HttpRequestUtil.uploadAdEventAsyn(NexusConfig.getInstance().getNxReportv22(), sendData);//上传 http
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Sends a tracker event for a single code string. The config getter's name is used as it
     * stands.
     */
    public static void submitDaRttracker(String nexusCode) {
        try {
            // The builder receives the config's tracker event name followed by the code.
            String adJson = AdEventJsonBuilder.buildDaRttracker(NexusConfig.getInstance().getRtTracterEvent(), nexusCode);
            if (TextUtils.isEmpty(adJson)) {
                LogNexusEvvitra.e(NexusSDK.TAG + " EvvitraADEventManager submitdaRttracker adJson isEmpty");
                return;
            }
            EvvitraAdEvent evvitraAdEvent = EvvitraNexusManager.createAdEvent("100", adJson);
            ArrayList<EvvitraAdEvent> evvitraAdEventList = new ArrayList<>();
            evvitraAdEventList.add(evvitraAdEvent);
            String sendData = EvvitraSendMessageThread.getSendJsonAESData(EvvitraSendMessageThread.getSendJsonData(evvitraAdEventList));
            LogNexusEvvitra.e(NexusSDK.TAG + " 直接上传 submitdaRttracker 准备发送数据，加密数据 sendData:" + sendData);
            HttpRequestUtil.uploadAdEventAsyn(NexusConfig.getInstance().getNxReportv22(), sendData);//上传 http
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Mirrors submitDaNewFill argument for argument, but it takes the event name from the config's
     * tracker-fill getter and calls the tracker-fill builder.
     */
    public static void submitDaRttrackerFill(String event_source, String event, ArrayList<String> campaignIds, String creativeId) {
        try {
            // The caller's event_source and event are forwarded next to the config name, so a null
            // from the caller reaches the builder unchanged.
            String adJson = AdEventJsonBuilder.buildDaRttrackerFill(NexusConfig.getInstance().getRtTracterFillEvent(), event_source, event, campaignIds, creativeId);
            if (TextUtils.isEmpty(adJson)) {
                LogNexusEvvitra.e(NexusSDK.TAG + " EvvitraADEventManager submitdaRttrackerfill adJson isEmpty");
                return;
            }
            EvvitraAdEvent evvitraAdEvent = EvvitraNexusManager.createAdEvent("100", adJson);
            ArrayList<EvvitraAdEvent> evvitraAdEventList = new ArrayList<>();
            evvitraAdEventList.add(evvitraAdEvent);
            String sendData = EvvitraSendMessageThread.getSendJsonAESData(EvvitraSendMessageThread.getSendJsonData(evvitraAdEventList));
            LogNexusEvvitra.e(NexusSDK.TAG + " 直接上传 submitdaRttrackerfill 准备发送数据，加密数据 sendData:" + sendData);
            HttpRequestUtil.uploadAdEventAsyn(NexusConfig.getInstance().getNxReportv22(), sendData);//上传 http
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Sends a configuration event whose body depends only on the config's conf event name.
     */
    public static void submitDaConf() {
        try {
            // If the config returns no event name, the result depends on the builder. Only a null
            // or empty body from it stops the upload.
            String adJson = AdEventJsonBuilder.buildDaConf(NexusConfig.getInstance().getConfEvent());
            if (TextUtils.isEmpty(adJson)) {
                LogNexusEvvitra.e(NexusSDK.TAG + " EvvitraADEventManager submitdaconf adJson isEmpty");
                return;
            }
            EvvitraAdEvent evvitraAdEvent = EvvitraNexusManager.createAdEvent("100", adJson);
            ArrayList<EvvitraAdEvent> evvitraAdEventList = new ArrayList<>();
            evvitraAdEventList.add(evvitraAdEvent);
            String sendData = EvvitraSendMessageThread.getSendJsonAESData(EvvitraSendMessageThread.getSendJsonData(evvitraAdEventList));
            LogNexusEvvitra.e(NexusSDK.TAG + " 直接上传 submitdaconf 准备发送数据，加密数据 sendData:" + sendData);
            HttpRequestUtil.uploadAdEventAsyn(NexusConfig.getInstance().getNxReportv22(), sendData);//上传 http
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * The last of the no-argument reports, using the config's conf-fill event name. The path is
     * the same as submitDaConf.
     */
    public static void submitDaConfFill() {
        try {
            // As with every method here, each call builds, encrypts and uploads on its own. Two
            // calls in a row send two separate requests.
            String adJson = AdEventJsonBuilder.buildDaConfFill(NexusConfig.getInstance().getConfFillEvent());
            if (TextUtils.isEmpty(adJson)) {
                LogNexusEvvitra.e(NexusSDK.TAG + " EvvitraADEventManager submitdaconfFill adJson isEmpty");
                return;
            }
            EvvitraAdEvent evvitraAdEvent = EvvitraNexusManager.createAdEvent("100", adJson);
            ArrayList<EvvitraAdEvent> evvitraAdEventList = new ArrayList<>();
            evvitraAdEventList.add(evvitraAdEvent);
            String sendData = EvvitraSendMessageThread.getSendJsonAESData(EvvitraSendMessageThread.getSendJsonData(evvitraAdEventList));
            LogNexusEvvitra.e(NexusSDK.TAG + " 直接上传 submitdaconfFill 准备发送数据，加密数据 sendData:" + sendData);
            // The report URL is the same one every method in this class uses, so all event kinds
            // go to one endpoint.
            HttpRequestUtil.uploadAdEventAsyn(NexusConfig.getInstance().getNxReportv22(), sendData);//上传 http
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
