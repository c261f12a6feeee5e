/*
 * Pairs a generic value with an int type tag, using the constants 0 and 1 as tag values.
 */
package com.dorvania.yicamera.bean;

public class TypedValue2<T> {

    public T value;

    public int type;

    public static final int TYPE_ITEM = 0;

    public static final int TYPE_HEADER = 1;

    /**
     * Takes the type first and the value second.
     */
    public TypedValue2(int type, T data) {
        this.value = data;
        this.type = type;
    }

    public T getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
