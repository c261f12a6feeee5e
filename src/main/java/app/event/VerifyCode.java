/*
 * Carries one code string, set by the constructor and read by its getter.
 */
package app.event;

public class VerifyCode {
    public String code;

    public VerifyCode(String s) {
        this.code = s;
    }

    public String getCode() {
        return this.code;
    }
}
