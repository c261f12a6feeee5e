/*
 * Holds an optional uid: the no-argument constructor leaves it null, the other sets it.
 */
package app.event.file;

public class UserIdHolder {

    // 成员变量
    public String uid;

    // 构造方法
    public UserIdHolder() {
    }

    public UserIdHolder(String initialUid) {
        this.uid = initialUid;
    }

    // Getter 方法
    public String getUid() {
        return uid;
    }
}
