/*
 * Turns the outcome of a config request into one callback result and, on most paths, one uploaded
 * network event. onFail forwards the transport error and uploads the request parameter without
 * touching its status. onSuccess parses the body with Gson into EvvitraServiceConfig and branches
 * on its code. For code 0 it takes the payload from data, or from the decrypted rd when rd is
 * non-empty, and parses it into a DataBean that is attached before success is reported. Unless an
 * unexpected exception occurs, each onSuccess path sets the parameter's status to the server code
 * or a local error code before uploading it.
 */
package cn.evvitra.ad.total.mix.core;

import android.text.TextUtils;

import cn.evvitra.ad.total.mix.base.bean.DataBean;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraServiceConfig;
import cn.evvitra.ad.total.mix.base.bean.EvvitraServiceConfigParse;
import cn.evvitra.ad.total.mix.base.utils.aes.EvvitraAESUtils;
import cn.evvitra.ad.total.mix.base.utils.event.EvvitraADEventManager;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.base.utils.network.HttpConfigCallBack;
import cn.evvitra.ad.total.mix.base.utils.network.EvvitraHttpNetCallBack;
import cn.evvitra.ad.total.mix.base.utils.network.ok.EvvitraADNetBodyParameter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Network response handler that parses the service config JSON response and
 * reports the result to the config callback, uploading a network event for
 * the request.
 */
public final class ConfigResponseHandler implements EvvitraHttpNetCallBack {
    /**
     * May be null; every use checks it first, so the event upload still happens without a
     * callback.
     */
    public final HttpConfigCallBack callback;
    /**
     * Used only on the code 11 path, as the message of the uploaded Throwable.
     */
    public final String placementId;

    public ConfigResponseHandler(CoreConfigCallBack cb, String adPid) {
        this.callback = cb;
        this.placementId = adPid;
    }

