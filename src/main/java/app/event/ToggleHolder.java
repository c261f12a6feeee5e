/*
 * Carries one boolean enabled flag, set by the constructor and read by its getter.
 */
package app.event;

public class ToggleHolder {
    public boolean enabled;

    public ToggleHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
