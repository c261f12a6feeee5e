/*
 * Decides per call whether an event passes at a given percentage rate, always letting it through
 * when developer options, a proxy or a VPN is active.
 */
package com.fl.saas;

import com.fl.saas.adx.util.DeviceStateUtil;
import com.fl.saas.adx.util.DeviceUtil;

import java.util.Random;

public abstract class SamplingUtil {

    public static SamplingResult sample(double rate) {
        //1代表放行状态（开发者模式、开启了代理或VPN时也放行）；0 代表拦截状态
        int status = 1;
        String reason = "";

        boolean isDeveloperMode = DeviceStateUtil.isDeveloperOptionsEnabled(DeviceUtil.getContext());
        boolean isProxyEnabled = DeviceStateUtil.isNetworkProxyEnabled(DeviceUtil.getContext());
        boolean isVpnEnabled = DeviceStateUtil.isVPNConnected(DeviceUtil.getContext());
        // 对于开发者情况默认全放行
        if (isDeveloperMode || isProxyEnabled || isVpnEnabled) {
            return new SamplingResult(status, "developer");
        } else {
            double random = 0;
            // A rate at or below 0, or at or above 100, skips the draw and passes. Otherwise a
            // draw in [0,100) blocks once it reaches the rate: with rate 30, a draw of 42.7
            // blocks, while 12.5 passes with reason "12.5_30.0".
            if (rate > 0 && rate < 100) {
                Random rand = new Random();
                random = rand.nextDouble() * 100;
                if (random >= rate) {
                    return new SamplingResult(0, reason);
                }
            }
            // The reason joins the draw and the rate with an underscore; the draw stays 0 when no
            // draw took place.
            return new SamplingResult(1, random + "_" + rate);
        }
    }

    /**
     * Result pair returned by sample: status 1 passes and 0 blocks.
     */
    public static class SamplingResult {
        private int allowed;
        private String reason;

        public SamplingResult(int allowed, String reason) {
            this.allowed = allowed;
            this.reason = reason;
        }

        public int getStatus() {
            return allowed;
        }

        public String getReason() {
            return reason;
        }
    }
}
