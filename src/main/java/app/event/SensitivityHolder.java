/*
 * Carries one float sensitivity value, set by the constructor and read by its getter.
 */
package app.event;

public class SensitivityHolder {
    public float sensitivity;

    public SensitivityHolder(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public float getSensitivity() {
        return this.sensitivity;
    }
}
