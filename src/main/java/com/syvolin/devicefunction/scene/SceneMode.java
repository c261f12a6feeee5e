package com.syvolin.devicefunction.scene;

/**
 * One entry of the scene list: its name, the camera's mode code for it, whether it is the
 * camera's current mode, and a line describing its set-up (such as its time periods).
 */
public class SceneMode {
    public String name;
    public int mode;
    public boolean selected;
    public String description;

    public SceneMode(String name, int mode) {
        this.name = name;
        this.mode = mode;
    }
}
