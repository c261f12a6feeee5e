/*
 * Serializable config holding a nebula flag, the system time and the pages listed for touch
 * checking.
 */
package com.prilelor.bean;

import java.io.Serializable;
import java.util.List;

public class OperateConfigBean implements Serializable {

    public boolean nebula;
    public long systemTime;
    public List<String> checkTouchPages;

}
