/*
 * Callback interface that receives the NDate of a clicked date.
 */
package calendar;

import com.syvolin.calendar.entity.NDate;

public interface DateClickListener {
    void onDateClicked(NDate date);
}
