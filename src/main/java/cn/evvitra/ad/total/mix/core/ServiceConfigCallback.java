/*
 * Handles the answer to the service-config request and then tells the ConfigLoadCallback2, which
 * may be null. A failure is passed straight through. On success, a config with code 0 is parsed,
 * applied to NexusSDK and, when launcherType is 1, used to initialise the application. Then, for
 * any response, the refresh time is stored, an InstallDetectTask is scheduled, a pending init
 * event is sent, NexusSDK starts initAsync and callback.onSuccess() runs. Any Throwable on that
 * path is reported and turned into callback.onFail(Exception_CODE_ERROR).
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.ad.utils.FileUtil;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraServiceConfig;
import cn.evvitra.ad.total.mix.base.bean.EvvitraServiceConfigParse;
import cn.evvitra.ad.total.mix.base.data.data.EvvitraAdEvent;
import cn.evvitra.ad.total.mix.base.utils.event.EvvitraADEventManager;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.base.utils.message.EvvitraSendMessage;
import cn.evvitra.ad.total.mix.base.utils.network.HttpConfigCallBack;
import cn.evvitra.ad.total.mix.base.utils.sp.EvvitraSharedPreferences;
import cn.evvitra.ad.total.mix.base.utils.timer.EvvitraTimer;
import cn.evvitra.utils.NexusSDK;

import org.json.JSONObject;

public final class ServiceConfigCallback implements HttpConfigCallBack {
    public final ConfigLoadCallback2 callback;

    public ServiceConfigCallback(ConfigLoadCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(EvvitraAdBaseError error) {
        try {
            LogEvvitra.e("EvvitraSDkConfig getAdData  onFail  (null == evvitraServiceConfigParse)=" + (null == callback));
            if (callback != null) {
                callback.onFail(error);
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onSuccess(String s, Object o) {
        // The cast runs before the try, so an object of another type throws to the caller instead
        // of reaching onFail.
        EvvitraServiceConfig data = (EvvitraServiceConfig) o;
        try {
            // Splits the timing: requestCost runs from configRequestTime to here and parseCost
            // from here to the report, e.g. 1000, 1250 and 1300 ms give 250 and 50.
            long startTime = System.currentTimeMillis();
            if (data != null) {
                LogEvvitra.e("EvvitraSDkConfig getAdData  onSuccess data.getCode()= " + data.getCode());
                // A non-zero code skips parsing but still falls through to the bookkeeping and to
                // onSuccess() below.
                if (data.getCode() == 0) {
                    boolean b = callback == null;
                    LogEvvitra.e("EvvitraSDkConfig getAdData  onSuccess (null == evvitraServiceConfigParse)=" + b);
                    EvvitraServiceConfigParse.getInstance().Parse(s, data);
                    NexusSDK.getInstance().applyServiceConfig(data);
                    if (EvvitraServiceConfigParse.getInstance().launcherType == 1) {
                        SdkInitializer.initApplication(EvvitraSDkManager.getInstance().getApplication());
                        LogEvvitra.e("EvvitraSDkConfig init  go launcher");
                    }
                }
            }

            EvvitraServiceConfigParse.getInstance().setLastConfigTime(System.currentTimeMillis());
            EvvitraSharedPreferences.getInstance().setStrategysIdRreshdate();
            // Its own try keeps a timer failure from skipping the init event and the success
            // callback.
            try {
                EvvitraTimer.getInstance().startSingleTimer(0, new InstallDetectTask());
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
            /**
             * 上报初始化激活数据
             * */
            if (EvvitraADEventManager.localReportUrlIsEfficient()) {
                String path = FileUtil.getPath(EvvitraSDkManager.getInstance().getApplication()) + "initEvent.txt";
                String str = FileUtil.readFile(path);
                // A null or empty read means no init event is pending.
                if (str != null && !str.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(str);
                    long requestCost = startTime - RequestDispatcher.configRequestTime;
                    long parseCost = System.currentTimeMillis() - startTime;
                    // Costs of zero or less are reported as 0.
                    jsonObject.put("config_req_cost", requestCost <= 0 ? 0 : requestCost);
                    jsonObject.put("config_parse_cost", parseCost <= 0 ? 0 : parseCost);
                    LogEvvitra.e("" + jsonObject.toString());
                    EvvitraAdEvent adEvent = EvvitraADEventManager.getAdEvent("100", jsonObject.toString());
                    LogEvvitra.e("SDK 监控 :  " + "submitInit up " + jsonObject.toString());
                    EvvitraSendMessage.getInstance().addEvents(adEvent);
                    // The file is deleted after the event is queued, so the next successful config
                    // load does not send it again.
                    FileUtil.deleteFile(path);
                }
            }


                NexusSDK.getInstance().initAsync(EvvitraSDkManager.getInstance().getApplication());

            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
            if (callback != null) {
                callback.onFail(EvvitraAdBaseError.Exception_CODE_ERROR);
            }
        }
    }
}
