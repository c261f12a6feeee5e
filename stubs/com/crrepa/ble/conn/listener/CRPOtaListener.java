// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: this listener is never called.
package com.crrepa.ble.conn.listener;

public interface CRPOtaListener {
    void onAborted();
    void onBootloadComplete();
    void onBootloadStarting();
    void onCompleted();
    void onDownloadComplete();
    void onDownloadStarting();
    void onError(int errorType, String message);
    void onProgressChanged(int percent, float speed);
    void onProgressStarting();
}
