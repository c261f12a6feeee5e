/*
 * Serializable data holder for one named capability: an int support code, two boolean flags and
 * several version strings, with no behavior of its own.
 */
package com.dorvania.yicamera.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AbilityInfo implements Serializable {
    public String ver;
    public String ablityName;
    public int support;
    public String version;
    public String versionSdk;
    public boolean isSupport;
    public boolean isEx;
    public String versionFuhan;
    public String versionQigan;
}
