/*
 * Serializable holder of three strings, name, value and tag, each read and written through a plain
 * getter and setter with no checks or defaults.
 */
package com.dorvania.yicamera.bean;

import java.io.Serializable;

public class EchoInfo implements Serializable {

    private String name;
    private String value;
    private String tag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
