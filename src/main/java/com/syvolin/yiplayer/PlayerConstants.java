/*
 * Holds int and long constants for the player, grouped only by name prefix (MESSAGE_, BIT_FLAG_,
 * CODE_, KIND_, LEVEL_, INDEX_ and others), plus a small mutable pair type. The groups are
 * interleaved, and their values overlap: MESSAGE_4, BIT_FLAG_4 and LEVEL_4 are all 4. A bare
 * number therefore cannot show which group it belongs to, so compare against the intended prefix.
 * Every field of an interface is implicitly public static final. Each of these is a compile-time
 * constant, so code that uses one must be rebuilt to see a changed value.
 */
package com.syvolin.yiplayer;

public interface PlayerConstants {
    public static final int MESSAGE_29 = 29;
    /**
     * The BIT_FLAG_ values 4, 8, 16 and 32 are each a single distinct bit. They can be OR-ed
     * together and tested with a mask without clashing with one another.
     */
    public static final int BIT_FLAG_4 = 4;
    public static final int MESSAGE_30 = 30;
    public static final int BIT_FLAG_8 = 8;
    public static final int MESSAGE_31 = 31;
    public static final int BIT_FLAG_16 = 16;
    public static final int MESSAGE_32 = 32;
    public static final int BIT_FLAG_32 = 32;
    public static final int MESSAGE_33 = 33;
    public static final int CODE_10000 = 10000;
    public static final int MESSAGE_34 = 34;
    public static final int CODE_10001 = 10001;
    public static final int MESSAGE_35 = 35;
    public static final int CODE_10002 = 10002;
    public static final int MESSAGE_36 = 36;
    public static final int CODE_10003 = 10003;
    public static final int MESSAGE_37 = 37;
    public static final int CODE_10004 = 10004;
    public static final int MESSAGE_38 = 38;
    public static final int CODE_10010 = 10010;
    public static final int MESSAGE_39 = 39;
    public static final int KIND_0 = 0;
    public static final int MESSAGE_40 = 40;
    public static final int KIND_1 = 1;
    public static final int MESSAGE_41 = 41;
    public static final int KIND_2 = 2;
    public static final int MESSAGE_42 = 42;
    public static final int KIND_7 = 7;
    public static final int MESSAGE_43 = 43;
    public static final int KIND_8 = 8;
    public static final int OPTION_0 = 0;
    public static final int MESSAGE_44 = 44;
    public static final int KIND_3 = 3;
    public static final int OPTION_1 = 1;
    public static final int MESSAGE_45 = 45;
    public static final int CODE_10005 = 10005;
    public static final int MESSAGE_0 = 0;
    public static final int MESSAGE_46 = 46;
    public static final int CODE_10006 = 10006;
    public static final int MESSAGE_1 = 1;
    public static final int MESSAGE_47 = 47;
    public static final int CODE_10007 = 10007;
    public static final int MESSAGE_2 = 2;
    public static final int MESSAGE_48 = 48;
    public static final int CHANNEL_1 = 1;
    public static final int MESSAGE_3 = 3;
    public static final int MESSAGE_49 = 49;
    public static final int CHANNEL_2 = 2;
    public static final int MESSAGE_4 = 4;
    public static final int MESSAGE_50 = 50;
    public static final int STATUS_0 = 0;
    public static final int MESSAGE_5 = 5;
    public static final int MESSAGE_51 = 51;
    public static final int STATUS_3 = 3;
    public static final int MESSAGE_6 = 6;
    public static final int MESSAGE_52 = 52;
    public static final int STAGE_0 = 0;
    public static final int MESSAGE_7 = 7;
    public static final int MESSAGE_53 = 53;
    public static final int STAGE_1 = 1;
    /**
     * Deprecation only adds a compile warning at each use. The value 8 still works and still
     * equals BIT_FLAG_8 and KIND_8.
     */
    @Deprecated
    public static final int MESSAGE_8 = 8;
    public static final int MESSAGE_54 = 54;
    public static final int STAGE_2 = 2;
    public static final int MESSAGE_9 = 9;
    public static final int MESSAGE_55 = 55;
    public static final int STAGE_3 = 3;
    public static final int MESSAGE_10 = 10;
    public static final int MESSAGE_56 = 56;
    public static final int MESSAGE_11 = 11;
    public static final int LEVEL_0 = 0;
    public static final int MESSAGE_12 = 12;
    public static final int LEVEL_1 = 1;
    public static final int MESSAGE_13 = 13;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LIMIT_1000 = 1000;
    public static final int MESSAGE_14 = 14;
    public static final int MESSAGE_15 = 15;
    public static final int LEVEL_4 = 4;
    public static final int ID_1000 = 1000;
    public static final int MESSAGE_16 = 16;
    public static final int LEVEL_5 = 5;
    public static final int MESSAGE_17 = 17;
    public static final int MESSAGE_18 = 18;
    public static final int LEVEL_6 = 6;
    public static final int MESSAGE_19 = 19;
    public static final int LEVEL_7 = 7;
    public static final int ID_1001 = 1001;
    public static final int MESSAGE_20 = 20;
    public static final int INDEX_0 = 0;
    public static final int DURATION_30000 = 30000;
    public static final int MESSAGE_21 = 21;
    public static final int INDEX_1 = 1;
    public static final int MESSAGE_22 = 22;
    public static final int POSITION_0 = 0;
    public static final int MESSAGE_23 = 23;
    public static final int INDEX_2 = 2;
    public static final int POSITION_1 = 1;
    public static final int INDEX_3 = 3;
    public static final int POSITION_2 = 2;
    public static final int MESSAGE_24 = 24;
    public static final int INDEX_4 = 4;
    public static final int POSITION_3 = 3;
    public static final int INDEX_5 = 5;
    /**
     * 24 h × 60 min × 60 s = 86400. Unlike the values ending in _MS, this one counts seconds, not
     * milliseconds.
     */
    public static final long SECONDS_PER_DAY = 86400;
    public static final int MESSAGE_25 = 25;
    public static final int INDEX_6 = 6;
    /**
     * 5 × 60 × 1000 = 300000 milliseconds.
     */
    public static final long FIVE_MINUTES_MS = 300000;
    public static final int MESSAGE_26 = 26;
    public static final int INDEX_7 = 7;
    /**
     * 30 × 60 × 1000 = 1800000 milliseconds.
     */
    public static final long THIRTY_MINUTES_MS = 1800000;
    public static final int MESSAGE_27 = 27;
    /**
     * Every other constant here is zero or positive, so -100 cannot equal any of them.
     */
    public static final int INVALID_VALUE = -100;
    /**
     * 70 × 1024 × 1024 = 73400320. The megabyte here is a binary megabyte, not 70,000,000 bytes.
     */
    public static final long SIZE_70_MB = 73400320;
    public static final int ORDER_1 = 1;
    /**
     * 60 × 60 × 1000 = 3600000 milliseconds, twice THIRTY_MINUTES_MS.
     */
    public static final long ONE_HOUR_MS = 3600000;
    public static final int MESSAGE_28 = 28;
    public static final int ORDER_2 = 2;

    /**
     * A class declared inside an interface is implicitly public and static, so it can be created
     * with new PlayerConstants.IntPair(a, b) without any enclosing instance. Its fields are public
     * and mutable. It defines no equals or hashCode, so two pairs with the same numbers are still
     * different objects in collections.
     */
    public class IntPair {
        public int first;
        public int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }
}
