/*
 * Declares an empty final class with no fields, methods or constructors written.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class UnusedFragmentMarkerS {}
