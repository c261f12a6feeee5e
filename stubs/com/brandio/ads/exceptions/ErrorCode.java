// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: the kinds of error.
package com.brandio.ads.exceptions;

public enum ErrorCode {
    PlacementNotFound(2), NoFill(3);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
