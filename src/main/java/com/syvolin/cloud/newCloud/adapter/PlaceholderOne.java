/*
 * Declares PlaceholderOne, a final class with no members or behavior.
 */
package com.syvolin.cloud.newCloud.adapter;

public final class PlaceholderOne {
}
