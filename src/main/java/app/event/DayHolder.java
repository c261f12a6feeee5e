/*
 * Carries one int day; the no-argument constructor leaves it at 0.
 */
package app.event;

public class DayHolder {
    public int day;

    public DayHolder() {
    }

    public DayHolder(int day) {
        this.day = day;
    }
}
