// Stand-in for ShareSDK (cn.sharesdk.framework, not served by any registry): a platform's stored sign-in;
// empty, as nothing signs in.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getToken() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public boolean isValid() {
        return false;
    }
}
