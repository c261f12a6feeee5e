/*
 * Two-outcome callback: a typed result on success, nothing on failure.
 */
package callback3;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure();

}
