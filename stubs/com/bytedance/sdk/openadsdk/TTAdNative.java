// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the
// ad loader, which the project only holds.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
}
