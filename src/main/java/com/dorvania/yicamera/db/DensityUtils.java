/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorvania.yicamera.db;

public final class DensityUtils {
}
