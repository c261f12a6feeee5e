/*
 * Callback interface that receives the NDate that was just selected.
 */
package calendar;

import com.syvolin.calendar.entity.NDate;

public interface DateSelectListener {
    void onDateSelected(NDate date);
}
