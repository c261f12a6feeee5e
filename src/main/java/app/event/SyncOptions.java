/*
 * Holds sync settings: an enabled flag, an int mode, a name and a time. Every constructor starts
 * time at 0 and name as an empty string. The one-argument constructor delegates with mode 0, which
 * equals MODE_NONE.
 */
package app.event;

public class SyncOptions {
    /**
     * No setter or check in this class limits mode to these three constants.
     */
    public static final int MODE_FIRST = 1;
    public static final int MODE_NONE = 0;
    public static final int MODE_SECOND = 2;
    public boolean enabled;
    public int mode;
    public String name;
    public long time;

    /**
     * Leaves enabled false and mode 0, the same as MODE_NONE.
     */
    public SyncOptions() {
        this.time = 0;
        this.name = "";
    }

    public String getName() {
        return this.name;
    }

    public int getMode() {
        return this.mode;
    }

    public long getTime() {
        return this.time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public SyncOptions(boolean enabled, int mode) {
        this.time = 0;
        this.name = "";
        this.enabled = enabled;
        this.mode = mode;
    }

    public SyncOptions(boolean enabled) {
        this(enabled, 0);
    }
}
