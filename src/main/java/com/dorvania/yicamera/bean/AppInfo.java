/*
 * Plain holder for an app's name, version code and content text.
 */
package com.dorvania.yicamera.bean;

import androidx.annotation.Keep;

@Keep
public class AppInfo {
    public String name;
    public String versionCode;
    public String content;
}
