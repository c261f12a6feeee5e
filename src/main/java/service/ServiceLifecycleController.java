/*
 * Interface of four lifecycle calls. attach takes a Service, a nullable Lifecycle and a restore
 * flag, while detach, start and stop take no arguments.
 */
package service;

import android.app.Service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

/**
 * {@link android.app.Service} lifecycle controller.
 */
public interface ServiceLifecycleController {

    void start();

    void stop();

    void attach(@NonNull Service service, @Nullable Lifecycle lifecycle, boolean restore);

    void detach();
}
