// Stand-in for ShareSDK (cn.sharesdk.framework, not served by any registry): a platform's stored sign-in;
// empty, as nothing signs in.
package cn.sharesdk.framework;

public class PlatformDb {
}
