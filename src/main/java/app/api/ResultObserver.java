package app.api;

/**
 * app.cloud.ResultObserver under the package that the request callers import.
 */
public abstract class ResultObserver<T> extends app.cloud.ResultObserver<T> {
}
