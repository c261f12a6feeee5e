/*
 * Declares no members, and being final it cannot be subclassed.
 */
package com.dorvania.yicamera.login;

public final class LoginConstants {
}
