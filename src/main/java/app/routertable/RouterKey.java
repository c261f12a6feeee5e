package app.routertable;

/**
 * Key of a route handler: the route's uri.
 */
public class RouterKey {
    public final String uri;

    public RouterKey(String uri) {
        this.uri = uri;
    }
}
