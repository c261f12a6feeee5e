package request;

/**
 * The base of the request callbacks in package callback; each subclass adds the hooks it needs.
 */
public abstract class RequestCallback {
}
