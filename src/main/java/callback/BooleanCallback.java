package callback;

/**
 * A yes/no result handed back later.
 */
public interface BooleanCallback {

    void onResult(boolean result);
}
