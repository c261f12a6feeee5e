// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source).
// The SDK's entry point: init keeps the application context, and the two getters hand out the
// project's command builder (MrdSend) and parser (MrdRead) through their own licence checks.
package com.lorretra.sdk_mrd2019;

import android.content.Context;

import com.lorretra.sdk_mrd2019.read.MrdReadCallback;
import com.lorretra.sdk_mrd2019.send.MrdSendCallback;

public class Lorretra {
    private static Context context;

    public static void init(Context context) {
        Lorretra.context = context.getApplicationContext();
    }

    public static MrdSendCallback getMrdSend() {
        return MrdSendCallback.getInstance(context);
    }

    public static MrdReadCallback getMrdRead() {
        return MrdReadCallback.getInstance(context);
    }
}
