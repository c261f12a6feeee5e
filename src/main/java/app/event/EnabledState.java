/*
 * Carries one boolean flag; the no-argument constructor leaves it false.
 */
package app.event;

public class EnabledState {
    public boolean enabled = false;

    public EnabledState() {
    }

    public EnabledState(boolean enabled) {
        this.enabled = enabled;
    }
}
