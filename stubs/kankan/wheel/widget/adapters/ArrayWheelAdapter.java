// Stand-in for android-wheel (kankan.wheel.widget, a wheel picker widget that no registry
// serves): the items of a wheel, from an array, with the text each shows.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {
    private final Context context;
    private final T[] items;
    private int textColor = 0xFF101010;
    private int textSize = 24;
    private int itemResource;
    private int itemTextResource;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) return null;
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    /** The layout an item is shown in; the stand-in wheel draws the text only, so it is kept. */
    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    /** The id of the item layout's text view. */
    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }
}
