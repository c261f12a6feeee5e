/*
 * Callback receiving each int value of a month animator as it changes.
 */
package calendar;

public interface MonthAnimatorListener {
    void onMonthAnimatorChanged(int currentAnimatorValue);
}
