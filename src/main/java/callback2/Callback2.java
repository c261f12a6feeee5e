/*
 * Generic two-outcome callback: success delivers a T value, failure delivers a U error.
 */
package callback2;

public interface Callback2<T, U> {
    void onSuccess(T camera);

    void onError(U error);
}
