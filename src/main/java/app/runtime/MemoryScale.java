package app.runtime;

public class MemoryScale {

    /**
     * Below 30% free returns 2 (0.1 inverse). Below 60% returns 1.5 (0.5). Otherwise, or when
     * unknown, returns 1.
     */
    public static float getScaleFactor(boolean inverse) {
        int percent = getFreeMemoryPercent();
        if (percent < 0) {
            return 1.0f;
        }
        if (percent < 30) {
            return inverse ? 0.1f : 2f;
        }
        if (percent < 60) {
            return inverse ? 0.5f : 1.5f;
        }
        return 1.0f;
    }

    // Percentage of the maximum heap not yet in use, or -1 if the maximum is unknown
    public static int getFreeMemoryPercent() {
        long max = Runtime.getRuntime().maxMemory();
        long used = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        if (max == 0) {
            return -1;
        }
        // With max 200 MB and 150 MB used, this gives 100 - 75 = 25.
        return 100 - ((int) (100f * used / max));
    }

}
