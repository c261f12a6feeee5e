package app.router2;

/**
 * Outcome of a route request: whether a screen was started for it.
 */
public class Result {
    public final Request request;
    public final boolean activityStarted;

    public Result(Request request, boolean activityStarted) {
        this.request = request;
        this.activityStarted = activityStarted;
    }
}
