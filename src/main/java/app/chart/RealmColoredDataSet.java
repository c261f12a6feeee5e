/*
 * Adds one color to the Realm-backed data set hierarchy, returned through I0 and replaced by
 * setColor; both constructors pass straight through to RealmBaseDataSet.
 */
package app.chart;

import android.graphics.Color;

import b7.b_2;

import com.github.mikephil.charting.data.Entry;

import io.realm.RealmObject;
import io.realm.RealmResults;

public abstract class RealmColoredDataSet<T extends RealmObject, S extends Entry> extends RealmBaseDataSet<T, S> implements b_2<S> {

    /**
     * Opaque color built from RGB 255, 187, 115, used until setColor replaces it.
     */
    public int m0Color = Color.rgb(255, 187, 115);

    public RealmColoredDataSet(RealmResults<T> results, String field) {
        super(results, field);
    }

    public RealmColoredDataSet(RealmResults<T> results, String field, String sortField) {
        super(results, field, sortField);
    }

    /**
     * 获取颜色值
     */
    @Override
    public int I0() {
        return m0Color;
    }

    /**
     * 设置颜色值
     * @param color
     */
    public void setColor(int color) {
        this.m0Color = color;
    }
}
