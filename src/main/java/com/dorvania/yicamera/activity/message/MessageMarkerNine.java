/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dorvania.yicamera.activity.message;

public final class MessageMarkerNine {
}
