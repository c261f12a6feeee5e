package lifecycle2;

import com.uber.autodispose.OutsideScopeException;

import io.reactivex.functions.Function;

/**
 * Defines a mapping of where the start event corresponds to an end event.
 *
 * @param <E> the self-type of the event. This is a homogeneous mapping.
 */
public interface LifecycleMapper<E> extends Function<E, E> {

  /**
   * May throw OutsideScopeException when the given event has no valid end event.
   */
  @Override
  E apply(E e) throws OutsideScopeException;
}