    /**
     * Forwards the error unchanged and uploads p with whatever status it already has. A null
     * callback or p only skips that step. Any throw, including the one a null adBaseError causes
     * at the log line, is caught and reported.
     */
    @Override
    public void onFail(EvvitraAdBaseError adBaseError, EvvitraADNetBodyParameter p) {
        try {
            LogEvvitra.e("EvvitraCoreNetWorkProxy onFailure: " + adBaseError.getErrorMessage());
            if (this.callback != null) {
                this.callback.onFail(adBaseError);
            }
            if (p != null) {
                EvvitraADEventManager.uploadNetEvent(p);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onSuccess(String response, EvvitraADNetBodyParameter p) {
        LogEvvitra.e("EvvitraCoreNetWorkProxy onSuccess: " + response);
        try {
            // Gson returns null for a null or empty body, which is handled below as
            // SERVER_DATA_JSON_IS_NULL. Malformed JSON throws JsonSyntaxException, which goes to
            // the first catch.
            EvvitraServiceConfig evvitraServiceConfig = (new Gson()).fromJson(response, EvvitraServiceConfig.class);
            LogEvvitra.e("EvvitraCoreNetWorkProxy (null == evvitraServiceConfig)=" + (null == evvitraServiceConfig));

            if (null == evvitraServiceConfig) {
                if (this.callback != null) {
                    EvvitraAdBaseError evvitraAdBaseError = EvvitraAdBaseError.SERVER_DATA_JSON_IS_NULL;
                    this.callback.onFail(evvitraAdBaseError);
                }
                if (p != null) {
                    p.setStatus(EvvitraAdBaseError.SERVER_DATA_JSON_IS_NULL.getErrorCode());
                }
                if (p != null) {
                    EvvitraADEventManager.uploadNetEvent(p);
                }
            } else {
                // For every case that reaches the end of the switch, this raw code becomes the
                // event status, e.g. 13 gives status 13 and a full success gives 0.
                int code = evvitraServiceConfig.getCode();
                LogEvvitra.e("EvvitraCoreNetWorkProxy code=: " + code + " message=" + evvitraServiceConfig.getMessage());
                switch (code) {
                    case 0:
                        String data = evvitraServiceConfig.getData();
                        String str = evvitraServiceConfig.getRd();
                        LogEvvitra.e("EvvitraCoreNetWorkProxy " +
                                "TextUtils.isEmpty(data) =" +
                                TextUtils.isEmpty(data) + " " +
                                "TextUtils.isEmpty(rd)=" + TextUtils.isEmpty(str));
                        // A non-empty rd always wins: data is replaced by the decryption result
                        // even if data was already set, and that result is then checked like plain
                        // data.
                        if (!TextUtils.isEmpty(str)) {
                            data = EvvitraAESUtils.decrypt(str, "", "YOUR_AES_KEY_16B");
                        }

                        LogEvvitra.e("EvvitraCoreNetWorkProxy data =" + data);
                        // Returns early, so the status is AD_VIDEO_LOAD_DATA_EMPTY's code rather
                        // than 0. The upload is repeated here because the shared upload after the
                        // switch is skipped.
                        if (TextUtils.isEmpty(data)) {
                            LogEvvitra.e("EvvitraCoreNetWorkProxy data isEmpty no update");
                            if (this.callback != null) {
                                this.callback.onFail(EvvitraAdBaseError.AD_VIDEO_LOAD_DATA_EMPTY);
                            }

                            if (p != null) {
                                p.setStatus(EvvitraAdBaseError.AD_VIDEO_LOAD_DATA_EMPTY.getErrorCode());
                            }

                            if (p != null) {
                                EvvitraADEventManager.uploadNetEvent(p);
                            }

                            return;
                        }

                        // A syntax error in the payload also lands in the JsonSyntaxException
                        // catch, giving status 10002. A null result returns early with
                        // SERVER_DATA_JSON_IS_NULL.
                        DataBean dataBean = (new Gson()).fromJson(data, DataBean.class);
                        LogEvvitra.e("EvvitraCoreNetWorkProxy （null==dataBean）=" + (null == dataBean));
                        if (dataBean == null) {
                            if (this.callback != null) {
                                this.callback.onFail(EvvitraAdBaseError.SERVER_DATA_JSON_IS_NULL);
                            }

                            if (p != null) {
                                p.setStatus(EvvitraAdBaseError.SERVER_DATA_JSON_IS_NULL.getErrorCode());
                            }

                            if (p != null) {
                                EvvitraADEventManager.uploadNetEvent(p);
                            }

                            return;
                        }
                        // The DataBean is attached before onSuccess so the callback gets the
                        // parsed payload. The log line only prints the local and server config
                        // versions; nothing is compared here.
                        evvitraServiceConfig.setDataBean(dataBean);
                        LogEvvitra.e("EvvitraCoreNetWorkProxy local=: " +
                                EvvitraServiceConfigParse.getInstance().getCfgVer() +
                                " service=" + evvitraServiceConfig.getCfgVer());

                        if (this.callback != null) {
                            this.callback.onSuccess(response, evvitraServiceConfig);
                        }
                        break;
                    // Codes 10, 11, 13, 1 and the default all fail with error 10000 and a message
                    // starting with the code. For code 10 that is "code =10message=" followed by
                    // the text saying the ad slot does not exist.
                    case 10:
                        if (this.callback != null) {
                            this.callback.onFail(new EvvitraAdBaseError(
                                    10000,
                                    "code =" + evvitraServiceConfig.getCode() +
                                            "message=广告位不存在"));
                        }
                        break;
                    case 11:
                        // Code 11 also files a crash report whose message is the placement id,
                        // before failing with a message that asks to check appid and key.
                        EvvitraSDkManager.getInstance().upLoadCatchException(new Throwable(placementId + ""));
                        if (this.callback != null) {
                            //appid和key请核对
                            this.callback.onFail(new EvvitraAdBaseError(
                                    10000,
                                    "code =" + evvitraServiceConfig.getCode() + "message=请检查 appid和key是否正确" + evvitraServiceConfig.getMessage()));
                        }
                        break;
                    case 12:
                        // Code 12 reports success with the config exactly as parsed: no data or rd
                        // handling and no DataBean.
                        if (this.callback != null) {
                            this.callback.onSuccess(response, evvitraServiceConfig);
                        }
                        break;
                    case 13:
                        if (this.callback != null) {
                            this.callback.onFail(new EvvitraAdBaseError(
                                    10000,
                                    "code =" + evvitraServiceConfig.getCode() + "message=" +
                                            evvitraServiceConfig.getMessage()));
                        }
                        break;
                    case 1:
                        if (this.callback != null) {
                            // Code 1 fails with a fixed message saying the appid does not exist;
                            // the server message is not used.
                            this.callback.onFail(new EvvitraAdBaseError(10000, "code =" + evvitraServiceConfig.getCode() + "message=appid 不存在"));
                        }
                        break;
                    default:
                        LogEvvitra.e("EvvitraCoreNetWorkProxy default: " + evvitraServiceConfig.getCode());
                        if (this.callback != null) {
                            // Any other code uses the server's own message text.
                            this.callback.onFail(new EvvitraAdBaseError(
                                    10000,
                                    "code =" + evvitraServiceConfig.getCode() + "message=" + evvitraServiceConfig.getMessage()));
                        }
                }
                if (p != null) {
                    p.setStatus(code);
                }
                if (p != null) {
                    EvvitraADEventManager.uploadNetEvent(p);
                }
            }
        } catch (JsonSyntaxException e) {
            // The crash report carries the parser message and the raw response. The callback gets
            // error 10002 with the parser message, and the event is uploaded with status 10002.
            EvvitraSDkManager.getInstance().upLoadCatchException(new Throwable(e.getMessage() + "---" + response));
            LogEvvitra.e("EvvitraCoreNetWorkProxy JsonSyntaxException: " + e.getMessage());
            if (this.callback != null) {
                EvvitraAdBaseError evvitraAdBaseError = new EvvitraAdBaseError(
                        10002, e.getMessage());
                this.callback.onFail(evvitraAdBaseError);
            }
            if (p != null) {
                p.setStatus(10002);
            }
            if (p != null) {
                EvvitraADEventManager.uploadNetEvent(p);
            }
        } catch (Throwable e) {
            // Anything else, including an exception thrown by the callback itself, is only
            // reported: no upload and no status change.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
