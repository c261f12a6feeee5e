/*
 * Declares a final class with no members, so it has no state or behavior.
 */
package com.dorvania.yicamera.activity.cloud;

public final class CloudWelcomeUtil {
}
