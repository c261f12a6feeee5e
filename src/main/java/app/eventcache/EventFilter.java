/*
 * Declares a single test that decides whether an AppEvent is accepted.
 */
package app.eventcache;

public interface EventFilter {
    boolean accept(AppEvent event);
}
