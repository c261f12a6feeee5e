package com.dorvania.yicamera.global;

/**
 * Whether the camera now being added was bound before (a rebind); process-wide.
 */
public class BindState {
    private BindState() {
    }
}
