/*
 * Plain holder for an int kind, a label and a timestamp.
 */
package com.dorvania.yicamera.bean;

public class NumericTextHolder {
    public int kind;
    public String label;
    public long timestamp;

    public NumericTextHolder() {
    }
}
