package lifecycle2;

import com.uber.autodispose.OutsideScopeException;
import com.uber.autodispose.lifecycle.LifecycleEndedException;
import com.uber.autodispose.lifecycle.LifecycleNotStartedException;
import com.uber.autodispose.AutoDisposePlugins;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Comparator;

public final class ScopeUtils {

  /**
   * Events must be comparable with each other; mixing unrelated types throws ClassCastException.
   */
  public static final Comparator<Comparable<Object>> COMPARABLE_COMPARATOR = Comparable::compareTo;

  /**
   * Holds only static helpers, so any instantiation always fails.
   */
  public ScopeUtils() {
    throw new InstantiationError();
  }

  /**
   * Compares the emitted item o against the target, so true means o is at or past it. For enums
   * this is declaration order.
   */
  public static boolean isGreaterOrEqual(Comparator comparator, Object event, Object o) throws Exception {
    return comparator.compare(o, event) >= 0;
  }

  public static boolean isEqual(Object event, Object o) throws Exception {
    return o.equals(event);
  }

  /**
   * Completes once the stream, after skipping its first item, reaches the given event.
   * Comparable events are compared, others are checked for equality.
   *
   * @param stream the source to filter.
   * @param event  the event to filter to.
   * @param <E>    the type of the event.
   * @return a completable that completes when the event is reached.
   */
  public static <E> CompletableSource completeOnNextEvent(Observable<E> stream, E event) {
    // Non-Comparable events fall back to equality, so only the exact event ends the scope.
    return completeOnEvent(stream, event, (event instanceof Comparable) ? (Comparator<E>) (Comparator) COMPARABLE_COMPARATOR : null);
  }

  /**
   * Complete on event.
   * <p>
   * This will finish on the same or, if a comparator is given, a later event.
   *
   * @param stream     the source to filter.
   * @param event      the event to filter to.
   * @param comparator a nullable comparator. If null, this will do an equality check.
   * @param <E>        the type of the event.
   * @return a completable that will correspond to the same or a later event.
   */
  public static <E> CompletableSource completeOnEvent(Observable<E> stream, E event, @Nullable Comparator<E> comparator) {
    @SuppressWarnings("unchecked")
    Predicate<E> predicate;
    if (comparator != null) {
      predicate = o -> isGreaterOrEqual(comparator, event, o);
    } else {
      predicate = o -> isEqual(event, o);
    }

    // skip(1) ignores the first emission even if it matches. takeUntil passes the matching item,
    // then completes. ignoreElements keeps only completion or error.
    return stream.skip(1).takeUntil(predicate).ignoreElements();
  }

  /**
   * Provides a {@link CompletableSource} that completes when the corresponding scope has ended.
   *
   * @param provider the provider to reactively provide when a lifecycle is finished.
   * @param <E>      the event type
   * @return the publisher.
   * @throws OutsideScopeException if something goes wrong calculating the end, such as mapping out of bounds.
   */
  public static <E> CompletableSource completeOnScopeEnd(LifecycleScopeProvider<E> provider) throws OutsideScopeException {
    return completeOnScopeEnd(provider, true);
  }

  /**
   * Provides a {@link CompletableSource} that completes when the corresponding scope has ended.
   *
   * @param provider                 the provider to reactively provide when a lifecycle is finished.
   * @param handleLifecycleEndsError whether an ended lifecycle is passed to the outside scope handler, if one is set.
   * @param <E>                      the event type
   * @return the publisher.
   * @throws OutsideScopeException if something goes wrong calculating the end, such as mapping out of bounds.
   */
  public static <E> CompletableSource completeOnScopeEnd(LifecycleScopeProvider<E> provider, boolean handleLifecycleEndsError) throws OutsideScopeException {
    E currentState = provider.peekLifecycle();
    LifecycleMapper<E> mapper = provider.correspondingEvents();

    E correspondingEvent;
    if (currentState != null) {
      try {
        correspondingEvent = mapper.apply(currentState);
      } catch (Exception ex) {
        // With a non-null outside-scope handler, an ended lifecycle completes the scope at once.
        // Without one, the exception is rethrown to the caller.
        if (handleLifecycleEndsError && ex instanceof LifecycleEndedException) {
          Consumer consumer = AutoDisposePlugins.getOutsideScopeHandler();
          if (consumer != null) {
            try {
              //noinspection unchecked
              consumer.accept(ex);
              return Completable.complete();
            } catch (Exception re) {
              // An exception thrown by the consumer becomes an error completable.
              return Completable.error(re);
            }

          }
          throw (LifecycleEndedException) ex;
        }
        // Other mapping failures are delivered as an error, not thrown.
        return Completable.error(ex);
      }
      return ScopeUtils.completeOnNextEvent(provider.lifecycle(), correspondingEvent);
    } else {
      // Thrown synchronously when no lifecycle event is available yet.
      throw new LifecycleNotStartedException();
    }
  }
}
