/*
 * Holds a list with a read position, index, which starts at 0. Nothing in this class changes index
 * afterwards.
 */
package cn.evvitra.ad.total.mix.core;

import java.util.ArrayList;
import java.util.List;

public final class ItemCursor {
    public final List items;
    public int index;

    public ItemCursor(ArrayList items) {
        this.index = 0;
        this.items = items;
    }
}
