package com.syvolin.base.util;

/**
 * Whether the app runs on a simulated device (an emulator), as the application finds at start.
 */
public final class SimulationState {

    private static volatile boolean simulated;

    private SimulationState() {
    }

    public static void setSimulated(boolean isSimulated) {
        simulated = isSimulated;
    }
}
