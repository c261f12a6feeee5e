/*
 * Connects the SYDPushManager singleton to an OTAListener. The constructor registers a listener
 * that starts pushing on STATE_PREPARED and turns progress and push events into OTAEnum states.
 * start and startAssets set the address and firmware, then connect, so pushing follows from the
 * connection reaching the prepared state.
 */
package com.lorretra.sdk_mrd2019.ota.syd;

import android.content.Context;

import com.lorretra.sdk_mrd2019.ota.OTAEnum;
import com.lorretra.sdk_mrd2019.ota.OTAListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SYDManager {
    private OTAListener otaListener;
    private Context context;

    public SYDManager(Context context, OTAListener otaListener) {
        this.context = context;
        this.otaListener = otaListener;
        SYDPushManager.getInstance(context).initialize(new SYDListener() {
            @Override
            public void onStateChanged(int i) {
                // Pushing starts only on STATE_PREPARED; connection states before it are not
                // passed on.
                if (i == SYDConfig.STATE_PREPARED) {
                    SYDPushManager.getInstance(context).startPush();
                }
            }

            @Override
            public void onProgressChanged(float v) {
                otaListener.onProgress(v);
            }

            @Override
            public void onSYDPushChanged(SYDPushType sydPushType) {
                switch (sydPushType) {
                    case ConnectDevice:
                        otaListener.onState(OTAEnum.DeviceConnecting);
                        break;
                    case Start:
                        otaListener.onState(OTAEnum.DfuProcessStarting);
                        break;
                    case Successful:
                        otaListener.onState(OTAEnum.OTAComplete);
                        break;
                    case Error:
                        otaListener.onState(OTAEnum.OTAError);
                        break;
                    // Other push types are not passed to otaListener.
                    default:
                        break;
                }
            }
        });
    }

    public void onDestroy() {
        SYDPushManager.getInstance(context).destroy();
    }

    public void start(String address, String path, long binCrc32) {
        SYDPushManager.getInstance(context).setAddress(address);
        SYDPushManager.getInstance(context).setFile(new File(path), binCrc32);
        SYDPushManager.getInstance(context).connectDevice(address);
    }

    /**
     * path is relative to the app's assets folder.
     */
    public void startAssets(String address, String path, long binCrc32) {
        SYDPushManager.getInstance(context).setAddress(address);
        try {
            InputStream in = context.getAssets().open(path);
            SYDPushManager.getInstance(context).setFile(in, binCrc32);
            SYDPushManager.getInstance(context).connectDevice(address);
        } catch (IOException e) {
            // Failing to open the asset reports OTAError, and no connection is attempted.
            otaListener.onState(OTAEnum.OTAError);
        }

    }
}
