/*
 * An empty final class with no fields or methods.
 */
package com.dorvania.yicamera.activity.camera;

public final class CameraMarker {
}
