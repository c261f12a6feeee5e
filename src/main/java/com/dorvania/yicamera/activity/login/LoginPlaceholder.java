/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorvania.yicamera.activity.login;

public final class LoginPlaceholder {
}
