package app.chart;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps entries sorted by x-index, because l0 and everything built on it use binary search.
 * Constructors leave entries empty; buildEntries or Q/e0 fill it.
 */
public abstract class RealmBaseDataSet<T extends RealmObject, S extends Entry> extends v6.e<S> {

    public RealmResults<T> results;
    public String valueField;
    public String sortField;
    public List<S> entries;
    public float maxY = 0.f;
    public float minY = 0.f;

    public RealmBaseDataSet(RealmResults<T> results, String field) {
        this.results = results;
        this.valueField = field;
        entries = new ArrayList<>();
        if (null != sortField) {
            this.results.sort(sortField, Sort.ASCENDING);
        }
    }

    public RealmBaseDataSet(RealmResults<T> results, String valueField, String sortField) {
        this.results = results;
        this.valueField = valueField;
        this.sortField = sortField;
        this.entries = new ArrayList<>();
        if (null != this.sortField) {
            this.results.sort(this.sortField, Sort.ASCENDING);
        }
    }

    @Override
    public S D(int xIndex, DataSet.Rounding rounding) {
        // l0 returns -1 only for an empty list.
        int index = l0(xIndex, rounding);

        // Otherwise this returns a neighbouring entry even when its x-index differs from xIndex.
        if ( index > -1)
            return entries.get(index);

        return null;
    }

    /**
     * Removes an Entry from the DataSet dynamically and recalculates
     * the minimum and maximum values.
     * Entry position in the DataSet needs to be found linearly, use
     * with caution if DataSets are big.
     *
     * @param e entry to remove
     */
    @Override
    public boolean H(S e) {
        if (e == null)
            return false;

        if (entries == null)
            return false;

        boolean removed = entries.remove(e);

        // if the element could be removed
        if (removed) {
            // The removed entry may have held the extremes, so recompute over the whole list. The
            // size is clamped to the last index inside x.
            x(0, entries.size());
        }

        return removed;
    }

    /**
     * Returns the total number of Entries this DataSet holds.
     */
    @Override
    public int J0() {
        return entries.size();
    }

    /**
     * Adds an Entry to the DataSet dynamically, keeping the list ordered
     * by x-index. This will also recalculate the current minimum and maximum
     * values of the DataSet.
     *
     * @param e
     */
    @Override
    public void Q(S e) {

        if (e == null)
            return;

        float val = e.getVal();

        if (entries == null) {
            entries = new ArrayList<>();
        }

        // The first value sets both extremes, so the 0 defaults never leak in. If it is NaN, both
        // become NaN; later NaN values change neither, because comparisons with NaN are false.
        if (entries.size() == 0) {
            maxY = val;
            minY = val;
        } else {
            if (maxY < val)
                maxY = val;
            if (minY > val)
                minY = val;
        }

        // Inserts by binary search only when e falls before the last x-index; otherwise it
        // appends. For example, with x-indices [1, 3, 5], adding 4 gives l0(4, UP) = 2 and the
        // list [1, 3, 4, 5]. An equal x-index goes after the existing duplicates.
        if (entries.size() > 0 && entries.get(entries.size() - 1).getXIndex() > e.getXIndex()) {
            int closestIndex = l0(e.getXIndex(), DataSet.Rounding.UP);
            entries.add(closestIndex, e);
        } else {
            entries.add(e);
        }
    }

    /**
     * Returns the maximum y-value this DataSet represents.
     */
    @Override
    public float U() {
        return maxY;
    }

    /**
     * Returns the value of the Entry that is at the given index.
     * Returns Float.NaN if there is no Entry at that index.
     *
     * @param xIndex
     */
    @Override
    public float X(int xIndex) {
        S e = b(xIndex);
        // b may return a neighbour, so the x-index is checked before its value is used.
        if (e != null && e.getXIndex() == xIndex)
            return e.getVal();
        else
            return Float.NaN;
    }

    /**
     * Returns the minimum y-value this DataSet holds.
     */
    @Override
    public float Y() {
        return minY;
    }

    public String getSortField() {
        return sortField;
    }

    /**
     * 获取 Realm 结果
     */
    public RealmResults<T> getResults() {
        return results;
    }

    /**
     * 获取数据列表
     */
    public List<S> getEntries() {
        return entries;
    }

    /**
     * Returns the Entry object found at the given x-value (with binary search).
     * If no Entry at the specified x-value is found, this method returns
     * the Entry at the closest x-value.
     *
     * @param xIndex
     */
    @Override
    public S b(int xIndex) {
        return D(xIndex, DataSet.Rounding.CLOSEST);
    }

