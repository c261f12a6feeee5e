package service;

import android.app.Service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Service host container that gives access to the service and its state callbacks.
 */
public interface ServiceHost {

    /**
     * Adds a {@link ServiceBinderListener.ServiceStateCallback}.
     * @param callback {@link ServiceBinderListener.ServiceStateCallback}
     */
    void addStateCallback(@NonNull ServiceBinderListener.ServiceStateCallback callback);

    /**
     * Removes a {@link ServiceBinderListener.ServiceStateCallback}.
     * @param callback {@link ServiceBinderListener.ServiceStateCallback}
     */
    void removeStateCallback(@NonNull ServiceBinderListener.ServiceStateCallback callback);

    /**
     * The method return lifecycle object, if any
     * @return the lifecycle object or null
     */
    @Nullable
    Object getLifecycle();

    /**
     * The method return {@link Service} instance
     * @return instance of the {@link Service}
     */
    @NonNull
    Service getService();
}
