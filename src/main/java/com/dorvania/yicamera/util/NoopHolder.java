/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorvania.yicamera.util;

public final class NoopHolder {
}
