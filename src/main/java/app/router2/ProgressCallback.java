/*
 * Receives a non-null Request together with an integer step value.
 */
package app.router2;

import androidx.annotation.NonNull;

public interface ProgressCallback {
    void onStep(@NonNull Request request, int step);
}
