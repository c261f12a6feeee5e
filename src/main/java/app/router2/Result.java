package app.router2;

/**
 * Outcome of a route request: whether a screen was started for it.
 */
public class Result {
    public Result(Request request, boolean activityStarted) {
    }
}
