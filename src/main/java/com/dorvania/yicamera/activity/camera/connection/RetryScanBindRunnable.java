/*
 * Re-sends the scan-bind request for the callback's activity and scanned value; ScanBindCallback
 * posts it on the activity's handler as a delayed retry.
 */
package com.dorvania.yicamera.activity.camera.connection;

class RetryScanBindRunnable implements Runnable{
    private final ScanBindCallback callback;
    public RetryScanBindRunnable(final ScanBindCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        Wait4GConnectionActivity.callGotoScanbind(callback.activity, callback.result);
    }
}
