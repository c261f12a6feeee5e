package callback;

/**
 * A result handed back later: onSuccess with the value, or onFailure without detail.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure();

}
