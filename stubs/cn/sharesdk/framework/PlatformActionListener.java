// Stand-in for ShareSDK (cn.sharesdk.framework, not served by any registry): how a share or sign-in ends.
package cn.sharesdk.framework;

public interface PlatformActionListener {
}
