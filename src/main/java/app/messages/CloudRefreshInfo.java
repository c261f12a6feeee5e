/*
 * Holds two public fields set once by the constructor: a refresh flag and a uid string, with no
 * checks on either.
 */
package app.messages;

public class CloudRefreshInfo {
    public boolean needRefreshCloud; // 是否需要刷新云存状态
    public String uids; // 刷新云存状态的 uid

    public CloudRefreshInfo(boolean needRefreshCloud, String uids) {
        this.needRefreshCloud = needRefreshCloud;
        this.uids = uids;
    }

}
