/*
 * Wraps one immutable string value.
 */
package cn.evvitra.ad.total.mix.core;

public final class StringHolder {
    public final String value;

    public StringHolder(String param) {
        value = param;
    }

}
