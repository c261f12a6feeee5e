/*
 * Receives a matched Request; the nested RouteListener takes failure, integer progress and success
 * notifications.
 */
package app.router2;

import androidx.annotation.NonNull;

public interface RouteCallback {
    void onMatched(@NonNull Request request);

    public interface RouteListener {
        void onFailure();
        void onProgress(int progress);

        void onSuccess();
    }
}
