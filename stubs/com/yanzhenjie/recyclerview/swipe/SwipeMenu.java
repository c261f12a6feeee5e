// Stand-in for the yanzhenjie recyclerview-swipe library (its served artifact needs android.support):
// the items of one side's menu of one row, in the order they were added.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu() {
    }

    /** Adds the item to the menu (a is the shrunk name of the library's add-item method). */
    public void a(SwipeMenuItem item) {
        items.add(item);
    }

    /** The sum of the items' widths in pixels. */
    int width() {
        int width = 0;
        for (SwipeMenuItem item : items) {
            width += item.width;
        }
        return width;
    }
}
