/*
 * Declares an empty final class that has no fields, constructors beyond the default, or methods.
 */
package com.dorvania.yicamera.util;

public final class EmptyUtil2 {}
