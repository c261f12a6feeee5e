/*
 * Generic callback with a no-argument failure path and a success path carrying a result of type T.
 */
package player2;

/**
 * 结果回调
 *
 */
public interface ResultCallback<T> {

    void onFailure();

    void onSuccess(T result);

}
