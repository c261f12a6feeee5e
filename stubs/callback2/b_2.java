// Stand-in for Login with Amazon (com.amazon.identity, not served by any registry): its result
// listener, under the short name the project imports.
package callback2;

public interface b_2<T, U> {
    void onSuccess(T result);

    void onError(U error);
}
