package app.routertable;

/**
 * Handle of a handler or service registered at run time; unregister removes it again.
 */
public class RouterRegistration {
    private final Runnable remover;
    private boolean registered = true;

    public RouterRegistration(Runnable remover) {
        this.remover = remover;
    }

    public synchronized boolean isRegistered() {
        return registered;
    }
}
