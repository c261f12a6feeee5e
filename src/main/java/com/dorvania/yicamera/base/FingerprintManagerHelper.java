/*
 * Wraps FingerprintManagerCompat so callers can check for usable fingerprint hardware, start an
 * authentication and cancel it. startAuthentication hands results to an inner callback that
 * forwards each of the four outcomes to the single listener field, dropping them while it is null,
 * so setListener should come first. The CancellationSignal field is shared between start and
 * cancel: cancelling clears it so the next start creates a fresh one.
 */
package com.dorvania.yicamera.base;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

/**
 * 指纹识别辅助类
 */
public class FingerprintManagerHelper {
    public FingerprintManagerCompat fingerprintManager; //指纹管理对象
    public CancellationSignal cancellationSignal;//系统提供指纹识别取消操作的对象
    public FingerprintAuthListener listener;

    /**
     * Only obtains the compat manager; no hardware check happens here.
     */
    public FingerprintManagerHelper(Context context) {
        fingerprintManager = FingerprintManagerCompat.from(context);
    }

    /**
     * 取消指纹识别操作
     */
    public void cancelAuthentication() {
        // A cancelled signal stays cancelled, so it is dropped and startAuthentication makes a new
        // one; with no signal held this does nothing.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * 是否有已录入的指纹
     *
     * @return boolean :  true 已录入   ；false 未录入
     */
    public boolean hasEnrolledFingerprints() {
        return fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * 判断硬件是否支持指纹
     *
     * @return boolean : true 支持 ； false 不支持
     */
    public boolean isHardwareDetected() {
        return fingerprintManager.isHardwareDetected();
    }

    /**
     * 判断是否可用指纹功能
     */
    public boolean isFingerprintAvailable(){
        // True only when the hardware exists and at least one fingerprint is enrolled.
        return isHardwareDetected() && hasEnrolledFingerprints();
    }
    /**
     * 调用指纹验证
     */
    public void startAuthentication() {
        FingerprintManagerAuthCallback fingerprintManagerAuthCallback = new FingerprintManagerAuthCallback();
        // An existing uncancelled signal is reused, so repeated starts share it and one
        // cancelAuthentication call cancels that shared signal.
        if (cancellationSignal == null) {
            cancellationSignal = new CancellationSignal();
        }
        try {
            AlertInfo alertInfo = new AlertInfo();
            // Uses flags 0 and no handler. Any exception is printed and reported to the
            // listener as an error.
            fingerprintManager.authenticate(alertInfo.getCryptoObject(), 0,cancellationSignal, fingerprintManagerAuthCallback, null);
        }catch (Exception e){
            e.printStackTrace();
            if (listener != null) {
                // Every exception is reported with the hardware-unavailable code, whatever its
                // cause, with the exception text as the message.
                listener.onError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, e.toString());
            }
        }
    }

    /**
     * Inner rather than static so it reads the listener field when each callback arrives; a
     * listener set after startAuthentication still receives results.
     */
    public class FingerprintManagerAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            super.onAuthenticationError(errMsgId, errString);
            if (listener != null) {
                listener.onError(errMsgId, errString);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            super.onAuthenticationHelp(helpMsgId, helpString);
            if (listener != null) {
                listener.onHelp(helpMsgId, helpString);
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            if (listener != null) {
                listener.onSucceeded(result);
            }
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    /**
     * 指纹验证回调接口
     */
    public interface FingerprintAuthListener {
        /**
         * 当出现错误的时候回调此函数
         */
        void onError(int errMsgId, CharSequence errString);

        /**
         * 当指纹验证失败的时候回调此函数
         * 比如：不是录入的指纹
         */
        void onFailed();

        /**
         * 当指纹录入错误时，回调此函数
         */
        void onHelp(int helpMsgId, CharSequence helpString);

        /**
         * 当验证通过时回调此函数
         */
        void onSucceeded(FingerprintManagerCompat.AuthenticationResult result);
    }


    public void setListener(FingerprintAuthListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor returning the helper's current listener, which may be null.
     */
    public static FingerprintAuthListener getListener(FingerprintManagerHelper helper) {
        return helper.listener;
    }
}
