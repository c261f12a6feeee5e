package alert;

/**
 * Carries either the path of the file added to the album or an error message with that path.
 */
public interface AlertCallback {
    void onMessage(String filePath);

    void onEvent(String message, String filePath);
}
