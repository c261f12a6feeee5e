/*
 * Routes callbacks from the XP2P library to per-device listeners. One process-wide instance,
 * created lazily through InstanceHolder, registers its listener with XP2P when constructed. Each
 * callback then looks up the XP2PCallback registered under the device id it carries and forwards
 * the call. The static methods build fixed command and playback strings for channel 0.
 */
package com.zenvinor;

import com.tencent.xnet.XP2P;
import com.tencent.xnet.XP2PCallback;
import com.tutk.IOTC.Packet;
import com.syvolin.log.AntsLog;

import java.util.concurrent.ConcurrentHashMap;

public class TxUtils {
    public static final String TAG = "TxUtils";

    /**
     * Keyed by device id, with one listener per id, so registering again replaces the earlier one.
     * ConcurrentHashMap rejects null keys and values, so registerCallback needs both to be
     * non-null.
     */
    public ConcurrentHashMap<String, XP2PCallback> callbacks = new ConcurrentHashMap();
    public static class InstanceHolder {
        public static TxUtils INSTANCE = new TxUtils();
    }

    public static TxUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static String ptzLeftCommand(){
        return "action=user_define&channel=0&cmd=ptz_left";
    }
    public static String ptzUpCommand(){
        return "action=user_define&channel=0&cmd=ptz_up";
    }
    public static String ptzRightCommand(){
        return "action=user_define&channel=0&cmd=ptz_right";
    }
    public static String ptzDownCommand(){
        return "action=user_define&channel=0&cmd=ptz_down";
    }
    public static String playbackUrl(long start, long end) {
        // Joins the two values into the query unchanged: start 100 and end 200 give
        // "ipc.flv?action=playback&channel=0&start_time=100&end_time=200".
        return "ipc.flv?action=playback&channel=0&start_time=" + start + "&end_time=" + end;
    }
    public static String pausePlaybackCommand(){
        return "action=inner_define&channel=0&cmd=playback_pause";
    }
    public static String resumePlaybackCommand(){
        return "action=inner_define&channel=0&cmd=playback_resume";
    }

    public void registerCallback(String uid, XP2PCallback callback){
        callbacks.put(uid, callback);
    }

    public void unregisterCallback(String uid){
        callbacks.remove(uid);
    }

    /**
     * Each handler checks the id for null before the map lookup, because ConcurrentHashMap.get
     * throws on a null key. Events for ids with no registered listener are only logged, and fail
     * is neither logged nor forwarded.
     */
    public XP2PCallback listener =
            new XP2PCallback() {
                @Override                               //data recv
                public void avDataRecvHandle(String peerName, byte[] data, int size) {
                    AntsLog.d(TAG, "receive data id = " + peerName + " message = " + Packet.byteArrayToString(data,size));
                    if (peerName != null) {
                        XP2PCallback callback = callbacks.get(peerName);
                        if (callback != null) {
                            callback.avDataRecvHandle(peerName, data, size);
                        }
                    }
                }

                @Override
                public void avDataCloseHandle(String peerName, String msg, int error) {
                    AntsLog.d(TAG, "receive data close  id = " + peerName + " message = " + msg);
                    if (peerName != null) {
                        XP2PCallback callback = callbacks.get(peerName);
                        if (callback != null) {
                            callback.avDataCloseHandle(peerName, msg, error);
                        }
                    }
                }

                @Override
                public void commandRequest(String peerName, String msg) {
                    AntsLog.d(TAG, "receive command id = " + peerName + " message = " + msg);
                    if (peerName != null) {
                        XP2PCallback callback = callbacks.get(peerName);
                        if (callback != null) {
                            callback.commandRequest(peerName, msg );
                        }
                    }
                }

                @Override
                public void fail(String msg, int error) {
                }

                @Override
                public String onDeviceMsgArrived(String ssid, byte[] data, int dataLen) {
                    AntsLog.d(TAG, "onDeviceMsgArrived id = " + ssid + " message = " + new String(data));
                    if (ssid != null) {
                        XP2PCallback callback = callbacks.get(ssid);
                        if (callback != null) {
                            callback.onDeviceMsgArrived(ssid, data, dataLen);
                        }
                    }
                    // The registered listener's return value is dropped, so XP2P gets an empty
                    // string in every case.
                    return "";
                }

                @Override
                public void xp2pEventNotify(String id, String msg, int event) {
                    AntsLog.d(TAG, "receive event notify id = " + id + " message = " + msg);
                    if (id != null) {
                        XP2PCallback callback = callbacks.get(id);
                        if (callback != null) {
                            callback.xp2pEventNotify(id, msg, event);
                        }
                    }
                }
            };

      {
        // Runs as part of the constructor after the field initializers above it in textual order,
        // so listener is already set when it is handed to XP2P.
        XP2P.setCallback(listener);
    }
}
