package callback;

/**
 * Told the result of the app version check: whether a newer version is out.
 */
public interface BaseObserver {

    void onResult(boolean hasNewVersion);
}
