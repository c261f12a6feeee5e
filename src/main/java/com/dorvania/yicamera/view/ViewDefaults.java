/*
 * Declares an empty final class in the view package.
 */
package com.dorvania.yicamera.view;

public final class ViewDefaults {
}
