/*
 * Declares an empty final class with no members or behaviour.
 */
package com.syvolin.camera.sdk;

public final class PlaceholderE {
}
