/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.syvolin.yiplayer.view;

public final class ViewUtils2 {
}
