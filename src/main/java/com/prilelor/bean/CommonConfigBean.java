/*
 * Carries the system time and whether Nebula signing is used.
 */
package com.prilelor.bean;

public class CommonConfigBean {

    public long systemTime;
    public boolean useNebulaSign;

}
