/*
 * Adds a completion notice carrying a U response code; the error type is the third parameter, V.
 */
package callback2;

public interface ExtendedCallback<T, U, V> extends Callback2<T, V> {
    void onComplete(U responseCode);

    @Override
    void onSuccess(T camera);

    @Override
    void onError(V error);
}
