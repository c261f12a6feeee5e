/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.dorvania.yicamera.adapter;

public final class EmptyMarkerN {
}
