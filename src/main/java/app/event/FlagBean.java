/*
 * Carries one int flag, set by the constructor and read by its getter.
 */
package app.event;

public class FlagBean {
    public int flag;

    public FlagBean(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return this.flag;
    }
}
