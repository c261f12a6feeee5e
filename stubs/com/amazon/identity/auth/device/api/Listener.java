// Stand-in for Login with Amazon (com.amazon.identity, not served by any registry): its result
// listener.
package com.amazon.identity.auth.device.api;

public interface Listener<T, U> {
    void onSuccess(T result);

    void onError(U error);
}
