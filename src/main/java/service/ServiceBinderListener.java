package service;

import androidx.annotation.NonNull;

/**
 * Service binder listener interface,
 * notified when the service is bound and unbound.
 */
public interface ServiceBinderListener {

    /**
     * The callback when binding service
     * @param serviceHost ServiceHost
     */
    void onServiceBound(@NonNull ServiceHost serviceHost);

    /**
     * The callback when unbinding service
     */
    void onServiceUnbound();

    /**
     * The service state listener interface,
     * notified when the service starts and stops.
     */
    interface ServiceStateCallback {

        /**
         * Called when the service is started.
         */
        void onStart();

        /**
         * Called when the service is stopped.
         */
        void onStop();
    }
}
