/*
 * Holds one process-wide replaceable boolean check: callers pass a default to checkOrDefault, and
 * an installed checker, when set, is used instead. lock() freezes it for good, as nothing clears
 * locked.
 */
package rx.support;

import androidx.annotation.Nullable;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BooleanSupplier;

public final class BooleanCheckPlugins {
    public static volatile boolean locked;
    @Nullable
    public static volatile BooleanSupplier checker;

    public static boolean isLocked() {
        return locked;
    }

    public static void lock() {
        locked = true;
    }

    // Uses the installed checker if there is one, else the given default.
    public static boolean checkOrDefault(BooleanSupplier defaultChecker) {
        if (defaultChecker == null) {
            throw new NullPointerException("defaultChecker == null");
        } else {
            // Reads the volatile once so a concurrent setChecker cannot change it between the null
            // test and the call.
            BooleanSupplier current = checker;

            try {
                return current == null ? defaultChecker.getAsBoolean() : current.getAsBoolean();
            } catch (Exception ex) {
                // Checked exceptions come out wrapped as unchecked; runtime ones are rethrown
                // unchanged.
                throw Exceptions.propagate(ex);
            }
        }
    }

    public static void reset() {
        setChecker(null);
    }

    public static void setChecker(@Nullable BooleanSupplier newChecker) {
        if (locked) {
            throw new IllegalStateException("Plugins can't be changed anymore");
        } else {
            checker = newChecker;
        }
    }
}
