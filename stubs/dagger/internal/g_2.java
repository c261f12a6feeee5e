/*
 * Stand-in: the Dagger runtime's DoubleCheck under the short name that the project's generated Dagger
 * code calls (dagger.internal.g_2); it hands on to the real dagger.internal.DoubleCheck.
 */
package dagger.internal;

import javax.inject.Provider;

public final class g_2 {
    private g_2() {
    }

    public static <T> Provider<T> b(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }
}
