/*
 * Gathers app, build, locale, carrier and identifier values into a ParamMap and sends them as a
 * single report through ReportSender. run returns early when no ad id is available. It reads a
 * remote id once into RemoteInfoProvider.cachedId and turns it into a hash id with
 * computeFingerprint, then adds a device id parsed by readDeviceId. Each telephony lookup has its
 * own catch, so one failure leaves an empty value instead of dropping the report. Anything else
 * thrown is logged through ErrorReporterHolder. decodeString is a separate helper that XORs a
 * string's characters with two alternating keys.
 */
package cn.evvitra.ad.total.mix.core;

import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sdk.lib.shared.net.internal.protocol.ReportConstants;
import com.sdk.lib.shared.util.ParamMap;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 设备上报上传
 */
public final class DeviceInfoUploader implements Runnable {
    /**
     * Splits the queried info on one separator and takes the second part, then splits that on
     * another separator and returns the first piece, trimmed. It returns null on empty info, when
     * fewer than two parts are found, or when an error is logged.
     */
    private static String readDeviceId() {
        String result = null;
        try {
            String info = AppInfo2.queryDeviceInfo(AppContext.context);
            if (TextUtils.isEmpty(info)) {
                return null;
            }
            String[] arr = info.split(StringDecoderZ.decode(""));
            if (arr.length >= 2) {
                String[] arr2 = arr[1].split(ErrorMessages.decode(""));
                result = arr2[0].trim();
            }
        } catch (Throwable e) {
            ErrorReporterHolder.reporter.logError(18902, e);
        }
        return result;
    }

    // 从末尾开始，交替用两个异或键还原字符
    public static String decodeString(String input) {
        // The last character always gets the first key. For length 4, indices 3, 2, 1 and 0 use
        // 27, 67, 27 and 67. For length 3, indices 2, 1 and 0 use 27, 67, 27.
        int xorKey = 27;
        int xorKey2 = 67;
        int len = input.length();
        char[] resultChars = new char[len];
        int letterIdx = len - 1;
        while (letterIdx >= 0) {
            char currentChar = input.charAt(letterIdx);
            int nextIdx = letterIdx - 1;
            resultChars[letterIdx] = (char) (currentChar ^ xorKey);
            if (nextIdx >= 0) {
                letterIdx = nextIdx - 1;
                resultChars[nextIdx] = (char) (input.charAt(nextIdx) ^ xorKey2);
            } else {
                break;
            }
        }
        return new String(resultChars);
    }

