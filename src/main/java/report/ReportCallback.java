package report;

/**
 * Told whether a statistics report reached the server.
 */
public interface ReportCallback {
}
