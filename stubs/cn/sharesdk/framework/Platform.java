// Stand-in for ShareSDK (cn.sharesdk.framework, not served by any registry): a share target such as
// Weibo. No platform is ever authorised here.
package cn.sharesdk.framework;

public class Platform {
}
