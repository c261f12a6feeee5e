package app.router2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One route request: the uri it asks for, an id for the logs, and a timeout in ms (0 = none).
 */
public class Request {
    private static final AtomicInteger counter = new AtomicInteger();

    public final String uri;

    protected Request(String uri) {
        this.uri = uri;
    }
}
