/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.syvolin.obtevel.view;

public final class PlaceholderE {

}
