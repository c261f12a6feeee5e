/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.syvolin.yiplayer.ui;

public final class UiHelperStubB {}
