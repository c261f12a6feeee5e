/*
 * Carries one gesture recognition reading: the gesture type, the current action interval, two
 * quick DC waveform amplitudes and a quick DC total. Each setter returns the bean itself, so calls
 * can be chained, as in new GestureRecognitionBean().setGestureType(1).setQuickDCTotal(3).
 */
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

/**
 * 功能描述：手势识别数据
 */

public class GestureRecognitionBean extends MrdBean {
    private int currentActionIntervals;//当前动作间隔
    private int currentQuickDCWaveformAmplitude1;//当前快速DC波形振幅
    private int currentQuickDCWaveformAmplitude2;//当前快速DC波形振幅2
    private int gestureType ;//手势类型
    private int quickDCTotal;//快速直流总数

    /**
     * Every field keeps its default of 0 until its setter is called.
     */
    public GestureRecognitionBean() {

    }


    public int getCurrentActionIntervals() {
        return currentActionIntervals;
    }

    public int getCurrentQuickDCWaveformAmplitude1() {
        return currentQuickDCWaveformAmplitude1;
    }

    public int getCurrentQuickDCWaveformAmplitude2() {
        return currentQuickDCWaveformAmplitude2;
    }

    public int getGestureType() {
        return gestureType;
    }

    public int getQuickDCTotal() {
        return quickDCTotal;
    }

    /**
     * No setter checks its argument, so negative or zero values are stored as given.
     */
    public GestureRecognitionBean setCurrentActionIntervals(int currentActionIntervals) {
        this.currentActionIntervals = currentActionIntervals;
        return this;
    }

    public GestureRecognitionBean setCurrentQuickDCWaveformAmplitude1(int currentQuickDCWaveformAmplitude1) {
        this.currentQuickDCWaveformAmplitude1 = currentQuickDCWaveformAmplitude1;
        return this;
    }

    public GestureRecognitionBean setCurrentQuickDCWaveformAmplitude2(int currentQuickDCWaveformAmplitude2) {
        this.currentQuickDCWaveformAmplitude2 = currentQuickDCWaveformAmplitude2;
        return this;
    }

    public GestureRecognitionBean setGestureType(int gestureType) {
        this.gestureType = gestureType;
        return this;
    }

    public GestureRecognitionBean setQuickDCTotal(int quickDCTotal) {
        this.quickDCTotal = quickDCTotal;
        return this;
    }
}
