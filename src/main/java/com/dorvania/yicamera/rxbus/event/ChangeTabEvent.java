/*
 * Carries one TabState value, chosen from four fixed tabs, set at construction in a public field.
 */
package com.dorvania.yicamera.rxbus.event;

public class ChangeTabEvent {
    public TabState tabState;

    public ChangeTabEvent(TabState tabState) {
        this.tabState = tabState;
    }

    public enum TabState{
        TAB_CAMERA,
        TAB_MESSAGE,
        TAB_CLOUD,
        TAB_USER;
    }
}
