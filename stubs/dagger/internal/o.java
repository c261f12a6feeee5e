/*
 * Stand-in: the Dagger runtime's Preconditions under the short name that the project's generated Dagger
 * code calls (dagger.internal.o); it hands on to the real dagger.internal.Preconditions.
 */
package dagger.internal;

public final class o {
    private o() {
    }

    public static <T> T b(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T c(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
