package app.constants;

/**
 * Time spans of the alert requests, in seconds.
 */
public class TimeConstants {
    /** Alerts are kept for 7 days; a list request starts no earlier than this before now. */
    public static final long MAX_ALERT_AGE_SECONDS = 7 * 24 * 3600L;
}
