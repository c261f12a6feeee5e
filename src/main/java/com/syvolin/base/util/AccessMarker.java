/*
 * An empty final class with no fields, methods or behavior of its own.
 */
package com.syvolin.base.util;

public final class AccessMarker {
}
