package dj;

/**
 * The members injector type that the Dagger output in the source implements.
 */
public interface g_2<T> extends MembersInjector<T> {
}
