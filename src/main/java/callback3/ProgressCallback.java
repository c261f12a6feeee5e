/*
 * Result callback with an argument-free progress tick; failure carries no detail.
 */
package callback3;

public interface ProgressCallback<T> {
    void onSuccess(T result);

    void onFailure();

    void onUpdate();
}
