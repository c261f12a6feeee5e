/*
 * Declares PlaceholderTwo, a final class with no members or behavior.
 */
package com.syvolin.cloud.newCloud.adapter;

public final class PlaceholderTwo {
}
