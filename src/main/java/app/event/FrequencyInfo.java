/*
 * Carries one int frequency, set by the constructor and read by its getter.
 */
package app.event;

public class FrequencyInfo {
    public int frequency;

    public FrequencyInfo(int frequency) {
        this.frequency = frequency;
    }

    public int getFrequency() {
        return this.frequency;
    }
}
