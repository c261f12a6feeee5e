package cn.evvitra.ad.total.mix.core;

public final class IndexedValues {
    public final int[] values = new int[10];

    // Bit i is set once values[i] has been assigned.
    public int setFlags;

    public final void set(int index, int value) {
        if (index < 0) {
            return;
        }
        int[] array = this.values;
        if (index >= array.length) {
            return;
        }
        this.setFlags = (1 << index) | this.setFlags;
        array[index] = value;
    }

    public final int getSeventhOrDefault() {
        return ((this.setFlags & 128) != 0 ? this.values[7] : 65535);
    }

    // Walks the string from the end, alternating two XOR keys per character pair.
    public static String decodeString(String encoded) {
        int length = encoded.length();
        char[] output = new char[length];
        for (int i = length - 1; i >= 0; ) {
            output[i] = (char) (encoded.charAt(i) ^ 0xf);
            int prev = i - 1;
            if (prev < 0) {
                break;
            }
            output[prev] = (char) (encoded.charAt(prev) ^ 1);
            i = prev - 1;
        }
        return new String(output);
    }
}
