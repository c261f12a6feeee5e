// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// keeps one camera object per uid, each on the TNP link stand-in.
package com.syvolin.camera.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AntsCameraManage {
    private static final LinkedHashMap<String, AntsCamera> sCameras = new LinkedHashMap<>();
    private static int sMaxSessions = 4;

    public static synchronized AntsCamera getAntsCamera(P2PDevice device) {
        if (device == null) {
            return null;
        }
        AntsCamera camera = sCameras.get(device.uid);
        if (camera == null) {
            camera = new AntsCameraTnp(device);
            sCameras.put(device.uid, camera);
        }
        return camera;
    }

    public static synchronized AntsCamera remove(String uid) {
        AntsCamera camera = sCameras.remove(uid);
        if (camera != null) {
            camera.disconnect();
        }
        return camera;
    }

    public static synchronized void setMaxSessions(int count) {
        sMaxSessions = count;
    }

    public static synchronized void openAllCamera() {
        for (AntsCamera camera : new ArrayList<>(sCameras.values())) {
            camera.connect();
        }
    }

    public static synchronized void closeAllCamera() {
        for (AntsCamera camera : new ArrayList<>(sCameras.values())) {
            camera.disconnect();
        }
    }

    public static synchronized void closeAllCameraExcludeUid(String exceptUid) {
        for (AntsCamera camera : new ArrayList<>(sCameras.values())) {
            if (!camera.getUID().equals(exceptUid)) {
                camera.disconnect();
            }
        }
    }

    /** Keeps at most sMaxSessions TNP sessions: closes the earliest connected one beyond that. */
    public static synchronized void closeEarliestConnectTnpCamera(String exceptUid) {
        List<AntsCamera> connected = new ArrayList<>();
        for (AntsCamera camera : sCameras.values()) {
            if (camera instanceof AntsCameraTnp && camera.isConnected() && !camera.getUID().equals(exceptUid)) {
                connected.add(camera);
            }
        }
        if (!connected.isEmpty() && connected.size() >= sMaxSessions) {
            connected.get(0).disconnect();
        }
    }
}
