/*
 * An empty final class that declares no members of its own.
 */
package com.dorvania.yicamera.falldetection.contact;

public final class FallDetectionContactHolder {
}
