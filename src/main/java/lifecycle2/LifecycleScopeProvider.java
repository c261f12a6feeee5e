package lifecycle2;

import annotation.InstanceHint;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.Nullable;

/**
 * {@link ScopeProvider} implementation using lifecycle events.
 *
 * @param <E> the self-type of the event. This is a homogeneous mapping.
 */
@InstanceHint(value = "Use TestLifecycleScopeProvider instead")
public interface LifecycleScopeProvider<E> extends ScopeProvider {
  /**
   * Provides a mapper from a lifecycle event to its corresponding end event.
   *
   * @return an event mapper.
   */
  @CheckReturnValue
  LifecycleMapper<E> correspondingEvents();

  /**
   * Provides a stream of lifecycle events.
   *
   * @return a stream of lifecycle events.
   */
  @CheckReturnValue
  Observable<E> lifecycle();

  /**
   * Peek the current lifecycle event, if present.
   *
   * @return the current lifecycle event or null.
   */
  @Nullable
  E peekLifecycle();

  /**
   * Ends on the first later lifecycle event at or beyond the event mapped from peekLifecycle(). A
   * null peek throws LifecycleNotStartedException.
   */
  @Override
  default CompletableSource requestScope() {
    return ScopeUtils.completeOnScopeEnd(this);
  }
}
