/*
 * Preset record holding a preset number, a delete flag and a file path, ordered by preset number
 * alone.
 */
package com.syvolin.devicefunction.directionctrl;

public class PresetInfo
        implements Comparable<PresetInfo> {
    public int preset;
    public boolean isDelete;
    public String filePath;

    @Override
    public int compareTo(PresetInfo o) {
        // A null other sorts before this one, so nulls go first in ascending order; equal numbers
        // compare as 0 even if path or flag differ.
        if (o == null) {
            return 1;
        }

        if (o.preset > this.preset) {
            return -1;
        } else if (o.preset < this.preset) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "preset:" + preset + ", isDelete:" + isDelete + ", filePath:" + filePath;
    }
}
