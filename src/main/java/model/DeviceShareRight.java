/*
 * Packs a shared user's permission flags into one int and unpacks them again. Each flag is meant
 * to be 0 or 1 and has a fixed bit: view at bit 6 down to control at bit 1, with the base flag at
 * bit 0. encode and decode are inverses for bits 1 to 6 only.
 */
package model;

public class DeviceShareRight {
    /**
     * Starts at 1, so a freshly built object encodes with bit 0 set.
     */
    public int baseRight = 1;
    public int viewRight;
    public int listenRight;
    public int speakRight;
    public int recordRight;
    public int playbackRight;
    public int controlRight;

    public static int encode(DeviceShareRight deviceShareRight) {
        // Fields are not masked, so a value other than 0 or 1 would overlap higher bits; for
        // example view=1, control=1 and base=1 gives 64+2+1 = 67.
        return (deviceShareRight.viewRight << 6) | (deviceShareRight.listenRight << 5) | (deviceShareRight.speakRight << 4)
                | (deviceShareRight.recordRight << 3) | (deviceShareRight.playbackRight << 2) | (deviceShareRight.controlRight << 1)
                | deviceShareRight.baseRight;
    }

    public static DeviceShareRight decode(int right) {
        // Bit 0 is never read, so baseRight keeps its default of 1 whatever the input; decode(67)
        // yields view=1 and control=1, with every other flag 0.
        DeviceShareRight deviceShareRight = new DeviceShareRight();
        deviceShareRight.viewRight = (right >> 6) & 0B1;
        deviceShareRight.listenRight = (right >> 5) & 0B1;
        deviceShareRight.speakRight = (right >> 4) & 0B1;
        deviceShareRight.recordRight = (right >> 3) & 0B1;
        deviceShareRight.playbackRight = (right >> 2) & 0B1;
        deviceShareRight.controlRight = (right >> 1) & 0B1;
        return deviceShareRight;
    }
}
