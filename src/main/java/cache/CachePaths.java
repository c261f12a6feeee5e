package cache;

/**
 * Folders under the app's files folder where a device's snapshots are kept, each followed by the
 * device's UID: DEVICE_SNAP for the main lens (the folder that ServerUrls.snapshotDirPath and the
 * robot player also name), DEVICE_SNAP_2 for a second lens.
 */
public class CachePaths {
    public static final String DEVICE_SNAP = "/device_last_snapshot/";
    public static final String DEVICE_SNAP_2 = "/device_last_snapshot_2/";
}
