/*
 * Stand-in: the Dagger runtime's Factory under the short name that the project's generated Dagger code
 * imports (dagger.internal.h). It is the real dagger.internal.Factory.
 */
package dagger.internal;

public interface h<T> extends Factory<T> {
}
