/*
 * Static catalogue of eleven sounds, where each position in RESOURCE_NAMES pairs with the same
 * position in DISPLAY_NAMES and with the matching INDEX_ constant. Every lookup goes through
 * normalizeIndex, so an out-of-range index falls back to brown noise instead of throwing.
 * resolveRawResId turns the chosen name into a raw resource id, looked up by name at runtime.
 */
package com.sydero.mobileipc;

import android.content.Context;

public final class KamiWhiteNoiseLibrary {

    public static final int INDEX_BROWN_NOISE = 0;
    public static final int INDEX_WHITE_NOISE = 1;
    public static final int INDEX_PINK_NOISE = 2;
    public static final int INDEX_HAIR_DRYER = 3;
    public static final int INDEX_RAIN_SOUNDS = 4;
    public static final int INDEX_HEARTBEAT = 5;
    public static final int INDEX_LULLABY_PIANO = 6;
    public static final int INDEX_OCEAN_WAVES = 7;
    public static final int INDEX_RAINY_DAY_BIRDS = 8;
    public static final int INDEX_STREAM_SOUNDS = 9;
    public static final int INDEX_WOMB_SOUNDS = 10;

    /**
     * Order has to match the INDEX_ constants and DISPLAY_NAMES, since all are read with the same
     * index.
     */
    public static final String[] RESOURCE_NAMES = new String[]{
            "brown_noise",
            "white_noise",
            "pink_noise",
            "hair_dryer",
            "rain_sounds",
            "heartbeat",
            "lullaby_piano",
            "ocean_waves",
            "rainy_day_birds",
            "stream_sounds",
            "womb_sounds"
    };

    public static final String[] DISPLAY_NAMES = new String[]{
            "褐噪音",
            "白噪音",
            "粉红噪音",
            "吹风机声",
            "雨声",
            "心跳声",
            "摇篮曲钢琴",
            "海浪声",
            "雨天鸟鸣",
            "溪流声",
            "子宫环境音"
    };

    /**
     * The private constructor prevents instances; everything is used statically.
     */
    private KamiWhiteNoiseLibrary() {
    }

    public static int count() {
        return RESOURCE_NAMES.length;
    }

    /**
     * Example: -1 or 11 returns 0, so resourceNameOf(11) yields brown_noise.
     */
    public static int normalizeIndex(int index) {
        return index >= 0 && index < RESOURCE_NAMES.length ? index : INDEX_BROWN_NOISE;
    }

    public static String resourceNameOf(int index) {
        return RESOURCE_NAMES[normalizeIndex(index)];
    }

    public static String displayNameOf(int index) {
        return DISPLAY_NAMES[normalizeIndex(index)];
    }

    public static int resolveRawResId(Context context, int index) {
        if (context == null) {
            return 0;
        }
        String name = resourceNameOf(index);
        // getIdentifier returns 0 when no raw resource has that name, the same value returned
        // above for a null context.
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
