package dj;

/**
 * Sets the injected members of an instance of T.
 */
public interface MembersInjector<T> extends dagger.MembersInjector<T> {
}
