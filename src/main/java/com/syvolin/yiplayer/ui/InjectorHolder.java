/*
 * Declares a final class that has no declared fields or methods.
 */
package com.syvolin.yiplayer.ui;

public final class InjectorHolder {

}
