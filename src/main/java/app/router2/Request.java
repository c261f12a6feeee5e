package app.router2;

/**
 * One route request: the uri it asks for.
 */
public class Request {
    public final String uri;

    protected Request(String uri) {
        this.uri = uri;
    }
}
