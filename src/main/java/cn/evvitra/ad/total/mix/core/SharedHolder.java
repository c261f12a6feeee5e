/*
 * Gives static access to the ConfigStore of a ConnectionPool, and has a static instance slot that
 * is never assigned here.
 */
package cn.evvitra.ad.total.mix.core;

public final class SharedHolder {
    public static SharedHolder instance;

    public static ConfigStore getConfig(ConnectionPool pool) {
        return pool.configStore;
    }
}
