/*
 * Receives the outcome of an operation as a code plus a result or error string.
 */
package alert;

public interface AlertResultListener {
    void onSuccess(int code, String result);

    void onFailure(int code, String error);
}
