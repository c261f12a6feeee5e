package math;

/**
 * Number helpers for display.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * The nearest whole number, halves rounded up (2.5 gives 3, -2.5 gives -2).
     */
    public static int roundToInt(double value) {
        return (int) Math.round(value);
    }
}
