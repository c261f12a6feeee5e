package app.constants;

/**
 * Time spans of the alert requests, in seconds.
 */
public class TimeConstants {
    /** Alerts are kept for 7 days; a list request starts no earlier than this before now. */
    public static final long MAX_ALERT_AGE_SECONDS = 7 * 24 * 3600L;

    /** The same span in milliseconds, the window an alert query reaches back from now. */
    public static final long ALERT_QUERY_RANGE = MAX_ALERT_AGE_SECONDS * 1000L;

    // The same 7-day alert window under the names the alert lists, caches and syncs read it by.

    /** In seconds: the highlight query window and the first kanhu sync's look-back. */
    public static final long QUERY_DURATION_SECONDS = MAX_ALERT_AGE_SECONDS;
    public static final long LOOKBACK_SECONDS = MAX_ALERT_AGE_SECONDS;

    /** In milliseconds: the alert lists' range, the media cache's age and the server's window. */
    public static final long ALERT_HISTORY_RANGE = MAX_ALERT_AGE_SECONDS * 1000L;
    public static final long MAX_AGE = MAX_ALERT_AGE_SECONDS * 1000L;
    public static final long timeOffset = MAX_ALERT_AGE_SECONDS * 1000L;
}
