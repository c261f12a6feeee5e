/*
 * Constants shared by cloud-storage code: two storage directory paths, three media or web page
 * URLs and a set of integer status codes.
 */
package cloud.ellalix;

public class CloudConfig {

    /**
     * Cloud storage home path.
     */
    public static final String CLOUD_STORAGE_DIR = "/.ants/home/cloud_storage/";
    /**
     * cloud ts directory.
     */
    public static final String CLOUD_TS_DIR = "/cloud_storage/ts/";
    public static final String GESTURE_TUTORIAL_URL = "http://cdn.camera-vendor.example/" +
            "publicfiles/homecam/gesture/HomeCamera_CloudStorage_Tutorial_en_us.mp4";
    public static final String BIND_VIDEO_URL = "http://publicfiles.camera-vendor.example/cloud/home/bindvideo.mp4";
    public static final String FACE_DETECTION_URL = "https://test-h5.camera-vendor.example/cnApph5/faceDetection/";

    /**
     * Status codes start at zero for the default state and go up in steps of ten, so compare them
     * by equality and not as bit flags.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_LOADING = 10;
    public static final int STATUS_SUCCESS = 20;
    public static final int STATUS_FAILED = 30;
    public static final int STATUS_CANCELLED = 40;
    public static final int STATUS_TIMEOUT = 50;

}
