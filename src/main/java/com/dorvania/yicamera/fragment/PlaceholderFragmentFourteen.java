/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.dorvania.yicamera.fragment;

public final class PlaceholderFragmentFourteen {
}
