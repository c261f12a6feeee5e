/*
 * Realm-backed colored data set with line-drawing options: flags for drawing values and circles,
 * an intensity value, and an optional dash effect. The chart reads each of these through the h
 * interface getters.
 */
package app.chart;

import android.graphics.DashPathEffect;

import b7.h;

import com.github.mikephil.charting.data.Entry;

import g7.i;

import io.realm.RealmObject;
import io.realm.RealmResults;

public abstract class RealmLineDataSetBase<T extends RealmObject, S extends Entry> extends RealmColoredDataSet<T, S> implements h<S> {

    public boolean drawValues = true;
    public boolean drawCircles = true;
    public float intensity = 0.5f;
    public DashPathEffect dashPath = null;

    public RealmLineDataSetBase(RealmResults<T> results, String field) {
        super(results, field);
    }

    public RealmLineDataSetBase(RealmResults<T> results, String valueField, String sortField) {
        super(results, valueField, sortField);
    }

    @Override
    public boolean v() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean K0() {
        return drawCircles;
    }

    /**
     * 设置 drawCircles，默认为true
     * @param enabled
     */
    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    /**
     * 同时设置 drawValues 和 drawCircles
     *
     * @param enabled
     */
    public void setDrawValuesAndCircles(boolean enabled) {
        // Sets both flags to the same value, for example false turns off both values and circles.
        setDrawValues(enabled);
        setDrawCircles(enabled);
    }

    public void setIntensity(float intensity) {
        // The argument is passed through i.d before being stored, so w0 returns that result rather
        // than the raw argument.
        this.intensity = i.d(intensity);
    }

    @Override
    public float w0() {
        return intensity;
    }

    /**
     * 设置虚线效果
     *
     * @param lineLength  线条长度
     * @param spaceLength 线条与线条间距离
     * @param phase       indicates the offset
     */
    public void setDashPath(float lineLength, float spaceLength, float phase) {
        // Builds a two-element interval array, a dash of lineLength then a gap of spaceLength,
        // offset by phase; DashPathEffect repeats this pattern along the path.
        dashPath = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /**
     * 重设虚线
     */
    public void resetDashPath() {
        // After this, F0 returns null and hasDashPath returns false.
        dashPath = null;
    }

    /**
     * dashPath 不为 null 时返回 true
     */
    public boolean hasDashPath() {
        return dashPath != null;
    }

    /**
     * 获取虚线效果
     */
    @Override
    public DashPathEffect F0() {
        return dashPath;
    }
}
