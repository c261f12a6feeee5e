package com.syvolin.base.util.permission;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import app.callback2.ResultListener;

/**
 * Holds the listener of each pending permission request by its request code, and hands it the
 * result that the activity or fragment receives in onRequestPermissionsResult.
 */
public final class PermissionCallbackManager {

    private static final PermissionCallbackManager INSTANCE = new PermissionCallbackManager();

    private final SparseArray<ResultListener> listeners = new SparseArray<>();

    private PermissionCallbackManager() {
    }

    public static PermissionCallbackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int requestCode, ResultListener listener) {
        if (listener != null) {
            listeners.put(requestCode, listener);
        }
    }

    /**
     * All granted: the listener's onError(requestCode); else onResult with the denied ones.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ResultListener listener;
        synchronized (this) {
            listener = listeners.get(requestCode);
            listeners.remove(requestCode);
        }
        if (listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onError(requestCode);
        } else {
            listener.onResult(requestCode, denied);
        }
    }

    public void dispatchResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
