// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk, not served by any registry): its constants.
package com.xiaomi.mipush.sdk;

public class Constants {
    /** Delays in ms between retries of a vendor push registration (the SDK's own values are not known here). */
    public static final int[] ASSEMBLE_PUSH_RETRY_DELAY = {30_000, 60_000, 120_000};

    private Constants() {
    }
}
