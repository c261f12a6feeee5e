package com.syvolin.obtevel;

/**
 * Declares an empty final class with no members or behavior.
 */
public final class PlaceholderOne {
}
