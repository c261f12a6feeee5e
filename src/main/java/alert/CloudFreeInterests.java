package alert;

/**
 * The free cloud service period of a device: its start and end times in milliseconds.
 */
public class CloudFreeInterests {

    private long startTime;

    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
