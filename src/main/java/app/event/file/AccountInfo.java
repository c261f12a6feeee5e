/*
 * Carries an account's nickname, uid, boxed timestamp and two flags, needPincode and clearTop, as
 * public fields with getters.
 */
package app.event.file;

public class AccountInfo {

    public String nickName, uid;
    public boolean needPincode, clearTop;
    /**
     * Boxed Long, so time and getTime may be null; unboxing it without a check throws.
     */
    public Long time;

    /**
     * Delegates to the five-argument constructor with clearTop set to false.
     */
    public AccountInfo(String name, String uid, Long last, boolean pin) {
        this(name, uid, last, pin, false);
    }

    public String getNickName() {
        return nickName;
    }

    public String getUid() {
        return uid;
    }

    public Long getTime() {
        return time;
    }

    public boolean isClearTop() {
        return clearTop;
    }

    public boolean isNeedPincode() {
        return needPincode;
    }

    public AccountInfo(String nickName, String uid, Long time, boolean needPincode, boolean clearTop) {
        this.nickName = nickName;
        this.uid = uid;
        this.time = time;
        this.needPincode = needPincode;
        this.clearTop = clearTop;
    }
}
