package app.routertable;

/**
 * Handle of a handler or service registered at run time.
 */
public class RouterRegistration {
    private boolean registered = true;

    public RouterRegistration(Runnable remover) {
    }

    public synchronized boolean isRegistered() {
        return registered;
    }
}
