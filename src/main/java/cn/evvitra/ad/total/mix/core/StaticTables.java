/*
 * Holds four fixed-size arrays per instance, all zero at construction. Nothing in this class fills
 * them.
 */
package cn.evvitra.ad.total.mix.core;

public final class StaticTables {
    public final int[] intTable = new int[363];
    public final short[] shortTable = new short[121];
    public final byte[] byteTable = new byte[167];
    public final int[] smallIntTable = new int[51];
}