    public String getValueField() {
        return valueField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    /**
     * Clears this DataSet.
     */
    @Override
    public void clear() {
        entries.clear();
        P0();
    }

    public void setValueField(String valueField) {
        this.valueField = valueField;
    }

    /**
     * Adds an Entry to the end of the list and updates the
     * minimum and maximum values.
     *
     * @param e
     */
    @Override
    public boolean e0(S e) {

        if (e == null)
            return false;


        float val = e.getVal();

        if (entries == null) {
            entries = new ArrayList<>();
        }

        if (entries.size() == 0) {
            maxY = val;
            minY = val;
        } else {
            if (maxY < val)
                maxY = val;
            if (minY > val)
                minY = val;
        }

        // Appended without reordering. Adding a smaller x-index here breaks the sorted order that
        // l0 relies on.
        entries.add(e);

        return true;
    }

    /**
     * Returns the position (index) of the given Entry in the DataSet.
     *
     * @param e
     */
    @Override
    public int f(S e) {
        // Uses equals; returns -1 when e is absent.
        return entries.indexOf(e);
    }

    /**
     * Returns the Entry object found at the given index (NOT xIndex).
     *
     * @param index
     */
    @Override
    public S k(int index) {
        return entries.get(index);
    }

    /**
     * Binary search for the first Entry with the given x-index; if none is found,
     * returns the closest position according to the rounding, or -1 if the list is empty.
     */
    @Override
    public int l0(int xIndex, DataSet.Rounding rounding) {
        int low = 0;
        int high = entries.size() - 1;
        int closest = -1;

        while (low <= high) {
            // Both indices are below the list size, so the sum cannot overflow.
            int m = (high + low) / 2;

            if (xIndex == entries.get(m).getXIndex()) {

                // Steps back over equal x-indices, so duplicates resolve to their first position.
                while (m > 0 && entries.get(m - 1).getXIndex() == xIndex)
                    m--;

                return m;
            }

            if (xIndex > entries.get(m).getXIndex())
                low = m + 1;
            else
                high = m - 1;

            // After the loop this last probe is adjacent to where xIndex would fit. CLOSEST
            // returns it unchanged, whichever side it lies on.
            closest = m;
        }

        if (closest != -1) {
            int closestXIndex = entries.get(closest).getXIndex();
            // For example, with [1, 3, 5] and x = 4 the probe ends at index 2. UP keeps 2, and
            // DOWN moves to 1. Past either end no move is possible, so UP can still return a
            // smaller x-index and DOWN a larger one.
            if (rounding == DataSet.Rounding.UP) {
                // If rounding up, and found x-index is lower than specified x, and we can go upper...
                if (closestXIndex < xIndex && closest < entries.size() - 1) {
                    ++closest;
                }
            } else if (rounding == DataSet.Rounding.DOWN) {
                // If rounding down, and found x-index is upper than specified x, and we can go lower...
                if (closestXIndex > xIndex && closest > 0) {
                    --closest;
                }
            }
        }

        return closest;
    }

    /**
     * 创建数据列表
     *
     * @param results
     */
    public abstract void buildEntries(RealmResults<T> results);

    /**
     * 表示数据从 first 位置到 last 位置内容被更改时
     * 重新计算最大值和最小值
     *
     * @param first
     * @param last
     */
    @Override
    public void x(int first, int last) {
        if (entries == null)
            return;

        int entriesSize = entries.size();
        if (entriesSize == 0) {
            return;
        }

        // last is inclusive, and 0 means "to the end". A range of only index 0 therefore cannot be
        // requested. The resulting extremes describe only first..last.
        if (last == 0 || last >= entriesSize) {
            last = entriesSize - 1;
        }

        // Sentinels that any real value replaces.
        minY = Float.MAX_VALUE;
        maxY = -Float.MAX_VALUE;

        for (int i = first; i <= last; i++) {
            Entry e = entries.get(i);

            // Null entries and NaN values are ignored, so they never become an extreme.
            if (e == null || Float.isNaN(e.getVal()))
                continue;

            if (e.getVal() < minY)
                minY = e.getVal();

            if (e.getVal() > maxY)
                maxY = e.getVal();
        }

        // Nothing was counted, for example when every value is NaN, so both extremes fall back to
        // 0.
        if (minY == Float.MAX_VALUE) {
            minY = 0.f;
            maxY = 0.f;
        }
    }
}
