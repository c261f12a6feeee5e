/*
 * Line data set over Realm query results that also keeps fill settings (color, alpha, drawable,
 * filled flag) and a line width, which the chart reads through the short-named interface getters.
 * buildEntries turns each result object into an Entry by reading valueField as a float through
 * DynamicRealmObject. It uses either the object's position in the results or the integer sortField
 * column as the x-index. setFillColor drops any fill drawable, so a color set later replaces an
 * earlier drawable.
 */
package app.chart;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import b7.g_2;

import com.github.mikephil.charting.data.Entry;

import g7.i;

import io.realm.DynamicRealmObject;
import io.realm.RealmObject;
import io.realm.RealmResults;

public abstract class RealmFillableLineDataSet<T extends RealmObject> extends RealmLineDataSetBase<T, Entry> implements g_2<Entry> {

    public int fillColor = Color.rgb(140, 234, 255);
    public int fillAlpha = 85;
    public Drawable fillDrawable;
    public float lineWidth = 2.5f;
    public boolean filled = false;

    public RealmFillableLineDataSet(RealmResults<T> results, String field) {
        super(results, field);
    }

    public RealmFillableLineDataSet(RealmResults<T> results, String valueField, String sortField) {
        super(results, valueField, sortField);
    }

    /**
     * 设置这个 DataSet 的填充color，并清除填充 drawable
     * @param color
     */
    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    /**
     * 设置填充色的透明度
     * @param alpha
     */
    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    /**
     * 设置这个 DataSet 的填充 drawable
     * @param drawable
     */
    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    /**
     * 返回 filled
     */
    @Override
    public boolean A0() {
        return filled;
    }

    /**
     * 设置 filled
     * @param filled
     */
    @Override
    public void E0(boolean filled) {
        this.filled = filled;
    }

    /**
     * 返回为这个 DataSet 设置的填充 drawable, 或者为 null
     */
    @Override
    public Drawable j() {
        return fillDrawable;
    }

    /**
     * 返回当前这个 DataSet 设置的填充颜色
     */
    @Override
    public int y() {
        return fillColor;
    }

    /**
     * 返回填充色的透明度
     */
    @Override
    public int T() {
        return fillAlpha;
    }

    /**
     * 设置线条宽度，值限制在 0.2f 到 10.f 之间
     * @param width
     */
    public void setLineWidth(float width) {
        // Clamps before storing: for example 0.1 becomes 0.2 and 12 becomes 10, and the clamped
        // value is then passed through i.d.
        if (width < 0.2f)
            width = 0.2f;

        if (width > 10.f)
            width = 10.f;

        lineWidth = i.d(width);
    }

    @Override
    public float W() {
        return lineWidth;
    }

    /**
     * 根据 results 创建数据列表；没有 sortField 时以位置作为 x-index
     * @param results
     */
    @Override
    public void buildEntries(RealmResults<T> results) {
        // Without a sort field the x-index is the iteration position, so three results give
        // x-indices 0, 1 and 2 in result order.
        if (sortField == null) {
            int xIndex = 0;
            // Entries are appended to the current list without clearing it first, and go straight
            // into the list, so maxY and minY are not updated here.
            for (T e : results) {
                DynamicRealmObject dynamicRealmObject = new DynamicRealmObject(e);
                float val = dynamicRealmObject.getFloat(valueField);
                entries.add(new Entry(val, xIndex));
                xIndex++;
            }
        } else {
            for (T e : results) {
                DynamicRealmObject dynamicRealmObject = new DynamicRealmObject(e);
                float val = dynamicRealmObject.getFloat(valueField);
                // The integer read from sortField becomes the entry's x-index, and entries are
                // added in result order.
                int yVal = dynamicRealmObject.getInt(sortField);
                entries.add(new Entry(val, yVal));
            }
        }
    }
}
