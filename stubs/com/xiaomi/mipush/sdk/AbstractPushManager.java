// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk, not served by any registry): a vendor push
// channel that the assembled push registers or unregisters.
package com.xiaomi.mipush.sdk;

public interface AbstractPushManager {
    void register();

    void unregister();
}
