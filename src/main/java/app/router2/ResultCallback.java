/*
 * Receives a non-null Request together with its non-null Result.
 */
package app.router2;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void onComplete(@NonNull Request request, @NonNull Result result);
}
