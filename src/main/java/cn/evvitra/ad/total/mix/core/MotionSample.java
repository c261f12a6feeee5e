/*
 * Immutable record of one touch sample: action, button state, coordinates, raw coordinates,
 * pressure, size, orientation and down time. The constructor's originX, originY and phase fill
 * rawX, rawY and orientation. It also has a decodeString helper that XORs characters with two
 * alternating keys.
 */
package cn.evvitra.ad.total.mix.core;

public final class MotionSample {
    public final int buttons;
    public final float size;
    public final float orientation;
    public final float pressure;
    public final float y;
    public final float x;
    public final float rawX;
    public final float rawY;
    public final long downTime;
    public final int action;
    /**
     * The only non-final field. The constructor leaves it at 0, so callers set it after
     * construction.
     */
    public long eventTime;

    public MotionSample(int action, int buttons, float x, float y, float pressure, float size, float originX, float originY, float
            phase, long downTime) {
        this.action = action;
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.size = size;
        this.buttons = buttons;
        this.rawX = originX;
        this.rawY = originY;
        this.orientation = phase;
        this.downTime = downTime;
    }

    // XORs the characters from the end with two alternating keys
    public static String decodeString(String input) {
        // The last character gets 82, the one before it 49, and so on. For length 3, indices 2, 1
        // and 0 use 82, 49, 82.
        int xorKey = 82;
        int xorKey2 = 49;
        int len = input.length();
        char[] resultChars = new char[len];
        int letterIdx = len - 1;
        while (letterIdx >= 0) {
            char currentChar = input.charAt(letterIdx);
            int nextIdx = letterIdx - 1;
            resultChars[letterIdx] = (char) (currentChar ^ xorKey);
            if (nextIdx >= 0) {
                letterIdx = nextIdx - 1;
                resultChars[nextIdx] = (char) (input.charAt(nextIdx) ^ xorKey2);
            } else {
                break;
            }
        }
        return new String(resultChars);
    }
}