    @Override
    public final void run() {
        try {
            // Without an ad id nothing is collected or sent.
            String adId = AppInfo2.getAdId(AppContext.context, AppContext.appId);

            if (TextUtils.isEmpty(adId)) {
                return;
            }
            // 只读取一次并缓存，读取失败时下次再试
            if (RemoteInfoProvider.cachedId == null) {
                try {
                    RemoteInfoProvider.cachedId = RemoteInfoProvider.getRemoteData(AppContext.context).value;
                } catch (Throwable e) {
                    RemoteInfoProvider.cachedId = null;
                }
            }
            String fsText = RemoteInfoProvider.cachedId;
            // May return a hash built from build properties when the remote id is null or empty.
            String uidHash = computeFingerprint(fsText);
            ParamMap params = new ParamMap();
            //put上报参数
            params.putString(StringDecoderZ.decode(""), uidHash);
            params.putString(ErrorMessages.decode(""), adId);
            params.putString(StringDecoderZ.decode(""), AppInfo2.getHardwareId(AppContext.context));
            params.putString(ErrorMessages.decode(""), AppContext.appId);
            params.putString(StringDecoderZ.decode(""), AppContext.channelId);
            params.putInt(238, ErrorMessages.decode(""));
            params.putString(StringDecoderZ.decode(""), AppContext.context.getPackageName());
            params.putInt(Build.VERSION.SDK_INT, ErrorMessages.decode(""));
            params.putString(StringDecoderZ.decode(""), fsText);
            params.putString(ErrorMessages.decode(""), Build.MODEL);
            params.putString(StringDecoderZ.decode(""), Build.BRAND);
            params.putString(ErrorMessages.decode(""), "");
            // Written straight into the underlying map instead of through a typed putter.
            params.values.put(StringDecoderZ.decode(""), AppInfo2.getTimestamp(AppContext.context));
            Locale locale = Locale.getDefault();
            params.putString(ErrorMessages.decode(""),
                    locale.getLanguage() + NamedRunnable.decode("") + locale.getCountry());
            String simOperator = "";
            try {
                simOperator = ((TelephonyManager) AppContext.context.getSystemService(NamedRunnable.decode("")))
                        .getSimOperatorName();
            } catch (Throwable e) {
            }
            params.putString(StringDecoderZ.decode(""), simOperator);
            String mnc = "";
            try {
                // getNetworkOperator returns MCC followed by MNC. Skipping three characters leaves
                // the MNC, and the first three characters give the MCC below. A short or null
                // value throws, and the field stays empty.
                mnc = ((TelephonyManager) AppContext.context.getSystemService(TextDecoder.decode("")))
                        .getNetworkOperator().substring(3);
            } catch (Throwable e) {
            }
            params.putString(ErrorMessages.decode(""), mnc);
            String mcc = "";
            try {
                mcc = ((TelephonyManager) AppContext.context.getSystemService(NamedRunnable.decode("")))
                        .getNetworkOperator().substring(0, 3);
            } catch (Throwable e) {
            }
            params.putString(StringDecoderZ.decode(""), mcc);
            params.putString(ErrorMessages.decode(""), readDeviceId());
            // The final flag arguments are passed as given. All parameters go as the ParamMap's
            // string form.
            ReportSender.send(ReportConstants.decode("") + ReportConstants.decode("") + ConstantStrings.decode(""),
                    true, params.toString(), true);

        } catch (Throwable e) {
            ErrorReporterHolder.reporter.logError(18901, e);
        }
    }

    /**
     * 生成UidHash
     */
    private static String computeFingerprint(String fidStr) {
        String fp = null;

        if (Build.VERSION.SDK_INT >= 26) {
            if (!TextUtils.isEmpty(fidStr)) {
                String tempFid = fidStr.replace(StringDecoderZ.decode(""), "");
                tempFid = tempFid.replace(ErrorMessages.decode(""), "");
                if (!TextUtils.isEmpty(tempFid)) {
                    // The id stripped of the two decoded substrings only decides whether to hash.
                    // The unstripped fidStr is what gets hashed.
                    fp = Hasher.hash(fidStr.getBytes(StandardCharsets.UTF_8));
                }
            }
        } else {
            String hardwareId = AppInfo2.getHardwareId(AppContext.context);
            fp = Hasher.hash(hardwareId.getBytes(StandardCharsets.UTF_8));
        }
        //无数据情况下用设备属性拼接后哈希
        if (TextUtils.isEmpty(fp)) {
            int state = AppInfo2.state;
            // Concatenates a fixed sequence of Build fields and hashes the result, so the value
            // stays the same for a given build and changes after a system update.
            fp = Hasher.hash(new StringBuilder()
                    .insert(0, Build.BOARD)
                    .append(Build.BRAND)
                    .append(Build.DEVICE)
                    .append(Build.USER)
                    .append(Build.DISPLAY)
                    .append(Build.HOST)
                    .append(Build.ID)
                    .append(Build.MANUFACTURER)
                    .append(Build.MODEL)
                    .append(Build.PRODUCT)
                    .append(Build.HARDWARE)
                    .append(Build.FINGERPRINT)
                    .append(Build.VERSION.INCREMENTAL)
                    .append(Build.getRadioVersion())
                    .append(Build.TIME)
                    .toString().getBytes(StandardCharsets.UTF_8));
        }
        return fp;
    }
}
