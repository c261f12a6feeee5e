package app.constants;

/**
 * Time spans of the alert requests, in seconds.
 */
public class TimeConstants {
    /** Alerts are kept for 7 days; a list request starts no earlier than this before now. */
    public static final long MAX_ALERT_AGE_SECONDS = 7 * 24 * 3600L;

    /** The same span in milliseconds, the window an alert query reaches back from now. */
    public static final long ALERT_QUERY_RANGE = MAX_ALERT_AGE_SECONDS * 1000L;
}
