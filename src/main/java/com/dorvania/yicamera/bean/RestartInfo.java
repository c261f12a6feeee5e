package com.dorvania.yicamera.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A camera's restart plan (/device/restart/set): type 2 restarts it at restartTime ("HH:mm") on
 * the days of repeatCycle (comma-separated day numbers); other types carry no plan.
 */
@Keep
public class RestartInfo implements Serializable {
    public int type = 1;
    public String restartTime;
    public String repeatCycle;
}
