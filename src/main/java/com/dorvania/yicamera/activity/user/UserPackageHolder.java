/*
 * Declares an empty final class with no members.
 */
package com.dorvania.yicamera.activity.user;

public final class UserPackageHolder {
}
