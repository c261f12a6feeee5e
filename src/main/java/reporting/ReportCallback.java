package reporting;

/**
 * Told whether a statistics report reached the server.
 */
public interface ReportCallback {

    void onSuccess();

    void onFailed();
}
