/*
 * Sets up Open Measurement tracking for the native ad held by an InnerNativeMgr, as a Runnable. It
 * scans the ad's event trackers for a match on fixed event and method codes and takes its URL,
 * verification parameters and vendor key. It then creates a session as video or native display,
 * depending on whether a VAST video config exists. Next it creates the ad and media event objects,
 * starts the session and fires loaded. Results are written back into the manager's fields, and any
 * failure is logged rather than thrown.
 */
package inner.adsession;

import android.text.TextUtils;
import android.util.Log;

import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.iab.omid.library.tradplus.adsession.CreativeType;
import com.iab.omid.library.tradplus.adsession.media.MediaEvents;
import com.iab.omid.library.tradplus.adsession.media.Position;
import com.iab.omid.library.tradplus.adsession.media.VastProperties;
import com.tp.ads.adx.utils.AdSessionUtil;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.common.GlobalInner;

import java.net.URL;
import java.util.ArrayList;

/**
 * Create AdSession
 *
 */
public final class DeviceManager implements Runnable {
    public final InnerNativeMgr manager;

    public DeviceManager(InnerNativeMgr innerNativeMgr) {
        this.manager = innerNativeMgr;
    }


    @Override
    public final void run() {
        try {
            URL customReferenceData = null;
            String verificationParameters = null;
            String vendorKey = null;
            ArrayList<TPNativeInfo.EventTracker> trackers = manager.p.getEventTrackers();
            // A null tracker list leaves all three values null, and the session is still created
            // with them.
            if (trackers != null) {
                for (TPNativeInfo.EventTracker tracker : manager.p.getEventTrackers()) {
                    // If several trackers match, each match overwrites the URL, so the last one
                    // wins. Its parameters and vendor key are only overwritten when ext is
                    // non-null, so values from an earlier match can survive.
                    if (tracker.getEvent() == 555
                            && tracker.getMethod() == 2
                            && !TextUtils.isEmpty(tracker.getUrl())) {
                        // A malformed URL throws here and is caught below, which aborts the whole
                        // setup rather than just skipping this tracker.
                        customReferenceData = new URL(tracker.getUrl());
                        TPNativeInfo.EventTracker.Ext ext = tracker.getExt();
                        if (ext != null) {
                            verificationParameters = ext.getVerification_parameters();
                            vendorKey = ext.getVendorkey();
                        }
                    }
                }
            }

            // This one check decides the creative type, whether media events are created, and
            // which loaded call is made.
            boolean vsr = manager.o.getVastVideoConfig() != null;
            manager.i = AdSessionUtil.getNativeAdSession(GlobalInner.getInstance().getContext(), customReferenceData, verificationParameters, vendorKey, null, vsr ? CreativeType.VIDEO : CreativeType.NATIVE_DISPLAY);
            // With no session, j and k are left untouched and nothing is started.
            if (manager.i == null)
                return;
            // The event objects are created before start() is called on the session.
            manager.j = AdEvents.createAdEvents(manager.i);
            if (vsr) {
                manager.k = MediaEvents.createMediaEvents(manager.i);
                // r is optional; when present it receives the session and media events for video
                // playback reporting.
                if (manager.r != null) {
                    manager.r.setMediaEvent(manager.i, manager.k);
                }
            }

            manager.i.start();

            // Without an AdEvents object the session still runs, but no loaded event is sent.
            if (manager.j == null)
                return;
            if (vsr) {
                // Reports the video as non-skippable, with autoplay true, at a standalone
                // position.
                VastProperties vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE);
                manager.j.loaded(vastProperties);
            } else {
                manager.j.loaded();
            }
        } catch (Throwable t) {
            // Catching Throwable also covers errors from the measurement library; the ad then
            // continues without measurement.
            Log.d("InnerSDK", "setupAdSession failed", t);
        }

    }
}
