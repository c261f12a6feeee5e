// Stand-in for ShareSDK (cn.sharesdk.framework, not served by any registry): a share target such as
// Weibo. No platform is ever authorised here.
package cn.sharesdk.framework;

public class Platform {
    private final String name;
    private final PlatformDb db = new PlatformDb();

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }
}
