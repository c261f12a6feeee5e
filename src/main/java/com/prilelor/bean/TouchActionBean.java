/*
 * Serializable touch action holding the behavior, its target and the app platform.
 */
package com.prilelor.bean;

import java.io.Serializable;

public class TouchActionBean implements Serializable {

    public String touch;
    public String touchTarget;
    public String appPlatform;

}
