/*
 * Single-method contract for objects that can be told to refresh.
 */
package com.syvolin.yiplayer;

public interface Refreshable{
    public void refresh();
}
