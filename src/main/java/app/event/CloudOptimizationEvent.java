package app.event;

/**
 * Posted on the RxBus when cloud optimisation info changed; carries nothing.
 */
public class CloudOptimizationEvent {
}
