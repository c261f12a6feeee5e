/*
 * Declares an empty final class, with no fields or methods.
 */
package com.dorvania.yicamera.view;

public final class StyleConstants {}
