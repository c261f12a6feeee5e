/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorvania.yicamera.activity.camera.connection;

public final class ConnectionHelper {
}
