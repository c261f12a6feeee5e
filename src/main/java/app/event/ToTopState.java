/*
 * Carries one mutable boolean toTop flag with a getter and a setter.
 */
package app.event;

public class ToTopState {
    public boolean toTop;

    public ToTopState(boolean toTop) {
        this.toTop = toTop;
    }

    public boolean isToTop() {
        return this.toTop;
    }

    public void setToTop(boolean toTop) {
        this.toTop = toTop;
    }
}
